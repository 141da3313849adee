package credit.ui.handlers;

import android.widget.EditText;

import binding.ScreenBinding;

import com.google.android.material.textfield.TextInputLayout;

import ir.bramerex.credit.R;

import strings.StringChecks;

/** The required-field check of the form screens. */
final class InputChecks {
    private InputChecks() {
    }

    /** Shows the required-field error on layout when input is blank and clears it otherwise. */
    static boolean isFilled(EditText input, TextInputLayout layout) {
        boolean filled = !StringChecks.isBlank(input.getText());
        layout.setError(filled ? null : input.getContext().getString(R.string.field_required));
        return filled;
    }

    /** Checks the three inputs of a ScreenBinding, each against the layout that wraps it. */
    static boolean allFilled(ScreenBinding binding) {
        boolean firstFilled = isFilled(binding.firstInput, binding.firstInputLayout);
        boolean secondFilled = isFilled(binding.secondInput, binding.optionalLayout);
        boolean thirdFilled = isFilled(binding.thirdInput, binding.thirdInputLayout);
        return firstFilled && secondFilled && thirdFilled;
    }

    static String text(EditText input) {
        return input.getText().toString().trim();
    }
}
