/*
 * Shows a full-screen dialog, dropped from the top, for editing a diary book's title, wedding city
 * and wedding date, and sends only the present or changed values to the diary API. onCreate reads
 * the book from the arguments and records its starting id, city and title. initView fills the
 * form, loads the area lists asynchronously and wires the date picker. The two pickers sit in
 * expandable panels, and opening one closes the other. Saving builds a JSON body and applies the
 * edits to the same DiaryBook object; on success it notifies the listener, stores a changed
 * wedding day on the session user, and dismisses.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CommonDateThreeLevelPicker;
import com.dratenia.hljcommonlibrary.views.widgets.CommonTwoLevelPicker;
import com.dratenia.hljcommonlibrary.views.widgets.ExpandableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AddressAreaUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

public class DiaryBookSettingFragment extends DialogFragment {
    @BindView(R2.id.et_diary_book_title)
    EditText etDiaryBookTitle;
    @BindView(R2.id.tv_wedding_address)
    TextView tvWeddingAddress;
    @BindView(R2.id.wedding_address_layout)
    RelativeLayout weddingAddressLayout;
    @BindView(R2.id.address_picker)
    CommonTwoLevelPicker addressPicker;
    @BindView(R2.id.expandable_layout_address)
    ExpandableLayout expandableLayoutAddress;
    @BindView(R2.id.tv_wedding_date)
    TextView tvWeddingDate;
    @BindView(R2.id.wedding_date_layout)
    RelativeLayout weddingDateLayout;
    @BindView(R2.id.expandable_layout_date)
    ExpandableLayout expandableLayoutDate;
    @BindView(R2.id.date_picker)
    CommonDateThreeLevelPicker datePicker;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.address_arrow)
    ImageView addressArrow;
    @BindView(R2.id.wedding_date_arrow)
    ImageView weddingDateArrow;
    Unbinder unbinder;
    @BindView(R2.id.root_view)
    View rootView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.diary_setting_layout)
    LinearLayout diarySettingLayout;
    /**
     * Book being edited, read from the "diary_book" argument; it stays null if no arguments were
     * supplied. Saving writes the new values straight into it.
     */
    private DiaryBook diaryBook;
    /**
     * The address picker's indexes come from the two name lists and are then used to index this
     * list, so all three must line up item for item.
     */
    private List<ChildrenArea> addressAreas;
    private List<String> primaryLevelNames;
    private List<List<String>> secondaryLevelNames;
    /**
     * Current city choice; null until the book has a non-zero city code or the user moves the
     * address picker.
     */
    private ChildrenArea selectedCity;
    private DateTime oldWeddingDate; //最初婚礼时间
    private DateTime selectWeddingDate;//选择好的婚礼时间
    /**
     * Stays 0 when the book has no city; the no-change check in editDiaryBook compares against it.
     */
    private long oldCityCode;  //婚礼城市代码
    /**
     * 0 when there is no book; only a positive id is sent to the server.
     */
    private long id; //日记本id
    private String oldTitle; //最初日记本名称

    /**
     * Subscriber of the current save request; while it is still subscribed, further save taps do
     * nothing.
     */
    private HljHttpSubscriber editSub;
    /**
     * Optional; when null, a successful save only dismisses.
     */
    private OnEditEditDiaryBookListener onEditEditDiaryBookListener;

    /**
     * Parcels the book under "diary_book", the key onCreate reads back.
     */
    public static DiaryBookSettingFragment newInstance(DiaryBook diaryBook) {
        DiaryBookSettingFragment fragment = new DiaryBookSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("diary_book", diaryBook);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set here, before the dialog is created, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BubbleDialogFragment);
        if (getArguments() != null) {
            diaryBook = getArguments().getParcelable("diary_book");
        }
        if (diaryBook != null) {
            id = diaryBook.getId();
        }
        if (diaryBook != null) {
            // A city code of 0 means no city, so selectedCity stays null and the address row
            // starts empty.
            if (diaryBook.getWeddingCid() != 0) {
                oldCityCode = diaryBook.getWeddingCid();
                selectedCity = new ChildrenArea();
                selectedCity.setCid(oldCityCode);
                selectedCity.setName(diaryBook.getWeddingCity());
            }
            oldTitle = diaryBook.getTitle();
        }
        // Created empty here and filled later by the asynchronous area load.
        addressAreas = new ArrayList<>();
        primaryLevelNames = new ArrayList<>();
        secondaryLevelNames = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Binding happens before initView, which reads the bound views.
        View view = inflater.inflate(R.layout.fragment_diary_book_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now the dialog exists, so its window can be set to full width and height, anchored at
        // the top, with the keyboard shown on open and the layout resized around it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.dialog_anim_top_style);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            SystemUiCompat.setLightStatusBar(getContext(),window,true);
        }
        // Fades the content in from transparent over 400 ms; fillAfter keeps it fully opaque once
        // the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
    }

    private void initView() {
        // Because the window is full height, the content is pushed below the status bar by that
        // bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            diarySettingLayout.setPadding(
                    0,
                    HljBaseActivity.getStatusBarHeight(getContext()),
                    0,
                    0);
        }
        // Areas load asynchronously, and the picker is built only once data arrives; a null or
        // empty result leaves it unbuilt.
        AddressAreaUtil.getInstance()
                .getAddressAreasData(getContext(), new OnFinishedListener() {
                    @Override
                    public void onFinished(Object... result) {
                        // Expects result[0] to hold ChildrenArea items, result[1] first-level
                        // names, and result[2] one list of second-level names per item.
                        if (result != null && result.length > 0) {
                            addressAreas.addAll((Collection<? extends ChildrenArea>) result[0]);
                            primaryLevelNames.addAll((Collection<? extends String>) result[1]);
                            secondaryLevelNames.addAll((Collection<? extends List<String>>) result[2]);
                            initAddressPicker();
                        }
                    }
                });

        // With a known wedding day, the old and selected dates both start there. Otherwise the
        // picker opens at the current time, the label stays empty, and selectWeddingDate stays
        // null until the user moves the picker, so no date is sent.
        if (diaryBook != null && diaryBook.getUser() != null && diaryBook.getUser()
                .getWeddingDay() != null) {
            oldWeddingDate = diaryBook.getUser().getWeddingDay();
            selectWeddingDate = oldWeddingDate;
            tvWeddingDate.setText(selectWeddingDate.toString("yyyy-MM-dd"));
        } else {
            oldWeddingDate = new DateTime();
            tvWeddingDate.setText("");
        }

        tvWeddingAddress.setText(selectedCity != null ? selectedCity.getName() : "");
        etDiaryBookTitle.setText(oldTitle);

        datePicker.setItems(oldWeddingDate);
        datePicker.setOnSelectChangeListener(new CommonDateThreeLevelPicker.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int oldWeddingYear, int oldWeddingMonth, int oldWeddingDay) {
                if (tvWeddingDate == null) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // Picker months are 1-based and Calendar months are 0-based, so picker month 1
                // becomes Calendar's 0, January. The Calendar keeps the current time of day, so
                // the new DateTime carries that time as well.
                calendar.set(oldWeddingYear, oldWeddingMonth - 1, oldWeddingDay);
                selectWeddingDate = new DateTime(calendar.getTime());
                tvWeddingDate.setText(selectWeddingDate.toString("yyyy-MM-dd"));
            }
        });

        // Taps that reach the root view, and are not handled by any child, close the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                hideKeyboard();
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the dialog goes away, so it does not stay up over the
        // screen below.
        hideKeyboard();
        super.onDismiss(dialog);
    }

    private void hideKeyboard() {
        // Uses the title field's window token, so the views must still be bound.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etDiaryBookTitle.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the picker callbacks check for null views after this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R2.id.btn_cancel)
    public void onBtnCancelClicked() {
        hideKeyboard();
        dismiss();
    }

    @OnClick(R2.id.btn_save)
    public void onBtnSaveClicked() {
        hideKeyboard();
        editDiaryBook();
    }

    /**
     * Toggles the address panel. Opening it first collapses the date panel, so only one picker
     * shows at a time, and the arrow points up while the panel is open.
     */
    @OnClick(R2.id.wedding_address_layout)
    public void onTvWeddingAddressClicked() {
        hideKeyboard();
        if (expandableLayoutAddress.isExpanded()) {
            hideAddressView();
        } else {
            hideWeddingDateView();
            expandableLayoutAddress.expand();
            addressArrow.setImageResource(R.mipmap.icon_arrow_up_gray_26_14);
        }
    }

    /**
     * Mirrors the address toggle for the date panel.
     */
    @OnClick(R2.id.wedding_date_layout)
    public void onTvWeddingDateClicked() {
        hideKeyboard();
        if (expandableLayoutDate.isExpanded()) {
            hideWeddingDateView();
        } else {
            hideAddressView();
            expandableLayoutDate.expand();
            weddingDateArrow.setImageResource(R.mipmap.icon_arrow_up_gray_26_14);
        }
    }

    private void hideAddressView() {
        expandableLayoutAddress.collapse();
        addressArrow.setImageResource(R.mipmap.icon_arrow_down_gray_26_14);
    }

    private void hideWeddingDateView() {
        expandableLayoutDate.collapse();
        weddingDateArrow.setImageResource(R.mipmap.icon_arrow_down_gray_26_14);
    }

    /**
     * Starts the picker at the current city's position. Any index the lookup does not return stays
     * 0: a result of {3} opens at first-level item 3 and second-level item 0, and an empty array
     * opens at 0, 0.
     */
    private void initAddressPicker() {
        if (CommonUtil.isCollectionEmpty(addressAreas)) {
            return;
        }
        int primaryIndex = 0;
        int secondaryIndex = 0;
        int[] indexArray = AddressAreaUtil.getInstance()
                .getIndexesFromCity(addressAreas, selectedCity);
        if (indexArray.length > 0) {
            primaryIndex = indexArray[0];
        }
        if (indexArray.length > 1) {
            secondaryIndex = indexArray[1];
        }

        addressPicker.setItems(primaryLevelNames, secondaryLevelNames, primaryIndex, secondaryIndex);
        addressPicker.setOnSelectChangeListener(new CommonTwoLevelPicker.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int primaryIndex, int secondaryIndex) {
                // Maps the picker position back to an area object: second-level item
                // secondaryIndex under first-level item primaryIndex.
                selectedCity = addressAreas.get(primaryIndex)
                        .getChildrenAreas()
                        .get(secondaryIndex);
                if (tvWeddingAddress != null && selectedCity != null) {
                    tvWeddingAddress.setText(selectedCity.getName());
                }
            }
        });
    }

    /**
     * The title is always read. The wedding date is sent only when a date was selected and its
     * instant differs from oldWeddingDate in milliseconds, so the same day at a different time of
     * day counts as changed.
     */
    private void editDiaryBook() {
        String title = etDiaryBookTitle.getText()
                .toString();
        String wedding_date = null;
        if (selectWeddingDate != null && selectWeddingDate.getMillis() != oldWeddingDate.getMillis()) {
            wedding_date = selectWeddingDate.toString("yyyy-MM-dd");
        }
        // Final copy so the callback below can use it.
        final String finalWeddingDay = wedding_date;

        // A new request starts only when none is in flight; taps during a pending save are
        // ignored.
        if (editSub == null || editSub.isUnsubscribed()) {
            editSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object data) {
                            // diaryBook was edited in place before the request, so the listener
                            // receives the new values.
                            if (onEditEditDiaryBookListener != null) {
                                onEditEditDiaryBookListener.onEditEditDiaryBook(diaryBook);
                            }
                            // The cached session user is updated only when a date was sent, so
                            // later readers of the session see the new wedding day. A failure to
                            // store it is printed, and the dialog still closes.
                            if (!CommonUtil.isEmpty(finalWeddingDay)) {
                                CustomerUser user = (CustomerUser) UserSession.getInstance()
                                        .getUser(getContext());
                                user.setWeddingDay(selectWeddingDate.toDate());
                                try {
                                    UserSession.getInstance()
                                            .setUser(getContext(), user);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            dismiss();
                        }
                    })
                    .setProgressBar(progressBar)
                    .build();
            // With no city chosen the code is 0, which matches oldCityCode for a book that had
            // none.
            long cityCode = selectedCity != null ? selectedCity.getCid() : 0;
            // When id is 0 and nothing changed (same city, no new date, and a title that is empty
            // or unchanged), the dialog closes without a request. For a positive id, the request
            // is always sent.
            if (id == 0 && cityCode == oldCityCode && CommonUtil.isEmpty(wedding_date)
                    && (CommonUtil.isEmpty(title) || title.equals(oldTitle))) {
                dismiss();
                return;
            }
            // Only present values are added: id when positive, city_code whenever a city is set
            // even if unchanged, title when non-empty, and wedding_date when changed.
            JsonObject json = new JsonObject();
            if (id > 0) {
                json.addProperty("id", id);
            }
            if (selectedCity != null) {
                diaryBook.setWeddingCid(selectedCity.getCid());
                diaryBook.setWeddingCity(selectedCity.getName());
                json.addProperty("city_code", selectedCity.getCid());
            }
            if (!CommonUtil.isEmpty(title)) {
                diaryBook.setTitle(title);
                json.addProperty("title", title);
            }
            if (!CommonUtil.isEmpty(wedding_date)) {
                if (diaryBook.getUser() == null) {
                    diaryBook.setUser(new DiaryGuideAuthor());
                }
                diaryBook.getUser()
                        .setWeddingDay(selectWeddingDate);
                json.addProperty("wedding_date", wedding_date);
            }
            // The subscriber carries progressBar and the success callback above.
            DiaryApi.editDiaryBookObb(json)
                    .subscribe(editSub);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending save, so its callback cannot touch the fragment after destruction.
        CommonUtil.unSubscribeSubs(editSub);
    }

    /**
     * Only the latest listener is kept; it must be set before a save completes to be called.
     */
    public void setOnEditEditDiaryBookListener(OnEditEditDiaryBookListener onEditEditDiaryBookListener) {
        this.onEditEditDiaryBookListener = onEditEditDiaryBookListener;
    }

    /**
     * Called after a successful save with the fragment's diaryBook, with the edits already
     * applied.
     */
    public interface OnEditEditDiaryBookListener {
        void onEditEditDiaryBook(DiaryBook diaryBook);
    }
}
