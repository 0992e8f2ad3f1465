package com.britelor.gheteyab;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.britelor.gheteyab.Activity.CreateBranchActivity;
import com.britelor.gheteyab.Activity.Modiriatforooshgah;
import com.britelor.gheteyab.Model.Otp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Each test runs the app under Robolectric against a fresh backend stand-in that Otp.url (and the
 * reverse-geocoding address of the branch screens) points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        Otp.url = backend.url();
        CreateBranchActivity.GetAddressFromLocationTask.BASE_URL = backend.url() + "v5/reverse";
        Modiriatforooshgah.GetAddressFromLocationTask.BASE_URL = backend.url() + "v5/reverse";
        prefs().edit().clear().commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether CustomToast shows this message (it shows it in a popup window of its own). */
    protected static boolean toastShows(String text) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView message = window.findViewById(R.id.toastmsg);
            if (message != null && text.equals(message.getText().toString())) return true;
        }
        return false;
    }

    /** Stores a session of the user with this mobile the way signing in does. */
    protected void signIn(String mobile) throws Exception {
        JSONObject session = backend.session(mobile);
        JSONObject user = session.getJSONObject("user");
        SharedPreferences.Editor editor = prefs().edit()
                .putString("accessToken", session.getJSONObject("tokens").getString("accessToken"))
                .putString("role", user.getString("role"))
                .putString("user_id", user.getString("_id"))
                .putString("user_name", user.getString("firstName") + " " + user.getString("lastName"));
        JSONObject seller = session.optJSONObject("seller");
        if (seller != null) {
            editor.putString("sellerStatus", seller.getString("status"))
                    .putString("rejectDescription", seller.getString("rejectDescription"));
        }
        editor.commit();
    }
}
