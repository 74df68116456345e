/*
 * Keeps the entered names in one SparseArray keyed by row position, which the input holders'
 * TextWatcher writes and the caller reads through getSparseArray. The input rows come first and
 * the optional delete row follows them at position inputCount, so it moves down as typing adds
 * rows. The binding flag separates text set by the adapter from text typed by the user.
 */
package com.dratenia.merchantmanage.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * One input row per dish name and a blank row to add the next one; when the set being edited
 * already had dishes, a last row deletes the whole set (result code 993 to the caller).
 */
public class AddMenuSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set as the activity's result just before it finishes; no intent data goes with it.
     */
    public static final int RESULT_DELETE = 993;
    private static final int TYPE_INPUT = 0;
    private static final int TYPE_DELETE = 1;

    private Activity mActivity;
    /**
     * The constructor fills keys 0 to n-1; the blank row has no key until something is typed into
     * it.
     */
    private SparseArray<String> sparseArray = new SparseArray<>();
    private int inputCount;
    private boolean canDelete;

    public AddMenuSetAdapter(Activity activity, List<String> names) {
        this.mActivity = activity;
        for (int i = 0; i < names.size(); i++) {
            sparseArray.put(i, names.get(i));
        }
        // One more than the names: with 3 names, rows 0 to 2 are filled and row 3 is blank.
        inputCount = names.size() + 1;
        // Fixed at construction: an empty list never shows the delete row, even after names are
        // typed.
        canDelete = !names.isEmpty();
    }

    /**
     * Row position to entered name; rows left empty hold an empty string or nothing.
     */
    public SparseArray<String> getSparseArray() {
        return sparseArray;
    }

    @Override
    public int getItemViewType(int position) {
        return position < inputCount ? TYPE_INPUT : TYPE_DELETE;
    }

    @Override
    public int getItemCount() {
        // With 3 names, 4 input rows plus the delete row give a count of 5.
        return inputCount + (canDelete ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int height = CommonUtil.dp2px(parent.getContext(), 52);
        if (viewType == TYPE_DELETE) {
            TextView tvDelete = new TextView(parent.getContext());
            tvDelete.setText("删除套餐");
            tvDelete.setGravity(Gravity.CENTER);
            tvDelete.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    height));
            // Finishes with only the result code; names typed into the rows are not passed back on
            // this path.
            tvDelete.setOnClickListener(v -> {
                mActivity.setResult(RESULT_DELETE);
                mActivity.finish();
            });
            // An anonymous holder, because the delete row is never bound.
            return new RecyclerView.ViewHolder(tvDelete) {};
        }
        EditText etName = new EditText(parent.getContext());
        etName.setSingleLine();
        etName.setHint("请输入菜品名称");
        etName.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                height));
        return new InputViewHolder(etName);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InputViewHolder) {
            ((InputViewHolder) holder).bind(sparseArray.get(position));
        }
    }

    private class InputViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        private EditText etName;
        /**
         * True only while bind calls setText, so afterTextChanged skips that change; without it,
         * rebinding a recycled row would write into sparseArray and could insert rows.
         */
        private boolean binding;

        InputViewHolder(EditText etName) {
            super(etName);
            this.etName = etName;
            // The watcher is added once per holder, and the holder is reused across positions, so
            // the position is read when the text changes.
            etName.addTextChangedListener(this);
        }

        void bind(String name) {
            binding = true;
            etName.setText(name);
            binding = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            int position = getAdapterPosition();
            // NO_POSITION while the holder is being removed or the data has changed before the
            // next layout; the edit is dropped then.
            if (binding || position == RecyclerView.NO_POSITION) {
                return;
            }
            // Stores empty strings too, so a cleared row keeps its key with "".
            sparseArray.put(position, s.toString());
            // Typing into the blank last row opens the next blank row.
            if (position == inputCount - 1 && s.length() > 0) {
                inputCount++;
                notifyItemInserted(inputCount - 1);
            }
        }
    }
}
