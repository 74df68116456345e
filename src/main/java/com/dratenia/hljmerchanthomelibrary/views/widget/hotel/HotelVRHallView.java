/*
 * Shows the details of one hotel hall: a header line summarizing the hall, and below it a
 * three-column grid of short facts, plus a clickable arrow reported to an outside listener.
 * setView stores the hall, fills the header through setHallInfo and builds the fact list with
 * getTexts. It also installs a span lookup that lets the header, the trailing free-text item and a
 * row-opening minimum-spend item each take a full row. The adapter's binder calls getTexts again
 * on the stored hall to choose each cell's alignment and line mode.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;
import java.util.List;

public class HotelVRHallView extends FrameLayout {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.view_layout)
    View viewLayout;
    @BindView(R2.id.parent_view)
    ViewGroup parentView;
    @BindView(R2.id.tv_paint)
    TextView tvPaint;
    /**
     * Holds the last hall passed to setView. The binder reads it, so cells bound before setView
     * skip alignment setup.
     */
    private HotelHall hall;
    private View headerView;
    private GridLayoutManager gridLayoutManager;

    public HotelVRHallView(@NonNull Context context) {
        this(context, null);
    }

    public HotelVRHallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only forwards the click, and does nothing until a listener is set.
     */
    @OnClick(R2.id.fl_arrow)
    public void onArrowClick() {
        if (arrowClickListener != null) {
            arrowClickListener.onArrowClick();
        }

    }

    public HotelVRHallView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hotel_vr_hall_view___mh, this);
        ButterKnife.bind(this);
        // Each cell is a plain white 13sp TextView created in code. The span lookup treats
        // position 0 as the header, and the text cells follow it.
        adapter = new BaseSimpleRecyclerAdapter<String>() {
            @Override
            protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                TextView textView = new TextView(context);
                textView.setTextSize(13);
                textView.setPadding(0, CommonUtil.dp2px(HotelVRHallView.this.getContext(), 6), 0, 0);
                textView.setLineSpacing(0, 1.2f);
                textView.setTextColor(Color.WHITE);
                return new BaseViewHolder<String>(textView) {
                    @Override
                    protected void setViewData(
                            Context context,
                            String model,
                            int position,
                            int viewType) {
                        // Line mode and gravity are set on every bind, because a recycled view
                        // keeps whatever the previous item set.
                        textView.setText(model);

                        if (hall != null) {
                            List<String> texts = getTexts(hall);
                            if (!CommonUtil.isCollectionEmpty(texts)) {
                                // The free-text item at the end of the list may wrap and is
                                // left-aligned; every other cell is a single ellipsized line.
                                if (position == texts.size() - 1 && !TextUtils.isEmpty(
                                        hall.getServiceOptionDesc())) {
                                    textView.setGravity(Gravity.LEFT);
                                    textView.setSingleLine(false);
                                } else {
                                    // The remainder picks the alignment: 0 gives left, 1 centered,
                                    // 2 right. For example, the fifth text (index 4) gives 4 % 3 =
                                    // 1 and is centered.
                                    int i = position % 3;
                                    if (i == 0) {
                                        textView.setSingleLine(true);
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        textView.setGravity(Gravity.LEFT);
                                    } else if (i == 1) {
                                        textView.setSingleLine(true);
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        textView.setGravity(Gravity.CENTER);
                                    } else {
                                        textView.setSingleLine(true);
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        textView.setGravity(Gravity.RIGHT);
                                    }
                                }
                            }
                        }
                    }
                };

            }
        };
        // Inflated without a parent and handed to the adapter as its header, so that setHallInfo
        // can later find tv_info inside it.
        headerView = inflate(getContext(), R.layout.hotel_vr_hall_header_view___mh, null);
        adapter.setHeaderView(headerView);
        // Three spans per row; the span lookup set in setContentView decides which items take all
        // three.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setView(HotelHall hall) {
        if (hall == null) {
            return;
        }
        this.hall = hall;
        setContentView(hall);
    }

    /**
     * Writes the header summary for hall types 1 and 2, separating parts by six spaces; any other
     * type leaves the header text untouched.
     */
    @SuppressLint("SetTextI18n")
    private void setHallInfo(HotelHall hall) {
        if (hall.getHallType() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            String maxTableStr = null;
            int maxTableNum = hall.getMaxTableNum();
            // A zero or negative table count omits the table part.
            if (maxTableNum > 0) {
                maxTableStr = "最多" + maxTableNum + "桌";
            }
            double height = hall.getHeight();
            String pillar = hall.getPillar();

            if (!CommonUtil.isEmpty(maxTableStr)) {
                stringBuilder.append(maxTableStr);
                stringBuilder.append("      ");
            }

            if (height > 0) {
                stringBuilder.append("层高");
                stringBuilder.append(CommonUtil.formatDouble2String(height));
                stringBuilder.append("m");
                stringBuilder.append("      ");

            }

            // The pillar part is always written, with 无 when no pillar value is set.
            stringBuilder.append(TextUtils.isEmpty(pillar) ? "无" : pillar);
            stringBuilder.append("立柱");

            TextView tvInfo = headerView.findViewById(R.id.tv_info);
            ViewGroup.LayoutParams lp = tvInfo.getLayoutParams();
            // The width is fixed to the screen width minus 64dp and is set before the text is
            // applied.
            lp.width = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 64);
            tvInfo.setText(
                    stringBuilder
            );
        } else if (hall.getHallType() == 2) {
            StringBuilder stringBuilder = new StringBuilder();
            // Type 2 shows area and shape here, while type 1 lists them in the grid through
            // getTexts.
            if (hall.getArea() > 0) {
                stringBuilder.append(CommonUtil.formatDouble2String(hall.getArea()));
                stringBuilder.append("m²");
                stringBuilder.append("      ");
            }

            if (!CommonUtil.isEmpty(hall.getShape())) {
                stringBuilder.append(hall.getShape());
                stringBuilder.append("      ");
            }

            TextView tvInfo = headerView.findViewById(R.id.tv_info);
            ViewGroup.LayoutParams lp = tvInfo.getLayoutParams();
            lp.width = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 64);
            tvInfo.setText(stringBuilder);
        }

    }

    private BaseSimpleRecyclerAdapter<String> adapter;

    /**
     * The header, span rules and data are set together, because the lookup closes over this call's
     * texts list and hall.
     */
    private void setContentView(HotelHall hall) {
        setHallInfo(hall);
        List<String> texts = getTexts(hall);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, which fills the row.
                if (position == 0) {
                    return 3;
                }

                //获取其他手动填入
                if (!TextUtils.isEmpty(hall.getServiceOptionDesc())) {
                    //其他独占一行
                    if (position == texts.size()) {
                        // Data position n maps to texts index n - 1, so position texts.size() is
                        // the last item, the free-text entry.
                        return 3;
                    }
                    //最低消费位于行首时独占一行
                    else if (position == texts.size() - 1 && (position - 1) % 3 == 0 && hall
                            .getMinPurchasing() > 0) {
                        // With free text present, the minimum spend is second to last and takes
                        // the whole row when it would open one. For example, welcome, dressing,
                        // lounge, minimum spend and other give size 5. The minimum spend sits at
                        // position 4, and (4 - 1) % 3 == 0, so it gets 3 spans.
                        return 3;
                    } else {
                        return 1;
                    }
                }
                //最低消费位于行首时独占一行
                else if (position == texts.size() && (position - 1) % 3 == 0 && hall
                        .getMinPurchasing() > 0) {
                    // Without free text, the minimum spend is last. For example, four texts put it
                    // at position 4, which opens a row and spans 3.
                    return 3;
                } else {
                    return 1;
                }
            }

        });

        // The data is set after the lookup, so the next layout uses the new spans.
        adapter.setData(texts);
    }

    /**
     * Builds the grid facts in a fixed order: amenity flags, then area and shape for type 1 only,
     * then entry fee, minimum spend, and free text last. The span lookup and the binder rely on
     * this order.
     */
    @NonNull
    private List<String> getTexts(HotelHall hall) {
        List<String> texts = new ArrayList<>();
        if (hall.hasWelcomeArea()) {
            texts.add("迎宾区: 有");
        }

        if (hall.hasDressingRoom()) {
            texts.add("化妆室: 有");
        }

        if (hall.hasGuestLounge()) {
            texts.add("宾客休息区: 有");

        }

        if (hall.getHallType() == 1) {
            if (hall.getArea() > 0) {
                texts.add(String.format("面积: %sm²",
                        NumberFormatUtil.formatDouble2String(hall.getArea())));
            }
            if (!CommonUtil.isEmpty(hall.getShape())) {
                texts.add(String.format("形状: %s", hall.getShape()));
            }
        }

        if (hall.hasEntryFee()) {
            texts.add("进场费: 面议");
        }
        if (hall.getMinPurchasing() > 0) {
            texts.add("最低消费: " + NumberFormatUtil.formatDouble2String(hall.getMinPurchasing()));
        }

        if (!TextUtils.isEmpty(hall.getServiceOptionDesc())) {
            //独占一行
            texts.add(String.format("其他: %s", hall.getServiceOptionDesc()));
        }
        return texts;
    }

    /**
     * Stays null until setArrowClickListener is called; onArrowClick checks for it.
     */
    private OnArrowClickListener arrowClickListener;

    public void setArrowClickListener(OnArrowClickListener arrowClickListener) {
        this.arrowClickListener = arrowClickListener;
    }

    public interface OnArrowClickListener {
        void onArrowClick();
    }

}
