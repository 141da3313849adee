/*
 * Opens ResultActivity with the extras VerifyActivity sends and follows each of its buttons.
 * Showing a result records its id as last_request in the session preferences. The status button
 * reopens the same screen, which then shows the requested text. Payment goes to RequestActivity.
 * Starting a guarantor empties RequestFormStore before opening ProfileActivity.
 */
package ir.bramerex.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.RequestFormStore;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    @Test
    public void resultShowsTheRequestAndItsButtonsLeadOn() {
        // as VerifyActivity opens it after a submit
        Intent submitted = new Intent().putExtra("id", "R7").putExtra("status", false);
        // status false is the fresh-submit case, so the created label is something other than the
        // requested text.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, submitted).setup().get();
        assertEquals("R7", result.binding.requestNumber.getText().toString());
        assertNotEquals(result.getString(R.string.requested), result.binding.requestCreated.getText().toString());
        // Showing a result stores its id, which LoginActivity later uses to reopen it for a
        // returning user.
        assertEquals("R7", result.getSharedPreferences("session", Context.MODE_PRIVATE).getString("last_request", null));

        result.binding.btnMyRequestsStatus.performClick();
        Intent status = shadowOf(result).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), status.getComponent().getClassName());
        // The started intent is fed into a new ResultActivity to check what it shows: the same id
        // and the requested text.
        ResultActivity statusScreen = Robolectric.buildActivity(ResultActivity.class, status).setup().get();
        assertEquals("R7", statusScreen.binding.requestNumber.getText().toString());
        assertEquals(statusScreen.getString(R.string.requested), statusScreen.binding.requestCreated.getText().toString());

        result.binding.btnPayment.performClick();
        assertEquals(RequestActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Seeding a few store fields shows that starting a guarantor empties them, so the profile
        // form opens blank.
        RequestFormStore.firstValue = "Ali";
        RequestFormStore.nationalCode = "0012345678";
        RequestFormStore.period = "36";
        result.binding.btnStartGuarantor.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RequestFormStore.firstValue.isEmpty() && RequestFormStore.nationalCode.isEmpty() && RequestFormStore.period.isEmpty());
    }
}
