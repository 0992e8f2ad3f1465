package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.SplashActivity;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView carousel = home.findViewById(R.id.verticalCarousel);
        RecyclerView categories = home.findViewById(R.id.row_categories);
        RecyclerView offers = home.findViewById(R.id.row_Offer);
        RecyclerView bestSellers = home.findViewById(R.id.row_topseller);
        waitUntil("the home page rows", () -> carousel.isShown() && categories.isShown()
                && offers.isShown() && bestSellers.isShown() && home.findViewById(R.id.image4).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<JSONObject> banners = backend.store.all("banners");
        assertEquals(banners.stream().filter(b -> b.optBoolean("is_slide")).count(), carousel.getAdapter().getItemCount());
        List<JSONObject> topLevel = backend.store.all("categories").stream()
                .filter(c -> c.isNull("parent")).collect(Collectors.toList());
        assertEquals(topLevel.size(), categories.getAdapter().getItemCount());
        assertEquals(backend.store.all("offers").size(), offers.getAdapter().getItemCount());
        List<JSONObject> sold = backend.store.all("products").stream().filter(p -> p.optInt("sold") > 0)
                .sorted(Comparator.comparingInt((JSONObject p) -> p.optInt("sold")).reversed())
                .collect(Collectors.toList());
        assertEquals(sold.size(), bestSellers.getAdapter().getItemCount());

        assertShows(categories, R.id.categoryName, topLevel.get(0).optString("name"));
        assertShows(bestSellers, R.id.categoryName, sold.get(0).optString("name"));
    }

    private static void assertShows(RecyclerView row, int textId, String text) {
        View item = row.findViewHolderForAdapterPosition(0).itemView;
        TextView view = item.findViewById(textId);
        assertEquals(text, view.getText().toString());
        assertTrue(view.isShown());
    }
}
