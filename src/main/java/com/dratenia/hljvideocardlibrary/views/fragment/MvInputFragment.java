/*
 * A full-screen, bottom-anchored dialog for editing a list of text elements one at a time.
 * onCreate takes the list, the current position and a scene position from the arguments.
 * onActivityCreated then calls initViews, which fills the field with the element's content or,
 * failing that, its template. Next and previous clicks write the field back into the current
 * element, report the whole list to the host activity's onConfirmText, step position by one,
 * reload through updataViews and pass the new element's breakUpIndex to the listener. Confirm
 * saves and closes. Cancel compares the field against the mJson snapshot and asks through a
 * two-button dialog only when the text changed.
 */
package com.dratenia.hljvideocardlibrary.views.fragment;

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

import com.ixtefen.hljmvlibrary.models.MvTextElementBean;
import com.ixtefen.hljmvlibrary.widget.CustomCoinNameFilter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.R2;
import com.dratenia.hljvideocardlibrary.views.activity.VideoCardMakeActivity;

import java.util.ArrayList;

public class MvInputFragment extends DialogFragment {
    /**
     * The elements edited in turn, indexed by position. onCreate replaces this with the argument
     * list only when that list is present and non-empty; otherwise it stays the empty list from
     * the constructor and initViews returns early.
     */
    private ArrayList<MvTextElementBean> mvTextElementBeans;
    /**
     * The field's text as it was when the current element was loaded. onCancel compares against it
     * to decide whether to prompt before closing.
     */
    private String mJson;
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
    Unbinder unbinder;
    /**
     * Index into mvTextElementBeans of the element being edited; next and previous clicks move it
     * by one.
     */
    private int position;
    /**
     * Created on the first showBackDialog call and reused afterwards.
     */
    private Dialog mBackDialog;
    /**
     * Passed back unchanged to the host activity's onConfirmText with every save.
     */
    private int scenPos;

    public MvInputFragment() {
        mvTextElementBeans=new ArrayList<>();
        mJson="";
    }

