/*
 * Shows a user's avatar at a configurable square size, with two badge overlays. The constructor
 * reads the size from XML, then inflates the layout into this view and binds its child views to
 * the fields. setViewData must therefore run after construction. It resizes the children from that
 * size, loads the head image into one of two avatar views, and shows or hides the tag and level
 * badges.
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

public class MemberAvatarView extends FrameLayout {

    @BindView(R2.id.riv_auth_avatar)
    RoundedImageView rivAuthAvatar;
    @BindView(R2.id.img_tag)
    ImageView imgTag;
    @BindView(R2.id.member_avatar_layout)
    FrameLayout memberAvatarLayout;
    @BindView(R2.id.riv_member_auth_avatar)
    RoundedImageView rivMemberAuthAvatar;
    @BindView(R2.id.iv_level)
    ImageView ivLevel;
    /**
     * Kept from construction so that setViewData can pass it to Glide.with.
     */
    private Context context;
    /**
     * Side length in pixels for the avatar and its container, and the base for scaling the tag
     * badge.
     */
    private int avatarSize;

    public MemberAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public MemberAvatarView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberAvatarView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.MemberAvatarView,
                defStyleAttr,
                0);
        // The fallback 66 is used as raw pixels, not dp, because getDimensionPixelSize returns its
        // default unconverted.
        avatarSize = a.getDimensionPixelSize(R.styleable.MemberAvatarView_memberAvatarSize, 66);
        // The TypedArray is recycled right after the one read, since obtainStyledAttributes hands
        // out pooled arrays.
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Clearing willNotDraw makes this FrameLayout go through onDraw, which it would otherwise
        // skip.
        setWillNotDraw(false);
        // Lets child views such as the badges draw beyond this layout's bounds instead of being
        // cut off at its edge.
        setClipChildren(false);
        // Because the layout is attached to this view, inflate returns this view itself, so the
        // bind below fills the annotated fields of this class.
        View view = inflate(context, R.layout.member_avatar_layout___cv, this);
        ButterKnife.bind(view);
    }

    /**
     * Sizes are written straight into the existing layout params rather than into new params
     * objects.
     */
    public void setViewData(String head, Member member, int level) {
        memberAvatarLayout.getLayoutParams().width = avatarSize;
        memberAvatarLayout.getLayoutParams().height = avatarSize;
        // The tag keeps a 24:21 shape scaled from a 66-pixel base using integer division. For
        // avatarSize 66 it is 24x21, for 132 it is 48x42, and for 100 it is 36x31, because 2400/66
        // and 2100/66 truncate.
        imgTag.getLayoutParams().width = avatarSize * 24 / 66;
        imgTag.getLayoutParams().height = avatarSize * 21 / 66;
        rivAuthAvatar.getLayoutParams().width = avatarSize;
        rivAuthAvatar.getLayoutParams().height = avatarSize;
        // A member counts only when it is non-null and has a positive id. In that case the head
        // goes into the member avatar view with the tag shown; otherwise it goes into the plain
        // avatar view with the tag hidden. Exactly one of the two avatar views stays visible.
        if (member != null && member.getId() > 0) {
            imgTag.setVisibility(VISIBLE);
            rivMemberAuthAvatar.setVisibility(VISIBLE);
            rivAuthAvatar.setVisibility(GONE);
            // The image is requested already cropped to avatarSize on both sides, and the primary
            // avatar icon is shown until it loads.
            Glide.with(context)
                    .load(ImagePath.buildPath(head)
                            .width(avatarSize)
                            .height(avatarSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                    .into(rivMemberAuthAvatar);
        } else {
            imgTag.setVisibility(GONE);
            rivMemberAuthAvatar.setVisibility(GONE);
            rivAuthAvatar.setVisibility(VISIBLE);
            Glide.with(context)
                    .load(ImagePath.buildPath(head)
                            .width(avatarSize)
                            .height(avatarSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                    .into(rivAuthAvatar);
        }
        // Level 2 shows icon_talent_top_one and level 1 shows icon_talent_top_two. Any other
        // value, including 0 and negatives, hides the level badge.
        if (level == 2) {
            ivLevel.setVisibility(VISIBLE);
            ivLevel.setImageResource(R.mipmap.icon_talent_top_one);
        } else if (level == 1) {
            ivLevel.setVisibility(VISIBLE);
            ivLevel.setImageResource(R.mipmap.icon_talent_top_two);
        } else {
            ivLevel.setVisibility(GONE);
        }
    }
}
