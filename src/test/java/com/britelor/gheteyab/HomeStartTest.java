/*
 * Starts the app from SplashActivity and checks HomeActivity's home rows against the backend's
 * collections. It then checks that tapping a category swaps in a FilterPageFragment and that some
 * navigation controls start their screens. Expected counts and first items come from backend.store
 * using the rules the test expects the rows to follow: only slides among banners, only categories
 * without a parent, and products sold at least once, by descending sales. assertOpens and
 * assertShows each check one control or one row's first item.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.MyNeedsList;
import com.britelor.gheteyab.Activity.PenddingPageActivity;
import com.britelor.gheteyab.Activity.SplashActivity;
import com.britelor.gheteyab.Activity.SupportActivity;
import com.britelor.gheteyab.Fragment.FilterPageFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The start: the launcher opens HomeActivity, whose home page shows the backend's banners,
 * top-level categories, offers and best sellers.
 */
public class HomeStartTest extends AppTestBase {
    @Test
    public void splashOpensTheHomePageWithTheBackendsRows() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time let the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // HomeActivity is built from the intent the splash started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView carousel = home.findViewById(R.id.verticalCarousel);
        RecyclerView categories = home.findViewById(R.id.row_categories);
        RecyclerView offers = home.findViewById(R.id.row_Offer);
        RecyclerView bestSellers = home.findViewById(R.id.row_topseller);
        waitUntil("the home page rows", () -> carousel.isShown() && categories.isShown()
                && offers.isShown() && bestSellers.isShown() && home.findViewById(R.id.image4).isShown());
        // A further 100 ms lets the remaining posted work finish before the adapters are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<JSONObject> banners = backend.store.all("banners");
        // Only banners with is_slide set go into the carousel.
        assertEquals(banners.stream().filter(b -> b.optBoolean("is_slide")).count(), carousel.getAdapter().getItemCount());
        List<JSONObject> topLevel = backend.store.all("categories").stream()
                .filter(c -> c.isNull("parent")).collect(Collectors.toList());
        assertEquals(topLevel.size(), categories.getAdapter().getItemCount());
        assertEquals(backend.store.all("offers").size(), offers.getAdapter().getItemCount());
        // Products never sold are dropped and the rest are ordered most sold first, so sold.get(0)
        // is the top seller.
        List<JSONObject> sold = backend.store.all("products").stream().filter(p -> p.optInt("sold") > 0)
                .sorted(Comparator.comparingInt((JSONObject p) -> p.optInt("sold")).reversed())
                .collect(Collectors.toList());
        assertEquals(sold.size(), bestSellers.getAdapter().getItemCount());

        assertShows(categories, R.id.categoryName, topLevel.get(0).optString("name"));
        assertShows(bestSellers, R.id.categoryName, sold.get(0).optString("name"));

        // Tapping the first category should place FilterPageFragment in fragment1 with that
        // category's id and name as arguments, as a single back-stack entry.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the category's products", () -> home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment1) instanceof FilterPageFragment);
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.fragment1);
        assertEquals(topLevel.get(0).optString("_id"), list.requireArguments().getString("categoryId"));
        assertEquals(topLevel.get(0).optString("name"), list.requireArguments().getString("categoryName"));
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theNeedsTabAndTheDrawersCallAndSubscribeOpenTheirScreens() throws Exception {
        signIn("09120000004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertOpens(home, R.id.addbarnav, MyNeedsList.class);
        assertOpens(home, R.id.call, SupportActivity.class);
        assertOpens(home, R.id.subscribe, PenddingPageActivity.class);
    }

    private static void assertOpens(HomeActivity home, int control, Class<?> screen) {
        home.findViewById(control).performClick();
        // getNextStartedActivity consumes the recorded intent, so consecutive calls each see the
        // screen their own click started.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertShows(RecyclerView row, int textId, String text) {
        // Position 0 must have a holder, so the row must already be laid out; its text must match
        // and be visible.
        View item = row.findViewHolderForAdapterPosition(0).itemView;
        TextView view = item.findViewById(textId);
        assertEquals(text, view.getText().toString());
        assertTrue(view.isShown());
    }
}
