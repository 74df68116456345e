/*
 * Binds one Card to a list row and turns taps into actions. setViewData picks the cover (the
 * movie's background for a video card, otherwise the front page template's thumbnail), then sets
 * the couple line and the hint, delete, video and status views from the card's state. The
 * listeners set in the constructor read the bound card back through getItem. A tap first tells the
 * optional item listener and then opens the card itself. A long press and the delete button only
 * reach the delete listener: this holder never sets deleteCheck, so the delete button appears only
 * after the owner sets it and rebinds.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.MovieCardBean;
import com.dratenia.hljcardlibrary.views.activities.CardWebActivity;
import com.dratenia.hljcardlibrary.views.widgets.CardRxTextView;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

/**
 * One of my cards: its cover, the couple, whether it is a fresh copy and, for a video card, how
 * its video is coming on. A tap opens it (a video card in its web preview, any other in the page
 * editor); a long press shows the delete button.
 */
public class CardViewHolder extends BaseViewHolder<Card> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_copy_hint)
    TextView tvCopyHint;
    @BindView(R2.id.tv_partner)
    TextView tvPartner;
    @BindView(R2.id.iv_video)
    ImageView ivVideo;
    @BindView(R2.id.tv_status)
    CardRxTextView tvStatus;
    @BindView(R2.id.delete_iv)
    ImageView deleteIv;

    /**
     * Both listeners are optional and every callback checks for null, so a holder with neither set
     * still opens cards on tap.
     */
    private OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemClickListener onItemClickListener;

    public CardViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because the RecyclerView adds the row itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_list_item___card, parent, false));
    }

    public CardViewHolder(View itemView) {
        super(itemView);
        // Must run before the listeners below are attached, because deleteIv stays null until the
        // views are bound.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out, and the listener receives that value unchanged.
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
                Card card = getItem();
                if (card != null) {
                    // Runs after the item listener, so the card still opens when a listener is
                    // set.
                    openCard(v.getContext(), card);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onDeleteShow(itemPosition);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // and open the card.
                return true;
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Card card = getItem();
                if (card != null && onItemDeleteClickListener != null) {
                    // Only the position and card id are passed on; removing the row and sending
                    // the delete request are left to the listener.
                    onItemDeleteClickListener.onItemDeleteClick(itemPosition,
                            card.getId());
                }
            }
        });
    }

    private void openCard(Context context, Card card) {
        // cardType 2 is opened through the router by path, with the id, theme id and the whole
        // card as extras; any other type starts CardWebActivity directly with the card under the
        // key "card".
        if (card.getCardType() == 2) {
            ARouter.getInstance()
                    .build("/video_card_lib/mv_card_web_activity")
                    .withLong("arg_card_id", card.getId())
                    .withLong("arg_theme_id", card.getThemeId())
                    .withParcelable("arg_card", card)
                    .navigation(context);
        } else {
            Intent intent = new Intent(context, CardWebActivity.class);
            intent.putExtra("card", card);
            context.startActivity(intent);
        }
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.onItemDeleteClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void setViewData(Context mContext, Card card, int position, int viewType) {
        // A null card returns early, so the row keeps whatever it showed last.
        if (card == null) {
            return;
        }
        CardPage frontPage = card.getFrontPage();
        String cover = null;
        MovieCardBean movie = card.getMovie();
        // A video card without a movie falls back to the front page thumbnail; with neither, cover
        // stays null.
        if (card.getCardType() == 2 && movie != null) {
            cover = movie.getBackImg();
        } else if (frontPage != null && frontPage.getTemplate() != null) {
            cover = frontPage.getTemplate()
                    .getThumbPath();
        }
        // Glide is called even when cover is null, and a null model clears the view, so a recycled
        // row does not keep the previous card's image.
        Glide.with(mContext)
                .load(cover)
                .into(ivCover);
        // Missing names become empty strings, so a groom "A" with no bride name shows "A & ".
        tvPartner.setText((CommonUtil.isEmpty(card.getGroomName()) ? "" : card.getGroomName())
                + " & "
                + (CommonUtil.isEmpty(card.getBrideName()) ? "" : card.getBrideName()));
        tvCopyHint.setVisibility(card.isCopyCard() ? View.VISIBLE : View.GONE);
        deleteIv.setVisibility(card.isDeleteCheck() ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(card.getCardType() == 2 ? View.VISIBLE : View.GONE);
        // The card is handed to the status view before any branch runs, so the view holds the
        // current card even when it ends up hidden.
        tvStatus.setItem(card);
        // The progress branch is checked first, so a closed video card whose movie status is 1 or
        // 3 shows progress rather than the closed label. Progress is a fraction that is scaled and
        // then cast to int, so 0.456 truncates to 45 and shows 生成中（45%）.
        if (card.getCardType() == 2 && movie != null && (movie.getStatus() == 1 || movie
                .getStatus() == 3)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("生成中（" + (int) (movie.getProgress() * 100) + "%）");
        } else if (card.isClosed()) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已关闭");
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int adapterPosition, long id);

        void onDeleteShow(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }
}
