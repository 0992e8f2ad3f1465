/*
 * Checks that each personal screen in the drawer, opened signed out, prompts for sign-in and that
 * the sign-in returns to it. For each screen it confirms the prompt, takes the redirect that
 * LoginActivity received and completes SendCode with a code planted in the backend. It then checks
 * that the started activity is the same screen.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.britelor.gheteyab.Activity.CantactSellerActivity;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Activity.MyNeedsList;
import com.britelor.gheteyab.Activity.NotificationKharidar;
import com.britelor.gheteyab.Activity.SendCode;
import com.britelor.gheteyab.Activity.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed out, each of the drawer's personal screens asks for a sign-in that comes back to it.
 */
public class SignedOutTest extends AppTestBase {
    @Test
    public void eachScreenAsksForASignInThatReturnsToIt() {
        for (Class<? extends Activity> screen : java.util.List.of(MyNeedsList.class, NotificationKharidar.class,
                CantactSellerActivity.class, SupportActivity.class)) {
            // Built with no session, the screen opens a dialog asking to sign in, and its yes
            // button starts LoginActivity.
            Activity asking = Robolectric.buildActivity(screen).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            Intent toLogin = shadowOf(asking).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

            // Planting the code skips LoginActivity's send step, so SendCode can be driven
            // directly.
            backend.store.sentCodes.put("09120000001", "4321");
            Intent withCode = new Intent(RuntimeEnvironment.getApplication(), SendCode.class)
                    .putExtra("mobile", "09120000001").putExtra("redirect", toLogin.getStringExtra("redirect"));
            SendCode sendCode = Robolectric.buildActivity(SendCode.class, withCode).setup().get();
            ((EditText) sendCode.findViewById(R.id.code)).setText("4321");
            sendCode.findViewById(R.id.btn).performClick();
            waitUntil("the return", () -> shadowOf(sendCode).peekNextStartedActivity() != null);
            assertEquals(screen.getName(), shadowOf(sendCode).getNextStartedActivity().getComponent().getClassName());
            // Clearing preferences drops the session, so the next screen is also opened signed
            // out.
            prefs().edit().clear().commit();
        }
    }
}
