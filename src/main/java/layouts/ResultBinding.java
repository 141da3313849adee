package layouts;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** The views of the result screen (ResultActivity). */
public final class ResultBinding {
    public final FrameLayout root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final TextView requestCreated;
    public final TextView requestNumber;

    public ResultBinding(FrameLayout root, MaterialButton firstButton, MaterialButton secondButton,
            MaterialButton thirdButton, TextView requestCreated, TextView requestNumber) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.requestCreated = requestCreated;
        this.requestNumber = requestNumber;
    }
}
