/*
 * Adapts a list of shop products to small product rows, with an optional footer view appended as
 * the last row. getItemViewType marks that last row as type 0 when footerView is set, and
 * onCreateViewHolder and onBindViewHolder branch on that type.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.SmallProductViewHolder;

import java.util.ArrayList;

public class NoteProductRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private ArrayList<ShopProduct> products;
    private View footerView;

    public NoteProductRecyclerAdapter(Context context, ArrayList<ShopProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new ExtraBaseViewHolder(footerView);
            }
            default:
                return new SmallProductViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            // Only product rows are bound; the footer view is shown as given.
            holder.setView(context, products.get(position), position, type);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: four products and a footer give five rows, and position 4 is the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // products must not be null, since its size is read directly.
        return products.size() + ((footerView == null) ? 0 : 1);
    }
}
