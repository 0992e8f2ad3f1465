/*
 * Follows a buyer's ticket from the seller's side to the buyer's side through the test backend.
 * The seller opens the ticket list from the drawer, opens the only ticket's thread, and sends an
 * answer that the backend stores with the seller as sender. The test then signs in as the buyer
 * and opens the same ticket, where the answer is the last of five items. The text helper scrolls
 * to a row and waits for it to be laid out before reading it, since rows appear asynchronously.
 */
package com.britelor.gheteyab;

import static com.britelor.gheteyab.SellerOrdersTest.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.ChatForooshande;
import com.britelor.gheteyab.Activity.ChatSellerActivity;
import com.britelor.gheteyab.Activity.ContactKharidar;
import com.britelor.gheteyab.Activity.NeedListSellerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Buyers' tickets as the seller sees them: the list from the seller drawer, a thread and its answer.
 */
public class SellerTicketsTest extends AppTestBase {
    /** The text of the view with this id in the row at this position, once laid out. */
    private String text(RecyclerView list, int position, int id) {
        // The row must be scrolled into place and laid out before its view holder can be read.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theSellersAnswerReachesTheBuyersChatAsTheSellersBubble() throws Exception {
        // The ticket list is reached from the seller's needs screen, which is opened with the
        // drawer item "manage".
        NeedListSellerActivity needs = fromDrawer(this, R.id.manage, NeedListSellerActivity.class);
        needs.findViewById(R.id.contact).performClick();
        Intent next = shadowOf(needs).getNextStartedActivity();
        assertEquals(ContactKharidar.class.getName(), next.getComponent().getClassName());
        ContactKharidar contact = Robolectric.buildActivity(ContactKharidar.class, next).setup().get();
        RecyclerView tickets = contact.findViewById(R.id.recycler);
        waitUntil("the buyer's ticket", () -> tickets.getChildCount() == 1);
        assertEquals("علی رضایی", text(tickets, 0, R.id.name));
        assertEquals("موجودی لنت ترمز ۲۰۶", text(tickets, 0, R.id.subject));
        tickets.getChildAt(0).performClick();

        ChatForooshande chat = Robolectric.buildActivity(ChatForooshande.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        assertEquals("موضوع : موجودی لنت ترمز ۲۰۶", ((TextView) chat.findViewById(R.id.subtitle)).getText().toString());
        RecyclerView thread = chat.findViewById(R.id.recyclerChat);
        // The seller's thread starts with two messages. The buyer's message is in msgFromPassenger
        // and the seller's in msgFromDriver.
        waitUntil("the thread", () -> thread.getAdapter().getItemCount() == 2);
        assertEquals("سلام، لنت ترمز جلو ۲۰۶ برای تحویل فوری موجود است؟", text(thread, 0, R.id.msgFromPassenger));
        assertEquals("بله، موجود است و امروز ارسال می‌شود.", text(thread, 1, R.id.msgFromDriver));

        ((EditText) chat.findViewById(R.id.msgkarbar)).setText("با پست پیشتاز ارسال شد");
        chat.findViewById(R.id.sendmsgBtn).performClick();
        waitUntil("the sent bubble", () -> thread.getAdapter().getItemCount() == 3);
        assertEquals("با پست پیشتاز ارسال شد", text(thread, 2, R.id.msgFromDriver));
        // The answer is stored with senderRole "seller" and the seller's id as sender.
        JSONObject stored = backend.store.find("ticketMessages", m -> m.optString("description").equals("با پست پیشتاز ارسال شد"));
        assertEquals("seller", stored.getString("senderRole"));
        assertEquals("seller-1", stored.getString("sender"));

        // Signing in as the buyer shows the same thread from the other side, where the seller's
        // messages use the other bubble id.
        signIn("09120000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatSellerActivity.class)
                .putExtra("ticket_id", "ticket-seller-1").putExtra("subject", "موجودی لنت ترمز ۲۰۶")
                .putExtra("reciverName", "مریم احمدی");
        ChatSellerActivity buyer = Robolectric.buildActivity(ChatSellerActivity.class, open).setup().get();
        RecyclerView buyerThread = buyer.findViewById(R.id.recyclerChat);
        // The first day's two messages under their date, then today's date and the answer.
        waitUntil("the buyer's thread", () -> buyerThread.getAdapter().getItemCount() == 5);
        // On the buyer's side the seller's answer appears in msgFromPassenger, the opposite bubble
        // from the seller's own view.
        assertEquals("با پست پیشتاز ارسال شد", text(buyerThread, 4, R.id.msgFromPassenger));
    }
}