    /**
     * Packs the values into a Bundle so they survive fragment re-creation; onCreate reads them
     * back under the same keys, which must match.
     */
    public static MvInputFragment newInstance(int position, int scenPos, ArrayList<MvTextElementBean> mvTextElementBeans) {
        MvInputFragment fragment = new MvInputFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("scen_pos", scenPos);
        args.putParcelableArrayList("text_list", mvTextElementBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        // Arguments are read only when the list is non-empty; otherwise position and scenPos keep
        // their default of 0.
        if (getArguments() != null&&!CommonUtil.isCollectionEmpty(getArguments()
                .getParcelableArrayList("text_list"))) {
            position=getArguments().getInt("position");
            scenPos=getArguments().getInt("scen_pos");
            mvTextElementBeans=getArguments().getParcelableArrayList("text_list");

        }
    }

    private OnChangeTextElmentPositionListener onChangeTextElmentPositionListener;

    public void setOnChangeTextElmentPositionListener(OnChangeTextElmentPositionListener onChangeTextElmentPositionListener) {
        this.onChangeTextElmentPositionListener = onChangeTextElmentPositionListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_input_card, container, false);
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // This needs the views bound in onCreateView and an existing dialog. The window settings
        // make the dialog fill the screen, anchor it at the bottom, and show the keyboard with the
        // layout resizing around it.
        Window window=getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true); //外部点击取消
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                    .MATCH_PARENT);
        }
        // With no elements nothing below could index the list, so the views are left unfilled.
        if(CommonUtil.isCollectionEmpty(mvTextElementBeans)){
            return;
        }
        // A single element has no neighbours, so the navigation buttons are hidden rather than
        // only disabled.
        if(mvTextElementBeans.size()==1){
            lastTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }
        // Previous is enabled only when a non-null element sits one below position. For example,
        // at position 0 of 3, previous is disabled and next is enabled.
        if ((position - 1) >= 0 && position - 1 < mvTextElementBeans.size()&&mvTextElementBeans.get
                (position - 1) != null) {
            lastTv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            lastTv.setEnabled(true);
        } else {
            lastTv.setTextColor(getContext().getResources().getColor(R.color.colorWhiteAlpha40));
            lastTv.setEnabled(false);
        }
        if ((position + 1) < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) !=
                null) {
            nextTv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            nextTv.setEnabled(true);
        } else {
            nextTv.setTextColor(getContext().getResources().getColor(R.color.colorWhiteAlpha40));
            nextTv.setEnabled(false);
        }
        // Limits by weight (ASCII 1, others 2), as the count shows it; updataViews sets the same
        // filter for each element stepped to.
        etContent.setFilters(new InputFilter[]{new CustomCoinNameFilter(mvTextElementBeans.get(position).getWordSize())});
        // Shows the element's own content, or its template content when the content is empty.
        etContent.setText(!CommonUtil.isEmpty(mvTextElementBeans
                .get(position).getContent())?mvTextElementBeans
                .get(position).getContent():mvTextElementBeans
                .get(position).getTemplateContent());
        templateTv.setText(etContent.getContext()
                .getString(R.string.wedding_mv_input_fragment_tv,mvTextElementBeans
                        .get(position).getTemplateContent()));
        etContent.setSelection(etContent.length());
        // Enter is consumed only when the cursor is at the very start of the field; every other
        // editor action is passed on.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return etContent.getSelectionStart() == 0 && keyEvent != null && keyEvent.getKeyCode() ==
                        KeyEvent.KEYCODE_ENTER;
            }
        });
        // Writes the displayed text back and records it in mJson, so closing without edits counts
        // as unchanged on cancel.
        mvTextElementBeans.get(position).setContent(etContent.getText().toString());
        mJson=etContent.getText().toString();
    }

    /**
     * Reloads the views for a newly selected element. Callers update this.position before calling,
     * so the parameter and the field hold the same index. Unlike initViews, it only refreshes the
     * mJson snapshot and does not write the text back into the element.
     */
    private void updataViews(int position){

        if ((position - 1) >= 0 && mvTextElementBeans.get(position - 1) != null) {
            lastTv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            lastTv.setEnabled(true);
        } else {
            lastTv.setTextColor(getContext().getResources().getColor(R.color.colorWhiteAlpha40));
            lastTv.setEnabled(false);
        }
        if ((this.position + 1) < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1)
                != null) {
            nextTv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            nextTv.setEnabled(true);
        } else {
            nextTv.setTextColor(getContext().getResources().getColor(R.color.colorWhiteAlpha40));
            nextTv.setEnabled(false);
        }
        if(mvTextElementBeans.get(position)==null){
            return;
        }
        etContent.setFilters(new InputFilter[]{new CustomCoinNameFilter(mvTextElementBeans.get
                (position).getWordSize())});
        etContent.setText(!CommonUtil.isEmpty(mvTextElementBeans
                .get(position).getContent())?mvTextElementBeans
                .get(position).getContent():mvTextElementBeans
                .get(position).getTemplateContent());
        templateTv.setText(etContent.getContext()
                .getString(R.string.wedding_mv_input_fragment_tv,mvTextElementBeans
                        .get(position).getTemplateContent()));
        etContent.setSelection(etContent.length());
        // A fresh snapshot for onCancel's comparison, read from the field after setText.
        mJson=etContent.getText().toString();
    }
    @OnClick(R2.id.clear_btn)
    void clearEdit(){
        // Setting the field empty fires onContentTextChanged, which disables confirm and both
        // navigation buttons until text is entered again.
        etContent.setText("");
    }
    @OnClick(R2.id.next_tv)
    void nextClick(){
        if(CommonUtil.isFastClick()){
            return;
        }
        mvTextElementBeans.get(position).setContent(etContent.getText().toString());
        if (getVideoActivity() != null) {
            getVideoActivity().onConfirmText(mvTextElementBeans,position,scenPos);
        }
        if ((position + 1) < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) != null) {
            position = position + 1;
            updataViews(position);
            if (onChangeTextElmentPositionListener != null) {
                onChangeTextElmentPositionListener.onChangeTextElementPosition(mvTextElementBeans.get(position).getBreakUpIndex());
            }
        }
    }
    @OnClick(R2.id.last_tv)
    void previewClick(){
        if(CommonUtil.isFastClick()){
            return;
        }
        mvTextElementBeans.get(position).setContent(etContent.getText().toString());
        if (getVideoActivity() != null) {
            getVideoActivity().onConfirmText(mvTextElementBeans,position,scenPos);
        }
        if (((position - 1) >= 0) && mvTextElementBeans.get(position - 1) != null) {
            position=position-1;
            updataViews(position);
            if (onChangeTextElmentPositionListener != null) {
                onChangeTextElmentPositionListener.onChangeTextElementPosition(mvTextElementBeans.get(position).getBreakUpIndex());
            }
        }
    }

    /**
     * Weighted length shown in the counter: chars below 128 count as 1 and all others as 2. For
     * example, two ASCII letters followed by two non-ASCII characters give 1+1+2+2 = 6. Empty or
     * null input gives 0.
     */
    private int getEditTextLength(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        char[] chars=input.toCharArray();
        int textSize=0;
        for (int i=0; i < chars.length; i++) {
            if ((int) chars[i] < 128) {
                textSize=textSize + 1;
            } else {
                textSize=textSize + 2;
            }
        }
        return textSize;
    }


    /**
     * Runs on every change, including the programmatic setText calls, and shows the weighted
     * length over the element's wordSize, for example 6/10.
     */
    @OnTextChanged(R2.id.et_content)
    void onContentTextChanged(Editable editable) {
        tvCount.setText(String.format("%s/%s",
                getEditTextLength(editable.toString()),
                mvTextElementBeans.get(position).getWordSize()));
        tvConfirm.setEnabled(editable.length() > 0);
        tvConfirm.setTextColor(editable.length() > 0 ? tvConfirm.getContext().getResources()
                .getColor(R.color.colorPrimary) : tvConfirm.getContext().getResources().getColor(R
                .color.colorWhiteAlpha40));
        // Navigation is also disabled while the field is empty, so stepping away, which saves the
        // text, needs a non-empty field. These states replace the ones set by initViews and
        // updataViews on each change.
        if ((position - 1) >= 0&&mvTextElementBeans.get(position - 1) != null&&editable.length()>0) {
            lastTv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            lastTv.setEnabled(true);
        } else {
            lastTv.setTextColor(getContext().getResources().getColor(R.color.colorWhiteAlpha40));
            lastTv.setEnabled(false);
        }
        if ((position + 1) < mvTextElementBeans.size() && mvTextElementBeans.get(position + 1) !=
                null&&editable.length()>0) {
            nextTv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            nextTv.setEnabled(true);
        } else {
            nextTv.setTextColor(getContext().getResources().getColor(R.color.colorWhiteAlpha40));
            nextTv.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        mvTextElementBeans.get(position).setContent(etContent.getText().toString());
        if (getVideoActivity() != null) {
            getVideoActivity().onConfirmText(mvTextElementBeans,position,scenPos);
        }
        etContent.setText(null);
        dismiss();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        String content=etContent.getText().toString();
        if (CommonUtil.isEmpty(content)) {
            dismiss();
            return;
        }
       if(!mJson.equals(content)){
           showBackDialog();
       }else{
           dismiss();
       }
    }
    public void showBackDialog() {
        // Returns early so a second cancel tap does not show the prompt again while it is already
        // up.
        if (mBackDialog != null && mBackDialog.isShowing()) {
            return;
        }
        if (mBackDialog == null) {
            mBackDialog = DialogUtil.createDoubleButtonDialog(getContext(),
                    "编辑的文案还未保存,是否保存?",
                    "保存",
                    "放弃",
                    new View.OnClickListener() {
                        // The first button saves through onConfirm, which dismisses the fragment.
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
                            // The second button closes both the prompt and the fragment without
                            // saving.
                            mBackDialog.dismiss();
                            dismiss();
                        }
                    });
            ((TextView) mBackDialog.findViewById(com.dratenia.hljcommonlibrary.R.id.btn_cancel))
                    .setTextColor(getResources()
                    .getColor(com.dratenia.hljcommonlibrary.R.color.colorGray));
        }
        mBackDialog.show();
    }
    /**
     * Returns null under any other host activity, in which case every onConfirmText call is
     * skipped.
     */
    private VideoCardMakeActivity getVideoActivity() {
        if (getActivity() instanceof VideoCardMakeActivity) {
            return (VideoCardMakeActivity) getActivity();
        } else {
            return null;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Receives the breakUpIndex of the element reached after each next or previous step.
     */
    public  interface OnChangeTextElmentPositionListener {
        void onChangeTextElementPosition(int position);
    }

}
