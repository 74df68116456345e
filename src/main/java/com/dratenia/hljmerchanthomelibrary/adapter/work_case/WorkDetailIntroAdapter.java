/*
 * Builds a sectioned work-detail list on GroupRecyclerAdapter with four groups: intro items (group
 * 0), one related case photo (group 1), one related case (group 2) and a service-promise row
 * (group 3). Each setter stores its data and resizes its group through setGroup. hasGroupHeader
 * and hasGroupFooter decide which groups get extra rows. getGroupHeaderType, getGroupFooterType
 * and getItemViewType turn group positions into the view types that onCreateViewHolder switches
 * on, and the bind methods feed the stored fields to those holders. setWork must run before
 * setServicePromise and before group 0 headers are checked, since both read work.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailIntroCaseHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailIntroItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailIntroServicePromiseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailRelatedCasePhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailRelatedCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.RelatedCase;
import com.dratenia.hljmerchanthomelibrary.model.WorkIntroItem;
import com.dratenia.hljmerchanthomelibrary.views.activity.WorkIntroPicsPageViewActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailIntroAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Created once from the constructor's context and used only to inflate the case footer layout.
     */
    private LayoutInflater inflater;
    private List<WorkIntroItem> introItems;
    private CasePhoto relatedCasePhoto;
    private RelatedCase relatedCase;
    private DetailWork work;
    private Lifecycle lifecycle;

    /**
     * Called when either case footer is tapped; it may stay null, and the footer click then only
     * fires the tracker event.
     */
    private WorkDetailIntroAdapter.OnCaseTabSelectedListener onCaseTabSelectedListener;

    public WorkDetailIntroAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setIntroItems(List<WorkIntroItem> introItems) {
        this.introItems = introItems;
        // Group 0 gets one child per intro item, and onBindChildViewHolder indexes introItems with
        // that child position.
        setGroup(0, 0, CommonUtil.getCollectionSize(introItems));
    }

    /**
     * Collects only the intro items that have a non-empty image path, in list order. The image
     * viewer pages through this filtered list, not the full one.
     */
    private List<WorkIntroItem> getPreviewItems() {
        List<WorkIntroItem> workIntroItems = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(introItems)) {
            for (WorkIntroItem introItem : introItems) {
                if (!TextUtils.isEmpty(introItem.getImagePath())) {
                    workIntroItems.add(introItem);
                }
            }
        }
        return workIntroItems;
    }

    public void setRelatedCasePhoto(CasePhoto relatedCasePhoto) {
        this.relatedCasePhoto = relatedCasePhoto;
        // Group 1 holds at most one child: one when a photo is set and none when it is null.
        setGroup(1, 1, relatedCasePhoto != null ? 1 : 0);
    }

    public void setRelatedCase(RelatedCase relatedCase) {
        this.relatedCase = relatedCase;
        setGroup(2, 2, relatedCase != null ? 1 : 0);
    }

    public void setWork(DetailWork work) {
        // Only stores the work and does not resize any group; call setServicePromise afterwards to
        // show or hide group 3.
        this.work = work;
    }

    public void setServicePromise() {
        // Reads work at call time, so calling this before setWork leaves group 3 empty.
        setGroup(3, 3, work != null ? 1 : 0);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int childPosition) {
        switch (groupPosition) {
            case 0:
                // The group 0 header appears only when intro items exist and the work's property
                // is wedding-dress photo. work is dereferenced here, so it must already be set
                // whenever introItems is non-empty.
                return !CommonUtil.isCollectionEmpty(introItems) //显示图文详情
                        && BaseProperty.isWeddingDressPhoto(work.getPropertyId());
            case 1:
                return relatedCasePhoto != null;
            case 2:
                return relatedCase != null;
            default:
                return false;

        }
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int childPosition) {
        // Only groups 1 and 2 have footers, and each footer follows its group's data being
        // present, like the headers.
        switch (groupPosition) {
            case 1:
                return relatedCasePhoto != null;
            case 2:
                return relatedCase != null;
            default:
                return false;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // View type -1 is the header type that getGroupHeaderType returns for group 0, so it
            // gets the generated text header.
            case -1: {
                return new ExtraBaseViewHolder(generateHeader(parent.getContext()));
            }
            case 0: { // 图文详情
                WorkDetailIntroItemViewHolder holder = new WorkDetailIntroItemViewHolder(parent);
                holder.setOnItemClickListener(new OnItemClickListener<WorkIntroItem>() {
                    @Override
                    public void onItemClick(int position, WorkIntroItem introItem) {
                        // The list is rebuilt on each click, so it reflects whatever introItems
                        // holds at that moment.
                        List<WorkIntroItem> workIntroItems = getPreviewItems();
                        //没有长图跳转
                        if (CommonUtil.isCollectionEmpty(workIntroItems)) {
                            return;
                        }
                        Intent intent = new Intent(parent.getContext(),
                                WorkIntroPicsPageViewActivity.class);
                        // The index is taken in the filtered list, so a clicked item without an
                        // image path is not found there and indexOf yields -1.
                        intent.putExtra("position", workIntroItems.indexOf(introItem));
                        intent.putExtra("work", work);
                        // The cast holds because getPreviewItems always returns an ArrayList.
                        intent.putParcelableArrayListExtra("items",
                                (ArrayList<? extends Parcelable>) workIntroItems);
                        parent.getContext()
                                .startActivity(intent);
                    }
                });
                return holder;
            }
            // Header types 1 (group 1) and 4 (group 2) share the same case-header holder; only the
            // bound title differs.
            case 4:
            case 1: {
                return new WorkDetailIntroCaseHeaderViewHolder(parent);
            }
            case 2: {
                WorkDetailRelatedCasePhotoViewHolder holder = new WorkDetailRelatedCasePhotoViewHolder(
                        parent,
                        0);
                holder.setOnItemClickListener(new OnItemClickListener<CasePhoto>() {
                    @Override
                    public void onItemClick(int position, CasePhoto item) {
                        if (item != null) {
                            ARouter.getInstance()
                                    .build("/merchant_lib/case_photo_detail_activity")
                                    .withLong("id",
                                            item.getId())
                                    .navigation(parent.getContext());
                        }
                    }
                });
                return holder;
            }
            // Footer types 3 (group 1) and 6 (group 2) both inflate the same footer, whose click
            // is wired once here at creation.
            case 6:
            case 3: {
                ExtraBaseViewHolder holder = new ExtraBaseViewHolder(inflater.inflate(R.layout.work_detail_intro_case_footer___mh,
                        parent,
                        false));
                holder.itemView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                if (onCaseTabSelectedListener != null) {
                                    onCaseTabSelectedListener.onCaseTabSelected();
                                }
                            }
                        });
                return holder;
            }
            case 5: {
                // 相关案例
                WorkDetailRelatedCaseViewHolder holder = new WorkDetailRelatedCaseViewHolder(parent);
                // The holder is registered as an observer only if a lifecycle was set before it
                // was created.
                if (getLifecycle() != null) {
                    getLifecycle().addObserver(holder);
                }
                return holder;
            }
            case 7: {
                return new WorkDetailIntroServicePromiseViewHolder(parent);
            }

        }

        // Reached only for a view type not listed above.
        return null;
    }

    private View generateHeader(Context context) {
        TextView headerView = new TextView(context);
        // The header is 50dp tall, with 16dp of padding at the left and top only.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                CommonUtil.dp2px(context, 50)));
        headerView.setBackgroundColor(0xFFFFFFFF);
        int padding16 = CommonUtil.dp2px(context, 16);
        headerView.setPadding(padding16, padding16, 0, 0);
        headerView.setTextSize(16f);
        headerView.setText("图文详情");
        headerView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack2));
        headerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return headerView;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
            int groupPosition,
            int childPosition,
            int viewType) {
        // Dispatches on the child type from getItemViewType, not on the raw viewType argument.
        switch (getItemViewType(groupPosition, childPosition, viewType)) {
            case 0:
                // Only group 0 has more than one child, so only this case needs childPosition to
                // pick the item.
                holder.setView(introItems.get(childPosition), childPosition);
                break;
            case 2:
                holder.setView(relatedCasePhoto);
                break;
            case 5:
                holder.setView(relatedCase);
                break;
            case 7:
                holder.setView(work);
                break;
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder,
            int groupPosition,
            int headerPosition) {
        // The group 0 header is a static TextView that already holds its text, so only the case
        // headers for groups 1 and 2 are bound here.
        switch (groupPosition) {
            case 1:
                holder.setView("相关客照");
                break;
            case 2:
                holder.setView("相关案例");
                break;
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder,
            int groupPosition,
            int headerPosition) {
    }

    public void setOnCaseTabSelectedListener(
            WorkDetailIntroAdapter.OnCaseTabSelectedListener onCaseTabSelectedListener) {
        this.onCaseTabSelectedListener = onCaseTabSelectedListener;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {

        switch (groupPosition) {

            case 1:
                return 3;
            case 2:
                return 6;
            default:
                // -1 is never used as a footer type here, because hasGroupFooter is false for
                // every group other than 1 and 2.
                return -1;
        }
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return -1;
            case 1:
                return 1;
            case 2:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int viewType) {
        // Group to child type: 0→0 (intro item), 1→2 (case photo), 2→5 (related case), 3→7
        // (service promise).
        switch (groupPosition) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 5;
            case 3:
                return 7;
        }
        return -1;
    }

    public interface OnCaseTabSelectedListener {
        void onCaseTabSelected();
    }
}
