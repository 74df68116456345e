/*
 * Hosts the personal diary-book screen. It inflates a layout, places a PersonalBrideDiaryFragment
 * in the fl_fragment container, and wires four header actions. The embedded fragment hands back
 * the diary book and its list adapter through the onDataSetListener setters. The preview, setting
 * and cover handlers all read that shared diaryBook field. The setting and cover dialogs write
 * their changes into the adapter and refresh the list, so they only act once the fragment has
 * reported its book.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.PersonalBrideDiaryGroupAdapter;
import com.dratenia.hljdiarylibrary.view.fragment.AddDiaryBookCoverFragment;
import com.dratenia.hljdiarylibrary.view.fragment.DiaryBookSettingFragment;
import com.dratenia.hljdiarylibrary.view.fragment.PersonalBrideDiaryFragment;

@Route(path = "/diary_lib/personal_bride_diary_activity",extras = 1)
public class PersonalBrideDiaryActivity extends HljBaseNoBarActivity implements PersonalBrideDiaryFragment.onDataSetListener {

    @BindView(R2.id.btn_back)
    ImageView btnBack;
    @BindView(R2.id.tv_preview)
    TextView tvPreview;
    @BindView(R2.id.tv_setting)
    TextView tvSetting;
    @BindView(R2.id.tv_cover)
    TextView tvCover;
    @BindView(R2.id.action_holder_layout)
    RelativeLayout actionHolderLayout;
    private DiaryBook diaryBook;
    private PersonalBrideDiaryGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_bride_diary);
        // Binding has to follow setContentView so that the header views already exist, and
        // setActionBarPadding relies on the bound actionHolderLayout.
        ButterKnife.bind(PersonalBrideDiaryActivity.this);
        setActionBarPadding(actionHolderLayout);

        // This runs on every creation, including recreation from saved state, and each time puts a
        // new fragment into fl_fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, PersonalBrideDiaryFragment.newInstance())
                .commit();
    }


    @OnClick(R2.id.btn_back)
    public void onBtnBackClicked() {
        onBackPressed();
    }

    @OnClick(R2.id.tv_preview)
    public void onTvPreviewClicked() {
        // Only a known book with zero diaries is blocked, with a toast asking the user to write a
        // diary first. A null book, before the fragment has reported one, passes this check and
        // the detail screen opens with no extras.
        if(diaryBook!=null && diaryBook.getDiaryCount() == 0){
            ToastUtil.showToast(this,"请先写一篇日记",0);
            return;
        }
        Intent intent = new Intent(this,DiaryBookDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_setting)
    public void onTvSettingClicked() {
        // With no book there is nothing to edit, so the tap is ignored.
        if(diaryBook == null)
            return;

        DiaryBookSettingFragment settingFragment = DiaryBookSettingFragment.newInstance(diaryBook);
        settingFragment.show(getSupportFragmentManager(),"DiaryBookSettingFragment");
        // The listener is attached after show(). Its callback replaces the activity's book with
        // the edited one and pushes it into the adapter before the list is redrawn.
        settingFragment.setOnEditEditDiaryBookListener(new DiaryBookSettingFragment.OnEditEditDiaryBookListener() {
            @Override
            public void onEditEditDiaryBook(DiaryBook diaryBook) {
                PersonalBrideDiaryActivity.this.diaryBook = diaryBook;
                adapter.setDiaryBook(diaryBook);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R2.id.tv_cover)
    public void onTvCoverClicked() {
        if(diaryBook == null)
            return;
        // The dialog receives only the book id and its current cover path. Its callback writes the
        // new path into the existing book object in place rather than replacing the object.
        AddDiaryBookCoverFragment addDiaryBookCoverFragment = AddDiaryBookCoverFragment.newInstance(diaryBook.getId(),diaryBook.getCoverPath());
        addDiaryBookCoverFragment.show(getSupportFragmentManager(),"AddDiaryBookCoverFragment");
        addDiaryBookCoverFragment.setOnEditCoverListener(new AddDiaryBookCoverFragment.OnEditCoverListener() {
            @Override
            public void onEditCover(String coverPath) {
                diaryBook.setCoverPath(coverPath);
                adapter.setDiaryBook(diaryBook);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called through the embedded fragment's listener interface. Apart from the setting callback,
     * this is the only place diaryBook is assigned.
     */
    @Override
    public void setDiaryBook(DiaryBook diaryBook) {
        this.diaryBook = diaryBook;
    }

    @Override
    public void setAdapter(PersonalBrideDiaryGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
