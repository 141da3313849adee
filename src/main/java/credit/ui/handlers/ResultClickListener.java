/*
 * Handles the result screen's three buttons by the action given at construction. The first reopens
 * this screen for the last stored request, the second goes to the request step, and the third
 * clears the form and starts over at the profile step.
 */
package credit.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.bramerex.credit.ProfileActivity;
import ir.bramerex.credit.RequestActivity;
import ir.bramerex.credit.ResultActivity;

import store.RequestFormStore;

/** ResultActivity's buttons. Actions: 0 my requests' status, 1 payment, 2 start the guarantor's form. */
public final class ResultClickListener implements View.OnClickListener {
    private final ResultActivity activity;
    private final int action;

    public ResultClickListener(ResultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // With no stored last_request, the screen opens with the id "-"; status is true
                // here, while a fresh submit passes false.
                String lastRequest = activity.getSharedPreferences("session", Context.MODE_PRIVATE).getString("last_request", "-");
                activity.startActivity(new Intent(activity, ResultActivity.class)
                        .putExtra("id", lastRequest).putExtra("status", true));
                break;
            case 1:
                activity.startActivity(new Intent(activity, RequestActivity.class));
                break;
            case 2:
                // Clearing first means the profile step that opens next finds empty store values.
                RequestFormStore.clearForm();
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
        }
    }
}
