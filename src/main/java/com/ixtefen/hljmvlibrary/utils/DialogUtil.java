/*
 * Builds the dialogs used around MV video export: a price and bargain sheet, a preview and export
 * sheet, a download-options sheet, a single-button image dialog and a name-input dialog. Each
 * static factory inflates or sets a layout, fills its views from the arguments or from an
 * MvPreviewBean, and wires clicks so that each first reports to HljViewTracker and then forwards
 * to an optional caller listener. Each factory returns the Dialog without showing it, so the
 * caller decides when to call show(). In their paid branches, the two price sheets read only the
 * first entry of the bean's meal list and report the shown price through ChoosePriceListener
 * during construction. Three factories anchor their window to the bottom at device width, and the
 * name dialog is set to a fixed width; no state is kept between calls.
 */
package com.ixtefen.hljmvlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.adapters.MvDescAdapter;
import com.ixtefen.hljmvlibrary.models.ChoosePriceListener;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.interfaces.OnMvNameInputListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class DialogUtil {
    /**
     * Theme shared by every factory here except createMvNameInputDialog, which passes a theme of
     * its own.
     */
    private static final int DEFAULT_DIALOG_STYLE = R.style.BubbleDialogTheme;

    /**
     * 有剩余免费次数时直接导出，否则展示砍价和支付价格
     */
    public static Dialog createBargainDialog(
            Context context,
            MvPreviewBean previewBean,
            final View.OnClickListener mBuilderClick,
            @Nullable final View.OnClickListener mBuyClick,
            final ChoosePriceListener choosePriceListener) {
        // The layout depends only on the residual count. A positive count hides the price block
        // and the bargain button. A count of zero or less shows both prices from the first meal
        // and calls choosePriceListener synchronously, so the caller receives the selected price
        // before this method returns the Dialog.
        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        // The view is inflated with a null parent, so layout_ attributes on the XML root are not
        // applied; sizing is done on the window further down.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_mv_video_preview, null);
        TextView originTitleTv = rootView.findViewById(R.id.origin_title_tv);
        TextView originPriceTv = rootView.findViewById(R.id.origin_price_tv);
        TextView gainTitleTv = rootView.findViewById(R.id.gain_title_tv);
        TextView gainPriceTv = rootView.findViewById(R.id.gain_price_tv);
        RecyclerView descRv = rootView.findViewById(R.id.desc_rv);
        TextView freeCountTv = rootView.findViewById(R.id.tv_free_count);
        LinearLayout llMoney = rootView.findViewById(R.id.ll_money);
        TextView bottomGainTv = rootView.findViewById(R.id.bottom_gain_tv);
        TextView bottomPayTv = rootView.findViewById(R.id.bottom_pay_tv);
        // The pay button is wired in every state, including the free-export state where only its
        // label changes; a null mBuyClick means the click is only tracked.
        bottomPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (mBuyClick != null) {
                    mBuyClick.onClick(v);
                }
            }
        });
        // The bargain button is wired even when the free branch hides it, and a GONE view receives
        // no clicks.
        bottomGainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (mBuilderClick != null) {
                    mBuilderClick.onClick(v);
                }
            }
        });

        // Example: a residual count of 2 shows 还可以免费修改2次 and a pay label of 导出超清. No price is
        // shown and choosePriceListener is not called. A count of 0 takes the else branch.
        if (previewBean.getResidualCount() > 0) {
            //            还剩免费导出次数
            llMoney.setVisibility(View.GONE);
            freeCountTv.setVisibility(View.VISIBLE);
            freeCountTv.setText("还可以免费修改" + previewBean.getResidualCount() + "次");
            bottomGainTv.setVisibility(View.GONE);
            bottomPayTv.setText("导出超清");
        } else {
            // When isReductioned is true, the reduced price becomes the headline in the primary
            // color, and the full price is shown below it greyed out and struck through.
            if (previewBean.isReductioned()) {
                originTitleTv.setText("砍价成功当前价格");
                originPriceTv.setText(context.getString(R.string.wedding_mv_money,
                        CommonUtil.formatDouble2String(previewBean.getMeals()
                                .get(0)
                                .getReductionPrice())));
                gainTitleTv.setText("视频原价");
                gainPriceTv.setText(context.getString(R.string.wedding_mv_money,
                        CommonUtil.formatDouble2String(previewBean.getMeals()
                                .get(0)
                                .getPrice())));
                originTitleTv.setTextColor(context.getResources()
                        .getColor(R.color.colorPrimary));
                originPriceTv.setTextColor(context.getResources()
                        .getColor(R.color.colorPrimary));
                gainPriceTv.setTextColor(context.getResources()
                        .getColor(R.color.colorGray));
                gainTitleTv.setTextColor(context.getResources()
                        .getColor(R.color.colorGray));
                // setFlags replaces the whole flag set of the paint, leaving only anti-aliasing
                // and strike-through.
                gainPriceTv.getPaint()
                        .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // Reports the amount the buyer would pay in this state (the reduced price)
                // together with the first meal's pay mode. choosePriceListener must be non-null
                // here.
                choosePriceListener.currentPrice(previewBean.getMeals()
                        .get(0)
                        .getReductionPrice(), previewBean.getMeals()
                        .get(0)
                        .getPayMode());
            } else {
                // When not yet reduced, the full price is the black headline, and the reduced
                // price is shown in the primary color under the 助力砍价后仅 title.
                originTitleTv.setText("视频原价");
                originPriceTv.setText(context.getString(R.string.wedding_mv_money,
                        CommonUtil.formatDouble2String(previewBean.getMeals()
                                .get(0)
                                .getPrice())));
                gainTitleTv.setText("助力砍价后仅");
                gainPriceTv.setText(context.getString(R.string.wedding_mv_money,
                        CommonUtil.formatDouble2String(previewBean.getMeals()
                                .get(0)
                                .getReductionPrice())));
                originTitleTv.setTextColor(context.getResources()
                        .getColor(R.color.colorBlack));
                originPriceTv.setTextColor(context.getResources()
                        .getColor(R.color.colorBlack));
                gainPriceTv.setTextColor(context.getResources()
                        .getColor(R.color.colorPrimary));
                gainTitleTv.setTextColor(context.getResources()
                        .getColor(R.color.colorPrimary));
                // The full price is reported in this state because no reduction has applied yet.
                choosePriceListener.currentPrice(previewBean.getMeals()
                        .get(0)
                        .getPrice(), previewBean.getMeals()
                        .get(0)
                        .getPayMode());
            }
        }

        // The description list is read from the first meal, so it is left out when there is none.
        if (!CommonUtil.isCollectionEmpty(previewBean.getMeals()) && !CommonUtil.isCollectionEmpty(previewBean.getMeals()
                .get(0)
                .getDesc())) {
            // Each call builds a fresh adapter and vertical LinearLayoutManager for the inflated
            // RecyclerView.
            MvDescAdapter adapter = new MvDescAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            descRv.setLayoutManager(manager);
            descRv.setAdapter(adapter);
            adapter.setDesList(previewBean.getMeals()
                    .get(0)
                    .getDesc());
            // Six or more description entries fix the list height at 180dp, so further entries
            // scroll inside that box. For example, seven entries get the fixed height, while five
            // keep the height from the layout.
            if (previewBean.getMeals()
                    .get(0)
                    .getDesc()
                    .size() >= 6) {
                descRv.getLayoutParams().height = CommonUtil.dp2px(context, 180);
            }
        }
        // The content view is attached only after the detached tree has been filled.
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // The device width in pixels is written into the window's attribute object. Together with
        // bottom gravity and the rise animation, this positions the dialog along the bottom edge.
        param.width = CommonUtil.getDeviceSize(context).x;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.dratenia.hljcommonlibrary.R.style.dialog_anim_rise_style);
        return dialog;
    }

    /**
     * 单按钮的弹框
     */
    public static Dialog createSingleButtonWithGifDialog(
            Context context, String image, View.OnClickListener confirmListener) {
        // setContentView with a layout id inflates into the dialog, so the views below are found
        // through dialog.findViewById.
        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        dialog.setContentView(R.layout.mv_dialog_single_button_with_gif___cm);
        // Touches outside the dialog do not close it, which leaves the confirm button as the
        // on-screen way to close it.
        dialog.setCanceledOnTouchOutside(false);
        // The image path is built to request a crop at 300×400dp, converted by dp2px, and Glide
        // loads the result into the rounded view.
        int imageWidth = CommonUtil.dp2px(context, 300);
        int imageHeight = CommonUtil.dp2px(context, 400);
        Button confirmBtn = dialog.findViewById(R.id.btn_confirm);
        RoundedImageView gifImage = dialog.findViewById(R.id.gif);
        Glide.with(context)
                .load(ImagePath.buildPath(image)
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(gifImage);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The dialog is cancelled before the caller's listener runs. With a null listener,
                // the button just closes the dialog.
                dialog.cancel();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    //MV下载弹出框
    public static Dialog createDownLoadDialog(
            long dataId,
            Context context,
            String url,
            @Nullable View.OnClickListener getClickListener,
            @Nullable View.OnClickListener downloadClickListener,
            @Nullable View.OnClickListener wallPaperClickListener,
            boolean isBargain) {

        // Holds three action rows (copy address, save, wallpaper) plus a cancel action. Each row
        // is tagged with dataId for tracking and forwards its click to an optional listener.
        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.mv_video_download_dialog, null);
        dialog.setContentView(rootView);
        TextView copyAddress = rootView.findViewById(R.id.url_tv);
        // A null or empty url leaves the text from the layout in place.
        if (!TextUtils.isEmpty(url)) {
            copyAddress.setText(url);
        }
        LinearLayout llWallpaper = rootView.findViewById(R.id.ll_wallpaper);
        LinearLayout llUrl = rootView.findViewById(R.id.ll_url);
        LinearLayout llDownload = rootView.findViewById(R.id.ll_download);
        // A tagging failure is caught and printed so that the dialog is still built. The click
        // wiring below does not read these tags.
        try {
            HljVTTagger.buildTagger(llUrl)
                    .tagName("copy_load_address")
                    .dataId(dataId)
                    .dataType("Video")
                    .hitTag();
            HljVTTagger.buildTagger(llWallpaper)
                    .tagName("set_phone_wall")
                    .dataId(dataId)
                    .dataType("Video")
                    .hitTag();
            HljVTTagger.buildTagger(llDownload)
                    .tagName("to_store_photos")
                    .dataId(dataId)
                    .dataType("Video")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the wallpaper row depends on isBargain. Its listener is attached in both cases, but
        // a GONE row cannot be clicked.
        if (isBargain) {
            llWallpaper.setVisibility(View.VISIBLE);
        } else {
            llWallpaper.setVisibility(View.GONE);
        }
        llWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            HljViewTracker.fireViewClickEvent(v);
            if (wallPaperClickListener != null) {
                wallPaperClickListener.onClick(v);
            }
            }
        });
        // The copy row only forwards the click; any copying of the url is left to
        // getClickListener.
        llUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (getClickListener != null) {
                    getClickListener.onClick(v);
                }
            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (downloadClickListener != null) {
                    downloadClickListener.onClick(v);
                }
            }
        });

        // This uses dismiss rather than cancel, so an OnCancelListener set on this dialog is not
        // triggered by this button.
        rootView.findViewById(R.id.action_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        dialog.dismiss();
                    }
                });
        // The width is set to the device width in pixels and the window is anchored at the bottom,
        // as in the other two bottom sheets.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = CommonUtil.getDeviceSize(context).x;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_rise_style);
        return dialog;
    }

    /**
     * Uses the same layout as createBargainDialog, but chooses among three states. Feed videos are
     * free. A pay status of 0 or a residual count of 0 shows the price block. Any other case shows
     * the remaining free exports. In the free states, isNoMuLow and the bean's low path choose
     * between export and download wording. Both bottom buttons are tagged with dataId before their
     * clicks are wired.
     */
    public static Dialog createPreviewDialog(
            long dataId,
            boolean isNoMuLow,
            Context context,
            MvPreviewBean previewBean,
            final View.OnClickListener mBuilderClick,
            final View.OnClickListener mBuyClick,
            final ChoosePriceListener choosePriceListener) {


        final Dialog dialog = new Dialog(context, DEFAULT_DIALOG_STYLE);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_mv_video_preview, null);
        TextView originTitleTv = rootView.findViewById(R.id.origin_title_tv);
        TextView originPriceTv = rootView.findViewById(R.id.origin_price_tv);
        TextView gainTitleTv = rootView.findViewById(R.id.gain_title_tv);
        TextView gainPriceTv = rootView.findViewById(R.id.gain_price_tv);
        RecyclerView descRv = rootView.findViewById(R.id.desc_rv);
        TextView freeCountTv = rootView.findViewById(R.id.tv_free_count);
        LinearLayout llMoney = rootView.findViewById(R.id.ll_money);
        TextView bottomGainTv = rootView.findViewById(R.id.bottom_gain_tv);
        TextView bottomPayTv = rootView.findViewById(R.id.bottom_pay_tv);
        // The bargain button is tagged in every state, even though the free branches hide it.
        HljVTTagger.buildTagger(bottomGainTv)
                .tagName("weddingmv_bargin")
                .dataId(dataId)
                .dataType("Video")
                .hitTag();
        HljVTTagger.buildTagger(bottomPayTv)
                .tagName("wedding_exp")
                .dataId(dataId)
                .dataType("Video")
                .hitTag();
        bottomGainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (mBuilderClick != null) {
                    mBuilderClick.onClick(v);
                }
            }
        });
        bottomPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (mBuyClick != null) {
                    mBuyClick.onClick(v);
                }
            }
        });

        // isFeed takes priority. Pay status and residual count are not read in this branch, and no
        // price is reported to choosePriceListener.
        if (previewBean.isFeed()) {
            freeCountTv.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.GONE);
            bottomGainTv.setVisibility(View.GONE);
            // The export wording is used when the caller passes isNoMuLow or the bean has no low
            // path. Only a non-empty path with isNoMuLow false switches the labels to 下载超清 and
            // 内容无更改.
            if (isNoMuLow || TextUtils.isEmpty(previewBean.getMuLowPath())) {
                bottomPayTv.setText("导出超清");
                freeCountTv.setText("免费导出超清");
            } else {
                bottomPayTv.setText("下载超清");
                freeCountTv.setText("内容无更改");
            }
        } else {
            // Either condition alone selects the paid layout. For example, a pay status of 1 with
            // a residual count of 0 still shows prices and 支付并导出, while a status of 1 with a count
            // of 3 goes to the free branch. A negative count with a nonzero status also goes to
            // the free branch.
            if (previewBean.getPayStatus() == 0 || previewBean.getResidualCount() == 0) {
                llMoney.setVisibility(View.VISIBLE);
                bottomPayTv.setText("支付并导出");
                freeCountTv.setVisibility(View.GONE);
                bottomGainTv.setVisibility(View.VISIBLE);
                // The headline and strike-through swap, and the price reported to
                // choosePriceListener, follow the same rules as in createBargainDialog.
                if (previewBean.isReductioned()) {
                    originTitleTv.setText("砍价成功当前价格");
                    originPriceTv.setText(context.getString(R.string.wedding_mv_money,
                            CommonUtil.formatDouble2String(previewBean.getMeals()
                                    .get(0)
                                    .getReductionPrice())));
                    gainTitleTv.setText("视频原价");
                    gainPriceTv.setText(context.getString(R.string.wedding_mv_money,
                            CommonUtil.formatDouble2String(previewBean.getMeals()
                                    .get(0)
                                    .getPrice())));
                    originTitleTv.setTextColor(context.getResources()
                            .getColor(R.color.colorPrimary));
                    originPriceTv.setTextColor(context.getResources()
                            .getColor(R.color.colorPrimary));
                    gainPriceTv.setTextColor(context.getResources()
                            .getColor(R.color.colorGray));
                    gainTitleTv.setTextColor(context.getResources()
                            .getColor(R.color.colorGray));
                    gainPriceTv.getPaint()
                            .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    choosePriceListener.currentPrice(previewBean.getMeals()
                            .get(0)
                            .getReductionPrice(), previewBean.getMeals()
                            .get(0)
                            .getPayMode());
                } else {
                    // The full price is the headline here, and it is the value passed to
                    // choosePriceListener below.
                    originTitleTv.setText("视频原价");
                    originPriceTv.setText(context.getString(R.string.wedding_mv_money,
                            CommonUtil.formatDouble2String(previewBean.getMeals()
                                    .get(0)
                                    .getPrice())));
                    gainTitleTv.setText("助力砍价后仅");
                    gainPriceTv.setText(context.getString(R.string.wedding_mv_money,
                            CommonUtil.formatDouble2String(previewBean.getMeals()
                                    .get(0)
                                    .getReductionPrice())));
                    originTitleTv.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack));
                    originPriceTv.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack));
                    gainPriceTv.setTextColor(context.getResources()
                            .getColor(R.color.colorPrimary));
                    gainTitleTv.setTextColor(context.getResources()
                            .getColor(R.color.colorPrimary));
                    choosePriceListener.currentPrice(previewBean.getMeals()
                            .get(0)
                            .getPrice(), previewBean.getMeals()
                            .get(0)
                            .getPayMode());
                }
            } else {
                //            还剩免费导出次数
                freeCountTv.setVisibility(View.VISIBLE);
                bottomGainTv.setVisibility(View.GONE);
                llMoney.setVisibility(View.GONE);
                // Same label rule as the feed branch. In the export case, the counter shows the
                // residual count; for example, 3 gives 还可以修改3次.
                if (isNoMuLow || TextUtils.isEmpty(previewBean.getMuLowPath())) {
                    bottomPayTv.setText("导出超清");
                    freeCountTv.setText("还可以修改" + previewBean.getResidualCount() + "次");
                } else {
                    bottomPayTv.setText("下载超清");
                    freeCountTv.setText("内容无更改");
                }
            }
        }
        // The empty check covers only the description list. The pay branch above has already called
        // get(0) on the meals list.
        if (!CommonUtil.isCollectionEmpty(previewBean.getMeals()) && (!CommonUtil.isCollectionEmpty(previewBean.getMeals()
                .get(0)
                .getDesc()))) {
            // The description list is built the same way as in createBargainDialog, from the first
            // meal only.
            MvDescAdapter adapter = new MvDescAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            descRv.setLayoutManager(manager);
            descRv.setAdapter(adapter);
            adapter.setDesList(previewBean.getMeals()
                    .get(0)
                    .getDesc());
            // The same cap applies: six or more entries fix the list at 180dp, and fewer keep the
            // layout height.
            if (previewBean.getMeals()
                    .get(0)
                    .getDesc()
                    .size() >= 6) {
                descRv.getLayoutParams().height = CommonUtil.dp2px(context, 180);
            }
        }
        // The content view is attached only after every branch has configured the detached tree.
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // The width and bottom gravity match createBargainDialog, including the rise animation
        // style taken from the common library.
        param.width = CommonUtil.getDeviceSize(context).x;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.dratenia.hljcommonlibrary.R.style.dialog_anim_rise_style);
        return dialog;
    }

    public static Dialog createMvNameInputDialog(Context context,
                                                 OnMvNameInputListener onMvNameInputListener,
                                                 String mvName) {
        // This dialog uses its own input theme and a fixed width instead of the bottom-sheet setup
        // used by the other factories.
        final Dialog dialog = new Dialog(context, R.style.BubbleDialogShowInputTheme);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_mv_make_input_name_layout, null);
        dialog.setContentView(rootView);

        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        TextView countTv = rootView.findViewById(R.id.count_tv);
        EditText inputEdt = rootView.findViewById(R.id.input_edt);
        // When the name is null or empty, the field and counter keep their layout defaults.
        // Otherwise the cursor moves to the end and the counter is set by hand, for example 5/12
        // for a five-character name, because the TextWatcher is only added further down.
        if (!CommonUtil.isEmpty(mvName)) {
            inputEdt.setText(mvName);
            inputEdt.setSelection(mvName.length());
            countTv.setText(mvName.length() + "/12");
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // An empty name shows a toast and returns early, so the dialog stays open.
                // CommonUtil.isEmpty decides what counts as empty.
                String name = inputEdt.getText()
                        .toString();
                if (CommonUtil.isEmpty(name)) {
                    ToastUtil.showToast(context, "请输入MV名称", 0);
                    return;
                }
                if (onMvNameInputListener != null) {
                    onMvNameInputListener.onConfirmClick(name);
                }
                // Dismiss runs after the callback, so onConfirmClick executes while the dialog is
                // still showing.
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // Cancelling calls no listener; the entered text is simply discarded with the
                // dialog.
                dialog.dismiss();
            }
        });
        inputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter uses String.length(), which counts UTF-16 units. For example, 婚礼MV
                // counts as 4 and a single emoji usually counts as 2.
                countTv.setText(editable.toString()
                        .length() + "/12");
            }
        });
        Window window = dialog.getWindow();
        // The width is only applied when a window exists. It is set to 300dp and written back with
        // setAttributes, and no gravity is set here.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = CommonUtil.dp2px(context, 300);
            window.setAttributes(params);
        }
        return dialog;
    }
}
