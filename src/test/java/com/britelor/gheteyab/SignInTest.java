/*
 * Tests the phone sign-in flow and sign-out. LoginActivity posts the number and starts SendCode
 * with it. SendCode sends the code that the backend recorded in its sentCodes map. On success it
 * stores the token and user name in preferences and starts HomeActivity with the fragment named by
 * the redirect extra.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.SendCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signing in by phone: LoginActivity sends the number, SendCode takes the code the SMS stand-in
 * delivered, stores the session and returns to the screen that asked for the sign-in.
 */
public class SignInTest extends AppTestBase {
    /**
     * This buyer's user record already carries a first and last name, as the stored user_name
     * after sign-in shows.
     */
    private static final String BUYER = "09120000001";

    @Test
    public void theRightCodeStoresTheSessionAndReturnsToTheCart() throws Exception {
        // The redirect extra names the screen to return to. Here it is the cart, which comes back
        // as HomeActivity's open_fragment.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("redirect", "cart");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ask).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(BUYER);
        login.findViewById(R.id.btn).performClick();
        // peek waits without consuming the started intent, so the get call below still finds it.
        waitUntil("SendCode", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toSendCode = shadowOf(login).getNextStartedActivity();
        assertEquals(SendCode.class.getName(), toSendCode.getComponent().getClassName());
        assertEquals(BUYER, toSendCode.getStringExtra("mobile"));

        SendCode sendCode = Robolectric.buildActivity(SendCode.class, toSendCode).setup().get();
        // The entered number is shown back in Persian digits.
        assertTrue(((TextView) sendCode.findViewById(R.id.mobileNumber)).getText().toString().contains("۰۹۱۲۰۰۰۰۰۰۱"));
        ((EditText) sendCode.findViewById(R.id.code)).setText(backend.store.sentCodes.get(BUYER));
        sendCode.findViewById(R.id.btn).performClick();
        waitUntil("the return", () -> shadowOf(sendCode).peekNextStartedActivity() != null);

        Intent back = shadowOf(sendCode).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("cart", back.getStringExtra("open_fragment"));
        assertTrue(sendCode.isFinishing());
        // Both sign-in screens finish, so back navigation does not return to them.
        assertTrue(login.isFinishing());
        assertEquals("علی رضایی", prefs().getString("user_name", ""));
        String token = prefs().getString("accessToken", "");
        // The stored token is sent straight to the backend. A 200 shows the session it names is
        // live.
        Request myCart = new Request.Builder().url(backend.url() + "api/cart/v1/my-carts")
                .addHeader("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(myCart).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void aWrongCodeKeepsSendCodeOpenWithItsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCode.class).putExtra("mobile", BUYER);
        SendCode sendCode = Robolectric.buildActivity(SendCode.class, intent).setup().get();
        // With no code entered, pressing the button only shows the empty-code message.
        sendCode.findViewById(R.id.btn).performClick();
        waitUntil("the empty-code message", () -> toastShows("لطفا کد تایید را وارد کنید"));

        ((EditText) sendCode.findViewById(R.id.code)).setText("۱۲۳۴");
        // The Persian-digit code does not match any code sent to this number, so verification
        // fails.
        sendCode.findViewById(R.id.btn).performClick();
        waitUntil("the wrong-code message", () -> toastShows("کد وارد شده صحیح نیست"));
        assertFalse(sendCode.isFinishing());
        assertNull(shadowOf(sendCode).getNextStartedActivity());
        // A failed verification leaves no token in preferences.
        assertEquals("", prefs().getString("accessToken", ""));
    }

    @Test
    public void theDrawersExitItemSignsOut() throws Exception {
        signIn(BUYER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.exit).performClick();
        // Exiting asks for confirmation first, and the yes button does the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("", prefs().getString("accessToken", ""));
        // Once signed out, the drawer hides its exit item.
        assertEquals(View.GONE, home.findViewById(R.id.exit).getVisibility());
    }
}
