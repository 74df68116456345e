/*
 * Shows a list of friend assist entries, one row per entry with an avatar, a nickname and a time.
 * The adapter keeps the list it is given without copying it and has no setter, so a caller that
 * changes that list must notify the adapter itself. Each row's views come from Butter Knife
 * bindings, and rows are filled in setViewData.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.FriendBargain;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class FriendBargainAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * This list must be non-null, because getItemCount calls size on it directly.
     */
    private List<FriendBargain.AssistsBean>friendBargainList;
    private Context mContext;

    public FriendBargainAdapter(List<FriendBargain.AssistsBean>friendBargainList,Context context) {
        this.friendBargainList=friendBargainList;
        this.mContext=context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent but false lets the row take its layout params from the parent without
        // being attached early; RecyclerView attaches it later.
        return new FriendBargainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.friend_bargain_item,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setView(mContext,friendBargainList.get(position),position,getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return friendBargainList.size();
    }

    /**
     * Butter Knife fills the annotated fields through the generated binding class when the
     * constructor calls bind.
     */
    class FriendBargainViewHolder extends BaseViewHolder<FriendBargain.AssistsBean> {
        @BindView(R2.id.avatar)
        RoundedImageView mAvatarIv;
        @BindView(R2.id.tv_name)
        TextView mNameTv;
        @BindView(R2.id.tv_time)
        TextView mTimeTv;

        public FriendBargainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        protected void setViewData(Context mContext, FriendBargain.AssistsBean assistsBean, int position, int viewType) {
            // A null entry returns before any view is set.
            if (assistsBean==null){
                return;
            }
            // The avatar is requested at 30dp square through a cropped image path, so the
            // server-side image matches the row's size.
            Glide.with(mContext).load(ImagePath.buildPath(assistsBean.getAvatar())
                    .width(CommonUtil.dp2px(mContext, 30))
                    .height(CommonUtil.dp2px(mContext,30))
                    .cropPath())
                    .into(mAvatarIv);
            mNameTv.setText(assistsBean.getNickname());
            // An empty time clears the text, so a recycled row does not show another
            // entry's time.
            if (!TextUtils.isEmpty(assistsBean.getGmtCreate())){
                mTimeTv.setText(assistsBean.getGmtCreate());
            } else {
                mTimeTv.setText(null);
            }
        }
    }
}
