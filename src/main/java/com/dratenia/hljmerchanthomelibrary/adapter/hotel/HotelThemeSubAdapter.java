/*
 * Builds pager pages that each show one order comment, with a bold, primary-colored title before
 * the comment text. getView reuses a recycled view when it is given one and always rewrites its
 * text, so old content does not stay on a reused page. The title comes from setCommentTitle and
 * the comments from setOrderComment. Neither setter notifies, so callers set both before the pager
 * is filled or refresh it themselves.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;

import java.util.List;

public class HotelThemeSubAdapter extends RecyclingPagerAdapter {

    private Context context;
    private String commentTitle;

    public void setOrderComment(List<HotelThemeMerchant.OrderCommentBean> orderComment) {
        this.orderComment = orderComment;
    }

    private List<HotelThemeMerchant.OrderCommentBean> orderComment;

    public HotelThemeSubAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when no recycled one is offered; tv_content is then looked
        // up on whichever view is used.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_sub_hotel_comment, parent, false);
        }
        TextView textView = ((TextView) convertView.findViewById(R.id.tv_content));
        HotelThemeMerchant.OrderCommentBean bean = orderComment.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // For example, the title "Room" becomes "Room:", and both spans below cover that whole
        // string.
        SpannableString builderTitle = new SpannableString(commentTitle + ":");
        builderTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.colorPrimary)),
                0,
                builderTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderTitle.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                builderTitle.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A null bean or empty content leaves the builder empty, so the page shows blank text
        // instead of a lone title.
        if (null != bean && !TextUtils.isEmpty(bean.getContent())) {
            builder.append(builderTitle)
                    .append(" ")
                    .append(bean.getContent());
        }
        textView.setText(builder);

        return convertView;
    }

    @Override
    public int getCount() {
        // A null comment list yields zero pages.
        return CommonUtil.getCollectionSize(orderComment);
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }
}
