/*
 * Handles the photo step's buttons by action. The two photo buttons open the side chooser, the
 * camera button goes through the permission check, back closes the screen, and continue submits. A
 * submit needs both photos; it then shows loading and opens the result screen with a fresh request
 * id in a cleared task. DialogOptionListener shares takePicture.
 */
package credit.ui.handlers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ir.bramerex.credit.R;
import ir.bramerex.credit.ResultActivity;
import ir.bramerex.credit.VerifyActivity;

/** VerifyActivity's buttons. Actions: 0 front photo, 1 back photo, 2 camera, 3 continue, 4 back. */
public final class VerifyClickListener implements View.OnClickListener {
    private final VerifyActivity activity;
    private final int action;

    public VerifyClickListener(VerifyActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            case 1:
                // Action 0 or 1 is passed on to tell which side the photo is for.
                activity.showSideChooser(action);
                break;
            case 2:
                takePicture(activity);
                break;
            case 3:
                submit();
                break;
            case 4:
                activity.finish();
                break;
        }
    }

    /** Opens the camera when the CAMERA permission is granted, else asks for it first. */
    static void takePicture(VerifyActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.openCamera();
        } else {
            activity.requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    private void submit() {
        // A missing photo on either side stops here with a message; nothing else is checked.
        if (activity.frontPhoto == null || activity.backPhoto == null) {
            Toast.makeText(activity, R.string.both_photos_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.setLoading(true);
        // A new id for each request: the submit time in base 36.
        String requestId = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
        // For example, 46656 ms is "1000" in base 36, and 35 ms is "z", upper-cased to "Z"; status
        // false marks a freshly submitted request.
        Intent intent = new Intent(activity, ResultActivity.class).putExtra("id", requestId).putExtra("status", false);
        // NEW_TASK with CLEAR_TASK removes the task's existing activities, so going back from the
        // result screen does not return to the form steps.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
