/*
 * Handles the request screen's plan and back buttons. A plan tap needs a filled national code plus
 * a checked amount and period. It then stores these, with the tapped button's text as the plan
 * name, in RequestFormStore and opens the photo step.
 */
package credit.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.util.Map;

import databinding.RequestFormBinding;

import ir.bramerex.credit.R;
import ir.bramerex.credit.RequestActivity;
import ir.bramerex.credit.VerifyActivity;

import store.RequestFormStore;

/** RequestActivity's buttons. Actions: 0 and 1 the two plan buttons, 2 back. */
public final class RequestClickListener implements View.OnClickListener {
    private final RequestActivity activity;
    private final int action;

    public RequestClickListener(RequestActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Actions 0 and 1 share the path below; only the tapped view tells the plans apart.
        if (action == 2) {
            activity.finish();
            return;
        }
        RequestFormBinding binding = activity.binding;
        if (!InputChecks.isFilled(binding.nationalCode, binding.til)) {
            return;
        }
        // The checked button id is mapped back to its key in the activity's map; for example,
        // amountButtons {"A": 7} with button 7 checked gives "A".
        String amount = keyOf(activity.amountButtons, binding.rgAmount.getCheckedButtonId());
        String period = keyOf(activity.periodButtons, binding.rgPeriod.getCheckedButtonId());
        if (amount == null || period == null) {
            Toast.makeText(activity, R.string.choose_amount_and_period, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestFormStore.nationalCode = InputChecks.text(binding.nationalCode);
        RequestFormStore.amount = amount;
        RequestFormStore.period = period;
        // The plan name is the text of the button that was tapped, so the view must be a
        // MaterialButton.
        RequestFormStore.planName = ((MaterialButton) view).getText().toString();
        activity.startActivity(new Intent(activity, VerifyActivity.class));
    }

    /** The key whose button id is checkedId, or null when none is (View.NO_ID: nothing checked). */
    private static String keyOf(Map<String, Integer> buttons, int checkedId) {
        for (Map.Entry<String, Integer> entry : buttons.entrySet()) {
            // getValue() is unboxed for the comparison, so ids compare by value; the first
            // matching entry in the map's iteration order wins.
            if (entry.getValue() == checkedId) {
                return entry.getKey();
            }
        }
        return null;
    }
}
