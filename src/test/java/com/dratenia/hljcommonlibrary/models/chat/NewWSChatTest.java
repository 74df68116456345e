/*
 * Parses chat messages with the app's shared Gson and checks what the chat list and chat screen
 * take from them. This covers the card, track and control held in a message's content, the summary
 * text MessageUtil builds for each kind, the JSON a message is sent as, and a track carried
 * through a Parcel. One Gson instance is shared by all tests and passed into the getters that take
 * one.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dratenia.hljchatlibrary.utils.MessageUtil;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSControl;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat messages carry their card, track or control in their content; the chat list reads them
 * from there, and a track goes to the chat screen in an Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewWSChatTest {

    private final Gson gson = GsonUtil.getGsonInstance();

    @Test
    public void cardAndTrackAreReadFromTheContent() {
        NewWSChat source = gson.fromJson("{\"id\":1,\"kind\":\"source\",\"content\":{\"card\":"
                + "{\"action\":3,\"note\":{\"id\":5,\"title\":\"动态\",\"cover_path\":\"a.jpg\","
                + "\"video\":true}}}}", NewWSChat.class);
        // The card is read from content.card, and its note's cover and video flag come along with
        // it.
        MsgCard card = source.getCard(gson);
        assertEquals(3, card.getAction());
        assertEquals("a.jpg", card.getNote().getCoverPath());
        assertTrue(card.getNote().isVideo());
        // The list summary of a source message is the note's title in square brackets.
        assertEquals("[动态]", MessageUtil.getMessageContent("source", source.getContent()));

        NewWSChat track = gson.fromJson("{\"kind\":\"track\",\"content\":{\"track\":"
                + "{\"detail\":\"发起咨询页\",\"menu\":{\"id\":4,\"name\":\"婚宴\"}}}}", NewWSChat.class);
        // getTrack needs no Gson, and the menu inside the track is read with its name.
        assertEquals("婚宴", track.getTrack().getMenu().getName());
        // For a track, the summary is the track's detail text.
        assertEquals("发起咨询页", MessageUtil.getMessageContent("track", track.getContent()));

        NewWSChat empty = gson.fromJson("{\"kind\":\"text\"}", NewWSChat.class);
        // A message with no content has no card, so getCard returns null instead of throwing.
        assertNull(empty.getCard(gson));
    }

    @Test
    public void aRefusedSendShowsItsControlAndSendsNoViewState() {
        NewWSChat chat = gson.fromJson("{\"kind\":\"text\",\"content\":\"你好\"}", NewWSChat.class);
        chat.setSending(true);
        // The sending flag is view state only and must not be serialised, while the text content
        // goes out as a plain string.
        JsonObject payload = chat.toJson().getAsJsonObject();
        assertFalse(payload.has("sending"));
        assertEquals("你好", payload.get("content").getAsString());

        WSControl control = new WSControl();
        control.setMsg("客服忙");
        // A control set on the message can be read back through the same Gson, which is what a
        // refused send shows.
        chat.setControl(control);
        assertEquals("客服忙", chat.getControl(gson).getMsg());
    }

    @Test
    public void aMenuTrackReachesTheChatScreen() {
        HotelMenu menu = gson.fromJson("{\"id\":9,\"name\":\"金秋宴\",\"price\":3999,"
                + "\"cover_path\":\"m.jpg\"}", HotelMenu.class);
        Parcel parcel = Parcel.obtain();
        // getWSTrack builds the track for a menu with the consult-page detail text.
        // writeParcelable records the class, so readParcelable needs a class loader that can find
        // WSTrack.
        parcel.writeParcelable(WSTrack.getWSTrack(menu), 0);
        parcel.setDataPosition(0);
        WSTrack track = parcel.readParcelable(WSTrack.class.getClassLoader());
        parcel.recycle();
        assertEquals("发起咨询页", track.getDetail());
        assertEquals(9, track.getMenu().getId());
        // The price must come back exactly, hence the zero delta.
        assertEquals(3999, track.getMenu().getPrice(), 0);
        assertEquals("m.jpg", track.getMenu().getCoverPath());
    }

    @Test
    public void aGiftTipWithAPercentSignIsShownAsItIs() {
        ChatPrivilege privilege = gson.fromJson("{\"consult_gift\":\"婚纱照\","
                + "\"consult_gift_tip\":\"满100%送：\"}", ChatPrivilege.class);
        // The tip and the gift are joined into one text, and the percent sign in the tip is kept
        // as it is rather than treated as a format sign.
        assertEquals("满100%送：婚纱照", privilege.getPrivilegeText(RuntimeEnvironment.getApplication())
                .toString());
    }
}
