/*
 * Builds a request form screen: it inflates the layout, confirms that every required view exists,
 * and either builds the binding or throws an exception naming the first view that is absent. Once
 * bound, it labels the three-step indicator, styles its steps, and restores the national code,
 * amount and period from static fields of RequestFormStore. A stored amount or period is turned
 * into a toggle button selection through the amountButtons and periodButtons maps. Last, three
 * buttons get RequestClickListener instances that share this activity and differ only by an
 * integer.
 */
package ir.bramerex.credit;

import credit.ui.handlers.RequestClickListener;

import databinding.RequestFormBinding;
import binding.StepIndicatorBinding;

import collections.CollectionHelpers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;

import strings.StringChecks;

import views.ViewFinder;

import java.util.Map;

import store.RequestFormStore;

public final class RequestActivity extends BaseActivity {
    /**
     * Assigned only when all views are found; if onCreate throws, it stays null.
     */
    public RequestFormBinding binding;
    // Saved amount and period values mapped to the ids of their toggle buttons.
    public final Map<String, Integer> amountButtons = Map.of("10", R.id.rb_amount_10, "15", R.id.rb_amount_15, "20", R.id.rb_amount_20, "25", R.id.rb_amount_25, "30", R.id.rb_amount_30);
    /**
     * Keys must match the stored text exactly: a stored "36" selects rb_period_36, while a value
     * such as "18" matches no key and selects nothing.
     */
    public final Map<String, Integer> periodButtons = Map.of("12", R.id.rb_period_12, "24", R.id.rb_period_24, "36", R.id.rb_period_36, "48", R.id.rb_period_48, "60", R.id.rb_period_60);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires activities to call super.onCreate, and it must run before any views are
        // inflated or set.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so root is the layout's own top view. It
        // is later cast to FrameLayout, which throws ClassCastException if that top view is of
        // another type.
        View root = getLayoutInflater().inflate(R.layout.activity_request, null, false);
        // id always holds the id of the view being looked up, so the exception at the end names the
        // first view that came back null.
        int id = R.id.including;
        MaterialButton including = (MaterialButton) ViewFinder.findChildViewById(root, R.id.including);
        if (including != null) {
            id = R.id.mb_payment;
            MaterialButton mbPayment = (MaterialButton) ViewFinder.findChildViewById(root, R.id.mb_payment);
            if (mbPayment != null) {
                id = R.id.national_code;
                TextInputEditText nationalCodeText = (TextInputEditText) ViewFinder.findChildViewById(root, R.id.national_code);
                if (nationalCodeText != null) {
                    id = R.id.rb_amount_10;
                    // The five amount buttons are only checked for presence and are not stored in
                    // the binding. They are selected later through rgAmount.check, using the ids
                    // from amountButtons.
                    if (((Button) ViewFinder.findChildViewById(root, R.id.rb_amount_10)) != null) {
                        id = R.id.rb_amount_15;
                        if (((Button) ViewFinder.findChildViewById(root, R.id.rb_amount_15)) != null) {
                            id = R.id.rb_amount_20;
                            if (((Button) ViewFinder.findChildViewById(root, R.id.rb_amount_20)) != null) {
                                id = R.id.rb_amount_25;
                                if (((Button) ViewFinder.findChildViewById(root, R.id.rb_amount_25)) != null) {
                                    id = R.id.rb_amount_30;
                                    if (((Button) ViewFinder.findChildViewById(root, R.id.rb_amount_30)) != null) {
                                        id = R.id.request_radio;
                                        FloatingActionButton requestRadio = (FloatingActionButton) ViewFinder.findChildViewById(root, R.id.request_radio);
                                        if (requestRadio != null) {
                                            id = R.id.request_type;
                                            View requestTypeView = ViewFinder.findChildViewById(root, R.id.request_type);
                                            if (requestTypeView != null) {
                                                // StepIndicatorBinding.bind wraps the request_type
                                                // view, giving access to the label and step views
                                                // that are set up after binding.
                                                StepIndicatorBinding requestType = StepIndicatorBinding.bind(requestTypeView);
                                                id = R.id.rb_period_12;
                                                // The period buttons, like the amount buttons, are
                                                // only checked for presence and are then reached
                                                // through rgPeriod and periodButtons.
                                                if (((Button) ViewFinder.findChildViewById(root, R.id.rb_period_12)) != null) {
                                                    id = R.id.rb_period_24;
                                                    if (((Button) ViewFinder.findChildViewById(root, R.id.rb_period_24)) != null) {
                                                        id = R.id.rb_period_36;
                                                        if (((Button) ViewFinder.findChildViewById(root, R.id.rb_period_36)) != null) {
                                                            id = R.id.rb_period_48;
                                                            if (((Button) ViewFinder.findChildViewById(root, R.id.rb_period_48)) != null) {
                                                                id = R.id.rb_period_60;
                                                                if (((Button) ViewFinder.findChildViewById(root, R.id.rb_period_60)) != null) {
                                                                    id = R.id.rg_amount;
                                                                    MaterialButtonToggleGroup rgAmount = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(root, R.id.rg_amount);
                                                                    if (rgAmount != null) {
                                                                        id = R.id.rg_period;
                                                                        MaterialButtonToggleGroup rgPeriod = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(root, R.id.rg_period);
                                                                        if (rgPeriod != null) {
                                                                            id = R.id.til;
                                                                            TextInputLayout til = (TextInputLayout) ViewFinder.findChildViewById(root, R.id.til);
                                                                            if (til != null) {
                                                                                // Built only after every lookup succeeded.
                                                                                // setContentView follows, so the tree that is shown
                                                                                // is the one the binding refers to.
                                                                                this.binding = new RequestFormBinding((FrameLayout) root, including, mbPayment, nationalCodeText, requestRadio, requestType, rgAmount, rgPeriod, til);
                                                                                setContentView(root);
                                                                                // The three step labels come from string resources,
                                                                                // in the order customer, operator, third party.
                                                                                this.binding.requestType.firstLabel.setText(getString(R.string.customer));
                                                                                this.binding.requestType.secondLabel.setText(getString(R.string.operator));
                                                                                this.binding.requestType.thirdLabel.setText(getString(R.string.third_party));
                                                                                // The list order fixes each step's index and
                                                                                // therefore its background.
                                                                                Iterable<View> options = CollectionHelpers.asList(new View[]{this.binding.requestType.firstStep, this.binding.requestType.secondStep, this.binding.requestType.thirdStep});
                                                                                // The first two options get the solid background, the last one the shadow background.
                                                                                int index = 0;
                                                                                for (View option : options) {
                                                                                    int nextIndex = index + 1;
                                                                                    // index starts at 0 and grows by one for each
                                                                                    // option, so it can only go negative by wrapping
                                                                                    // past Integer.MAX_VALUE. With three options it
                                                                                    // reaches at most 2.
                                                                                    if (index < 0) {
                                                                                        CollectionHelpers.throwIndexOverflow();
                                                                                    }
                                                                                    // For example, firstStep (0) and secondStep (1) pass
                                                                                    // index < 2, while thirdStep (2) fails it.
                                                                                    option.setBackgroundResource(index < 2 ? R.drawable.solid_4dp : R.drawable.background_shadow_no_border);
                                                                                    index = nextIndex;
                                                                                }
                                                                                // The store is read through static fields, so the
                                                                                // values come back each time the activity is
                                                                                // recreated in the same process.
                                                                                String nationalCode = RequestFormStore.nationalCode;
                                                                                this.binding.nationalCode.setText(nationalCode);
                                                                                String amount = RequestFormStore.amount;
                                                                                // A blank amount becomes null, so nothing is
                                                                                // checked. This also keeps null out of the Map.of
                                                                                // lookup, which throws NullPointerException on a
                                                                                // null key.
                                                                                String selectedAmount = StringChecks.isBlank(amount) ? null : amount;
                                                                                if (selectedAmount != null) {
                                                                                    Integer amountId = this.amountButtons.get(selectedAmount);
                                                                                    // A stored value that is not a key, such as "12" for
                                                                                    // the amount, leaves the group with no selection
                                                                                    // instead of failing.
                                                                                    if (amountId != null) {
                                                                                        this.binding.rgAmount.check(amountId);
                                                                                    }
                                                                                }
                                                                                String period = RequestFormStore.period;
                                                                                // The period follows the same rule as the amount: a
                                                                                // blank value means no selection, and an unknown
                                                                                // value is ignored.
                                                                                String selectedPeriod = StringChecks.isBlank(period) ? null : period;
                                                                                if (selectedPeriod != null) {
                                                                                    Integer periodId = this.periodButtons.get(selectedPeriod);
                                                                                    if (periodId != null) {
                                                                                        this.binding.rgPeriod.check(periodId);
                                                                                    }
                                                                                }
                                                                                // The three listeners share this activity and differ
                                                                                // only by the integers 0, 1 and 2, which
                                                                                // RequestClickListener receives along with the
                                                                                // activity.
                                                                                this.binding.mbPayment.setOnClickListener(new RequestClickListener(this, 0));
                                                                                this.binding.including.setOnClickListener(new RequestClickListener(this, 1));
                                                                                this.binding.requestRadio.setOnClickListener(new RequestClickListener(this, 2));
                                                                                // Returning here skips the throw below, which is
                                                                                // reached only when some lookup returned null.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // rb_period_36 is reported as "...:id/rb_period_36".
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
