/*
 * Supplies ViewPager pages, one per QaWheel entry. An entry with a user shows that user's avatar,
 * a masked nickname and a question line, and an entry without one shows its think tank name and an
 * answer line. setData copies the entries in. instantiateItem inflates one of two layouts, picked
 * by the fromType given to the constructor, fills it and adds it to the container. The page view
 * itself is the key object, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.QaWheel;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class QaQuestionWheelAdapter extends PagerAdapter {


    private List<QaWheel> mDate = new ArrayList<>();
    /**
     * Avatar size in pixels, 18dp converted once for the device density, e.g. 54 px at density 3;
     * it is used as the requested image width.
     */
    private int size;
    private Context mContext;
    private LayoutInflater mInflater;
    private int fromType;

    public QaQuestionWheelAdapter(Context context, int fromType) {
        this.fromType = fromType;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        size = CommonUtil.dp2px(mContext, 18);
    }

    public void setData(List<QaWheel> data) {
        // Null is ignored and the current pages stay; an empty list clears every page.
        if (data == null) {
            return;
        }
        this.mDate.clear();
        this.mDate.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDate == null ? 0 : mDate.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        // fromType 1 uses the think-tank layout and any other value uses the default one; both
        // layouts must hold the three ids that ViewHolder binds.
        if (fromType == 1) {
            view = mInflater.inflate(R.layout.layout_qa_think_tank_question_wheel___qa, null);
        } else {
            view = mInflater.inflate(R.layout.layout_qa_question_wheel___qa, null);
        }
        ViewHolder holder = new ViewHolder(view);
        // The holder is stored as the view tag; this class never reads it back.
        view.setTag(holder);
        QaWheel itemDate = mDate.get(position);
        BaseUser user = itemDate.getUser();
        if (user != null) {
            String path = user.getAvatar();
            String name = user.getNick();
            // Nicknames longer than three characters keep only the first and last character with
            // "**" between, e.g. "Alexander" becomes "A**r"; shorter names are shown in full.
            if (name.length() > 3) {
                name = name.substring(0, 1) + "**" + name.substring(name.length() - 1);
            }
            holder.tvUserName.setText(name);
            // Requests the avatar cropped to the avatar size and shows the placeholder icon until
            // it loads.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(path)
                            .width(size)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                    .into(holder.ivUserAvatar);

            holder.tvQuestionLabel.setText(mContext.getString(R.string.put_questions_to__qa,
                    itemDate.getTitle()));
        } else {
            // With no user on the entry, the page shows the think tank name and the answer wording
            // instead.
            holder.tvUserName.setText(itemDate.getThinkTankName());
            holder.tvQuestionLabel.setText(mContext.getString(R.string.put_answer_to__qa,
                    itemDate.getTitle()));
        }
        // The view is both added to the container and returned as the page key, which destroyItem
        // later casts back to View to remove it.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class ViewHolder {
        @BindView(R2.id.iv_user_avatar)
        RoundedImageView ivUserAvatar;
        @BindView(R2.id.tv_user_name)
        TextView tvUserName;
        @BindView(R2.id.tv_question_label)
        TextView tvQuestionLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
