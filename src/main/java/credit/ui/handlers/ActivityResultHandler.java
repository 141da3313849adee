/*
 * Routes the three result callbacks that VerifyActivity registers to that activity, choosing the
 * behaviour by the kind given at construction; any other kind ignores the result.
 */
package credit.ui.handlers;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import ir.bramerex.credit.R;
import ir.bramerex.credit.VerifyActivity;

/**
 * VerifyActivity's activity results. Kinds: 0 TakePicture (saved or not), 1 GetContent (the picked
 * Uri or null), 2 the CAMERA permission request (granted or not).
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    private final VerifyActivity activity;
    private final int kind;

    public ActivityResultHandler(VerifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                // TakePicture only reports whether the photo was written, so the Uri comes from
                // the activity's photoUri field; Boolean.TRUE.equals also treats a null result as
                // not saved.
                if (Boolean.TRUE.equals(result)) {
                    activity.handlePhotoResult(activity.photoUri);
                }
                break;
            case 1:
                // GetContent yields null when the user picks nothing, so nothing is handed on
                // then.
                if (result != null) {
                    activity.handlePhotoResult((Uri) result);
                }
                break;
            case 2:
                if (Boolean.TRUE.equals(result)) {
                    activity.openCamera();
                } else {
                    Toast.makeText(activity, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
