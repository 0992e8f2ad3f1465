/*
 * Drives ProductActivity's heart control and FavoriteActivity for a signed-in or signed-out user,
 * checking the backend's favorites collection and the list's order after each sort control. heart
 * opens a product page, waits for its name to load, taps the heart and returns the page so a test
 * can tap again. names reads row names by adapter position for the polling checks.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Activity.FavoriteActivity;
import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favourites: the product page's heart adds and removes them; the drawer's item opens the list,
 * sorted newest, cheapest or most expensive first.
 */
public class FavoritesTest extends AppTestBase {
    static final String BRAKE_PAD = "لنت ترمز جلو ۲۰۶";
    static final String OIL_FILTER = "فیلتر روغن ۴۰۵";
    static final String MIRROR = "آینه بغل کرولا";

    @Test
    public void heartedProductsListInTheChosenOrder() throws Exception {
        signIn(ProductPageTest.BUYER);
        // Hearted one at a time, each awaited before the next, so they are stored in this order
        // and newest first reverses it.
        String[] ids = {"prod-brake-pad-206", "prod-oil-filter-405", "prod-mirror-corolla"};
        for (int i = 0; i < ids.length; i++) {
            heart(ids[i]);
            // i changes as the loop runs, so the lambda captures its own effectively final copy.
            int count = i + 1;
            waitUntil("favourite " + count, () -> backend.store.all("favorites").size() == count);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.favorite).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), open.getComponent().getClassName());
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, open).setup().get();
        RecyclerView list = favorites.findViewById(R.id.recyclerFavorite);
        waitUntil("newest first", () -> names(list).equals(Arrays.asList(MIRROR, OIL_FILTER, BRAKE_PAD)));
        favorites.findViewById(R.id.cheep).performClick();
        // Oil filter, brake pad, mirror by price; the expensive tab gives exactly the reverse.
        waitUntil("cheapest first", () -> names(list).equals(Arrays.asList(OIL_FILTER, BRAKE_PAD, MIRROR)));
        favorites.findViewById(R.id.expensive).performClick();
        waitUntil("most expensive first", () -> names(list).equals(Arrays.asList(MIRROR, BRAKE_PAD, OIL_FILTER)));
    }

    @Test
    public void aSecondTapRemovesItAndTheListIsEmpty() throws Exception {
        signIn(ProductPageTest.BUYER);
        ProductActivity page = heart("prod-brake-pad-206");
        // Both the stored favourite and the filled heart drawable are awaited before the second
        // tap.
        waitUntil("the favourite", () -> backend.store.all("favorites").size() == 1
                && shadowOf(page.findViewById(R.id.fav).getBackground()).getCreatedFromResId() == R.drawable.heartfill);
        page.findViewById(R.id.fav).performClick();
        waitUntil("no favourite", () -> backend.store.all("favorites").isEmpty());

        // Built without an intent or extras.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitUntil("the empty state", () -> favorites.findViewById(R.id.layout_empty_state).isShown());
        // With no favourites the recycler is hidden outright, not merely left empty.
        assertEquals(View.GONE, favorites.findViewById(R.id.recyclerFavorite).getVisibility());
    }

    @Test
    public void signedOutTheListAsksForSignIn() {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Accepting the sign-in question starts login with redirect favorite, and unlike the cart
        // tab this screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent toLogin = shadowOf(favorites).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("favorite", toLogin.getStringExtra("redirect"));
        assertTrue(favorites.isFinishing());
    }

    /** Opens the product's page once it has loaded and taps its heart. */
    private ProductActivity heart(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("productId", productId);
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // The heart is tapped only after the name text is filled, that is, once the product has
        // loaded.
        waitUntil("the product", () -> !((TextView) page.findViewById(R.id.name)).getText().toString().isEmpty());
        page.findViewById(R.id.fav).performClick();
        return page;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows not yet laid out have no holder and give null, so a comparison with real names
            // keeps failing until every row is bound.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
