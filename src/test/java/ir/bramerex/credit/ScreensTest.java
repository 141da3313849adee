/*
 * Builds each of the five screens with an empty intent and checks that its content container
 * exists. A layout that lacks a view its binding requires throws during setup and fails the loop
 * there.
 */
package ir.bramerex.credit;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each screen inflates its layout and finds every view it binds ("Missing required view" otherwise). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyScreenOpensFromItsIntent() {
        Class<?>[] screens = {LoginActivity.class, ProfileActivity.class, RequestActivity.class,
                VerifyActivity.class, ResultActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // The screen's simple name is the assertion message, so a failure says which screen it
            // was.
            assertNotNull(screen.getSimpleName(), activity.findViewById(android.R.id.content));
        }
    }
}
