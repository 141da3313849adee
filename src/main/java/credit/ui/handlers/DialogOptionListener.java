/*
 * Handles a tap on an item of VerifyActivity's photo source chooser: the camera item goes through
 * the same permission check as the camera button, and any other item opens the gallery picker.
 */
package credit.ui.handlers;

import android.content.DialogInterface;

import ir.bramerex.credit.VerifyActivity;

/** VerifyActivity's dialogs. Dialog 1, the photo source chooser: item 0 camera, item 1 gallery. */
public final class DialogOptionListener implements DialogInterface.OnClickListener {
    private final VerifyActivity activity;
    private final int dialog;

    public DialogOptionListener(VerifyActivity activity, int dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Taps from any dialog other than 1 are ignored.
        if (dialog != 1) {
            return;
        }
        if (which == 0) {
            VerifyClickListener.takePicture(activity);
        } else {
            // Any which other than 0 counts as gallery; the mime filter limits the picker to
            // images.
            activity.pickImageLauncher.launch("image/*");
        }
    }
}
