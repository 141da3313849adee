/*
 * Holds the photo step's views: the root layout, the step header, the buttons, two image views, a
 * progress bar and a summary text. It only stores the references it is given and finds no view
 * itself.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import binding.StepIndicatorBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of the photo step (VerifyActivity). */
public final class ActivityVerifyBinding {
    public final FrameLayout root;
    public final MaterialButton btnCamera;
    public final MaterialButton btnCertificate;
    public final MaterialButton btnCertificateBack;
    public final MaterialButton btnContinue;
    public final FloatingActionButton btnBack;
    /**
     * Any non-null header came from StepIndicatorBinding.bind, the only way to make one, so its
     * six views are known to exist.
     */
    public final StepIndicatorBinding header;
    public final ImageView imgFront;
    public final ImageView imgBack;
    public final ProgressBar progress;
    public final TextView summaryText;

    public ActivityVerifyBinding(FrameLayout root, MaterialButton btnCamera, MaterialButton btnCertificate,
            MaterialButton btnCertificateBack, MaterialButton btnContinue, FloatingActionButton btnBack,
            StepIndicatorBinding header, ImageView imgFront, ImageView imgBack, ProgressBar progress,
            TextView summaryText) {
        this.root = root;
        this.btnCamera = btnCamera;
        this.btnCertificate = btnCertificate;
        this.btnCertificateBack = btnCertificateBack;
        this.btnContinue = btnContinue;
        this.btnBack = btnBack;
        this.header = header;
        this.imgFront = imgFront;
        this.imgBack = imgBack;
        this.progress = progress;
        this.summaryText = summaryText;
    }
}
