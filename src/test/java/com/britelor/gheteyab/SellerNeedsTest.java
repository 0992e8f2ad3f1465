/*
 * Tests, as the seller, the buyers' needs list that NeedListSellerActivity shows. openNeeds signs
 * the seller in and reaches that screen from the manage item of ContactKharidar. The private text
 * helper scrolls before it reads, so rows below the screen get bound. The tests cover a need's
 * detail dialog and full-image view, the seller's messages in ChatUserNeed and what the buyer then
 * sees in MyNeedChatsActivity, and paging together with the date filter.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.ChatUserNeed;
import com.britelor.gheteyab.Activity.ContactKharidar;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.MyNeedChatsActivity;
import com.britelor.gheteyab.Activity.MyNeedsList;
import com.britelor.gheteyab.Activity.NeedListSellerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buyers' needs as the seller sees them: the list from the seller drawer, a need's detail, and
 * answering a need in its chat.
 */
public class SellerNeedsTest extends AppTestBase {
    /** The text of the view with this id in the row at this position, once laid out. */
    private String text(RecyclerView list, int position, int id) {
        // Scrolling first makes the row at that position bound; until then
        // findViewHolderForAdapterPosition returns null and the wait keeps polling.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The needs screen, opened from the drawer of the seller's contact screen. */
    private NeedListSellerActivity openNeeds() throws Exception {
        // The seller's phone number; every test here starts as the seller.
        signIn("09120000002");
        ContactKharidar contact = Robolectric.buildActivity(ContactKharidar.class).setup().get();
        contact.findViewById(R.id.manage).performClick();
        Intent next = shadowOf(contact).getNextStartedActivity();
        // The started intent is checked and then reused to build the screen, so whatever extras
        // the drawer item set reach it.
        assertEquals(NeedListSellerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NeedListSellerActivity.class, next).setup().get();
    }

    @Test
    public void aNeedsDetailShowsItsBuyerAndImage() throws Exception {
        NeedListSellerActivity needs = openNeeds();
        RecyclerView list = needs.findViewById(R.id.recyclerList);
        // Two needs are expected in the list.
        waitUntil("the needs", () -> list.getChildCount() == 2);
        assertEquals("علی رضایی", text(list, 0, R.id.userName));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The detail dialog is polled for, since it may appear after an asynchronous load.
        waitUntil("the detail", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("درخواست نیازمندی: علی رضایی", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("چراغ جلو سمت راست پژو ۲۰۶ مدل ۱۳۹۵", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
        // The image view becomes visible only once the need's image has loaded.
        waitUntil("the need's image", () -> dialog.findViewById(R.id.needImage).isShown());
        dialog.findViewById(R.id.needImage).performClick();
        // Idling the main looper lets the fragment transaction commit, so the dialog fragment
        // tagged FullImageDialog can be found and is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(needs.getSupportFragmentManager().findFragmentByTag("FullImageDialog").isVisible());
    }

    @Test
    public void theSellersFirstMessageOpensAChatTheBuyerReaches() throws Exception {
        NeedListSellerActivity needs = openNeeds();
        RecyclerView list = needs.findViewById(R.id.recyclerList);
        waitUntil("the needs", () -> list.getChildCount() == 2);
        assertEquals("فیلتر هوای سمند", text(list, 1, R.id.description));
        // The send button in row 1 starts ChatUserNeed for that need without opening the detail
        // dialog.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnsend).performClick();

        Intent toChat = shadowOf(needs).getNextStartedActivity();
        ChatUserNeed chat = Robolectric.buildActivity(ChatUserNeed.class, toChat).setup().get();
        assertEquals("علی رضایی", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        // With no chat stored for this need, a toast reports it, and the thread still shows the
        // need's own text as its first item.
        waitUntil("no chat yet", () -> toastShows("هنوز گفت‌وگویی برای این نیازمندی ثبت نشده"));
        RecyclerView thread = chat.findViewById(R.id.recyclerChat);
        assertEquals("فیلتر هوای سمند", text(thread, 0, R.id.msgFromPassenger));
        for (String text : new String[]{"فیلتر هوای سمند اصلی موجود است", "قیمت ۳۵۰٬۰۰۰ تومان"}) {
            ((EditText) chat.findViewById(R.id.msgkarbar)).setText(text);
            chat.findViewById(R.id.sendmsgBtn).performClick();
            // The input is cleared after each send, and the loop waits for that before it types
            // the next message.
            waitUntil("the sent bubble", () -> ((EditText) chat.findViewById(R.id.msgkarbar)).length() == 0);
        }
        // The need, today's date, then both messages as the seller's own bubbles.
        assertEquals(4, thread.getAdapter().getItemCount());
        // Row 3 is the last message; msgFromDriver is the view that holds the seller's own bubble.
        assertEquals("قیمت ۳۵۰٬۰۰۰ تومان", text(thread, 3, R.id.msgFromDriver));
        // Two messages made one requirementChats record for this need: the first message creates
        // the chat and the second is added to it.
        assertEquals(1, backend.store.filter("requirementChats", c -> c.optString("requirement").equals("need-2")).size());

        // A second screen built from the same intent reloads the thread from the backend, and the
        // same four items return, so the messages were stored.
        ChatUserNeed again = Robolectric.buildActivity(ChatUserNeed.class, toChat).setup().get();
        RecyclerView reread = again.findViewById(R.id.recyclerChat);
        waitUntil("the thread", () -> reread.getAdapter().getItemCount() == 4);
        assertEquals("فیلتر هوای سمند اصلی موجود است", text(reread, 2, R.id.msgFromDriver));

        // Now as the buyer: the need item of HomeActivity opens MyNeedsList, and clicking the need
        // there opens its chats.
        signIn("09120000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.need).performClick();
        MyNeedsList mine = Robolectric.buildActivity(MyNeedsList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView myList = mine.findViewById(R.id.recyclerList);
        waitUntil("the buyer's needs", () -> myList.getChildCount() == 2);
        assertEquals("فیلتر هوای سمند", text(myList, 1, R.id.description));
        myList.findViewHolderForAdapterPosition(1).itemView.performClick();
        MyNeedChatsActivity chats = Robolectric.buildActivity(MyNeedChatsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView chatList = chats.findViewById(R.id.recyclerchat);
        waitUntil("the seller's chat", () -> chatList.getChildCount() == 1);
        // The buyer sees one chat, from the seller, whose description is the seller's latest
        // message.
        assertEquals("مریم احمدی", text(chatList, 0, R.id.name));
        assertEquals("قیمت ۳۵۰٬۰۰۰ تومان", text(chatList, 0, R.id.description));
    }

    @Test
    public void theDateFilterDropsOlderNeedsAndTheListPages() throws Exception {
        // Eleven needs are inserted without a date; the today filter later keeps all of them, so
        // they count as today's.
        for (int i = 1; i <= 11; i++) {
            backend.store.insert("requirements", new JSONObject().put("description", "نیاز امروز " + i)
                    .put("image", JSONObject.NULL).put("creator", "user-buyer"));
        }
        NeedListSellerActivity needs = openNeeds();
        RecyclerView list = needs.findViewById(R.id.recyclerList);
        // With 11 inserted plus 2 existing needs, the first page holds 10. Scrolling to the last
        // loaded row, position 9, fetches the second page of 3, for 13 in all.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        // The last row, position 12, is an older existing need, so it sorts after all eleven new
        // ones.
        assertEquals("فیلتر هوای سمند", text(list, 12, R.id.description));

        AutoCompleteTextView filter = needs.findViewById(R.id.dropdownFilter);
        // The drop-down list must be showing and laid out, after an idle, before setListSelection
        // can pick position 1, the today option.
        filter.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        filter.setListSelection(1);
        filter.performCompletion();
        assertEquals("امروز", filter.getText().toString());
        // Changing the filter reloads from page one (10 rows). Paging then reaches 11, the two
        // older needs are left out, and every row is one of the inserted needs.
        waitUntil("today's first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitUntil("today's needs only", () -> list.getAdapter().getItemCount() == 11);
        for (int i = 0; i < 11; i++) assertTrue(text(list, i, R.id.description).startsWith("نیاز امروز"));
    }
}
