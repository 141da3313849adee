/*
 * Shows the first step of a multi-step form. onCreate inflates the layout and looks up three text
 * fields, their three layouts, a continue button, a back button and an included step-indicator
 * view. It throws a named exception on the first view that is missing. It then labels and colours
 * the step indicator, refills the fields from the static values in RequestFormStore and gives both
 * buttons a ProfileClickListener with action codes 0 and 1. LoginActivity clears that store before
 * opening this screen, so on that path the fields start empty.
 */
package ir.bramerex.credit;

import credit.ui.handlers.ProfileClickListener;

import binding.ScreenBinding;
import binding.StepIndicatorBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;

import views.ViewFinder;

import store.RequestFormStore;

public final class ProfileActivity extends BaseActivity {
    /**
     * Action code for the continue button; the back button passes 1.
     */
    public static final int ACTION_PRIMARY = 0;
    public ScreenBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final View root = getLayoutInflater().inflate(2131492893, null, false);
        // Holds the ID under lookup, so the throw at the end can name whichever view was missing.
        int id = 2131296324;
        final TextInputEditText firstText = (TextInputEditText) ViewFinder.findChildViewById(root, 2131296324);
        if (firstText != null) {
            id = 2131296353;
            final MaterialButton btnContinue = (MaterialButton) ViewFinder.findChildViewById(root, 2131296353);
            if (btnContinue != null) {
                id = 2131296438;
                final FloatingActionButton btnBack = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131296438);
                if (btnBack != null) {
                    id = 2131296454;
                    final TextInputEditText secondText = (TextInputEditText) ViewFinder.findChildViewById(root, 2131296454);
                    if (secondText != null) {
                        id = 2131296463;
                        // Looked up as a plain View because it is an included layout;
                        // StepIndicatorBinding.bind wraps it to reach its own children.
                        final View includeView = ViewFinder.findChildViewById(root, 2131296463);
                        if (includeView != null) {
                            // Bound as soon as it is found, so the binding object can be passed to
                            // ScreenBinding below.
                            final StepIndicatorBinding includedBinding = StepIndicatorBinding.bind(includeView);
                            id = 2131296529;
                            final TextInputEditText thirdText = (TextInputEditText) ViewFinder.findChildViewById(root, 2131296529);
                            if (thirdText != null) {
                                id = 2131296712;
                                final TextInputLayout firstLayout = (TextInputLayout) ViewFinder.findChildViewById(root, 2131296712);
                                if (firstLayout != null) {
                                    id = 2131296714;
                                    final TextInputLayout secondLayout = (TextInputLayout) ViewFinder.findChildViewById(root, 2131296714);
                                    if (secondLayout != null) {
                                        id = 2131296715;
                                        final TextInputLayout thirdLayout = (TextInputLayout) ViewFinder.findChildViewById(root, 2131296715);
                                        if (thirdLayout != null) {
                                            // The step-indicator binding takes the argument
                                            // position where LoginActivity passes a button, which
                                            // is why extra is cast to StepIndicatorBinding below.
                                            binding = new ScreenBinding((FrameLayout) root, firstText, btnContinue, btnBack, secondText, includedBinding, thirdText, firstLayout, secondLayout, thirdLayout);
                                            setContentView(root);
                                            ((StepIndicatorBinding) binding.extra).thirdLabel.setText(getString(2131755207));
                                            ((StepIndicatorBinding) binding.extra).secondLabel.setText(getString(2131755206));
                                            ((StepIndicatorBinding) binding.extra).firstLabel.setText(getString(2131755225));
                                            // Cast once here so the array below can hold the three
                                            // step views.
                                            final StepIndicatorBinding steps = (StepIndicatorBinding) binding.extra;
                                            final View[] views = {
                                                    steps.firstStep,
                                                    steps.secondStep,
                                                    steps.thirdStep
                                            };
                                            // Only the first step gets the highlighted background
                                            int index = 0;
                                            for (View element : views) {
                                                // Index 0 is the first step, and indexes 1 and 2 get
                                                // the other background, so of three steps just one
                                                // gets the first resource.
                                                if (index < 1)
                                                    element.setBackgroundResource(2131165324);
                                                else
                                                    element.setBackgroundResource(2131165323);
                                                index++;
                                            }
                                            // The store values map crosswise: firstValue goes to
                                            // secondInput, secondValue to thirdInput and
                                            // thirdValue to firstInput.
                                            binding.secondInput.setText(RequestFormStore.firstValue);
                                            binding.thirdInput.setText(RequestFormStore.secondValue);
                                            binding.firstInput.setText(RequestFormStore.thirdValue);
                                            // The same listener class serves both buttons and
                                            // tells them apart by the action code.
                                            binding.primaryButton.setOnClickListener(new ProfileClickListener(this, ACTION_PRIMARY));
                                            binding.floatingButton.setOnClickListener(new ProfileClickListener(this, 1));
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
        // Reached when any lookup returned null; binding is assigned only on the success path, so
        // it stays unset here.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
