/*
 * Builds the rows of a diary detail page for a RecyclerView by flattening a diary, its content
 * items and several side lists into an ordered list of ItemType entries. Each entry holds an
 * integer view type and an index into its backing data. Callers pass data in through the setters
 * and then call calculateItemType, which rebuilds the list from scratch. When the diary is folded,
 * it also decides how many content items fit a line budget before a pack-up row takes the place of
 * the later sections. getItemViewType and getItemCount read only that list, onCreateViewHolder
 * turns each type code into a holder, and onBindViewHolder gives the holder the data its entry
 * points to. Two row types are built at run time from a JSON style, found through a
 * type-to-style-key map that calculateItemType fills.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonDiaryViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.DiaryAndThreadProductViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.CaseContentCardViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.CommunityThreadContentCardViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.DiaryContentCardViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.GuideContentCardViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.MerchantContentCardViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.ProductContentCardViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard.QuestionContentCardViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideDetailCheckViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailContentViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailPhotoViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailTitleViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailVideoViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryDetailHeaderViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryDetailIntroductionViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryDetailMarkViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryDetailReplyLayoutViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryInvolveViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryMealViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryMentionViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryMerchantListHeaderViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryMiddleWorkViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryPackUpViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryProductViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiarySimilarDiaryViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.RecommendDiaryTitleViewHolder;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * View types are bare integers. Codes 1 to 11, 20 and 21 match ContentItem types, and codes 120 to
 * 137 are page-section rows. getItemViewType returns the stored code, so onCreateViewHolder and
 * onBindViewHolder must switch on the same values; a new row type needs a case in both.
 */
