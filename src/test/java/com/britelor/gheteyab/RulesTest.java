/*
 * Checks that the rules item in HomeActivity's drawer starts RulesActivity, builds that screen
 * from the same intent, and waits for it to fill its description view. Every policy in
 * backend.store must then appear there as a bullet, its title, a newline and its descriptions.
 */
package com.britelor.gheteyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.britelor.gheteyab.Activity.HomeActivity;
import com.britelor.gheteyab.Activity.RulesActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Terms: the drawer's rules item opens RulesActivity, which shows every policy the backend has.
 */
public class RulesTest extends AppTestBase {
    @Test
    public void theDrawerOpensThePolicies() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rule).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), next.getComponent().getClassName());

        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, next).setup().get();
        TextView desc = rules.findViewById(R.id.desc);
        // The bullet prefix appears only once the policies have arrived, so this wait is the sign
        // that loading finished.
        waitUntil("the policies", () -> desc.getText().toString().startsWith("• "));
        // Each policy is only checked to be contained in the text, so their order is not tested;
        // optString gives an empty string for a missing field.
        for (JSONObject policy : backend.store.all("policies")) {
            assertTrue(desc.getText().toString().contains(
                    "• " + policy.optString("title") + "\n" + policy.optString("descriptions")));
        }
    }
}
