/*
 * Frame view that shows a rounded avatar loaded through Glide, with an optional badge image chosen
 * by an auth type. The avatar and badge sizes are read from XML attributes once, in the
 * constructor, and setViewData uses them on every load.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Member;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class CommonAvatarView extends FrameLayout {
    private Context context;
    /**
     * Pixel size used for the requested image's width and height; it defaults to 40 raw pixels
     * when the attribute is absent.
     */
    private int avatarSize;
    /**
     * When this is 0, the badge keeps its layout size.
     */
    private int tagSize;
    @BindView(R2.id.riv_auth_avatar)
    RoundedImageView rivAuthAvatar;
    @BindView(R2.id.img_tag)
    ImageView imgTag;

    public CommonAvatarView(@NonNull Context context) {
        this(context,null);
    }

    public CommonAvatarView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonAvatarView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the attributes under defStyleAttr and recycles the array before inflating.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonAvatarView, defStyleAttr, 0);
        avatarSize = a.getDimensionPixelSize(R.styleable.CommonAvatarView_avatarSize, 40);
        tagSize = a.getDimensionPixelSize(R.styleable.CommonAvatarView_tagSize, 0);
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Lets onDraw run, which FrameLayout skips by default.
        setWillNotDraw(false);
        View view = inflate(context, R.layout.common_avatar_layout___cv, this);
        // inflate with this as the root returns this view, so the fields are bound on the avatar
        // view itself.
        ButterKnife.bind(view);
    }

    /**
     * Shows the bundled default avatar without a badge.
     */
    public void setHljAvatar(){
        Glide.with(context)
                .load(R.mipmap.icon_avatar_primary)
                .into(rivAuthAvatar);
        imgTag.setVisibility(GONE);
    }


    public void setBorderColor(int borderColor){
        rivAuthAvatar.setBorderColor(borderColor);
    }

    public void setBorderWidth(int borderWidth){
        rivAuthAvatar.setBorderWidth(borderWidth);
    }

    public void setViewData(String path, int authType, Member member) {
        setViewData(path, authType, member, 0);
    }

    /**
     * Requests a square crop of avatarSize by avatarSize, with the default avatar as placeholder.
     * authType 2 shows the first talent badge, 1 shows the second, and any other value hides the
     * badge.
     */
    public void setViewData(String path, int authType, Member member, int position){
        Glide.with(context)
                .load(ImagePath.buildPath(path)
                        .width(avatarSize)
                        .height(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(rivAuthAvatar);
        if (tagSize > 0) {
            // Writes into the existing layout params so the badge is drawn at tagSize by tagSize.
            imgTag.getLayoutParams().width = tagSize;
            imgTag.getLayoutParams().height = tagSize;
        }
        if (authType == 2) {
            imgTag.setVisibility(VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_talent_top_one);
        } else if (authType == 1){
            imgTag.setVisibility(VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_talent_top_two);
        } else {
            imgTag.setVisibility(GONE);
        }
    }


}