public class DiaryDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * setDiaryDetail edits this diary's content list in place, so blank text items are removed
     * from the caller's object too.
     */
    private DiaryDetail diaryDetail;
    private JsonElement dynamicStyle;
    private DynamicFeed merchantDynamic;
    private List<DynamicFeed> dynamicFeedList;
    /**
     * This is the only source for getItemCount and getItemViewType. The setters do not touch it;
     * only calculateItemType refills it.
     */
    private List<ItemType> itemTypeList;
    private List<DiaryGuideReply> replyList;
    private DiaryPackUpViewHolder.OnPackUpListener onPackUpListener;
    private OnUpdatePackUpListener onUpdatePackUpListener;
    private DiaryAndGuideListDetailPhotoViewHolder.OnQuoteReplyListener onQuoteReplyListener;
    private DiaryAndGuideListDetailPhotoViewHolder.OnPhotoPraiseListener onPhotoPraiseListener;
    private OnContentItemMediaClickListener onContentItemMediaClickListener;
    private Context mContext;
    private ReplyListViewHolderService clickService;
    /**
     * Inflated on the first header row and then reused, so every header holder created later wraps
     * this same View.
     */
    private View headerView;
    private View footerView;
    private List<DiaryDetail> recommendDiaryList;
    private List<ShopProduct> productList;
    private List<Merchant> merchantList;
    private DiaryMentionViewHolder.MentionItemClickListener mMentionClickListener;
    private List<DiaryMentionItem> mentions;
    /**
     * Maps a view type to the key of a sub-object inside dynamicStyle. Only 128 and 123 are ever
     * written here, and each calculateItemType pass overwrites them.
     */
    Map<Integer, String> map = new HashMap<>();
    /**
     * Shown by the reply row as the count. It is set on its own, apart from replyList, so it can
     * be larger than the loaded list.
     */
    private int totalReplyCount;
    /**
     * Adapter position of the last diary content row, counted as if no item were folded away; set
     * by calculateItemType.
     */
    private int diaryContentLastPosition;
    private int replyPosition;
    private DiaryAndThreadProductViewHolder.OnButtonClickListener onButtonClickListener;
    /**
     * When true, photo rows are created with their actions turned off.
     */
    private boolean isPreview;

    /**
     * The row list starts empty, so the adapter shows nothing until calculateItemType runs and the
     * caller notifies.
     */
    public DiaryDetailAdapter(Context context, ReplyListViewHolderService clickService, boolean isPreview) {
        this.mContext = context;
        this.clickService = clickService;
        itemTypeList = new ArrayList<>();
        this.isPreview = isPreview;
    }

    public void setOnButtonClickListener(DiaryAndThreadProductViewHolder.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setMentionClickListener(DiaryMentionViewHolder.MentionItemClickListener mMentionClickListener) {
        this.mMentionClickListener = mMentionClickListener;
    }

    /**
     * Bound to the type 128 row. That row only appears when the diary's own dynamic carries a JSON
     * element, because calculateItemType checks the diary and not this field.
     */
    public void setMerchantDynamic(DynamicFeed merchantDynamic) {
        this.merchantDynamic = merchantDynamic;
    }

    /**
     * Each feed becomes one type 123 row under a type 136 header, but only when the content is not
     * folded.
     */
    public void setDynamicFeedList(List<DynamicFeed> dynamicFeedList) {
        this.dynamicFeedList = dynamicFeedList;
    }

    public void setDiaryMentions(List<DiaryMentionItem> mentions) {
        this.mentions = mentions;
    }

    /**
     * Besides storing the diary, this strips text items (type 2) that are empty or whitespace-only
     * and trims the rest. Line counting and the text rows then see only real paragraphs. Null
     * clears the diary and skips the cleanup.
     */
    public void setDiaryDetail(DiaryDetail diaryDetail) {
        this.diaryDetail = diaryDetail;
        if (diaryDetail == null) {
            return;
        }
        // The size is read again on every pass, so removing an item shrinks the bound at once.
        for (int i = 0; i < CommonUtil.getCollectionSize(diaryDetail.getContents()); i++) {
            ContentItem contentItem = diaryDetail.getContents()
                    .get(i);
            // 只处理文字段落
            if (contentItem.getType() != 2) {
                continue;
            }
            // The trimmed check catches strings such as "  " that are not empty but would render
            // as a blank paragraph.
            if (TextUtils.isEmpty(contentItem.getContentStr()) || TextUtils.isEmpty(contentItem.getContentStr()
                    .trim())) {
                diaryDetail.getContents()
                        .remove(contentItem);
                // Removal shifts the next item down into slot i. Stepping back makes the loop's
                // i++ revisit that slot. For example, with [text "a", text " ", photo], the blank
                // at 1 is removed, the photo moves to 1, and i goes 1 to 0 and then back to 1, so
                // the photo is checked and not skipped.
                i--;
                continue;
            }
            // The stored string is replaced, so the trimmed text is what the rows display later.
            contentItem.setContentStr(contentItem.getContentStr()
                    .trim());
        }
    }

    public void setTotalReplyCount(int totalReplyCount) {this.totalReplyCount = totalReplyCount;}

    public void setReplyList(List<DiaryGuideReply> replyList) {
        this.replyList = replyList;
    }

    public void setRecommendDiaryList(
            List<DiaryDetail> recommendDiaryList) {
        this.recommendDiaryList = recommendDiaryList;
    }

    /**
     * Appends more recommended diaries and animates only the new rows. This requires
     * recommendDiaryList to be non-null already, because the items are added to the existing list.
     */
    public void addRecommendDiaryList(List<DiaryDetail> recommendDiaryList) {
        if (CommonUtil.isCollectionEmpty(recommendDiaryList)) { return; }
        // New rows go just before the footer. For example, 12 rows with a footer view gives start
        // 11.
        int start = getItemCount() - getFooterCount();
        int oldCount = getItemCount();
        // The adapter shares the list given to setRecommendDiaryList, so this also grows the
        // caller's list.
        this.recommendDiaryList.addAll(recommendDiaryList);
        calculateItemType();
        // The inserted count is the growth of the rebuilt list, not the size of the argument. If
        // the list was empty before, the title row 133 is also new, so adding 3 diaries inserts 4
        // rows.
        notifyItemRangeInserted(start, getItemCount() - oldCount);
    }

    public List<DiaryGuideReply> getReplyList() {
        return replyList;
    }

    public void setProductList(List<ShopProduct> productList) {
        this.productList = productList;
    }

    public void setMerchantList(List<Merchant> merchantList) {
        this.merchantList = merchantList;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    /**
     * Counts the footer view, not the footer row. calculateItemType adds row 127 whenever any row
     * exists.
     */
    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    /**
     * Returns 0 or 1 because all replies share one row.
     */
    private int getReplyCount() {
        return CommonUtil.isCollectionEmpty(replyList) ? 0 : 1;
    }

    public void setOnPackUpListener(DiaryPackUpViewHolder.OnPackUpListener onPackUpListener) {
        this.onPackUpListener = onPackUpListener;
    }

    public void setOnContentItemMediaClickListener(OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }

    public void setOnQuoteReplyListener(DiaryAndGuideListDetailPhotoViewHolder.OnQuoteReplyListener onQuoteReplyListener) {
        this.onQuoteReplyListener = onQuoteReplyListener;
    }

    public void setOnPhotoPraiseListener(DiaryAndGuideListDetailPhotoViewHolder.OnPhotoPraiseListener onPhotoPraiseListener) {
        this.onPhotoPraiseListener = onPhotoPraiseListener;
    }

    public void setDynamicStyle(JsonElement dynamicStyle) {
        this.dynamicStyle = dynamicStyle;
    }

    /**
     * Rebuilds every row from the current fields. Callers must run it after changing any setter's
     * data and then notify the adapter themselves, since only addRecommendDiaryList notifies.
     * index tracks the position value given to each row, and collectionPosition points into the
     * list that row draws from.
     */
    public void calculateItemType() {
        itemTypeList.clear();
        int index = 0;
        if (diaryDetail != null) {
            // The header always takes position 0 when a diary is present. Without a diary there is
            // no header and no content section at all.
            ItemType headerItem = new ItemType(120, index, 0);
            itemTypeList.add(headerItem);
            /**商家动态*/
            if (diaryDetail.getDiaryDynamic() != null && diaryDetail.getDiaryDynamic()
                    .getJsonElement() != null) {
                // Stores the diary's style key so onCreateViewHolder can find the matching JSON
                // style for row 128.
                map.put(128,
                        diaryDetail.getDiaryDynamic()
                                .getDynamicStyle());
                addItemType(128, ++index, 0);

            }
            /**内容简介*/
            if (!TextUtils.isEmpty(diaryDetail.getFakerContent())) {
                addItemType(126, ++index, 0);
            }
            /**阶段*/
            if (diaryDetail.getStage() != null && !CommonUtil.isCollectionEmpty(diaryDetail.getStage()
                    .getChecklists())) {
                addItemType(122, ++index, 0);
            }
            List<ContentItem> contents = diaryDetail.getContents();
            // Example: with a header at 0, an introduction at 1 and a checklist at 2, index is 2,
            // so 5 content items give 7, the position of the last of the rows 3 to 7.
            this.diaryContentLastPosition = index + CommonUtil.getCollectionSize(contents);
            //0:最后显示的段落index，1:收起位置的段落index
            int[] foldOption = {-1, 0};
            // True only when some content items are cut off. It hides the sections after the
            // content, adds the pack-up row and is reported to onUpdatePackUpListener.
            boolean packUp = false;
            //获得收起Index
            if (!CommonUtil.isCollectionEmpty(contents)) {
                int contentSize = contents.size();
                // For a folded diary, row is the line budget. A leading text item starts the
                // count, and later text items add their measured lines. The cut falls on the first
                // item that goes over the budget or on the first photo or video (types 3 and 20).
                // Items of other types are passed over without adding lines.
                if (diaryDetail.isFold()) {
                    int row = diaryDetail.getRow();
                    ContentItem first = contents.get(0);
                    if (first.isTextType()) {
                        int lineCount = getLineCount(mContext,
                                first.getContentStr());
                        // If the first paragraph fits, the later items decide the cut.
                        if (lineCount <= row) {
                            boolean find = false;
                            // Starts at 1 because item 0 has already been counted.
                            for (int i = 1; i < contentSize; i++) {
                                ContentItem item = contents.get(i);
                                if (item.isTextType()) {
                                    lineCount += getLineCount(mContext,
                                            item.getContentStr());
                                    if (lineCount <= row) { continue; }
                                    foldOption[1] = i;
                                    find = true;
                                    packUp = true;
                                    break;
                                } else if (item.getType() == 3 || item.getType() == 20) {
                                    // A photo or video after the leading text always ends the
                                    // visible part, even if lines remain. For example, [text of 2
                                    // lines, photo, text] is cut at 1.
                                    foldOption[1] = i;
                                    find = true;
                                    packUp = true;
                                    break;
                                }
                            }
                            if (!find) {
                                // Nothing went over the budget, so all items show and packUp stays
                                // false.
                                foldOption[1] = contentSize;
                            }
                        } else {
                            // The first paragraph alone is over the budget, so no content rows are
                            // added and the pack-up row is bound to item 0.
                            foldOption[1] = 0;
                            packUp = true;

                        }
                    } else if (first.getType() == 3 || first.getType() == 20) {
                        // A leading photo or video is shown alone when more items follow. If it is
                        // the only item, nothing is folded.
                        if (contentSize > 1) {
                            foldOption[1] = 1;
                            packUp = true;
                        } else {
                            foldOption[1] = contentSize;
                        }
                    } else {
                        // Any other first item turns folding off for this diary, and every item
                        // shows.
                        foldOption[1] = contentSize;
                    }
                } else {
                    foldOption[1] = contentSize;
                }


                // Adds content rows up to the cut and records the last index added in
                // foldOption[0]. If the cut is 0, foldOption[0] stays -1.
                for (int index0 = 0; index0 < contents.size(); index0++) {
                    ContentItem item = contents.get(index0);
                    if (packUp && index0 == foldOption[1]) {break;} else {
                        // The row type is the content item's own type, so the content switches in
                        // create and bind handle it.
                        addItemType(item.getType(), ++index, index0);
                        foldOption[0] = index0;
                    }
                }
            }
            //收起则不显示下面的模块
            if (!packUp) {
                //商家模块
                if (!CommonUtil.isCollectionEmpty(dynamicFeedList)) {
                    // The merchant header takes index + 1 without moving index forward, so it and
                    // the first feed row get the same position value. From here on, position
                    // values are one less than the row's index in the list.
                    addItemType(136, index + 1, 0);
                    int count = dynamicFeedList.size();
                    for (int i = 0; i < count; i++) {
                        // Overwritten on each pass, so the 123 key ends up holding the last feed's
                        // type, and every feed row is created with that style.
                        map.put(123, dynamicFeedList.get(i)
                                .getType());
                        addItemType(123, ++index, i);
                    }
                }
                if (diaryDetail.getContentMeal() != null) {
                    addItemType(129, ++index, 0);
                }
                /**@ 的人或品*/
                if (!CommonUtil.isCollectionEmpty(mentions)) {
                    addItemType(137, ++index, 0);
                }

                /**参与日记*/
                if (!CommonUtil.isCollectionEmpty(diaryDetail.getStageDiary())) {
                    // The similar-diary row appears only when there are no stage diaries, so at
                    // most one of the two is shown.
                    addItemType(130, ++index, 0);
                } else if (diaryDetail.getSimilarDiary() != null) {
                    addItemType(131, ++index, 0);
                }
            }
            // The listener gets false when the diary is not foldable and true when content was
            // cut. It is not called when folding is on but everything fit.
            if(onUpdatePackUpListener != null && ((diaryDetail != null && !diaryDetail.isFold()) || packUp)){
                onUpdatePackUpListener.OnUpdatePackUp(packUp);
            }
            //未展开添加收起
            if (packUp) {
                // foldOption[0] + 1 is the cut index, the first hidden item. Example: cut at 2
                // means items 0 and 1 are shown, foldOption[0] is 1, and the pack-up row binds
                // item 2. If the cut is 0, it binds item 0.
                addItemType(132, ++index, foldOption[0] + 1);
            }

        }

        /**标签*/
        if (diaryDetail != null && diaryDetail.getMark() != null) {
            // The mark row comes after the content and pack-up rows and is shown even when the
            // content is folded.
            addItemType(135, ++index, 0);
        }
        if (getReplyCount() > 0) {
            // Records the position the reply row is about to receive.
            replyPosition = index + 1;
        }
        /**回复*/
        if (!CommonUtil.isCollectionEmpty(replyList)) {
            // A single row holds the whole reply list. The holder renders the entries itself.
            addItemType(121, ++index, 0);
        }

        /**推荐日记*/
        if (!CommonUtil.isCollectionEmpty(recommendDiaryList)) {
            // One title row, then one type 134 row per recommended diary, each pointing at its
            // index in recommendDiaryList.
            addItemType(133, ++index, 0);
            int size = recommendDiaryList.size();
            for (int i = 0; i < size; i++) {
                addItemType(134, ++index, i);
            }

        }

        /**底部*/
        if (!CommonUtil.isCollectionEmpty(itemTypeList)) {
            // The footer row is added whenever any other row exists, whether or not a footer view
            // was set.
            addItemType(127, ++index, 0);
        }
    }

    private void addItemType(int type, int position, int collectionPosition) {
        ItemType item = new ItemType(type, position, collectionPosition);
        itemTypeList.add(item);
    }

    /**
     * Estimates how many lines a paragraph takes. It lays out the trimmed text with 17sp type, a
     * width of the screen minus 32dp and a line-spacing multiplier of 1.2. A null, empty or
     * whitespace-only string counts as 0 lines, so it adds nothing to the fold budget.
     */
    public static int getLineCount(Context context, String content) {
        if (CommonUtil.isEmpty(content) || CommonUtil.isEmpty(content.trim())) {
            return 0;
        }
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(CommonUtil.sp2px(context, 17));
        // StaticLayout wraps the text at the given width, and getLineCount then counts the wrapped
        // lines, not just the newline characters.
        StaticLayout layout = new StaticLayout(content.trim(),
                paint,
                CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32),
                Layout.Alignment.ALIGN_NORMAL,
                1.2f,
                0,
                false);
        return layout.getLineCount();
    }

    /**
     * Creates holders for content-item types: title, text, photo and video here, and the card
     * types in getContentViewHolder0.
     */
    private BaseViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: // 标题
                return new DiaryAndGuideListDetailTitleViewHolder(parent);
            case 2: // 文字
                // Text holders get the diary's mark list, so this needs diaryDetail to be set.
                return new DiaryAndGuideListDetailContentViewHolder(parent, diaryDetail.getMarkList());
            case 3: // 图片
                DiaryAndGuideListDetailPhotoViewHolder holder = new DiaryAndGuideListDetailPhotoViewHolder(parent);
                // Each photo holder receives the listeners that are set when it is created.
                // Setting a listener later does not reach holders that already exist.
                holder.setActionEnable(!isPreview);
                holder.setOnQuoteReplyListener(onQuoteReplyListener);
                holder.setOnPhotoPraiseListener(onPhotoPraiseListener);
                holder.setOnContentItemMediaClickListener(onContentItemMediaClickListener);
                return holder;
            case 20: // 视频
                DiaryAndGuideListDetailVideoViewHolder videoHolder = new DiaryAndGuideListDetailVideoViewHolder(parent);
                videoHolder.setOnContentItemMediaClickListener(onContentItemMediaClickListener);
                return videoHolder;
            default:
                // Any code not handled here, including the 0 that getItemViewType returns out of
                // range, ends in getContentViewHolder0.
                return getContentViewHolder0(parent, viewType);

        }
    }

    /**
     * Covers the embedded card types 4 to 11. Any other code gets an EmptyPlaceViewHolder, which
     * has no content.
     */
    private BaseViewHolder getContentViewHolder0(ViewGroup parent, int viewType) {
        // 内容中的卡片
        switch (viewType) {
            case 4:
                MerchantContentCardViewHolder card = new MerchantContentCardViewHolder(parent);
                // Tags merchant cards with a fixed source string passed to the card holder.
                card.setCpmSource("guide_detail");
                return card;
            case 5:
                return new DiaryMiddleWorkViewHolder(parent);
            case 6:
                return new CaseContentCardViewHolder(parent);
            case 7:
                return new ProductContentCardViewHolder(parent);
            case 8:
                return new QuestionContentCardViewHolder(parent);
            case 9:
                return new CommunityThreadContentCardViewHolder(parent);
            case 10:
                return new GuideContentCardViewHolder(parent);
            case 11:
                return new DiaryContentCardViewHolder(parent);
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    /**
     * Binds rows whose type is not handled in onBindViewHolder. It looks up the content item by
     * the row's collectionPosition and then passes either the whole item or the model its type
     * names.
     */
    private void onBindContentViewHolder(BaseViewHolder holder, int position) {
        ItemType item = itemTypeList.get(position);
        ContentItem contentItem = null;
        // If the content list is empty, contentItem stays null and the row is left unbound.
        if (!CommonUtil.isCollectionEmpty(diaryDetail.getContents())) {
            contentItem = diaryDetail.getContents()
                    .get(item.collectionPosition);
        }
        if (contentItem == null) {
            return;
        }
        switch (item.type) {
            case 1:
            case 2:
            case 3:
            case 20:
                // Title, text, photo and video holders take the ContentItem itself. The card cases
                // below pass only the nested model.
                holder.setView(mContext, contentItem, item.collectionPosition, item.type);
                break;
            case 4:
                holder.setView(mContext, contentItem.getMerchant(), item.collectionPosition, item.type);
                break;
            case 5:
                holder.setView(mContext, contentItem.getWork(), item.collectionPosition, item.type);
                break;
            case 6:
                holder.setView(mContext, contentItem.getCaseDetail(), item.collectionPosition, item.type);
                break;
            case 7:
                holder.setView(mContext, contentItem.getShopProduct(), item.collectionPosition, item.type);
                break;
            case 8:
                holder.setView(mContext, contentItem.getQuestion(), item.collectionPosition, item.type);
                break;
            case 9:
                holder.setView(mContext, contentItem.getCommunityThread(), item.collectionPosition, item.type);
                break;
            case 10:
                holder.setView(mContext, contentItem.getGuideDetail(), item.collectionPosition, item.type);
                break;
            case 11:
                holder.setView(mContext, contentItem.getDiaryDetail(), item.collectionPosition, item.type);
                break;
            case 21:
                holder.setView(mContext, contentItem.getMentions(), item.collectionPosition, item.type);
                break;
            // The pack-up row is bound to the first hidden content item, whose index
            // calculateItemType stored as collectionPosition.
            case 132:
                holder.setView(mContext, contentItem, item.collectionPosition, item.type);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a section code into its holder. The two dynamic types fall back to an
     * EmptyPlaceViewHolder when their style cannot be found or built, and unknown codes are passed
     * to the content-item factories.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 120:
                // Inflated only once. Later header holders reuse this View, which keeps the
                // header's views across rebuilds.
                if (headerView == null) {
                    headerView = LayoutInflater.from(mContext)
                            .inflate(R.layout.diary_detail_header___diary, parent, false);
                }
                return new DiaryDetailHeaderViewHolder(headerView);
            case 122:
                return new DiaryAndGuideDetailCheckViewHolder(parent);
            case 121:
                DiaryDetailReplyLayoutViewHolder replyViewHolder = new DiaryDetailReplyLayoutViewHolder(parent);
                replyViewHolder.setClickService(clickService);
                return replyViewHolder;
            case 127:
                // Wraps footerView as given. The bind step does nothing for this row.
                return new ExtraBaseViewHolder(footerView);
            case 126:
                return new DiaryDetailIntroductionViewHolder(parent);
            case 135:
                return new DiaryDetailMarkViewHolder(parent);
            case 132:
                DiaryPackUpViewHolder viewHolder = new DiaryPackUpViewHolder(parent);
                // Gets the mark list only when a diary is present, and null otherwise.
                viewHolder.setMarkList(diaryDetail != null ? diaryDetail.getMarkList() : null);
                // The wrapper reads onPackUpListener when the row is clicked, so a listener set
                // after the holder exists still receives the event.
                viewHolder.setOnPackUpListener(new DiaryPackUpViewHolder.OnPackUpListener() {
                    @Override
                    public void OnPackUp(boolean pack) {
                        if (onPackUpListener != null) {
                            onPackUpListener.OnPackUp(pack);
                        }
                    }
                });
                return viewHolder;
            case 130:
                return new DiaryInvolveViewHolder(parent);
            case 131:
                return new DiarySimilarDiaryViewHolder(parent);
            case 133:
                return new RecommendDiaryTitleViewHolder(parent);
            case 134:
                CommonDiaryViewHolder commonDiaryViewHolder = new CommonDiaryViewHolder(parent);
                commonDiaryViewHolder.hideBottom();
                commonDiaryViewHolder.setTagName("recommend_item");
                return commonDiaryViewHolder;
            case 124:
                DiaryProductViewHolder diaryProductViewHolder = new DiaryProductViewHolder(parent);
                diaryProductViewHolder.setOnButtonClickListener(onButtonClickListener);
                return diaryProductViewHolder;
            case 136:
                return new DiaryMerchantListHeaderViewHolder(parent);
            case 128:
                // The style key comes from the map that calculateItemType filled for this type.
                String style = getDynamicStyleByViewType(viewType);
                if (!TextUtils.isEmpty(style)) {
                    JSONObject styleInfo = null;
                    try {
                        // Picks the sub-object named by the key from the whole dynamicStyle JSON.
                        // Any exception, such as a missing key or an unset dynamicStyle, leaves
                        // styleInfo null.
                        styleInfo = new JSONObject(dynamicStyle.toString()).getJSONObject(style);
                    } catch (Exception ignored) {

                    }
                    if (styleInfo != null) {
                        ArrayList<DynamicAction> actions = new ArrayList<>();
                        HashMap<String, Integer> idMap = new HashMap<>();
                        // DynamicView fills idMap and actions while it builds the view, and the
                        // holder keeps both for binding.
                        View view = DynamicView.createView(mContext, styleInfo, parent, idMap, actions);
                        if (view != null) {
                            return new BaseDynamicViewHolder(view, actions, idMap);
                        }
                    }
                }
                // Falls through to the EmptyPlaceViewHolder at the end when no style or view was
                // produced.
                break;
            case 129:
                return new DiaryMealViewHolder(parent);
            case 123:
                String viewStyle = getDynamicStyleByViewType(viewType);
                if (!TextUtils.isEmpty(viewStyle)) {
                    JSONObject styleInfo = null;
                    try {
                        styleInfo = new JSONObject(dynamicStyle.toString()).getJSONObject(viewStyle);
                    } catch (Exception ignored) {

                    }
                    if (styleInfo != null) {
                        ArrayList<DynamicAction> actions = new ArrayList<>();
                        HashMap<String, Integer> idMap = new HashMap<>();
                        View view = DynamicView.createView(mContext, styleInfo, parent, idMap, actions);
                        if (view != null) {
                            return new BaseDynamicViewHolder(view, actions, idMap);
                        }
                    }
                }
                break;
            case 137:
                DiaryMentionViewHolder mentionViewHolder = new DiaryMentionViewHolder(parent);
                mentionViewHolder.setProductButtonListener(this.mMentionClickListener);
                return mentionViewHolder;
            default:
                return getContentViewHolder(parent, viewType);
        }
        // Only the two dynamic cases reach this line, after their build failed.
        return new EmptyPlaceViewHolder(parent);
    }

    /**
     * Binds section rows to their data and passes content-item rows to onBindContentViewHolder.
     * Some cases pass the row's list index and others its stored position or collectionPosition,
     * depending on what each holder expects.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemType item = itemTypeList.get(position);
        switch (item.type) {
            case 120:
                holder.setView(mContext, diaryDetail, position, 120);
                break;
            case 126:
                holder.setView(mContext, diaryDetail, position, 126);
                break;
            // The cast depends on onCreateViewHolder making a DiaryDetailMarkViewHolder for 135.
            // The diary id is set before setView runs.
            case 135:
                ((DiaryDetailMarkViewHolder) holder).setDiaryId(diaryDetail.getId());
                holder.setView(mContext, diaryDetail.getMark(), position, item.type);
                break;
            case 122:
                DiaryAndGuideDetailCheckViewHolder checkHolder = (DiaryAndGuideDetailCheckViewHolder) holder;
                // The checklist row never shows its top divider on this page.
                checkHolder.hideTopLine();
                checkHolder.setView(mContext, diaryDetail.getStage()
                        .getChecklists(), item.position, item.type);
                break;
            case 121:

                DiaryDetailReplyLayoutViewHolder replyHolder = (DiaryDetailReplyLayoutViewHolder) holder;
                // The total count and the diary owner's id are set before setView, so the holder
                // has them while it binds the list.
                replyHolder.setReplyCount(totalReplyCount);
                replyHolder.setUserId(diaryDetail.getUserId());
                holder.setView(mContext, replyList, position, 121);
                break;
            case 130:
            case 131:
                holder.setView(mContext, diaryDetail, item.position, item.type);
                break;
            case 134:
                CommonDiaryViewHolder commonDiaryViewHolder = (CommonDiaryViewHolder) holder;
                DiaryDetail recommendDiary = recommendDiaryList.get(item.collectionPosition);
                // Changes the shared recommended diary model itself, so the hide-avatar flag stays
                // on that object after binding.
                recommendDiary.setHideAvatar(true);
                // Every recommended row except the last gets a bottom line with a 4dp value. For
                // example, with 3 diaries, indices 0 and 1 show the line and index 2 does not.
                commonDiaryViewHolder.setShowBottomLine(item.collectionPosition != recommendDiaryList.size() - 1,
                        CommonUtil.dp2px(mContext, 4));
                commonDiaryViewHolder.setView(mContext, recommendDiary, item.position, item.type);
                break;
            case 124:
                holder.setView(mContext, productList, item.position, item.type);
                break;

            case 128:
                // Skips the EmptyPlaceViewHolder made when the dynamic style could not be built.
                if (holder instanceof BaseDynamicViewHolder) {
                    ((BaseDynamicViewHolder) holder).setView(mContext, merchantDynamic, item.collectionPosition, item.type);
                }
                break;
            case 127:
                // The footer's content comes entirely from footerView, so there is nothing to
                // bind.
                break;
            case 129:
                holder.setView(mContext, diaryDetail.getContentMeal(), item.position, item.type);
                break;
            case 137:
                holder.setView(mContext, mentions, item.position, item.type);
                break;
            case 123:
                // Each feed row binds its own feed by collectionPosition, even though all feed
                // rows share one style.
                if (holder instanceof BaseDynamicViewHolder) {
                    ((BaseDynamicViewHolder) holder).setView(mContext, dynamicFeedList.get(item.collectionPosition), item.collectionPosition, item.type);
                }
                break;
            default:
                // Content-item codes and the pack-up row 132 are bound here.
                onBindContentViewHolder(holder, position);
                break;
        }

    }

    /**
     * Returns the stored code for the row. A position past the end gives 0, which creates an
     * EmptyPlaceViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position < itemTypeList.size() ? itemTypeList.get(position).type : 0;
    }

    /**
     * Counts only the rows from the last calculateItemType pass, footer included.
     */
    @Override
    public int getItemCount() {
        return itemTypeList.size();
    }

    /**
     * One row of the page. The type picks the holder, position is the value some holders receive
     * when bound, and collectionPosition indexes the list the row draws from.
     */
    public class ItemType {
        int type;
        // item 位置
        int position;
        // 数据列表中的位置
        int collectionPosition;

        public ItemType(int type, int position, int collectionPosition) {
            this.type = type;
            this.position = position;
            this.collectionPosition = collectionPosition;
        }
    }

    /**
     * Returns the value from the last calculateItemType pass. It is 0 until a diary with contents
     * has been processed.
     */
    public int getDiaryContentLastPosition() {
        return diaryContentLastPosition;

    }

    public void setOnUpdatePackUpListener(OnUpdatePackUpListener onUpdatePackUpListener) {
        this.onUpdatePackUpListener = onUpdatePackUpListener;
    }

    /**
     * Tells the caller whether the content is currently cut by folding. calculateItemType calls it
     * on each rebuild where it applies.
     */
    public interface OnUpdatePackUpListener {
        void OnUpdatePackUp(boolean pack);
    }

    /**
     * 根据 type 获取style
     */
    private String getDynamicStyleByViewType(int type) {
        // Returns null for any type other than 128 and 123, and also before calculateItemType has
        // stored a key for them.
        return map.get(type);
    }
}
