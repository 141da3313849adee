/*
 * Holds the result screen's root, its three buttons and its two text views as given to the
 * constructor, and looks nothing up itself; every field is final, so a binding stays tied to the
 * views it was made with.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** The views of the result screen (ResultActivity). */
public final class ResultBinding {
    public final FrameLayout root;
    public final MaterialButton btnMyRequestsStatus;
    public final MaterialButton btnPayment;
    public final MaterialButton btnStartGuarantor;
    public final TextView requestCreated;
    public final TextView requestNumber;

    public ResultBinding(FrameLayout root, MaterialButton btnMyRequestsStatus, MaterialButton btnPayment,
            MaterialButton btnStartGuarantor, TextView requestCreated, TextView requestNumber) {
        this.root = root;
        this.btnMyRequestsStatus = btnMyRequestsStatus;
        this.btnPayment = btnPayment;
        this.btnStartGuarantor = btnStartGuarantor;
        this.requestCreated = requestCreated;
        this.requestNumber = requestNumber;
    }
}
