/*
 * Bottom dialog for editing the text of MV template elements one at a time. The host passes a list
 * of elements, a start index and a scene index, and the dialog shows that element's text with a
 * weighted length count. The last and next buttons save the current text into the list, report it
 * through VideoMakeActivity.onConfirmText and then move the index, while the confirm button saves,
 * reports and closes. Setup runs in order: onCreate reads the arguments, onCreateView binds the
 * views, and onActivityCreated calls initViews, so views are bound before any element is shown.
 * mJson holds the text first shown for the current element, and the cancel button compares against
 * it to decide whether to ask about unsaved changes.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.activities.VideoMakeActivity;
import com.ixtefen.hljmvlibrary.models.MvTextElementBean;
import com.ixtefen.hljmvlibrary.widget.CustomCoinNameFilter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.ArrayList;

public class MvInputFragment extends DialogFragment {
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.template_tv)
    TextView templateTv;
    @BindView(R2.id.last_tv)
    TextView lastTv;
    @BindView(R2.id.next_tv)
    TextView nextTv;

    /**
     * Index into mvTextElementBeans of the element being edited, 0 when no arguments arrive; it
     * moves by one on each last/next step and picks the element that the count, filter and save
     * calls use.
     */
    private int position;
    Unbinder unbinder;
    /**
     * Scene index, only passed through unchanged to onConfirmText.
     */
    private int scenPos;
    /**
     * Created on first use by showBackDialog and then reused for later cancels.
     */
    private Dialog mBackDialog;              //返回dialog
    /**
     * Reset each time an element is loaded, so onCancel only compares the current element's edits.
     */
    private String mJson = "";              //初始化时的文案

    /**
     * Each save writes into an element of this list and hands the whole list to onConfirmText.
     */
    private ArrayList<MvTextElementBean> mvTextElementBeans = new ArrayList<>();

    /**
     * Packs the three values into the fragment's arguments under the keys read back in onCreate,
     * so they survive fragment re-creation.
     */
    public static MvInputFragment newInstance(
            int position,
            int scenPos,
            ArrayList<MvTextElementBean> mvTextElementBeans) {
        MvInputFragment inputBubbleDialogFragment = new MvInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("scen_pos", scenPos);
        bundle.putParcelableArrayList("text_list", mvTextElementBeans);
        inputBubbleDialogFragment.setArguments(bundle);
        return inputBubbleDialogFragment;
    }

    @Override
    public void onCreate(
            @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(
                STYLE_NORMAL,
                R.style.BubbleDialogFragment);
        // With no arguments or an empty list the defaults stay (index 0, empty list), and
        // initViews stops right after setting up the window.
        if (getArguments() == null || CommonUtil.isCollectionEmpty(getArguments().getParcelableArrayList(
                "text_list"))) {
            return;
        }
        position = getArguments().getInt("position");
        scenPos = getArguments().getInt("scen_pos");
        mvTextElementBeans = getArguments().getParcelableArrayList("text_list");
    }

    private OnChangeTextElmentPositionListener onChangeTextElmentPositionListener;

    public void setOnChangeTextElmentPositionListener(
            OnChangeTextElmentPositionListener onChangeTextElmentPositionListener) {
        this.onChangeTextElmentPositionListener = onChangeTextElmentPositionListener;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_video_input_mv,
                container,
                false);
        unbinder = ButterKnife.bind(
                this,
                view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Shows the dialog full size, pinned to the bottom with a rise animation, and resizes it
        // for the soft keyboard, which is opened at once.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        if (CommonUtil.isCollectionEmpty(mvTextElementBeans)) {
            return;
        }
        // With a single element there is nothing to step to, so both step buttons are hidden.
        if (mvTextElementBeans.size() == 1) {
            lastTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }
        // Enables the previous button only when the element before exists and is non-null; e.g. at
        // index 0 the check 0 - 1 >= 0 fails and the button is disabled and dimmed with
        // colorWhiteAlpha40.
        if (position - 1 >= 0 && position - 1 < mvTextElementBeans.size() && mvTextElementBeans.get(position - 1) != null) {
            lastTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            lastTv.setEnabled(true);
        } else {
            lastTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhiteAlpha40));
            lastTv.setEnabled(false);
        }
        if (position + 1 < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) != null) {
            nextTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            nextTv.setEnabled(true);
        } else {
            nextTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhiteAlpha40));
            nextTv.setEnabled(false);
        }
        // Limits by weight (ASCII 1, others 2), as the count shows it; updataViews sets the same
        // filter for each element stepped to.
        etContent.setFilters(new InputFilter[]{new CustomCoinNameFilter(mvTextElementBeans.get(position)
                .getWordSize())});
        // Shows the saved content, or the template text when the content is empty, so a new
        // element starts from its sample wording.
        etContent.setText(!CommonUtil.isEmpty(mvTextElementBeans.get(position)
                .getContent()) ? mvTextElementBeans.get(position)
                .getContent() : mvTextElementBeans.get(position)
                .getTemplateContent());
        // The template line always shows the template text, formatted into the
        // wedding_mv_input_fragment_tv string.
        templateTv.setText(etContent.getContext()
                .getString(
                        R.string.wedding_mv_input_fragment_tv,
                        mvTextElementBeans.get(position)
                                .getTemplateContent()));
        // Puts the cursor at the end so typing appends.
        etContent.setSelection(etContent.length());
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                    TextView v,
                    int actionId,
                    KeyEvent event) {
                // Consumes Enter only when the cursor is at the very start of the field; returning
                // false passes every other action on to the default handling.
                if (etContent.getSelectionStart() == 0 && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Writes the shown text back into the element at once, so an element that started from its
        // template now carries that text as its content in this list.
        mvTextElementBeans.get(position)
                .setContent(etContent.getText()
                        .toString());
        // Baseline for the unsaved-change test in onCancel.
        mJson = etContent.getText()
                .toString();
    }

    /**
     * Refreshes the step buttons and the editor after a step; the callers move position first and
     * pass the new value, so the parameter and the field hold the same index.
     */
    private void updataViews(int position) {
        if (position - 1 >= 0 && mvTextElementBeans.get(position - 1) != null) {
            lastTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            lastTv.setEnabled(true);
        } else {
            lastTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhiteAlpha40));
            lastTv.setEnabled(false);
        }
        if (this.position + 1 < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) != null) {
            nextTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            nextTv.setEnabled(true);
        } else {
            nextTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhiteAlpha40));
            nextTv.setEnabled(false);
        }
        // Stops before touching the editor if the element is null; nextClick and previewClick only
        // step onto non-null elements.
        if (mvTextElementBeans.get(position) == null) {
            return;
        }
        etContent.setFilters(new InputFilter[]{new CustomCoinNameFilter(mvTextElementBeans.get(position)
                .getWordSize())});
        // Same content-or-template choice as initViews, but the text is not written back here, so
        // a template-only element keeps empty content until a step or confirm saves it.
        etContent.setText(!CommonUtil.isEmpty(mvTextElementBeans.get(position)
                .getContent()) ? mvTextElementBeans.get(position)
                .getContent() : mvTextElementBeans.get(position)
                .getTemplateContent());
        templateTv.setText(etContent.getContext()
                .getString(
                        R.string.wedding_mv_input_fragment_tv,
                        mvTextElementBeans.get(position)
                                .getTemplateContent()));
        etContent.setSelection(etContent.length());
        // New baseline for onCancel, so edits to the earlier element, already reported during the
        // step, do not trigger the prompt.
        mJson = etContent.getText()
                .toString();
    }

    @OnClick(R2.id.close_edit_iv)
    void clearEdit() {
        // Clearing fires onContentTextChanged, which disables and dims the confirm and step
        // buttons.
        etContent.setText("");
    }

    @OnClick(R2.id.next_tv)
    void nextClick() {
        // Ignores rapid repeat taps, as judged by CommonUtil.isFastClick.
        if (CommonUtil.isFastClick()) {
            return;
        }
        // Saves and reports the current element before stepping, so text typed there is not lost
        // when moving on.
        mvTextElementBeans.get(position)
                .setContent(etContent.getText()
                        .toString());
        if (getVideoActivity() != null) {
            getVideoActivity().onConfirmText(
                    mvTextElementBeans,
                    position,
                    scenPos);
        }
        // Steps only onto an existing non-null element; at the last index the save still happens
        // but the index stays.
        if (position + 1 < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) != null) {
            position++;
            updataViews(position);
            // Tells the listener the breakUpIndex of the element now shown.
            if (onChangeTextElmentPositionListener != null) {
                onChangeTextElmentPositionListener.onChangeTextElementPosition(mvTextElementBeans.get(
                        position)
                        .getBreakUpIndex());
            }
        }
    }

    @OnClick(R2.id.last_tv)
    void previewClick() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        mvTextElementBeans.get(position)
                .setContent(etContent.getText()
                        .toString());
        if (getVideoActivity() != null) {
            getVideoActivity().onConfirmText(
                    mvTextElementBeans,
                    position,
                    scenPos);
        }
        // Mirror of nextClick, moving one element back; at index 0 the text is still saved and
        // reported but the index stays.
        if (position - 1 >= 0 && mvTextElementBeans.get(position - 1) != null) {
            position--;
            updataViews(position);
            if (onChangeTextElmentPositionListener != null) {
                onChangeTextElmentPositionListener.onChangeTextElementPosition(mvTextElementBeans.get(
                        position)
                        .getBreakUpIndex());
            }
        }
    }

    /**
     * Counts ASCII as 1 and any other char as 2, e.g. "ab婚礼" gives 1+1+2+2 = 6, the same weight
     * that CustomCoinNameFilter limits.
     */
    private int getEditTextLength(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        int i;
        int length = 0;
        char[] chars = content.toCharArray();
        for (i = 0; i < chars.length; i++) {
            // Each UTF-16 unit of 128 or above counts 2, so a character outside the Basic
            // Multilingual Plane, stored as two surrogate units, counts 4.
            if (chars[i] < 128) {
                length++;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * Runs from the binding's TextWatcher on every change, including the setText calls in
     * initViews, updataViews and onConfirm, so the count and buttons follow the shown text; e.g.
     * "ab婚礼" with a word size of 10 shows 6/10.
     */
    @OnTextChanged(R2.id.et_content)
    void onContentTextChanged(Editable s) {
        // The limit after the slash is the element's word size and the first number the weighted
        // count, the weight that the filter limits.
        tvCount.setText(String.format(
                "%s/%s",
                getEditTextLength(s.toString()),
                mvTextElementBeans.get(position)
                        .getWordSize()));
        // Confirm is usable only while the field holds text.
        tvConfirm.setEnabled(s.length() > 0);
        tvConfirm.setTextColor(s.length() > 0 ? tvConfirm.getContext()
                .getResources()
                .getColor(R.color.colorPrimary) : tvConfirm.getContext()
                .getResources()
                .getColor(R.color.colorWhiteAlpha40));

        // Same neighbour checks as initViews plus non-empty text, so the user cannot step away
        // from an element left empty.
        if (position - 1 >= 0 && mvTextElementBeans.get(position - 1) != null && s.length() > 0) {
            lastTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            lastTv.setEnabled(true);
        } else {
            lastTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhiteAlpha40));
            lastTv.setEnabled(false);
        }
        if (position + 1 < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) != null && s.length() > 0) {
            nextTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhite));
            nextTv.setEnabled(true);
        } else {
            nextTv.setTextColor(getContext().getResources()
                    .getColor(R.color.colorWhiteAlpha40));
            nextTv.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // Saves and reports, then clears the field before closing; the clear runs the text watcher
        // once more.
        mvTextElementBeans.get(position)
                .setContent(etContent.getText()
                        .toString());
        if (getVideoActivity() != null) {
            getVideoActivity().onConfirmText(
                    mvTextElementBeans,
                    position,
                    scenPos);
        }
        etContent.setText(null);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R2.id.cancel_tv)
    void onCancel() {
        String content = etContent.getText()
                .toString();
        // An empty field closes without asking, even if the starting text was deleted.
        if (CommonUtil.isEmpty(content)) {
            this.dismiss();
            return;
        }
        // Asks only when the text differs from what was shown when the element was loaded; e.g.
        // typing and then deleting back to the same words closes directly.
        if (!mJson.equals(content)) {
            showBackDialog();
        } else {
            this.dismiss();
        }
    }


    public void showBackDialog() {
        // A second tap on cancel while the prompt is open does nothing.
        if (mBackDialog != null && mBackDialog.isShowing()) {
            return;
        }
        // Built once: the save button goes through onConfirm, which saves, reports and dismisses
        // the fragment, and the discard button closes both the prompt and the fragment without
        // saving.
        if (mBackDialog == null) {
            mBackDialog = DialogUtil.createDoubleButtonDialog(
                    getContext(),
                    "编辑的文案还未保存,是否保存?",
                    "保存",
                    "放弃",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            onConfirm();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            mBackDialog.dismiss();
                            MvInputFragment.this.dismiss();
                        }
                    });
            ((TextView) mBackDialog.findViewById(com.dratenia.hljcommonlibrary.R.id.btn_cancel)).setTextColor(getResources().getColor(com.dratenia.hljcommonlibrary.R.color.colorGray));
        }
        mBackDialog.show();
    }

    private VideoMakeActivity getVideoActivity() {
        // Null when the host is any other activity, in which case the save paths skip reporting.
        return getActivity() instanceof VideoMakeActivity ? (VideoMakeActivity) getActivity() : null;
    }

    /**
     * Callback for stepping between elements, given the breakUpIndex of the element moved to.
     */
    public interface OnChangeTextElmentPositionListener {
        void onChangeTextElementPosition(int breakUpIndex);
    }
}
