/*
 * Lists recommended Q&A entries with an optional footer after them, and forwards follow changes
 * from the rows to one listener. setData replaces the held list in place. It reports the
 * difference in item count to RecyclerView as changed, removed or inserted ranges, rather than as
 * a full refresh. Each new row holder is added as a lifecycle observer of the host when the
 * context is a FragmentActivity. Its follow events are relayed to whatever listener is set when
 * the event fires.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljquestionanswer.adapters.viewholder.MerchantQuestionViewHolder;
import com.dratenia.hljquestionanswer.models.wrappers.RecQaWrappers;

import java.util.ArrayList;

public class MerchantQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private Context context;
    private View footerView;
    private ArrayList<RecQaWrappers> recQaAnswers;
    /**
     * Read when an event fires, not when a holder is made, so setting it after rows exist still
     * takes effect.
     */
    private MerchantQuestionViewHolder.OnFollowChangedListener onFollowChangedListener;

    public MerchantQuestionAdapter(Context context) {
        this.context = context;
        this.recQaAnswers = new ArrayList<>();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnFollowChangedListener(MerchantQuestionViewHolder.OnFollowChangedListener onFollowChangedListener) {
        this.onFollowChangedListener = onFollowChangedListener;
    }

    public ArrayList<RecQaWrappers> getRecQaAnswers() {
        // Returns the held list itself; changing it directly sends no change notifications.
        return recQaAnswers;
    }

    public void setData(ArrayList<RecQaWrappers> recQas) {
        // A null list leaves the current data and rows unchanged, while an empty list clears them.
        if (recQas == null) {
            return;
        }
        // Read before the list is cleared, because getItemCount depends on the current contents.
        int oldSize = getItemCount();
        // The footer counts only when it is set and the new list is non-empty, the same rule
        // getItemCount applies.
        int newSize = recQas.size() + (footerView == null || recQas.isEmpty() ? 0 : 1);
        recQaAnswers.clear();
        recQaAnswers.addAll(recQas);
        // Example: old 5 items plus footer gives 6, and new 3 items plus footer gives 4; positions
        // 0 to 3 are marked changed, then 2 items are removed from position 4.
        if (Math.min(oldSize, newSize) > 0) {
            notifyItemRangeChanged(0, Math.min(oldSize, newSize));
        }
        if (oldSize > newSize) {
            notifyItemRangeRemoved(newSize, oldSize - newSize);
        } else if (oldSize < newSize) {
            notifyItemRangeInserted(oldSize, newSize - oldSize);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new ExtraBaseViewHolder(footerView);
            default:
                MerchantQuestionViewHolder viewHolder = new MerchantQuestionViewHolder(parent);
                // Holders get lifecycle observer registration only for FragmentActivity contexts;
                // other contexts get plain holders.
                if (context instanceof FragmentActivity) {
                    ((FragmentActivity) context).getLifecycle()
                            .addObserver(viewHolder);
                }
                viewHolder.setOnFollowChangedListener(new MerchantQuestionViewHolder
                        .OnFollowChangedListener() {
                    @Override
                    public void onFollowChanged(RecQaWrappers recQaAnswer, int position) {
                        // Events are dropped when no outer listener is set.
                        if (onFollowChangedListener != null) {
                            onFollowChangedListener.onFollowChanged(recQaAnswer, position);
                        }
                    }
                });
                return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the footer only exists after the data items
        if (position == recQaAnswers.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Footer holders fail this check, so they are skipped and never index recQaAnswers.
        if (holder instanceof MerchantQuestionViewHolder) {
            ((MerchantQuestionViewHolder) holder).setView(context,
                    recQaAnswers.get(position),
                    position,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // No footer is counted for an empty list, so an empty adapter shows no rows at all.
        return recQaAnswers.size() + (footerView == null || CommonUtil.isCollectionEmpty(recQaAnswers) ? 0 : 1);
    }
}
