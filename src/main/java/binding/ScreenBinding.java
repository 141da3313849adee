package binding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of a screen with three inputs, a primary button and a floating button, shared by the
 * login and profile screens. extra is whatever else the screen needs (a button, a step header).
 */
public final class ScreenBinding {
    public final FrameLayout root;
    public final TextInputEditText firstInput;
    public final MaterialButton primaryButton;
    public final FloatingActionButton floatingButton;
    public final TextInputEditText secondInput;
    public final Object extra;
    public final TextInputEditText thirdInput;
    /** Wraps secondInput. */
    public final TextInputLayout optionalLayout;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout thirdInputLayout;

    public ScreenBinding(FrameLayout root, TextInputEditText firstInput, MaterialButton primaryButton,
            FloatingActionButton floatingButton, TextInputEditText secondInput, Object extra,
            TextInputEditText thirdInput, TextInputLayout optionalLayout, TextInputLayout firstInputLayout,
            TextInputLayout thirdInputLayout) {
        this.root = root;
        this.firstInput = firstInput;
        this.primaryButton = primaryButton;
        this.floatingButton = floatingButton;
        this.secondInput = secondInput;
        this.extra = extra;
        this.thirdInput = thirdInput;
        this.optionalLayout = optionalLayout;
        this.firstInputLayout = firstInputLayout;
        this.thirdInputLayout = thirdInputLayout;
    }
}
