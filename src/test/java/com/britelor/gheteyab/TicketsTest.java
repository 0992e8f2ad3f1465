/*
 * Tests the buyer's ticket chats with sellers and with support. Each test signs in and opens the
 * screen through the drawer of a fresh HomeActivity, then lists tickets by tab. Opening a ticket
 * starts its chat activity, which is built from that intent so the thread loads. The tests check
 * rows on screen and, for sent messages, the backend's ticketMessages and tickets collections.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.CantactSellerActivity;
import com.britelor.gheteyab.Activity.ChatActivity;
import com.britelor.gheteyab.Activity.ChatSellerActivity;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.SupportActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tickets: the buyer's chats with sellers and with the support team, from the drawer to the thread.
 */
public class TicketsTest extends AppTestBase {
    private static final String BUYER = "09120000001";

    /** The drawer item's screen, built. */
    private <T extends android.app.Activity> T openFromDrawer(int item, Class<T> screen) {
        // A new HomeActivity is built each time, and its drawer item's click decides which screen
        // starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(item).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // This fails early if the drawer item started a different screen than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text of the view with this id in the row at this position, once laid out. */
    private String text(RecyclerView list, int position, int id) {
        // A row off screen has no view holder, so it is scrolled to and waited for before its view
        // is read.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aReplyInTheSellerChatReachesTheThreadAsTheBuyersBubble() throws Exception {
        signIn(BUYER);
        CantactSellerActivity contact = openFromDrawer(R.id.contact, CantactSellerActivity.class);
        contact.findViewById(R.id.answered1).performClick();
        RecyclerView tickets = contact.findViewById(R.id.recyclerchat);
        // The answered tab holds one seeded ticket. Waiting for the child too means the row can be
        // clicked.
        waitUntil("the answered ticket", () -> tickets.getAdapter().getItemCount() == 1 && tickets.getChildCount() == 1);
        assertEquals("موجودی لنت ترمز ۲۰۶", text(tickets, 0, R.id.subject));
        assertEquals("مریم احمدی", text(tickets, 0, R.id.nameSeller));
        tickets.getChildAt(0).performClick();

        // The row click starts the chat, and its intent carries what ChatSellerActivity needs to
        // load the thread.
        Intent open = shadowOf(contact).getNextStartedActivity();
        ChatSellerActivity chat = Robolectric.buildActivity(ChatSellerActivity.class, open).setup().get();
        RecyclerView thread = chat.findViewById(R.id.recyclerChat);
        waitUntil("the thread", () -> thread.getAdapter().getItemCount() == 3);
        // The seller's reply sits at position 2 and uses the other side's bubble view.
        assertEquals("بله، موجود است و امروز ارسال می‌شود.", text(thread, 2, R.id.msgFromPassenger));

        ((EditText) chat.findViewById(R.id.msgkarbar)).setText("لطفا با پست پیشتاز بفرستید");
        chat.findViewById(R.id.sendmsgBtn).performClick();
        // One send grows the adapter from 3 to 5 items, and the sent text sits at the last
        // position, 4.
        waitUntil("the sent bubble", () -> thread.getAdapter().getItemCount() == 5);
        // The buyer's own message uses the msgFromDriver bubble.
        assertEquals("لطفا با پست پیشتاز بفرستید", text(thread, 4, R.id.msgFromDriver));
        JSONObject stored = backend.store.find("ticketMessages", m -> m.optString("description").equals("لطفا با پست پیشتاز بفرستید"));
        assertEquals("ticket-seller-1", stored.getString("ticket_id"));
        assertEquals("user", stored.getString("senderRole"));
        // A buyer's reply puts the answered ticket back to pending.
        assertEquals("pending", backend.store.get("tickets", "ticket-seller-1").getString("status"));
    }

    @Test
    public void aTicketMadeOnTheProductPageOpensItsChat() throws Exception {
        signIn(BUYER);
        Intent made = new Intent(RuntimeEnvironment.getApplication(), CantactSellerActivity.class)
                .putExtra("ticket_id", "ticket-seller-1").putExtra("ticket_subject", "موجودی لنت ترمز ۲۰۶")
                .putExtra("ticket_description", "سلام");
        CantactSellerActivity contact = Robolectric.buildActivity(CantactSellerActivity.class, made).setup().get();
        Intent open = shadowOf(contact).getNextStartedActivity();
        assertEquals(ChatSellerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ticket-seller-1", open.getStringExtra("ticket_id"));
        // The subject arrives under the key subject, not ticket_subject.
        assertEquals("موجودی لنت ترمز ۲۰۶", open.getStringExtra("subject"));
    }

    @Test
    public void aNewSupportTicketAppearsAndOpensItsChat() throws Exception {
        signIn(BUYER);
        SupportActivity support = openFromDrawer(R.id.support, SupportActivity.class);
        RecyclerView tickets = support.findViewById(R.id.recyclerchat);
        // The waiting tab starts empty for this buyer, so its empty-state view shows.
        waitUntil("the empty waiting tab", () -> support.findViewById(R.id.layout_empty_state).isShown());

        // Sharing a parent with the header confirms the clicked button is the one laid out beside
        // it.
        assertSame("the bottom button, not a copy in the header", support.findViewById(R.id.header).getParent(),
                support.findViewById(R.id.fab_add_ticket).getParent());
        support.findViewById(R.id.fab_add_ticket).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Running pending main-thread work lets the shown dialog finish setting up before its
        // fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.et_subject)).setText("کد تخفیف");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A subject alone is not enough, and the positive button leaves the dialog open.
        assertTrue("an empty description keeps the dialog", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_description)).setText("کد تخفیف من کار نمی‌کند");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // The new ticket becomes the single row of the current tab.
        waitUntil("the new ticket", () -> tickets.getChildCount() == 1);
        assertEquals("کد تخفیف", text(tickets, 0, R.id.title));
        tickets.getChildAt(0).performClick();
        Intent open = shadowOf(support).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        RecyclerView thread = chat.findViewById(R.id.recyclerChat);
        waitUntil("the thread", () -> thread.getAdapter().getItemCount() == 2);
        // The thread has 2 items, and the description entered in the dialog sits at position 1 as
        // the buyer's bubble.
        assertEquals("کد تخفیف من کار نمی‌کند", text(thread, 1, R.id.msgFromDriver));
    }

    @Test
    public void theSupportTeamsAnswerShowsOnTheAnsweredTab() throws Exception {
        signIn(BUYER);
        SupportActivity support = openFromDrawer(R.id.support, SupportActivity.class);
        support.findViewById(R.id.answered).performClick();
        RecyclerView tickets = support.findViewById(R.id.recyclerchat);
        // The answered tab lists one seeded ticket.
        waitUntil("the answered ticket", () -> tickets.getChildCount() == 1);
        tickets.getChildAt(0).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(support).getNextStartedActivity()).setup().get();
        RecyclerView thread = chat.findViewById(R.id.recyclerChat);
        waitUntil("the thread", () -> thread.getAdapter().getItemCount() == 3);
        // The support team's answer is at position 2 of 3, in the other side's bubble.
        assertEquals("مبلغ تا ۷۲ ساعت به حساب شما برمی‌گردد.", text(thread, 2, R.id.msgFromPassenger));
    }
}
