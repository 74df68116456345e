/*
 * Shows one row per ThirdUser, each bound by an InvitedToHelpUserViewHolder that gets the user and
 * its position; setUsers swaps in a new list and redraws every row.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.adapter.viewholders.InvitedToHelpUserViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.ThirdUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class InvitedToHelpUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ThirdUser> users;

    /**
     * Kept by reference, so changes the caller makes to this list show only after setUsers or a
     * notify call.
     */
    public void setUsers(List<ThirdUser> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(users);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        return new InvitedToHelpUserViewHolder(viewGroup);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // The position indexes the list directly; there are no header or footer rows.
        baseViewHolder.setView(users.get(position), position);
    }
}
