/*
 * Renders a list of Form objects as one grouped recycler list: one group per form, whose children
 * are that form's nodes, with an optional header per group and no footers. Each node's type string
 * is mapped to a numeric view type, which in turn picks the holder class and the caller-supplied
 * listeners it receives. Radio, checkbox and select changes go to the public listeners and then
 * rerun notifyHideForms. That method recomputes every node's hidden flag from the checked options'
 * hide lists and refreshes the list, so hidden nodes render as empty placeholders. The public
 * listener fields are read when holders are created, so they must be set before items are first
 * laid out.
 */
package com.dratenia.hljcommonviewlibrary.adapters.form;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditActionViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditCheckboxViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditCityPickerViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditDatePickerViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditDoubleImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditDoubleOptionViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditErrorTipsViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditInputIntervalViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditInputViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditJumpIntentViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditMarkChoiceViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditPublishTipsViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditRadioViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditSelectViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditSwitchViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditTextAreaViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.form.FormEditVideoViewHolder;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormActionClickListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormCheckedChangeListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormCityPickerSetListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormDateSetListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormFocusChangedListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormJumpIntentListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormMediaCallbackListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormSelectCallbackListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormTextChangedListener;
import com.dratenia.hljcomponentlibrary.models.Form;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import rx.Observable;
import rx.Subscription;

/**
 * 表单通用适配器
 */
