/*
 * Pages through answer detail fragments, one per answer in the list given at construction. getItem
 * creates each AnswerDetailFragment lazily from the answer's id and the total answer count. It
 * keeps each fragment in a SparseArray by position, so later calls for the same position return
 * the same instance.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljquestionanswer.fragments.AnswerDetailFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Created on the first getItem call; a position is cached only when newInstance returns
     * non-null.
     */
    private SparseArray<AnswerDetailFragment> fragments;
    private ArrayList<Answer> answers;

    public FragmentAdapter(FragmentManager fm,ArrayList<Answer> answers) {
        super(fm);
        this.answers =answers;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments==null){
            fragments = new SparseArray<>();
        }
        AnswerDetailFragment fragment=fragments.get(position);
        if(fragment==null){
            // When the list is null or too short for the position, the id passed is 0L; with a
            // null list getCount reports one page, so that single page gets id 0.
            fragment=AnswerDetailFragment.newInstance(answers!=null&&answers.size()>position ? answers.get(position)
                    .getId() : 0L, CommonUtil.getCollectionSize(answers));
            if(fragment!=null) {
                fragments.put(position, fragment);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list still yields one page rather than zero.
        return answers==null?1:answers.size();
    }
}
