/*
 * Adapts one chat's messages to a RecyclerView. getItemViewType adds the kind code from kindType
 * to 1 when the message is the user's own. onCreateViewHolder strips that side bit to choose the
 * holder class and passes the full type to the holders that need the side. Holders that are
 * ChatBaseViewHolder receive both users, the click listener and the previous message on bind. Any
 * other view falls back to a padded TextView aligned by side.
 */
package com.dratenia.hljchatlibrary.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljchatlibrary.adapters.viewholders.ChatBaseViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatCustomerExchangeRequestViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatCustomerExchangeResultFailViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatCustomerExchangeResultSuccessViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatCustomerGiftViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatMessageHotelHallViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatMessageHotelMenuViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatMessageHotelWorkViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatMessageMerchantEventViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.ChatMessageMerchantNoteViewHolder;
import com.dratenia.hljchatlibrary.adapters.viewholders.SendMediaViewHolder;
import com.dratenia.hljchatlibrary.utils.MessageUtil;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.coupon.CouponGroup;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat.MsgCard;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat, oldest first. A view type is even for a message of the other side
 * (drawn on the left) and odd for one's own (on the right); kinds with no bubble of their own
 * show their summary text.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter calls none of these itself; it hands the listener to every ChatBaseViewHolder on
     * bind.
     */
    public interface OnChatClickListener {
        void onReceiveCoupon(NewWSChat chat, CouponInfo couponInfo);

        void onReceiveCouponGroup(NewWSChat chat, CouponGroup couponGroup);

        void onReceivePrivilege(NewWSChat chat);

        void onSaveCustomerInfo(NewWSChat chat);

        void onSendSourceClick(NewWSChat chat, int position);

        void onSmartReplayClick(NewWSChat chat, String text);

        void onSourceClick(MsgCard card);

        void onTrackClick(WSTrack track);

        void onUserClick(long userId);
    }

    /**
     * The kind codes are even and spaced by two, leaving the lowest bit for the side: HOTEL_MENU 6
     * is the other side's menu, and 7 is one's own.
     */
    private static final int TEXT = 0;
    private static final int MEDIA = 2;
    private static final int HOTEL_HALL = 4;
    private static final int HOTEL_MENU = 6;
    private static final int HOTEL_WORK = 8;
    private static final int MERCHANT_EVENT = 10;
    private static final int MERCHANT_NOTE = 12;
    private static final int EXCHANGE_REQUEST = 14;
    private static final int EXCHANGE_SUCCESS = 16;
    private static final int EXCHANGE_FAIL = 18;
    private static final int GIFT = 20;

    /**
     * getChats returns this list itself, so a caller who changes it must notify the adapter.
     */
    private final List<NewWSChat> chats = new ArrayList<>();
    private final User user;
    private final User sessionUser;
    private OnChatClickListener onChatClickListener;

    /**
     * @param user        the signed-in user, whose messages are on the right
     * @param sessionUser the other side of the chat
     */
    public ChatAdapter(User user, User sessionUser) {
        this.user = user;
        this.sessionUser = sessionUser;
    }

    /**
     * For example, 6 gives true (left, other side) and 7 gives false (right, own).
     */
    public static boolean left(int viewType) {
        return viewType % 2 == 0;
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }

    public List<NewWSChat> getChats() {
        return chats;
    }

    public void addChat(NewWSChat chat) {
        chats.add(chat);
        // Messages are only appended, so only the last position is announced.
        notifyItemInserted(chats.size() - 1);
    }

    /**
     * Redraws a chat already in the list (its sending or error state changed).
     */
    public void updateChat(NewWSChat chat) {
        // indexOf matches by equals; a chat not in the list is ignored.
        int index = chats.indexOf(chat);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewWSChat chat = chats.get(position);
        // For example, one's own "hotel_menu" message gives 6 + 1 = 7, and the other side's gives
        // 6.
        return kindType(chat) + (isMine(chat) ? 1 : 0);
    }

    private boolean isMine(NewWSChat chat) {
        // A message with no author counts as one's own and is drawn on the right.
        if (chat.getAuthorObj() == null) {
            return true;
        }
        // Otherwise the author id must match the user's id; with a null user, every authored
        // message counts as the other side's.
        return user != null && chat.getAuthorObj()
                .getId() == user.getId();
    }

    private int kindType(NewWSChat chat) {
        String kind = chat.getKind();
        // A null kind, like any kind not listed below, is drawn as text.
        if (kind == null) {
            return TEXT;
        }
        switch (kind) {
            case "image":
            case "video":
                return MEDIA;
            case "hotel_hall":
                return HOTEL_HALL;
            case "hotel_menu":
                return HOTEL_MENU;
            case "hotel_meal":
                return HOTEL_WORK;
            case "merchant_activity":
                return MERCHANT_EVENT;
            case "merchant_note":
                return MERCHANT_NOTE;
            case "exchange_request":
                return EXCHANGE_REQUEST;
            case "exchange_result":
                // A refused exchange result gets the fail layout; an accepted one, or a missing
                // result object, gets the success layout.
                return chat.getExchangeResult() != null && chat.getExchangeResult()
                        .isRefuse() ? EXCHANGE_FAIL : EXCHANGE_SUCCESS;
            case "gift":
                return GIFT;
            default:
                return TEXT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Subtracting the remainder clears the side bit: 7 - 1 = 6 selects HOTEL_MENU. Types 0 and
        // 1 reach the default text view.
        switch (viewType - viewType % 2) {
            case MEDIA:
                return new SendMediaViewHolder(parent, viewType);
            case HOTEL_HALL:
                return new ChatMessageHotelHallViewHolder(parent, viewType);
            case HOTEL_MENU:
                return new ChatMessageHotelMenuViewHolder(parent, viewType);
            case HOTEL_WORK:
                return new ChatMessageHotelWorkViewHolder(parent, viewType);
            case MERCHANT_EVENT:
                return new ChatMessageMerchantEventViewHolder(parent, viewType);
            case MERCHANT_NOTE:
                return new ChatMessageMerchantNoteViewHolder(parent, viewType);
            // The exchange and gift holders are built without the view type, so the side bit does
            // not reach them.
            case EXCHANGE_REQUEST:
                return new ChatCustomerExchangeRequestViewHolder(parent);
            case EXCHANGE_SUCCESS:
                return new ChatCustomerExchangeResultSuccessViewHolder(parent);
            case EXCHANGE_FAIL:
                return new ChatCustomerExchangeResultFailViewHolder(parent);
            case GIFT:
                return new ChatCustomerGiftViewHolder(parent);
            default:
                // The fallback is a full-width TextView with 12dp padding on every side.
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = CommonUtil.dp2px(parent.getContext(), 12);
                textView.setPadding(padding, padding, padding, padding);
                // Here the side only decides alignment: the other side's text sits at the start,
                // one's own at the end.
                textView.setGravity(left(viewType) ? android.view.Gravity.START : android.view
                        .Gravity.END);
                return new RecyclerView.ViewHolder(textView) {};
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewWSChat chat = chats.get(position);
        if (holder instanceof ChatBaseViewHolder) {
            ChatBaseViewHolder chatHolder = (ChatBaseViewHolder) holder;
            chatHolder.setChatUsers(sessionUser, user);
            chatHolder.setOnChatClickListener(onChatClickListener);
            // The previous message is passed along, or null for the first row.
            chatHolder.setView(chat, position > 0 ? chats.get(position - 1) : null);
        } else {
            // MessageUtil builds the summary text from the kind and content, and a failed message
            // is prefixed with "! ".
            String text = MessageUtil.getMessageContent(chat.getKind(), chat.getContent());
            ((TextView) holder.itemView).setText(chat.isError() ? "! " + text : text);
        }
    }
}
