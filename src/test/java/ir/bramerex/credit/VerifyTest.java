/*
 * Tests VerifyActivity, the last form step, with native graphics so real PNGs can be encoded and
 * decoded. openVerifyStep seeds the plan fields in RequestFormStore before building the activity.
 * choose taps a side button and picks an item in the AlertDialog chooser. pick goes on to feed
 * back a gallery result for a file. imageFile and writeImage produce small red PNGs. The tests
 * cover an unreadable and a readable gallery pick, camera permission and capture through a
 * FileProvider uri, and a submit that needs both photos.
 */
package ir.bramerex.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.RequestFormStore;

/** Step 3 of the request form: VerifyActivity, its photo sources and the submit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyTest {
    /**
     * A fresh activity for each test, built by openVerifyStep.
     */
    private VerifyActivity activity;

    @Before
    public void openVerifyStep() {
        // These fields are set before setup so the header summary shows known values: Plan A, 20
        // and 36.
        RequestFormStore.planName = "Plan A";
        RequestFormStore.amount = "20";
        RequestFormStore.period = "36";
        activity = Robolectric.buildActivity(VerifyActivity.class).setup().get();
    }

    private static void writeImage(OutputStream out) throws IOException {
        // A 40x30 bitmap filled red is enough to decode as an image; its pixels are never checked.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed here, so each call needs a fresh one; in the camera case this ends
        // the write through the content resolver before the result is delivered.
        out.close();
    }

    /** Taps the side's button, then the chooser's item (0 camera, 1 gallery). */
    private void choose(View sideButton, int item) {
        sideButton.performClick();
        // Idling lets the chooser dialog appear before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both item, so 0 takes the camera entry and 1 the gallery entry.
        items.performItemClick(items, item, item);
        // A second idle runs what the item click posted before the caller reads the started
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a file through the gallery for the side's button. */
    private void pick(View sideButton, File file) {
        choose(sideButton, 1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // Delivers a file uri as if the gallery had returned it; the activity then reads that
        // file.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Clearing keeps this pick's intent from being seen by later getNextStartedActivity
        // checks.
        shadowOf(activity).clearNextStartedActivities();
    }

    private File imageFile(String name) throws IOException {
        // Written in the app's files directory so the activity can open it through a file uri.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        writeImage(new FileOutputStream(file));
        return file;
    }

    @Test
    public void headerShowsAllStepsAndThePlanSummary() {
        // Step three shows its own first label, and all three steps carry the solid_4dp highlight.
        assertEquals(activity.getString(0x7f1000ec), activity.binding.header.firstLabel.getText().toString());
        for (View step : new View[]{activity.binding.header.firstStep, activity.binding.header.secondStep, activity.binding.header.thirdStep}) {
            assertEquals(R.drawable.solid_4dp, shadowOf(step.getBackground()).getCreatedFromResId());
        }
        // The summary joins the plan name, the amount with a percent sign and the period,
        // separated by middle dots, so Plan A, 20 and 36 give this line.
        assertEquals("Plan A · پیش\u200cپرداخت 20٪ · 36 ماهه", activity.binding.summaryText.getText().toString());
    }

    @Test
    public void galleryImageIsCachedAndPreviewedAndAnUnreadableOneChangesNothing() throws IOException {
        File notAnImage = new File(activity.getFilesDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not an image".getBytes());
        }
        // Bytes that don't decode give an error toast and leave frontPhoto null, the preview
        // hidden and the button label unchanged.
        pick(activity.binding.btnCertificate, notAnImage);
        assertEquals(activity.getString(0x7f10003e), ShadowToast.getTextOfLatestToast());
        assertNull(activity.frontPhoto);
        assertEquals(View.GONE, activity.binding.imgFront.getVisibility());
        assertEquals(activity.getString(0x7f10004b), activity.binding.btnCertificate.getText().toString());

        pick(activity.binding.btnCertificate, imageFile("front.png"));
        // A readable image is cached as a non-empty file and shown, and " ✓" is added to the
        // label; the back side stays null.
        assertTrue(activity.frontPhoto.length() > 0);
        assertEquals(View.VISIBLE, activity.binding.imgFront.getVisibility());
        assertEquals(activity.getString(0x7f10004b) + " ✓", activity.binding.btnCertificate.getText().toString());
        assertNull(activity.backPhoto);
    }

    @Test
    public void cameraAsksForPermissionAndItsPictureThroughTheProviderUriIsPreviewed() throws IOException {
        // Without CAMERA granted, the button requests that permission first.
        activity.binding.btnCamera.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is delivered by calling the callback with the request's own code; the screen
        // then shows the camera_permission_denied toast and leaves photoUri null.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(activity.photoUri);

        // Once CAMERA is granted, picking the camera starts an image capture whose EXTRA_OUTPUT is
        // a content uri under the app's provider authority.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(activity.binding.btnCertificateBack, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ir.bramerex.credit.fileprovider", output.getAuthority());
        // the camera writes the picture through the app's own FileProvider
        writeImage(activity.getContentResolver().openOutputStream(output));
        // The result is RESULT_OK with no data, so the activity must find the picture at the uri
        // it passed; it shows it as the back preview and adds " ✓" to that button.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.binding.imgBack.getVisibility());
        assertEquals(activity.getString(0x7f100020) + " ✓", activity.binding.btnCertificateBack.getText().toString());
    }

    @Test
    public void continueNeedsBothPhotosThenOpensTheResultWithANewId() throws Exception {
        pick(activity.binding.btnCertificate, imageFile("front.png"));
        activity.binding.btnContinue.performClick();
        // With only the front photo, the click shows the both_photos_needed toast and starts
        // nothing.
        assertEquals(activity.getString(R.string.both_photos_needed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick(activity.binding.btnCertificateBack, imageFile("back.png"));
        activity.binding.btnContinue.performClick();

        // After a valid submit the button is disabled and the progress shown, and ResultActivity
        // starts with status false and the clear-task flag set.
        assertFalse(activity.binding.btnContinue.isEnabled());
        assertEquals(View.VISIBLE, activity.binding.progress.getVisibility());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("status", true));
        assertTrue((result.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        String id = result.getStringExtra("id");
        // The new request id is not blank; the second submit below must give a different one.
        assertFalse(id.isBlank());

        // Waiting 5 ms before the second submit keeps the two submits apart in time before their
        // ids are compared.
        Thread.sleep(5);
        activity.binding.btnContinue.performClick();
        assertNotEquals(id, shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        // The back button finishes the screen.
        activity.binding.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
