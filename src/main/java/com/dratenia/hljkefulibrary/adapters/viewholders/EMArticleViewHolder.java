/*
 * Fills a chat row that carries an article with its title, an optional digest and a cover image,
 * and passes taps on the content area to the click listener held by the base holder. The public
 * constructor inflates the row layout from the parent's context. The private constructor then
 * binds the views with ButterKnife, so the fields are set before setViewData or the click handler
 * can use them.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.R2;
import com.dratenia.hljkefulibrary.models.EMArticle;
import com.dratenia.hljkefulibrary.models.EMChat;
import com.makeramen.rounded.RoundedImageView;

public class EMArticleViewHolder extends EMChatMessageBaseViewHolder {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_digest)
    TextView tvDigest;
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;

    public EMArticleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_em_article___kefu, parent, false));
    }

    private EMArticleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    protected void setViewData(Context context, EMChat item, int position, int viewType) {
        setArticleView(item.getArticle());
    }

    private void setArticleView(EMArticle article) {
        tvTitle.setText(article.getTitle());
        // The digest shows only when there is no thumbnail URL and the digest is not empty. For
        // example, an empty thumb URL with the digest "abc" shows "abc", while any non-empty thumb
        // URL hides the digest. The else branch hides it so that a visibility set by an earlier
        // bind does not carry over.
        if (TextUtils.isEmpty(article.getThumbUrl()) && !TextUtils.isEmpty(article.getDigest())) {
            tvDigest.setVisibility(View.VISIBLE);
            tvDigest.setText(article.getDigest());
        } else {
            tvDigest.setVisibility(View.GONE);
        }

        // Glide loads the cover even when the thumb URL is empty. It shows the placeholder while
        // loading and the article error image if the load fails.
        Glide.with(getContext())
                .load(article.getThumbUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_article_empty___kefu))
                .into(ivCover);
    }

    @OnClick(R2.id.cl_content)
    void onClickArticle() {
        // A null listener makes the tap do nothing.
        if (onChatClickListener != null) {
            onChatClickListener.onArticleClick(getItem().getArticle());
        }
    }


}
