/*
 * Drives the first two form screens through their bindings under Robolectric. It checks what each
 * click leaves in the static RequestFormStore and which screen starts next. emptyStore resets
 * every store field before each test, because the static store would otherwise carry values from
 * one test into the next. drawableOf and nextScreen read step backgrounds and the next started
 * activity through Robolectric shadows. Each test fails validation first, then passes it, then
 * reopens the screen to see the saved values come back.
 */
package ir.bramerex.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import binding.StepIndicatorBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.RequestFormStore;

/** Steps 1 and 2 of the request form: ProfileActivity and RequestActivity. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
    @Before
    public void emptyStore() {
        // Chained assignment sets all seven store fields to the empty string, the state each test
        // expects to start from.
        RequestFormStore.firstValue = RequestFormStore.secondValue = RequestFormStore.thirdValue = "";
        RequestFormStore.nationalCode = RequestFormStore.amount = RequestFormStore.period = RequestFormStore.planName = "";
    }

    private static int drawableOf(View step) {
        // Gives the drawable resource id the background was created from, so a step's highlight
        // can be compared with R.drawable constants.
        return shadowOf(step.getBackground()).getCreatedFromResId();
    }

    private static String nextScreen(android.app.Activity activity) {
        // Throws if nothing was started, so call it only after a click that is expected to
        // navigate.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileNeedsEveryFieldThenStoresThemInShiftedOrder() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The step indicator binding is reached through the binding's extra field and cast to its
        // own type.
        StepIndicatorBinding steps = (StepIndicatorBinding) profile.binding.extra;
        // On step one only the first step has the solid_4dp highlight; the second keeps the plain
        // shadow background.
        assertEquals(R.drawable.solid_4dp, drawableOf(steps.firstStep));
        assertEquals(R.drawable.background_shadow_no_border, drawableOf(steps.secondStep));

        profile.binding.firstInput.setText("1370/01/01");
        profile.binding.secondInput.setText("Ali");
        profile.binding.primaryButton.performClick();
        // With the third field empty, the click puts an error on its layout, leaves the optional
        // layout without one and starts nothing.
        assertNotNull(profile.binding.thirdInputLayout.getError());
        assertNull(profile.binding.optionalLayout.getError());
        assertNull(shadowOf(profile).getNextStartedActivity());

        profile.binding.thirdInput.setText("Rezaei");
        profile.binding.primaryButton.performClick();
        // The store order is shifted against the inputs: second input to firstValue, third to
        // secondValue, first to thirdValue, so Ali, Rezaei, 1370/01/01 land as checked here.
        assertEquals("Ali", RequestFormStore.firstValue);
        assertEquals("Rezaei", RequestFormStore.secondValue);
        assertEquals("1370/01/01", RequestFormStore.thirdValue);
        assertEquals(RequestActivity.class.getName(), nextScreen(profile));

        // coming back refills the same fields
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A new ProfileActivity reads the store back into the same inputs the values came from.
        assertEquals("Ali", again.binding.secondInput.getText().toString());
        assertEquals("1370/01/01", again.binding.firstInput.getText().toString());
        // The floating button finishes the screen instead of navigating.
        again.binding.floatingButton.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void requestNeedsACodeAndBothChoicesThenStoresThePlan() {
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class).setup().get();
        // On step two the second step is highlighted and the third is not yet.
        assertEquals(R.drawable.solid_4dp, drawableOf(request.binding.requestType.secondStep));
        assertEquals(R.drawable.background_shadow_no_border, drawableOf(request.binding.requestType.thirdStep));

        request.binding.rgAmount.check(R.id.rb_amount_20);
        request.binding.including.performClick();
        // With no national code the click puts an error on til before the choices are looked at.
        assertNotNull(request.binding.til.getError());
        request.binding.nationalCode.setText("0012345678");
        request.binding.including.performClick();
        // A code with only the amount chosen shows the choose_amount_and_period toast and starts
        // nothing.
        assertEquals(request.getString(R.string.choose_amount_and_period), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(request).getNextStartedActivity());

        request.binding.rgPeriod.check(R.id.rb_period_36);
        request.binding.including.performClick();
        assertNull(request.binding.til.getError());
        assertEquals("0012345678", RequestFormStore.nationalCode);
        // The checked radio ids become plain strings (rb_amount_20 gives "20", rb_period_36 gives
        // "36"), and planName is whatever text the including button shows.
        assertEquals("20", RequestFormStore.amount);
        assertEquals("36", RequestFormStore.period);
        assertEquals(request.binding.including.getText().toString(), RequestFormStore.planName);
        assertEquals(VerifyActivity.class.getName(), nextScreen(request));

        // coming back restores the choices
        RequestActivity again = Robolectric.buildActivity(RequestActivity.class).setup().get();
        assertEquals("0012345678", again.binding.nationalCode.getText().toString());
        // Reopening checks the radio buttons again from the stored strings.
        assertEquals(R.id.rb_amount_20, again.binding.rgAmount.getCheckedButtonId());
        assertEquals(R.id.rb_period_36, again.binding.rgPeriod.getCheckedButtonId());
        // requestRadio finishes this screen, acting as its back control.
        again.binding.requestRadio.performClick();
        assertTrue(again.isFinishing());
    }
}
