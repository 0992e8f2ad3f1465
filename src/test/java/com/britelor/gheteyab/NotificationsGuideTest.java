/*
 * Covers two destinations of the home screen's drawer. The first is the signed-in buyer's
 * notifications, loaded a page at a time as the list scrolls. The second is the guide, whose menu
 * opens a pager on one topic's page. fromDrawer builds a fresh home screen and returns the intent
 * its clicked item started, and each test turns that intent into the next activity.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.britelor.gheteyab.Activity.GuidePagerActivity;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.MainGuideActivity;
import com.britelor.gheteyab.Activity.NotificationKharidar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The drawer's notifications (paged, newest first) and guide (a topic opens on its page).
 */
public class NotificationsGuideTest extends AppTestBase {
    /**
     * Each call builds a new home screen and returns null when the click starts nothing.
     */
    private Intent fromDrawer(int item) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(item).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theNotificationsPageOnScroll() throws Exception {
        // Eleven notifications are inserted before sign-in, and the last one's title ends in 11.
        // The list shows newest first, so that title tops a first page of ten.
        for (int i = 1; i <= 11; i++) {
            backend.store.insert("notifications", new JSONObject().put("user", "user-buyer")
                    .put("title", "وضعیت سفارش " + i).put("body", "سفارش شما ارسال شد").put("read", false));
        }
        signIn("09120000001");
        NotificationKharidar notifications = Robolectric.buildActivity(NotificationKharidar.class,
                fromDrawer(R.id.notifkharidar)).setup().get();
        RecyclerView list = notifications.findViewById(R.id.recycler);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("وضعیت سفارش 11", first.getText().toString());
        // The caption under the newest notification is the relative-time text for one created
        // moments ago.
        assertEquals("همین الان", ((TextView) list.getChildAt(0).findViewById(R.id.caption)).getText().toString());

        // Scrolling far past the end loads the next page. The count going from 10 to 13 shows the
        // second page was appended rather than replacing the first.
        list.scrollBy(0, 10_000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void aGuideTopicOpensOnItsPageAndFinishesOnItsLast() {
        Intent toMenu = fromDrawer(R.id.guide);
        assertEquals(MainGuideActivity.class.getName(), toMenu.getComponent().getClassName());
        MainGuideActivity menu = Robolectric.buildActivity(MainGuideActivity.class, toMenu).setup().get();
        menu.findViewById(R.id.contactseller).performClick();

        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("ارتباط با فروشنده", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        // The contact-seller topic opens the pager at position 6, with the topic's name as the
        // screen title.
        assertEquals(6, ((ViewPager2) guide.findViewById(R.id.viewPager)).getCurrentItem());
        // ViewPager2's adapter tags each page's fragment "f" + its position.
        waitUntil("the page", () -> guide.getSupportFragmentManager().findFragmentByTag("f6") != null);
        View page = guide.getSupportFragmentManager().findFragmentByTag("f6").getView();
        assertEquals("1.  صفحه نمایش لیست ارتباطات با فروشنده :", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // On the topic's first step btnfinish is hidden. btnNext then changes the same page's
        // title to step 2, and btnfinish ends the activity.
        assertEquals(View.GONE, page.findViewById(R.id.btnfinish).getVisibility());

        page.findViewById(R.id.btnNext).performClick();
        assertEquals("2.  صفحه چت با فروشنده :", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.btnfinish).performClick();
        assertTrue(guide.isFinishing());
    }
}
