/*
 * Handles the profile screen's back and continue buttons. Back closes the screen; continue checks
 * that all three inputs are filled, copies them into RequestFormStore's profile fields and opens
 * the request step.
 */
package credit.ui.handlers;

import android.content.Intent;
import android.view.View;

import binding.ScreenBinding;

import ir.bramerex.credit.ProfileActivity;
import ir.bramerex.credit.RequestActivity;

import store.RequestFormStore;

/** ProfileActivity's buttons. Actions: 0 continue, 1 back. */
public final class ProfileClickListener implements View.OnClickListener {
    private final ProfileActivity activity;
    private final int action;

    public ProfileClickListener(ProfileActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 1 acts as continue.
        if (action == 1) {
            activity.finish();
            return;
        }
        ScreenBinding binding = activity.binding;
        // allFilled marks every empty input before it returns, so the user sees all missing fields
        // at once.
        if (!InputChecks.allFilled(binding)) {
            return;
        }
        // The same shifted order in which ProfileActivity refills the fields.
        RequestFormStore.firstValue = InputChecks.text(binding.secondInput);
        RequestFormStore.secondValue = InputChecks.text(binding.thirdInput);
        RequestFormStore.thirdValue = InputChecks.text(binding.firstInput);
        activity.startActivity(new Intent(activity, RequestActivity.class));
    }
}
