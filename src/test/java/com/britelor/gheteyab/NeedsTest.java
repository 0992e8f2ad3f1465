/*
 * Drives the buyer's needs screens under Robolectric, starting from a signed-in home screen. The
 * drawer opens the needs list, a need's row opens the sellers' chats about it, and a chat row
 * opens the thread. In that thread a message is sent and then looked up in the backend store. Each
 * step takes the intent the previous activity started and builds the next activity from it, so the
 * clicks must happen in this order.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.ChatMyNeed;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.MyNeedChatsActivity;
import com.britelor.gheteyab.Activity.MyNeedsList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * My needs: the drawer's list of the buyer's needs, the sellers' chats about one, and one chat.
 */
public class NeedsTest extends AppTestBase {
    /** The text of the view with this id in the row at this position, once laid out. */
    private String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null until the row is bound, so the list is
        // scrolled to the position first and waitUntil holds until a holder exists. The cast fails
        // if the view with this id is not a TextView.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private MyNeedsList openNeeds() throws Exception {
        // Sign-in comes before the home screen is built. The started intent is checked to target
        // MyNeedsList, and that same intent, with its extras, is used to build the list.
        signIn("09120000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.need).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyNeedsList.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyNeedsList.class, next).setup().get();
    }

    @Test
    public void aNeedWithASellersChatLeadsToThatChat() throws Exception {
        MyNeedsList needs = openNeeds();
        RecyclerView list = needs.findViewById(R.id.recyclerList);
        // Two needs are already in the store before any test inserts more.
        waitUntil("the needs", () -> list.getChildCount() == 2);
        assertEquals("چراغ جلو سمت راست پژو ۲۰۶ مدل ۱۳۹۵", text(list, 0, R.id.description));
        list.getChildAt(0).performClick();

        // The click on the first need started MyNeedChatsActivity, and its intent carries whatever
        // the chats screen needs to load that need's chats.
        Intent toChats = shadowOf(needs).getNextStartedActivity();
        MyNeedChatsActivity chats = Robolectric.buildActivity(MyNeedChatsActivity.class, toChats).setup().get();
        RecyclerView chatList = chats.findViewById(R.id.recyclerchat);
        waitUntil("the seller's chat", () -> chatList.getChildCount() == 1);
        assertEquals("مریم احمدی", text(chatList, 0, R.id.name));
        assertEquals("اصلی و با گارانتی.", text(chatList, 0, R.id.description));
        chatList.getChildAt(0).performClick();

        Intent toChat = shadowOf(chats).getNextStartedActivity();
        ChatMyNeed chat = Robolectric.buildActivity(ChatMyNeed.class, toChat).setup().get();
        assertEquals("مریم احمدی", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        RecyclerView thread = chat.findViewById(R.id.recyclerChat);
        // The need's text, then two days of messages, each under its date.
        waitUntil("the chat", () -> thread.getAdapter().getItemCount() == 6);
        // In this thread the buyer's texts sit in msgFromDriver and the seller's in
        // msgFromPassenger. Position 0 is the need's text, 1 the first date, 2 the seller's offer
        // and 3 the buyer's reply.
        assertEquals("چراغ جلو سمت راست پژو ۲۰۶ مدل ۱۳۹۵", text(thread, 0, R.id.msgFromDriver));
        assertEquals("سلام، چراغ جلوی ۲۰۶ داریم؛ قیمت ۲٬۴۰۰٬۰۰۰ تومان.", text(thread, 2, R.id.msgFromPassenger));
        assertEquals("اصلی است یا طرح؟", text(thread, 3, R.id.msgFromDriver));

        ((EditText) chat.findViewById(R.id.msgkarbar)).setText("ارسال به تهران چقدر طول می‌کشد؟");
        chat.findViewById(R.id.sendmsgBtn).performClick();
        // Sending moves the count from 6 to 8, and the sent bubble lands at 7, so one more row is
        // added before it along with the message.
        waitUntil("the sent bubble", () -> thread.getAdapter().getItemCount() == 8);
        assertEquals("ارسال به تهران چقدر طول می‌کشد؟", text(thread, 7, R.id.msgFromDriver));
        // The stored message is tied to chat needchat-1, with the signed-in buyer as its sender.
        JSONObject stored = backend.store.find("requirementMessages", m -> m.optString("text").startsWith("ارسال به تهران"));
        assertEquals("needchat-1", stored.getString("chatId"));
        assertEquals("user-buyer", stored.getString("sender"));
    }

    @Test
    @Config(qualifiers = "fa")
    public void theDateFilterDropsOlderNeedsOnAPersianDevice() throws Exception {
        // This third need is inserted at test time, with a null image and the buyer as creator.
        // The two needs already in the store are the ones the filter later drops.
        backend.store.insert("requirements", new JSONObject().put("description", "باتری ۶۰ آمپر")
                .put("image", JSONObject.NULL).put("creator", "user-buyer"));
        MyNeedsList needs = openNeeds();
        RecyclerView list = needs.findViewById(R.id.recyclerList);
        waitUntil("all needs", () -> list.getChildCount() == 3);

        AutoCompleteTextView filter = needs.findViewById(R.id.dropdownFilter);
        // The dropdown is shown and the looper idled so its list exists before entry 1 is selected
        // and completed into the field. The fa qualifier makes that entry's text the Persian label
        // asserted below.
        filter.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        filter.setListSelection(1);
        filter.performCompletion();
        assertEquals("امروز", filter.getText().toString());
        // Both counts are checked because the adapter can report one item before the list has laid
        // out its rows.
        waitUntil("today's need only", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("باتری ۶۰ آمپر", text(list, 0, R.id.description));
    }
}
