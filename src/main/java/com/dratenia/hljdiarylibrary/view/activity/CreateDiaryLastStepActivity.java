/*
 * Final step of creating a diary. It shows the diary's merchant and product entities in a
 * three-column grid, with a header of consumption rows (a title picked from a server-provided list
 * plus an amount) and a footer publish button. onCreate must run initValue, initView and initLoad
 * in that order: the adapter and holders built first are used by the grid setup and by the load
 * callback that builds the rows. Entities are added through a picker opened for result and removed
 * through adapter callbacks. Publishing counts entities, collects titled rows, sends both with the
 * diary id, then posts a bus event, opens the after-create screen and finishes.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentCheck;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.CreateDiaryLastStepAdapter;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class CreateDiaryLastStepActivity extends HljBaseNoBarActivity implements
        CreateDiaryLastStepAdapter.OnAddItemClickListener, CreateDiaryLastStepAdapter
                .OnDeleteItemClickListener {

    @BindView(2131428496)
    ProgressBar progressBar;
    @BindView(2131428528)
    RecyclerView recyclerView;

    private HeaderViewHolder headerViewHolder;
    private FooterViewHolder footerViewHolder;
    private CreateDiaryLastStepAdapter adapter;
    /**
     * The same list is handed to the adapter, and each change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<DiaryEntity> diaryEntities;
    /**
     * These are the consumption titles from the server. The field stays null until the load
     * returns and may be null or empty afterwards. The select dialog shows this list and indexes
     * into it.
     */
    private List<String> consumers;

    /**
     * Both counts are computed at each publish attempt and passed on to the after-create screen.
     */
    private int merchantCount;
    private int productCount;
    private DiaryDetail diaryDetail;
    /**
     * The diary id from the intent, 0 when absent, used by both the load and the publish request.
     */
    private long id;
    /**
     * This list is rebuilt from the header rows at each publish.
     */
    private List<ContentCheck> contentChecks;
    private HljHttpSubscriber updateSub;
    private HljHttpSubscriber initSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_diary_last_step);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        initValue();
        initView();
        initLoad();
    }

    private void initValue() {
        // Read before initLoad, which sends this id.
        id = getIntent().getLongExtra("diary_id", 0);
        diaryDetail = getIntent().getParcelableExtra("diary_detail");
        diaryEntities = new ArrayList<>();
        contentChecks = new ArrayList<>();

        // The header and footer are inflated without a parent and given to the adapter as its
        // first and last items.
        View headView = View.inflate(this,
                R.layout.create_diary_last_step_header, null);
        headerViewHolder = new HeaderViewHolder(headView);

        View footView = View.inflate(this, R.layout.create_diary_last_step_footer, null);
        footerViewHolder = new FooterViewHolder(footView);

        adapter = new CreateDiaryLastStepAdapter(this);
        adapter.setHeaderView(headView);
        adapter.setFooterView(footView);

        // Only entities typed Merchant or ShopProduct are kept. Other types are dropped, and with
        // no detail or no entities the grid starts empty.
        if (diaryDetail != null && diaryDetail.getEntities() != null) {
            diaryEntities.clear();
            for (DiaryEntity diaryEntity : diaryDetail.getEntities()) {
                if (TextUtils.equals(diaryEntity.getEntityType(), "Merchant")
                        || TextUtils.equals(diaryEntity.getEntityType(), "ShopProduct")) {
                    diaryEntities.add(diaryEntity);
                }
            }
        }
        adapter.setList(diaryEntities);
    }

    private void initView() {
        adapter.setOnAddItemClickListener(this);
        adapter.setOnDeleteItemClickListener(this);
        // Three columns, so each entity takes one cell of a three-cell row.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first and last positions are the header and footer and span the full row.
                // With itemCount 6, positions 0 and 5 return 3 and positions 1 to 4 take one cell
                // each.
                if (position == 0 || position == adapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initLoad() {
        // A new load starts only when none is running.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<List<String>>() {
                        @Override
                        public void onNext(List<String> consumes) {
                            // consumers may be null here. initConsumerItem then hides the consumer
                            // section.
                            consumers = consumes;
                            initConsumerItem();
                        }
                    })
                    .setDataNullable(true)
                    .setProgressBar(progressBar)
                    .build();
            DiaryApi.getStagePropertyObb(id)
                    .subscribe(initSub);
        }

    }

    private void updateEntityAndCheckList() {
        // Any earlier publish request is cancelled before a new one is built, so only the latest
        // attempt can navigate and finish.
        CommonUtil.unSubscribeSubs(updateSub);
        updateSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object obj) {
                        // On success the bus event goes out first, then the after-create screen
                        // opens with the detail and both counts, and this screen closes.
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.DIARY_ADD_EXTRA_SUCCESS,
                                        null));
                        ARouter.getInstance()
                                .build("/diary_lib/after_create_diary_activity")
                                .withParcelable("diary_detail", diaryDetail)
                                .withInt("merchant_count", merchantCount)
                                .withInt("product_count", productCount)
                                .navigation(CreateDiaryLastStepActivity.this);
                        finish();
                    }
                })
                .setProgressBar(progressBar)
                .build();
        // The counts are reset on every publish attempt, so with no entities they are zero.
        merchantCount = 0;
        productCount = 0;
        if (!CommonUtil.isCollectionEmpty(diaryEntities)) {
            for (DiaryEntity diaryEntity : diaryEntities) {
                if (diaryEntity.getEntityType()
                        .equals("Merchant")) {
                    merchantCount++;
                } else if (diaryEntity.getEntityType()
                        .equals("ShopProduct")) {
                    productCount++;
                }
            }
        }
        // Clearing first keeps rows from an earlier failed attempt from being sent twice.
        contentChecks.clear();
        // the last row is always the empty input row, so it is skipped
        for (int i = 0, size = headerViewHolder.consumerListLayout.getChildCount() - 1; i < size;
             i++) {
            // A fresh holder binds onto the row's existing child views, so it reads the same text
            // the tagged holder shows.
            ConsumeViewHolder holder = new ConsumeViewHolder(headerViewHolder.consumerListLayout
                    .getChildAt(i));
            String title = holder.tvSelectConsume.getText()
                    .toString();
            String money = holder.etConsumeAmount.getText()
                    .toString();
            ContentCheck contentCheck = new ContentCheck();
            contentCheck.setTitle(title);
            // An empty amount leaves the ContentCheck's default money.
            if (!CommonUtil.isEmpty(money)) {
                // Text that is not a number leaves the default money.
                try {
                    contentCheck.setMoney(Double.valueOf(money));
                } catch (NumberFormatException ignored) {
                }
            }
            // Rows with no title are not sent even when an amount was typed. For example, title ""
            // with amount "200" is dropped.
            if (!CommonUtil.isEmpty(title)) {
                contentChecks.add(contentCheck);
            }

        }
        // Entities and checklist rows are sent together under the diary id.
        DiaryApi.updateChecklistObb(id, contentChecks, diaryEntities)
                .subscribe(updateSub);
    }

    /**
     * Rebuilds all consumption rows: one per checklist entry already on the diary's stage, then
     * one blank row. When there are no titles to pick from, it hides the section instead.
     */
    public void initConsumerItem() {
        if (CommonUtil.isCollectionEmpty(consumers)) {
            headerViewHolder.consumerHeaderView.setVisibility(View.GONE);
            headerViewHolder.consumerListLayout.setVisibility(View.GONE);
            return;
        }
        headerViewHolder.consumerHeaderView.setVisibility(View.VISIBLE);
        headerViewHolder.consumerListLayout.setVisibility(View.VISIBLE);
        // Old rows are removed first so a reload does not double them.
        headerViewHolder.consumerListLayout.removeAllViews();
        if (diaryDetail != null && diaryDetail.getStage() != null) {
            List<ContentCheck> contentChecklists = diaryDetail.getStage()
                    .getChecklists();
            if (!CommonUtil.isCollectionEmpty(contentChecklists)) {
                for (int i = 0; i < contentChecklists.size(); i++) {
                    addConsumerItem(contentChecklists.get(i));
                }
            }
            // A blank row always comes last, whether or not the stage had entries.
            addConsumerItem(null);
        } else {
            addConsumerItem(null);
        }
        // Indexes are assigned only after every row is added, so each matches its final child
        // position.
        consumerItemTag();
    }

    /**
     * Inflates one row and stores its holder as the row's tag. When given a check, it prefills the
     * title and the amount. The amount is written with String.valueOf on the money, so a stored
     * 200 shows as "200.0". The title is set to half the screen width, for example 540 px on a
     * 1080 px wide device.
     */
    public void addConsumerItem(ContentCheck contentCheck) {
        View view = View.inflate(this, R.layout.consume_lis_item_layout, null);
        final ConsumeViewHolder viewHolder = new ConsumeViewHolder(view);
        viewHolder.tvSelectConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                showSelectConsumeList(viewHolder.tvSelectConsume);
            }
        });
        view.setTag(viewHolder);
        if (contentCheck != null) {
            viewHolder.tvSelectConsume.setText(contentCheck.getTitle());
            viewHolder.etConsumeAmount.setText(String.valueOf(contentCheck.getMoney()));
        }
        viewHolder.tvSelectConsume.getLayoutParams().width = CommonUtil.getDeviceSize(this).x / 2;
        headerViewHolder.consumerListLayout.addView(view);
    }

    /**
     * Stores each row's child index on its amount field and sets the clear handler that reads it
     * back. Because the index is positional, this must run again after any row is added or
     * removed.
     */
    public void consumerItemTag() {
        int childrenCount = headerViewHolder.consumerListLayout.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = headerViewHolder.consumerListLayout.getChildAt(i);
            if (child != null) {
                ConsumeViewHolder holder = (ConsumeViewHolder) child.getTag();
                if (holder == null) {
                    holder = new ConsumeViewHolder(child);
                    child.setTag(holder);
                }
                holder.etConsumeAmount.setTag(i);
                holder.etConsumeAmount.setOnClearListener(new ClearableEditText.onClearListener() {
                    @Override
                    public void onClear(ClearableEditText clearableEditText) {
                        // The index is read when the clear happens, so it is only as current as
                        // the last consumerItemTag run.
                        int position = (int) clearableEditText.getTag();
                        View parent = headerViewHolder.consumerListLayout.getChildAt(position);
                        ConsumeViewHolder holder = (ConsumeViewHolder) parent.getTag();
                        // Clearing the amount of a titled row removes the whole row and renumbers
                        // the rest. With rows 0, 1 and 2, clearing row 1 removes it and the old
                        // row 2 becomes 1. The untitled blank row is never removed this way.
                        if (!TextUtils.isEmpty(holder.tvSelectConsume.getText())) {
                            headerViewHolder.consumerListLayout.removeViewAt(position);
                            consumerItemTag();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first button has no listener, so it only closes the dialog. The second button leaves
        // through the normal back handling.
        DialogUtil.createDoubleButtonDialog(
                this,
                "日记清单数据未添加，是否继续添加?",
                "是",
                "直接退出",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        CreateDiaryLastStepActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    @Override
    public void onAddItem(final int position) {
        // Opens the entity picker for result with request code 5, which onActivityResult matches.
        ARouter.getInstance()
                .build("/note_lib/select_spot_entity_activity")
                .withBoolean("is_show_custom", false)
                .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                .navigation(this, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5 that carries data is handled.
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            String entityType = data.getStringExtra("entity_type");
            DiaryEntity diaryEntity = new DiaryEntity();
            // Each branch copies the picked entity's id, type and model into the new DiaryEntity.
            if (entityType.equals("Merchant")) {
                Merchant merchant = data.getParcelableExtra("entity");
                diaryEntity.setEntityId(merchant.getId());
                diaryEntity.setEntityType("Merchant");
                diaryEntity.setMerchant(merchant);
            } else if (entityType.equals("ShopProduct")) {
                ShopProduct shopProduct = data.getParcelableExtra("entity");
                diaryEntity.setEntityId(shopProduct.getId());
                diaryEntity.setEntityType("ShopProduct");
                diaryEntity.setProduct(shopProduct);
            }
            // The new entity goes to the end of the list.
            diaryEntities.add(diaryEntity);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteItem(int position, DiaryEntity item) {
        // The entity is removed by equality with item; position is not used.
        diaryEntities.remove(item);
        adapter.notifyDataSetChanged();
    }

    private void showSelectConsumeList(final TextView tvSelectConsume) {
        final String selectString = tvSelectConsume.getText()
                .toString();
        DialogUtil.createBottomCheckListDialog(
                this,
                selectString,
                consumers,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> adapterView,
                            View view,
                            int i,
                            long l) {
                        // selectString is the title as it was when the dialog opened. An empty
                        // value means the blank last row was tapped. A new blank row is then added
                        // and indexes reassigned before the title is set, so one blank row stays
                        // at the end.
                        if (CommonUtil.isEmpty(selectString)) {
                            addConsumerItem(null);
                            consumerItemTag();
                        }
                        // i indexes the same consumers list the dialog was given.
                        tvSelectConsume.setText(consumers.get(i));
                    }
                })
                .show();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Both the load and the publish requests are cancelled when the screen finishes.
        CommonUtil.unSubscribeSubs(initSub, updateSub);
    }

    /**
     * Not static, because its click handler calls the activity's publish method.
     */
    class FooterViewHolder {

        @BindView(R.id.tv_publish_diary)
        TextView tvPublishDiary;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_publish_diary)
        public void onPublishDiaryClicked() {
            updateEntityAndCheckList();
        }

    }


    static class HeaderViewHolder {
        @BindView(R.id.tv_already_synchronous)
        TextView tvAlreadySynchronous;
        @BindView(R.id.consumer_list_layout)
        LinearLayout consumerListLayout;
        @BindView(R.id.consumer_header_view)
        LinearLayout consumerHeaderView;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * One is stored as each row's tag in addConsumerItem, and publishing creates more for reading
     * the rows.
     */
    static class ConsumeViewHolder {
        @BindView(R.id.tv_select_consume)
        TextView tvSelectConsume;
        @BindView(R.id.et_consume_amount)
        ClearableEditText etConsumeAmount;

        ConsumeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds grid spacing only to items of view types 1, 2 and 3, so the header and footer get no
     * offsets.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int edge;
        private int space;

        public SpaceItemDecoration(Context context) {
            // 8 dp between cells and 16 dp at the outer edges, both converted to pixels once.
            space = CommonUtil.dp2px(context, 8);
            edge = CommonUtil.dp2px(context, 16);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int viewType;
            if (parent.getAdapter() != null && parent.getAdapter() instanceof CreateDiaryLastStepAdapter) {
                viewType = ((CreateDiaryLastStepAdapter) parent.getAdapter()).getItemViewType
                        (position);
                if (viewType == 1 || viewType == 2 || viewType == 3) {
                    // The column is counted from the first item after the headers. With one
                    // header, position 1 is column 0 and gets a 16 dp left edge, position 2 gets 8
                    // dp on both sides, and position 3 gets a 16 dp right edge.
                    int index = (position - adapter.getHeaderCount()) % 3;
                    if (index == 0) {
                        outRect.left = edge;
                        outRect.right = 0;
                    } else if (index == 2) {
                        outRect.left = 0;
                        outRect.right = edge;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                    // Every grid item gets the same 8 dp gap below it.
                    outRect.bottom = space;
                }
            }
        }
    }
}
