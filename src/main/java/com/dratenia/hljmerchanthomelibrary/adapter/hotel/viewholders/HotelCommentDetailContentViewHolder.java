/*
 * Shows one hotel comment in a list row: the author's avatar, name and date, a rating line, the
 * comment text and a card for the merchant being reviewed. The bound ServiceComment's content
 * status decides how the text shows: 0 is full text with no toggle, 1 is expanded and 2 is folded
 * behind the "展开全部" button. That status is stored on the comment itself, so a recycled row
 * restores it when rebound. A one-shot layout listener counts the rendered lines to choose the
 * status, and the expand button's click handler flips it between 1 and 2. Taps on the avatar, the
 * merchant card or the consult button route through ARouter to other screens.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.Locale;

@SuppressWarnings("ALL")
public class HotelCommentDetailContentViewHolder extends BaseViewHolder<ServiceComment> implements
        View.OnLayoutChangeListener {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_district)
    TextView tvDistrict;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_prefix_content)
    TextView tvPrefixContent;
    @BindView(R2.id.layout_comment_content)
    ConstraintLayout layoutCommentContent;
    @BindView(R2.id.tv_kind)
    TextView tvKind;

    /**
     * When set through setExpand, setContentView shows the full text and skips the line-count
     * folding.
     */
    private boolean isExpand;
    /**
     * Pixel sizes are converted from dp once per holder in the constructor: a 28dp square avatar
     * and a 60x80dp merchant cover, reused on every bind to build the cropped image URLs.
     */
    private int logoSize;
    private int coverWidth;
    private int coverHeight;
    /**
     * Location and city are read from LocationSession once, when the holder is constructed, so the
     * distances computed in setDistance use that snapshot for the holder's whole life.
     */
    private Location location;
    private City city;
    /**
     * Resolved through ARouter the first time setDistance needs it, then cached on the holder.
     */
    private MapLibraryService mapLibraryService;

    public HotelCommentDetailContentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_comment_detail_content_item___mh, parent, false));
    }

    public HotelCommentDetailContentViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context mContext = itemView.getContext();
        logoSize = CommonUtil.dp2px(mContext, 28);
        coverWidth = CommonUtil.dp2px(mContext, 60);
        coverHeight = CommonUtil.dp2px(mContext, 80);
        location = LocationSession.getInstance()
                .getLocation(mContext);
        city = LocationSession.getInstance()
                .getCity(mContext);

        // The click switches the bound comment between expanded (1) and folded (2), then redraws
        // the text views from the new status. A status of 0, for text of five lines or fewer, is
        // left as it is.
        tvExpand.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ServiceComment comment = getItem();
            if (comment == null) {
                return;
            }
            // Example: a folded comment has status 2; a tap sets it to 1, and
            // setContentExpandStatus falls into its default branch, which shows the full text and
            // hides the button.
            switch (comment.getContentStatus()) {
                case 1:
                    comment.setContentStatus(2);
                    break;
                case 2:
                    comment.setContentStatus(1);
                    break;
            }
            setContentExpandStatus(comment);
        });
    }

    /**
     * Sets the side and bottom padding of the content block to 16dp, and the top padding to 16dp
     * when isPadding is true or 4dp otherwise.
     */
    public void setTopPadding(boolean isPadding) {
        int margin = CommonUtil.dp2px(getContext(), 16);
        int top = isPadding ? margin : CommonUtil.dp2px(getContext(), 4);
        layoutCommentContent.setPadding(margin, top, margin, margin);
    }

    /**
     * Only status 2 shows the prefix view and the expand button and hides the full text. Statuses
     * 0 and 1, and any other value, show the full text and hide both.
     */
    private void setContentExpandStatus(ServiceComment ServiceComment) {
        switch (ServiceComment.getContentStatus()) {
            case 2:
                tvContent.setVisibility(View.GONE);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText("展开全部");
                tvPrefixContent.setVisibility(View.VISIBLE);
                break;
            default:
                tvPrefixContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the merchant detail screen with the merchant id. Nothing happens if there is no bound
     * comment or merchant.
     */
    @OnClick(R2.id.cl_hotel_info)
    public void onHotelDetail() {
        if (getItem() == null || getItem().getMerchant() == null) {
            return;
        }
        Merchant merchant = getItem().getMerchant();
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchant.getId())
                .navigation(getContext());
    }

    /**
     * Takes effect at the next bind, when setContentView reads the flag.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Fills the row from the comment. The author fields are set only when a user is present, and
     * the date only when a creation time is present. The text and the merchant card come last.
     */
    @Override
    protected void setViewData(Context mContext, final ServiceComment item, int position, int viewType) {
        if (item == null) {
            return;
        }
        Author user = item.getUser();
        if (user != null) {
            // Builds a crop URL at the avatar's pixel size so the image fits the 28dp view.
            String path = ImagePath.buildPath(user.getAvatar())
                    .width(logoSize)
                    .height(logoSize)
                    .cropPath();
            Glide.with(mContext)
                    .load(path)
                    .into(ivLogo);
            tvName.setText(user.getName());
        }
        if (item.getCreatedAt() != null) {
            tvTime.setText(item.getCreatedAt()
                    .toString("yyyy.MM.dd"));
        }
        // The recommend line puts the comment's rating-and-grade value after a fixed label.
        tvRecommend.setText(String.format(
                "推荐指数： %s",
                item.getRatingAndGrade()));
        setContentView(item);
        setMerchantInfo(item);
    }

    /**
     * Opens the author's home page by user id, and does nothing when the comment or its user is
     * missing.
     */
    @OnClick(R2.id.iv_logo)
    void onAvatarClick(View view) {
        ServiceComment serviceComment = getItem();
        if (serviceComment == null) {
            return;
        }
        Author author = serviceComment.getUser();
        if (author != null) {
            ARouter.getInstance()
                    .build("/app/user_home_activity")
                    .withLong("id", author.getId())
                    .navigation(view.getContext());
        }

    }

    /**
     * Fills the merchant card: the cropped logo, the name with an icon shown only for ultimate
     * merchants, the area, the business area, the distance and the hotel kind. It returns without
     * touching the card when the comment has no merchant.
     */
    private void setMerchantInfo(ServiceComment comment) {
        Merchant merchant = comment.getMerchant();
        if (merchant == null) {
            return;
        }
        String path = ImagePath.buildPath(merchant.getLogoPath())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath();
        Glide.with(getContext())
                .load(path)
                .into(ivCover);
        // 精选
        if (merchant.isUltimate()) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_optimization_yellow_64_32,
                    0,
                    0,
                    0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvTitle.setText(merchant.getName());
        tvArea.setText(merchant.getAreaName(getContext()));
        tvDistrict.setText(merchant.getBusinessArea());
        // The business-area label is hidden when that text is empty.
        tvDistrict.setVisibility(CommonUtil.isEmpty(merchant.getBusinessArea()) ? View.GONE : View
                .VISIBLE);
        setDistance(merchant);
        BaseHotel hotel = merchant.getHotel();
        // The kind label shows only when the merchant has a hotel with a non-empty kind.
        if (hotel != null && !CommonUtil.isEmpty(hotel.getKind())) {
            tvKind.setText(hotel.getKind());
            tvKind.setVisibility(View.VISIBLE);
        } else {
            tvKind.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a rough straight-line distance from the cached location to the merchant, or leaves the
     * label hidden.
     */
    @SuppressLint("SetTextI18n")
    private void setDistance(Merchant merchant) {
        // Hidden first, so a recycled row never keeps a distance from an earlier merchant when an
        // early return or an out-of-range value follows.
        tvDistance.setVisibility(View.GONE);

        // A distance needs both a city with a positive id and a location from the constructor's
        // snapshot.
        if (city == null || city.getCid() <= 0 || location == null) {
            return;
        }
        if (mapLibraryService == null) {
            mapLibraryService = (MapLibraryService) ARouter.getInstance()
                    .build("/map_lib_service/map_library_service")
                    .navigation(itemView.getContext());
        }
        float distance = mapLibraryService.calculateLineDistance(merchant.getLatitude(),
                merchant.getLongitude(),
                location.getLatitude(),
                location.getLongitude());
        // Buckets the result: above 0 and under 1000 shows "小于1km"; from 1000 to 100000 shows
        // whole kilometres, so 2600 becomes round(2.6), which is 3, giving "3km". A value of 0 or
        // below, or above 100000, leaves the label hidden.
        if (distance > 0 && distance < 1000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText("小于1km");
        } else if (distance >= 1000 && distance <= 100000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(String.format(Locale.getDefault(),
                    "%dkm",
                    Math.round(distance / 1000)));

        }
    }

    /**
     * Opens a customer chat with the merchant's user id and a tracking object built from the
     * merchant. This happens only after AuthUtil.loginBindCheck returns true.
     */
    @OnClick(R2.id.tv_consult)
    public void onConsult() {
        if (getItem() == null) {
            return;
        }
        if (AuthUtil.loginBindCheck(getContext())) {
            Merchant merchant = getItem().getMerchant();
            WSTrack wsTrack = WSTrack.getWSTrack(merchant);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withParcelable("ws_track", wsTrack)
                    .navigation(getContext());
        }
    }


    /**
     * In the expanded mode the text is set directly. Otherwise both text views get the content and
     * the folding waits for the layout listener, which decides from the real line count.
     */
    protected void setContentView(ServiceComment item) {
        if (isExpand) {
            tvContent.setText(item.getContent());
            tvExpand.setVisibility(View.GONE);
        } else {
            setContentExpandStatus(item);
            tvPrefixContent.setVisibility(View.VISIBLE);
            tvPrefixContent.setText(item.getContent());
            // The listener is removed before the text is set and added again after it, so a holder
            // that is bound many times still has only one registration.
            tvContent.removeOnLayoutChangeListener(this);
            tvContent.setText(item.getContent());
            tvContent.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Runs after tvContent is laid out with new text, and uses the line count to store a content
     * status on the comment: 0 for five lines or fewer, 2 for longer text that is not already
     * expanded (1).
     */
    @Override
    public void onLayoutChange(View view,
                               int l,
                               int t,
                               int r,
                               int b,
                               int oldL,
                               int oldT,
                               int oldR,
                               int oldB) {
        // Removed at once, so the check runs once per setContentView and does not repeat on the
        // layout changes that its own visibility changes cause.
        tvContent.removeOnLayoutChangeListener(this);
        final Layout layout = tvContent.getLayout();
        if (layout == null) {
            return;
        }
        ServiceComment item = getItem();
        if (item == null) {
            return;
        }
        // The status change and the visibility updates are posted, so they run after the current
        // layout pass and not inside it.
        tvContent.post(() -> {
            if (layout.getLineCount() <= 5) {
                // 内容不超过5行就不折叠
                item.setContentStatus(0);
            } else if (item.getContentStatus() != 1) {
                // 内容超过5行，未展开的则显示展开全部
                item.setContentStatus(2);
            }
            setContentExpandStatus(item);
        });
    }
}
