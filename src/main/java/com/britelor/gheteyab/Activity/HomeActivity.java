/*
 * Runs the buyer's home screen. Bottom-navigation taps and drawer items either swap the page held
 * in the fragment1 container or start another activity. Both openTab and showCartTab pop the whole
 * back stack before they replace the page, and only the cart adds a back-stack entry. Sign-in
 * state is read each time from the "accessToken" entry of the "pref" SharedPreferences, where an
 * empty token means signed out; that file also holds the user name, role and seller status.
 * onResume refreshes the drawer from that file, and the sign-out dialog clears it.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.britelor.gheteyab.Fragment.CartShoppingFragment;
import com.britelor.gheteyab.Fragment.CategoryFragment;
import com.britelor.gheteyab.Fragment.HomePageFragment;
import com.britelor.gheteyab.Fragment.ProfileFragment;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityHomeBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The buyer's main screen: a drawer (drw/menu), the bottom navigation and the fragment1 container
 * that holds the tab's fragment.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any listener is attached; every handler and helper reaches the views
     * through it.
     */
    ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Bottom navigation: each tab replaces fragment1 with its page.
        binding.home.setOnClickListener(v -> openTab(new HomePageFragment()));
        binding.basket.setOnClickListener(v -> showCartTab());
        // The category tab marks its own icon after replacing the page; openTab itself never
        // touches the icons.
        binding.savebar.setOnClickListener(v -> {
            openTab(new CategoryFragment());
            updateIcons("CATEGORY");
        });
        // The needs tab starts MyNeedsList as a separate activity and leaves the container as it
        // is.
        binding.addbarnav.setOnClickListener(v -> openScreen(MyNeedsList.class));
        binding.sabtebar.setOnClickListener(v -> {
            // Profile needs a session. A signed-out tap goes to LoginActivity and leaves the
            // current page and icons untouched.
            if (!signedIn()) {
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                return;
            }
            openTab(new ProfileFragment());
            updateIcons("PROFILE");
        });

        drawerMenuAction();

        // Only on a fresh start, because after recreation the FragmentManager restores the shown
        // fragment and another replace would discard it. The home page goes in first so that a
        // cart request from the intent stacks the cart above it, and back then returns to home.
        if (savedInstanceState == null) {
            openTab(new HomePageFragment());
            openFromIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery, so openFromIntent can act on a cart
        // request while this activity already exists.
        setIntent(intent);
        openFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so a sign-in or sign-out done in another screen shows in the
        // drawer at once.
        showSession();
    }

    /**
     * The drawer's login and exit items follow the stored session.
     */
    private void showSession() {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        boolean signedIn = !pref.getString("accessToken", "").isEmpty();
        String name = pref.getString("user_name", "");
        // With no token the label is the sign-in prompt. Otherwise it shows the stored user_name,
        // or a generic greeting when that is empty.
        binding.login.setText(!signedIn ? "ورود / ثبت نام" : name.isEmpty() ? "کاربر گرامی" : name);
        binding.exit.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * open_fragment=cart (from ProductActivity and SendCode) asks for the cart tab.
     */
    private void openFromIntent(Intent intent) {
        // The constant is compared first, so a missing extra (null) simply does nothing.
        if ("cart".equals(intent.getStringExtra("open_fragment"))) {
            showCartTab();
        }
    }

    private boolean signedIn() {
        // A missing key counts the same as an empty token, which means signed out.
        return !getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "").isEmpty();
    }

    /**
     * The cart goes on the back stack above the current tab: its sign-in prompt leaves through
     * back, which then returns to that tab.
     */
    private void showCartTab() {
        FragmentManager fm = getSupportFragmentManager();
        // Clearing first keeps repeated cart taps from piling up cart entries above the current
        // tab.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(R.id.fragment1, new CartShoppingFragment()).addToBackStack("cart").commit();
        closeDrawerIfOpen();
        updateIcons("CART");
    }

    /**
     * Tabs replace the page without a back-stack entry, so back from a tab leaves the activity
     * instead of stepping through earlier tabs. Popping first also drops a cart or seller-profile
     * entry left above it.
     */
    private void openTab(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(R.id.fragment1, fragment).commit();
        closeDrawerIfOpen();
    }

    private void drawerMenuAction() {
        binding.homes.setOnClickListener(v -> openTab(new HomePageFragment()));

        // When signed in, this item only closes the drawer; showSession has already made its label
        // the user's name.
        binding.login.setOnClickListener(v -> {
            String token = getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
            if (token.isEmpty()) {
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            }
            closeDrawerIfOpen();
        });

        binding.favorite.setOnClickListener(v -> openScreen(FavoriteActivity.class));
        binding.rule.setOnClickListener(v -> openScreen(RulesActivity.class));
        // The seller item and the subscribe item both take the role-based path in openSeller.
        binding.openseller.setOnClickListener(v -> openSeller());
        binding.subscribe.setOnClickListener(v -> openSeller());
        binding.need.setOnClickListener(v -> openScreen(MyNeedsList.class));
        binding.notifkharidar.setOnClickListener(v -> openScreen(NotificationKharidar.class));
        binding.contact.setOnClickListener(v -> openScreen(CantactSellerActivity.class));
        binding.support.setOnClickListener(v -> openScreen(SupportActivity.class));
        binding.call.setOnClickListener(v -> openScreen(SupportActivity.class));
        binding.guide.setOnClickListener(v -> openScreen(MainGuideActivity.class));
        binding.Order.setOnClickListener(v -> openScreen(PeigiriSefaresh.class));
        binding.transactionList.setOnClickListener(v -> openScreen(TransactionListActivity.class));
        binding.wallet.setOnClickListener(v -> openScreen(WalletActivity.class));

        binding.exit.setOnClickListener(v -> showExitDialog());
    }

    /** A drawer item's screen. */
    private void openScreen(Class<?> screen) {
        startActivity(new Intent(HomeActivity.this, screen));
        // The drawer is closed after the start, so it is shut when the user comes back here.
        closeDrawerIfOpen();
    }

    /**
     * "Open seller" by the stored role and seller status: a buyer first completes the profile
     * (from_seller makes ProfileFragment open the seller wizard after saving); a pending or
     * rejected seller sees the application's state; an accepted one opens the seller dashboard.
     */
    private void openSeller() {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        // Closed up front because every branch below leaves the drawer behind.
        closeDrawerIfOpen();
        if (!signedIn()) {
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        } else if ("user".equals(pref.getString("role", ""))) {
            ProfileFragment fragment = new ProfileFragment();
            Bundle args = new Bundle();
            args.putBoolean("from_seller", true);
            fragment.setArguments(args);
            // Unlike openTab, this keeps the back stack and adds its own entry, so back returns to
            // the page underneath.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment1, fragment)
                    .addToBackStack(null).commit();
        } else if (!"accepted".equals(pref.getString("sellerStatus", ""))) {
            // Any sellerStatus other than "accepted", including a missing one, lands here.
            startActivity(new Intent(HomeActivity.this, PenddingPageActivity.class));
        } else {
            startActivity(new Intent(HomeActivity.this, HomeSellerActivity.class));
        }
    }

    /**
     * Asks before signing out; yes clears the stored session.
     */
    private void showExitDialog() {
        // Inflated without a parent because the dialog supplies its own window.
        View view = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView msg = view.findViewById(R.id.dialog_message);
        MaterialButton btnYes = view.findViewById(R.id.btn_yes);
        MaterialButton btnNo = view.findViewById(R.id.btn_no);
        msg.setText("آیا می‌خواهید از حساب کاربری خود خارج شوید؟");
        btnYes.setOnClickListener(v -> {
            // clear() removes every key in pref, so role, seller status and name go with the
            // token. apply writes to disk in the background but updates the in-memory values at
            // once, so showSession below already sees the signed-out state.
            getSharedPreferences("pref", MODE_PRIVATE).edit().clear().apply();
            dialog.dismiss();
            closeDrawerIfOpen();
            showSession();
            CustomToast.showCustomToast(HomeActivity.this, "از حساب کاربری خارج شدید");
        });
        btnNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void closeDrawerIfOpen() {
        if (binding.drw.isDrawerOpen(binding.menu)) {
            binding.drw.closeDrawer(binding.menu);
        }
    }

    /**
     * Marks the bottom-navigation tab the shown fragment belongs to ("HOME", ...): its icon turns
     * bold, its label blue, and the indicator slides under it.
     */
    public void updateIcons(String tab) {
        // Every tab is reset to its plain icon and inactive color first, so one call leaves only
        // the requested tab highlighted. A name outside the four cases, such as "HOME2", leaves
        // all tabs plain and the indicator where it was.
        binding.homeicon.setImageResource(R.drawable.home);
        binding.hometxt.setTextColor(ContextCompat.getColor(this, R.color.nav_text));
        binding.baskettxt.setTextColor(ContextCompat.getColor(this, R.color.nav_text));
        binding.saveicon.setImageResource(R.drawable.category);
        binding.savetxt.setTextColor(ContextCompat.getColor(this, R.color.nav_text));
        binding.addbar.setImageResource(R.drawable.need);
        binding.addbartxt.setTextColor(ContextCompat.getColor(this, R.color.nav_text));
        binding.sabticon.setImageResource(R.drawable.profile);
        binding.sabttxt.setTextColor(ContextCompat.getColor(this, R.color.nav_text));

        View selected = null;
        switch (tab) {
            case "HOME":
                binding.homeicon.setImageResource(R.drawable.homebold);
                binding.hometxt.setTextColor(ContextCompat.getColor(this, R.color.nav_active));
                selected = binding.home;
                break;
            case "CATEGORY":
                binding.saveicon.setImageResource(R.drawable.categorybold);
                binding.savetxt.setTextColor(ContextCompat.getColor(this, R.color.nav_active));
                selected = binding.savebar;
                break;
            case "PROFILE":
                binding.sabticon.setImageResource(R.drawable.profilebold);
                binding.sabttxt.setTextColor(ContextCompat.getColor(this, R.color.nav_active));
                selected = binding.sabtebar;
                break;
            // The cart tab changes only its label color; it has no bold icon to swap.
            case "CART":
                binding.baskettxt.setTextColor(ContextCompat.getColor(this, R.color.nav_active));
                selected = binding.basket;
                break;
        }
        if (selected != null) {
            View tabView = selected;
            // Posted so the move runs after layout, when getLeft and getWidth hold real values.
            // The offset centers the indicator under the tab. For example, a tab at left 300 with
            // width 200 and a 60-wide indicator gives a translationX of 300 + (200 − 60) / 2 =
            // 370.
            binding.indicator.post(() -> binding.indicator.animate()
                    .translationX(tabView.getLeft() + (tabView.getWidth() - binding.indicator.getWidth()) / 2f)
                    .setDuration(200).start());
        }
    }
}