public class BaseFormEditAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    public OnFormSelectCallbackListener onSelectCallbackListener;

    public OnFormMediaCallbackListener onMediaCallbackListener;

    public OnFormCheckedChangeListener onCheckedChangeListener;

    public OnFormJumpIntentListener onJumpIntentListener;

    public OnFormDateSetListener onDateSetListener;

    public OnFormCityPickerSetListener onCityPickerSetListener;

    public OnFormActionClickListener onActionClickListener;

    public OnFormTextChangedListener onTextChangedListener;

    public OnFormFocusChangedListener onFocusChangedListener;

    /**
     * Optional hook run on every child bind, with the node, its index within its group and the
     * holder.
     */
    public Function3<FormNode, Integer, BaseViewHolder, Unit> onBind;

    /**
     * Group positions index into this list, and child positions index into each form's child
     * nodes.
     */
    private List<Form> forms;

    private boolean showGroupHeader;

    /**
     * Clears the group table, then registers one group per form, sized by that form's child node
     * count. For example, a form with two nodes and a form with none give groups of sizes 2 and 0.
     * Hiding a node does not change these counts.
     */
    public void setForms(List<Form> forms) {
        this.forms = forms;
        resetGroup();
        for (int i = 0; i < CommonUtil.getCollectionSize(forms); i++) {
            setGroup(i, i, CommonUtil.getCollectionSize(forms.get(i).getChildNodes()));
        }
    }

    /**
     * Rebuilds the groups from the current forms so the new header setting is applied to the group
     * layout.
     */
    public void setShowGroupHeader(boolean showGroupHeader) {
        this.showGroupHeader = showGroupHeader;
        setForms(forms);
    }

    public boolean isShowGroupHeader() {
        return showGroupHeader;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int lastItemPostion) {
        return isShowGroupHeader();
    }

    @Override
    public boolean hasGroupFooter(int i, int i1) {
        return false;
    }

    /**
     * Header view type 1 is matched by the first case in onCreateViewHolder; child view types run
     * from 2 to 25.
     */
    @Override
    public int getGroupHeaderType(int i) {
        return 1;
    }

    @Override
    public int getGroupFooterType(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position, int childPosition, int groupPosition) {
        // getFormNode reads the forms directly, so both positions must come from the current group
        // table.
        FormNode formNode = getFormNode(groupPosition, childPosition);

        // hidden nodes and unknown types use the empty placeholder (23)
        if (formNode.isHidden()) {
            return 23;
        }

        String type = formNode.getType();
        // Type strings match case-sensitively, and each maps to one code. Several codes share a
        // holder in onCreateViewHolder: for example, input, inputNumber, inputMultiLine and
        // precisionInput all get the input holder.
        switch (type) {
            case "tips":
                return 2;

            case "publish_tips":
                return 25;

            case "urlProtocol":
                return 3;

            case "action":
                return 4;

            case "radio":
                return 5;

            case "checkBox":
                return 6;

            case "textArea":
                return 7;

            case "select":
                return 8;

            case "input":
                return 9;

            case "inputNumber":
                return 10;

            case "inputMultiLine":
                return 11;

            case "inputInterval":
                return 12;

            case "doubleInput":
                return 13;

            case "selectInput":
                return 14;

            case "precisionInput":
                return 15;

            case "markChoice":
                return 16;

            case "switch":
                return 17;

            case "doubleImage":
                return 18;

            case "image":
                return 19;

            case "video":
                return 20;

            case "jumpIntent":
                return 21;

            case "datePicker":
                return 22;
            case "cityPicker":
                return 24;
            default:
                return 23;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes without a case here, including the hidden or unknown code 23, fall through to
        // EmptyPlaceViewHolder.
        switch (viewType) {
            //header===============================================================
            case 1:
                return new FormEditGroupHeaderViewHolder(parent);

            // Code 2 comes from child nodes of type tips, not from a group header.
            case 2:
                return new FormEditErrorTipsViewHolder(parent);

            case 25:
                return new FormEditPublishTipsViewHolder(parent);

            //items======================================================================
            case 21:
                return new FormEditJumpIntentViewHolder(parent, onJumpIntentListener);

            case 4:
                return new FormEditActionViewHolder(parent, onActionClickListener);

            case 9:
            case 10:
            case 11:
            case 15:
                // Input holders get the focus listener after construction as well as the text
                // listener.
                FormEditInputViewHolder formEditInputViewHolder = new FormEditInputViewHolder(
                        parent,
                        onTextChangedListener);
                formEditInputViewHolder.setOnFormFocusChangedListener(onFocusChangedListener);
                return formEditInputViewHolder;

            case 7:
                FormEditTextAreaViewHolder textAreaViewHolder = new FormEditTextAreaViewHolder(
                        parent,
                        onTextChangedListener);
                textAreaViewHolder.setOnFocusChangeListener(onFocusChangedListener);
                return textAreaViewHolder;

            case 12:
                return new FormEditInputIntervalViewHolder(parent);

            // Radio and checkbox changes can hide or show other nodes, so after the outer listener
            // runs, the hide flags are recomputed for the whole list.
            case 5:
                return new FormEditRadioViewHolder(parent, (node, checkedOption) ->  {
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onFormCheckedChange(node, checkedOption);
                    }
                    notifyHideForms();
                });

            case 6:
                return new FormEditCheckboxViewHolder(parent, (node, option) ->  {
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onFormCheckedChange(node, option);
                    }
                    notifyHideForms();
                });

            // Mark choice hands the listeners straight to its holder, so its changes do not rerun
            // notifyHideForms.
            case 16:
                return new FormEditMarkChoiceViewHolder(parent,
                        onCheckedChangeListener,
                        onSelectCallbackListener);

            // A select pick is forwarded and then recomputes the hide flags, the same way radio
            // does.
            case 8:
                FormEditSelectViewHolder editSelectViewHolder = new FormEditSelectViewHolder(
                        parent,
                        onTextChangedListener,
                        (node, option) ->  {
                            if (onSelectCallbackListener != null) {
                                onSelectCallbackListener.onFormSelectCallback(node, option);
                            }
                            notifyHideForms();
                        });
                editSelectViewHolder.setOnFormFocusChangedListener(onFocusChangedListener);
                return editSelectViewHolder;

            // selectInput and doubleInput share the double option holder.
            case 14:
            case 13:
                FormEditDoubleOptionViewHolder doubleOptionViewHolder = new FormEditDoubleOptionViewHolder(
                        parent,
                        onTextChangedListener);
                doubleOptionViewHolder.setOnFormFocusChangedListener(onFocusChangedListener);
                return doubleOptionViewHolder;

            case 20:
                return new FormEditVideoViewHolder(parent, onMediaCallbackListener);

            case 17:
                return new FormEditSwitchViewHolder(parent);

            case 19:
                return new FormEditImageViewHolder(parent, onMediaCallbackListener);

            case 18:
                return new FormEditDoubleImageViewHolder(parent, onMediaCallbackListener);

            case 22:
                return new FormEditDatePickerViewHolder(parent, onDateSetListener);

            case 24:
                return new FormEditCityPickerViewHolder(parent, onCityPickerSetListener);

            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
                                      int position,
                                      int childPosition,
                                      int groupPosition) {
        FormNode formNode = getFormNode(groupPosition, childPosition);

        // The hook sees the holder before setView fills it with this node.
        if (onBind != null) {
            onBind.invoke(formNode, childPosition, holder);
        }
        holder.setView(formNode, childPosition);

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder baseViewHolder,
                                            int position,
                                            int groupPosition) {

    }

    /**
     * Headers are bound with the whole Form rather than a single node.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder baseViewHolder,
                                            int position,
                                            int groupPosition) {
        baseViewHolder.setView(getForm(groupPosition));
    }

    /**
     * Collects the hideChild keys of every checked option that has any, across all nodes of all
     * forms, then marks each node hidden exactly when its key is among them. If a checked radio
     * option lists keys k2 and k3, the nodes keyed k2 and k3 are hidden and every other node is
     * shown. Once no such option is checked, the key list is empty and every node is shown again.
     * With no scheduler given, the chain runs on the calling thread before this method returns.
     */
    private void notifyHideForms() {
        // Cancels any earlier pass so that only one subscription is kept.
        CommonUtil.unSubscribeSubs(subscription);
        subscription = Observable.from(forms)
                .concatMap(form -> {
                    return Observable.from(form.getChildNodes())
                            .concatMap(formNode -> {
                                return Observable.from(formNode.getOptions())
                                        .filter(formOption -> !CommonUtil.isCollectionEmpty(
                                                formOption.getHideChild()))
                                        .filter(FormOption::isChecked);
                            });
                })
                .concatMap(option -> {
                    // Flattens the hide lists into one key stream; a key named by two checked
                    // options appears twice, which contains() handles the same way.
                    return Observable.from(option.getHideChild());
                })
                .toList()
                .concatMap(deletedKeys -> {
                    // Walks every node of every form and keeps only the final one, so the
                    // subscriber fires once per pass rather than once per node.
                    return Observable.from(forms)
                            .concatMap(form -> {
                                return Observable.from(form.getChildNodes());
                            })
                            .map(formNode -> {
                                if (!CommonUtil.isCollectionEmpty(deletedKeys)) {
                                    formNode.setHidden(deletedKeys.contains(formNode.getKey()));
                                } else {
                                    formNode.setHidden(false);
                                }
                                return formNode;
                            })
                            .last();
                })
                .onErrorReturn(throwable -> null)
                .subscribe(formNode -> {
                    // Errors become a null item, including last() on forms with no nodes at all,
                    // so this refresh still runs once.
                    notifyDataSetChanged();
                });
    }

    /**
     * The group position indexes the forms list directly.
     */
    private Form getForm(int groupPosition) {
        return forms.get(groupPosition);
    }

    protected FormNode getFormNode(int groupPosition, int position) {
        return getForm(groupPosition).getChildNodes()
                .get(position);
    }


    /**
     * Holds the current hide-recompute pass so the next call can cancel it.
     */
    private Subscription subscription;

}
