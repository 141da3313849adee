/*
 * Builds the login screen and routes the user after login. onCreate inflates the layout and looks
 * up each required view, failing on the first one it cannot find. It wraps the views in a
 * ScreenBinding and chooses first-login or returning-user mode by whether the "session"
 * preferences hold a "hash" key. Clicks on the three buttons go to LoginClickListener instances
 * told apart by an action code (0, 1, 2). navigateToLastRequest reads the same "session"
 * preferences to choose the next screen.
 */
package ir.bramerex.credit;

import credit.ui.handlers.LoginClickListener;

import binding.ScreenBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;

import strings.StringChecks;

import views.ViewFinder;

import store.RequestFormStore;

public final class LoginActivity extends BaseActivity {
    /**
     * Action code for the listener on the primary button; the other two buttons pass the literal
     * codes 1 and 2.
     */
    public static final int ACTION_PRIMARY = 0;
    public ScreenBinding binding;

    /**
     * Starts true and is set in onCreate from the stored preferences.
     */
    public boolean isFirstLogin = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so the root becomes the window content only at setContentView
        // below.
        final View root = getLayoutInflater().inflate(2131492892, null, false);
        // id always holds the ID of the view being looked up. When a lookup returns null, the
        // exception below names that first missing view.
        int id = R.id.btnContact;
        final FloatingActionButton btnContact = (FloatingActionButton) ViewFinder.findChildViewById(root, R.id.btnContact);
        if (btnContact != null) {
            id = R.id.btnForgotPassword;
            final MaterialButton btnForgotPassword = (MaterialButton) ViewFinder.findChildViewById(root, R.id.btnForgotPassword);
            if (btnForgotPassword != null) {
                id = R.id.btnLogin;
                final MaterialButton btnLogin = (MaterialButton) ViewFinder.findChildViewById(root, R.id.btnLogin);
                if (btnLogin != null) {
                    id = R.id.etMobile;
                    final TextInputEditText etMobile = (TextInputEditText) ViewFinder.findChildViewById(root, R.id.etMobile);
                    if (etMobile != null) {
                        id = R.id.etNationalId;
                        final TextInputEditText etNationalId = (TextInputEditText) ViewFinder.findChildViewById(root, R.id.etNationalId);
                        if (etNationalId != null) {
                            id = R.id.etPassword;
                            final TextInputEditText etPassword = (TextInputEditText) ViewFinder.findChildViewById(root, R.id.etPassword);
                            if (etPassword != null) {
                                id = R.id.tilMobile;
                                final TextInputLayout tilMobile = (TextInputLayout) ViewFinder.findChildViewById(root, R.id.tilMobile);
                                if (tilMobile != null) {
                                    id = R.id.tilNationalId;
                                    final TextInputLayout tilNationalId = (TextInputLayout) ViewFinder.findChildViewById(root, R.id.tilNationalId);
                                    if (tilNationalId != null) {
                                        id = R.id.tilPassword;
                                        final TextInputLayout tilPassword = (TextInputLayout) ViewFinder.findChildViewById(root, R.id.tilPassword);
                                        if (tilPassword != null) {
                                            // Reached only when all nine lookups above returned
                                            // non-null views.
                                            binding = new ScreenBinding((FrameLayout) root, etNationalId, btnLogin, btnContact, etMobile, btnForgotPassword, etPassword, tilMobile, tilNationalId, tilPassword);
                                            setContentView(root);
                                            // A missing "hash" key marks a first login; any stored
                                            // value, even an empty one, counts as a returning
                                            // user.
                                            isFirstLogin = !getSharedPreferences("session", MODE_PRIVATE).contains("hash");
                                            if (isFirstLogin) {
                                                // First login shows the optional layout and hides
                                                // the extra button, but that button still gets its
                                                // listener below.
                                                binding.optionalLayout.setVisibility(View.VISIBLE);
                                                binding.primaryButton.setText(getString(2131755208));
                                                ((MaterialButton)binding.extra).setVisibility(View.GONE);
                                            } else {
                                                // A returning user gets the stored national ID
                                                // filled in and locked against editing; if the key
                                                // is absent, getString returns null and setText
                                                // leaves the field empty.
                                                binding.firstInput.setText(getSharedPreferences("session", MODE_PRIVATE).
                                                        getString("national_id", null));
                                                binding.firstInput.setEnabled(false);
                                                binding.primaryButton.setText(getString(2131755090));
                                            }
                                            // Listeners are attached in both modes, and the action
                                            // code tells the shared listener class which button
                                            // fired.
                                            binding.primaryButton.setOnClickListener(new LoginClickListener(this,ACTION_PRIMARY));
                                            ((MaterialButton)binding.extra).setOnClickListener(new LoginClickListener(this,1));
                                            binding.floatingButton.setOnClickListener(new LoginClickListener(this,2));
                                            // Returning here skips the throw, which runs only when
                                            // some lookup fell through.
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
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final void navigateToLastRequest() {
        // The default "" covers a missing key; the null check below still makes sure isBlank gets
        // a non-null string.
        String lastRequest = getSharedPreferences("session", MODE_PRIVATE).getString("last_request", "");
        if (lastRequest == null) {
            lastRequest = "";
        }
        if (!StringChecks.isBlank(lastRequest)) {
            // A saved request ID jumps straight to the result screen with status set to true.
            final Intent intent = new Intent(this, ResultActivity.class).putExtra("id", lastRequest)
                    .putExtra("status", true);
            // NEW_TASK together with CLEAR_TASK discards the current task, this screen included,
            // so this branch needs no finish() call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // With no saved request, the form state is cleared before a fresh profile form opens,
            // and this screen is closed so back does not return to login.
            RequestFormStore.clearForm();
            startActivity(new Intent(this, ProfileActivity.class));
            finish();
        }
    }
}
