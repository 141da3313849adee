/*
 * Runs the login screen's three buttons, chosen by the action given at construction. On first
 * login, logging in stores the national id, the mobile and a SHA-256 hash of the password in the
 * private "session" preferences; on later logins it compares the entered password's hash with the
 * stored one. On success it moves on through navigateToLastRequest. The forgot-password action
 * removes the stored hash and recreates the screen.
 */
package credit.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import binding.ScreenBinding;

import ir.bramerex.credit.LoginActivity;
import ir.bramerex.credit.R;

/** LoginActivity's buttons. Actions: 0 primary (log in), 1 forgot password, 2 contact. */
public final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;
    private final int action;

    public LoginClickListener(LoginActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The preferences are looked up on each click; action 2 does not use them.
        SharedPreferences session = activity.getSharedPreferences("session", Context.MODE_PRIVATE);
        switch (action) {
            case 0:
                logIn(session, activity.binding);
                break;
            case 1:
                session.edit().remove("hash").apply();
                activity.recreate();
                break;
            case 2:
                // ACTION_DIAL with no number opens an empty dialer.
                activity.startActivity(new Intent(Intent.ACTION_DIAL));
                break;
        }
    }

    private void logIn(SharedPreferences session, ScreenBinding binding) {
        if (activity.isFirstLogin) {
            // national id, mobile and password
            if (!InputChecks.allFilled(binding)) {
                return;
            }
            // The id and mobile are trimmed, but the password is hashed untrimmed, just as the
            // check below hashes it.
            session.edit()
                    .putString("national_id", InputChecks.text(binding.firstInput))
                    .putString("mobile", InputChecks.text(binding.secondInput))
                    .putString("hash", sha256(binding.thirdInput.getText().toString()))
                    .apply();
        } else if (!sha256(binding.thirdInput.getText().toString()).equals(session.getString("hash", null))) {
            // When no hash is stored, getString returns null and equals fails, so any password is
            // rejected.
            binding.thirdInputLayout.setError(activity.getString(R.string.wrong_password));
            return;
        }
        activity.navigateToLastRequest();
    }

    /** The SHA-256 digest of text's UTF-8 bytes, as lower-case hex. */
    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x turns each byte, negative ones included, into two hex digits (-1 gives
                // "ff"), so the 32-byte digest becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
