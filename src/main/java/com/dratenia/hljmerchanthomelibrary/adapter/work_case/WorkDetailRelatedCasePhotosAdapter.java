/*
 * Lists related case photos and opens the case-photo detail screen when one is tapped. The view
 * type depends on both the list size and each photo's type, and that type also picks the holder's
 * layout variant. A tap passes the tapped position, its id and the ids of every photo in the list.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailRelatedCasePhotoViewHolder;

import java.util.List;

public class WorkDetailRelatedCasePhotosAdapter
        extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The same list sizes the adapter, chooses view types, binds rows and builds the id array sent
     * on a click.
     */
    private List<CasePhoto> casePhotos;

    public List<CasePhoto> getCasePhotos() {
        return casePhotos;
    }

    public void setCasePhotos(List<CasePhoto> casePhotos) {
        this.casePhotos = casePhotos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(casePhotos);
    }

    @Override
    public int getItemViewType(int position) {
        CasePhoto casePhoto = casePhotos.get(position);
        // The alternate type is used only when there are more than 8 photos. For example, with 9
        // photos a photo of type 2 gets view type 1, while with 8 photos every row is type 0.
        if (casePhotos.size() > 8 && casePhoto.getType() != 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        WorkDetailRelatedCasePhotoViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
            case 1: {
                viewHolder = new WorkDetailRelatedCasePhotoViewHolder(parent,
                        viewType == 0 ? 0 : 1);
                viewHolder.setOnItemClickListener(new OnItemClickListener<CasePhoto>() {
                    @Override
                    public void onItemClick(int position, CasePhoto item) {
                        if (item != null) {
                            // The ids are read from casePhotos at click time, so they match the
                            // list as it is then and keep its order, which lines up with the
                            // position sent.
                            long[] ids = new long[casePhotos.size()];
                            for (int i = 0, size = casePhotos.size(); i < size; i++) {
                                ids[i] = casePhotos.get(i)
                                        .getId();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putLong("id", item.getId());
                            bundle.putLongArray("ids", ids);

                            ARouter.getInstance()
                                    .build("/merchant_lib/case_photo_detail_activity")
                                    .with(bundle)
                                    .navigation(parent.getContext());
                        }
                    }
                });
                break;
            }
        }
        // getItemViewType only returns 0 or 1, so a null holder is never returned in practice.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
            case 1:
                holder.setView(casePhotos.get(position), position);
                break;

        }
    }

}
