/*
 * Holds the request step's views, storing only the references passed in. RequestClickListener
 * reads nationalCode, together with the til that wraps it, for the required check, and reads the
 * checked ids of rgAmount and rgPeriod to pick the amount and period.
 */
package databinding;

import android.widget.FrameLayout;

import binding.StepIndicatorBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of the request step (RequestActivity). */
public final class RequestFormBinding {
    public final FrameLayout root;
    public final MaterialButton including;
    public final MaterialButton mbPayment;
    public final TextInputEditText nationalCode;
    public final FloatingActionButton requestRadio;
    /**
     * Any non-null requestType came from StepIndicatorBinding.bind, so its views exist.
     */
    public final StepIndicatorBinding requestType;
    /**
     * Each toggle group reports View.NO_ID when nothing in it is checked, which
     * RequestClickListener treats as not chosen.
     */
    public final MaterialButtonToggleGroup rgAmount;
    public final MaterialButtonToggleGroup rgPeriod;
    public final TextInputLayout til;

    public RequestFormBinding(FrameLayout root, MaterialButton including, MaterialButton mbPayment,
            TextInputEditText nationalCode, FloatingActionButton requestRadio, StepIndicatorBinding requestType,
            MaterialButtonToggleGroup rgAmount, MaterialButtonToggleGroup rgPeriod, TextInputLayout til) {
        this.root = root;
        this.including = including;
        this.mbPayment = mbPayment;
        this.nationalCode = nationalCode;
        this.requestRadio = requestRadio;
        this.requestType = requestType;
        this.rgAmount = rgAmount;
        this.rgPeriod = rgPeriod;
        this.til = til;
    }
}
