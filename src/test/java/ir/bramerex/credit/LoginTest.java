/*
 * Tests LoginActivity's two modes, chosen by what the private "session" SharedPreferences holds.
 * With no stored hash it shows the first-login form with the optional field. With national_id and
 * hash stored, it fills and locks the id and asks only for the password. storeReturningUser writes
 * that state before the activity is built, so the screen opens in returning mode. The tests check
 * validation errors, the session values written, the next activity and its extras, the
 * forgot-password reset and the dial intent.
 */
package ir.bramerex.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    // SHA-256 of "secret"
    private static final String SECRET_HASH = "2bb1b87d13acad6621975845e70f331de99e587ba9d7a8235e210fccde5a0411";
    /**
     * The same session preferences the screens read and write; Robolectric gives each test a fresh
     * application, so every test starts with them empty.
     */
    private final SharedPreferences session = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void storeReturningUser() {
        // commit writes synchronously, so both values are in place before the activity is built.
        session.edit().putString("national_id", "0012345678").putString("hash", SECRET_HASH).commit();
    }

    @Test
    public void firstLoginNeedsEveryFieldThenStoresTheSessionAndStartsANewRequest() {
        LoginActivity activity = start();
        // First login shows the optional field and hides forgot-password, and the primary button
        // shows a different string than in returning mode.
        assertEquals(View.VISIBLE, activity.binding.optionalLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnForgotPassword).getVisibility());
        assertEquals(activity.getString(0x7f1000c8), activity.binding.primaryButton.getText().toString());

        activity.binding.firstInput.setText("0012345678");
        // Whitespace counts as empty: the optional field gets an error, the first input none, and
        // nothing is stored or started.
        activity.binding.secondInput.setText("  ");
        activity.binding.thirdInput.setText("secret");
        activity.binding.primaryButton.performClick();
        assertNotNull(activity.binding.optionalLayout.getError());
        assertNull(activity.binding.firstInputLayout.getError());
        assertFalse(session.contains("hash"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.secondInput.setText("09120000000");
        activity.binding.primaryButton.performClick();
        assertEquals("0012345678", session.getString("national_id", null));
        assertEquals("09120000000", session.getString("mobile", null));
        // The password field ends up in the session as SECRET_HASH, not as the typed text.
        assertEquals(SECRET_HASH, session.getString("hash", null));
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After a successful first login the screen finishes, so going back does not land on it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningLoginChecksThePasswordThenOpensTheLastRequest() {
        storeReturningUser();
        // last_request picks where a returning user goes: ResultActivity for that id.
        session.edit().putString("last_request", "R42").commit();
        LoginActivity activity = start();
        assertEquals("0012345678", activity.binding.firstInput.getText().toString());
        // The stored id is filled in and the input disabled, so only the password can be typed.
        assertFalse(activity.binding.firstInput.isEnabled());
        assertEquals(activity.getString(0x7f100052), activity.binding.primaryButton.getText().toString());

        activity.binding.thirdInput.setText("wrong");
        activity.binding.primaryButton.performClick();
        // A wrong password puts an error on the password layout and starts nothing.
        assertNotNull(activity.binding.thirdInputLayout.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.thirdInput.setText("secret");
        activity.binding.primaryButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R42", next.getStringExtra("id"));
        // status is true here, unlike the false that VerifyActivity sends after a new submit.
        assertTrue(next.getBooleanExtra("status", false));
    }

    @Test
    public void forgotPasswordForgetsTheHashAndShowsTheFirstLoginForm() {
        storeReturningUser();
        // The controller is kept so the same activity instance can be checked after the click.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().findViewById(R.id.btnForgotPassword).performClick();
        // Idling lets any work posted by the click finish before the checks run.
        shadowOf(Looper.getMainLooper()).idle();

        // Removing hash puts the screen back in first-login mode, with isFirstLogin set and the
        // optional field shown again.
        assertFalse(session.contains("hash"));
        assertTrue(controller.get().isFirstLogin);
        assertEquals(View.VISIBLE, controller.get().binding.optionalLayout.getVisibility());
    }

    @Test
    public void contactOpensTheDialer() {
        LoginActivity activity = start();
        activity.binding.floatingButton.performClick();
        // Only the dial action is checked; the number in the intent is not.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
