/*
 * Lets the user supply front and back photos of a document, either from the camera or from another
 * source, and continue from the third step of a three-step header. onCreate binds the views, loads
 * the saved national id and shows a summary built from RequestFormStore. showSideChooser records
 * which side is wanted in side before anything else runs. openCamera then builds a FileProvider
 * content URI for a new cache file and launches the camera. handlePhotoResult downscales whatever
 * URI arrives, writes it as a JPEG in the cache and stores it in frontPhoto or backPhoto according
 * to side, so side must still hold the chosen value when the result comes back.
 */
package ir.bramerex.credit;

import dialog.DialogBuilder;

import credit.ui.handlers.ActivityResultHandler;
import credit.ui.handlers.DialogOptionListener;
import credit.ui.handlers.VerifyClickListener;

import databinding.ActivityVerifyBinding;
import binding.StepIndicatorBinding;

import collections.CollectionHelpers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;
import compat.DialogParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import common.CloseableHelpers;
import store.RequestFormStore;

import files.RootPathStrategy;

import strings.StringHelpers;

import views.ViewFinder;

public final class VerifyActivity extends BaseActivity {

    public ActivityVerifyBinding binding;
    /**
     * Starts empty and is replaced in onCreate, with a missing preference also mapped to empty, so
     * it is never null.
     */
    public String nationalId = "";

    /**
     * 0 selects the front photo and any other value the back. It is written by showSideChooser and
     * read by openCamera (file name) and handlePhotoResult (target field and label).
     */
    public int side;
    /**
     * The content URI most recently handed to the camera, kept after openCamera returns.
     */
    public Uri photoUri;
    /**
     * Downscaled JPEG copy in the cache directory; stays null until a front image is processed
     * successfully.
     */
    public File frontPhoto;
    /**
     * Same as frontPhoto, for side values other than 0.
     */
    public File backPhoto;

    /**
     * The launchers are registered in field initializers, which run during construction, so
     * registration happens before the activity starts, as the androidx result API requires.
     */
    public final ActivityResultLauncher takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultHandler(this, 0));

    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultHandler(this, 1));

    public final ActivityResultLauncher requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 2));

    public static final int DEFAULT_SIDE = 0;

    /**
     * Resolves a content URI for a new file the way a path-based FileProvider does, by matching
     * the file against the provider's configured roots, then asks the camera to write into it.
     */
    public final void openCamera() {
        File dir = new File(getCacheDir(), "photos");
        // The result of mkdirs is ignored; if the directory already exists the call does nothing.
        dir.mkdirs();
        // Side and time make each name distinct, for example photo_1_<millis>.jpg for a back
        // capture.
        File file = new File(dir, "photo_" + side + "_" + System.currentTimeMillis() + ".jpg");
        RootPathStrategy strategy = RootPathStrategy.fromProvider(this, getPackageName() + ".fileprovider");
        String canonicalPath;
        try {
            // The canonical form resolves "." , ".." and symbolic links, so the prefix test below
            // compares like with like.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // Pick the most specific configured root that contains the file
        Map.Entry<String, File> mostSpecific = null;
        // The longest matching root wins. If both /x/cache and /x/cache/photos contain the file,
        // the second is chosen because its path is longer.
        for (Map.Entry<String, File> candidate : strategy.roots.entrySet()) {
            String candidatePath = candidate.getValue().getPath();
            if (RootPathStrategy.isUnderRoot(canonicalPath, candidatePath)
                    && (mostSpecific == null || candidatePath.length() > mostSpecific.getValue().getPath().length())) {
                mostSpecific = candidate;
            }
        }
        // If no root contains the file, the exception leaves photoUri unchanged and the camera is
        // not launched.
        if (mostSpecific == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
        }
        String rootPath = mostSpecific.getValue().getPath();
        // Strips the root and its separator. Root /x/cache with file /x/cache/photos/p.jpg gives
        // photos/p.jpg. A root that already ends in "/" has no extra separator to skip.
        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                : canonicalPath.substring(rootPath.length() + 1);
        // The root name is encoded whole, while the relative path keeps its "/" characters so its
        // segments survive as path segments of the URI.
        String encodedPath = Uri.encode(mostSpecific.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri uri = new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
        photoUri = uri;
        takePhotoLauncher.launch(uri);
    }

    /**
     * Decodes the image at uri in two passes: first only its size, then a downsampled bitmap. It
     * re-encodes that bitmap into the cache and updates the preview and button for the current
     * side. Any failure ends in a toast and leaves both photo fields untouched.
     */
    public final void handlePhotoResult(Uri uri) {
        String tag = side == 0 ? "front" : "back";
        File cachedPhoto;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            bounds.inJustDecodeBounds = true;
            {
                InputStream input = getContentResolver().openInputStream(uri);
                if (input != null) {
                    // The stream is closed on both paths; on failure the original throwable is
                    // handed to closeFinally and then rethrown.
                    try {
                        BitmapFactory.decodeStream(input, null, bounds);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CloseableHelpers.closeFinally(input, th);
                            throw th2;
                        }
                    }
                    CloseableHelpers.closeFinally(input, null);
                }
            }
            // A size of zero or less means the data could not be read as an image, so the result
            // is treated as a failure.
            if (bounds.outWidth <= 0) {
                cachedPhoto = null;
            } else {
                // Halve the resolution until both sides are below 1600 pixels
                int sampleSize = 1;
                // Doubles sampleSize while halving once more would still leave a side at 1600 or
                // more. For 4000x3000: at 1, 4000/2=2000 so it becomes 2; at 2, 4000/4=1000 and
                // 3000/4=750, so it stops and the decode is about 2000x1500.
                while (bounds.outWidth / (sampleSize * 2) >= 1600 || bounds.outHeight / (sampleSize * 2) >= 1600) {
                    sampleSize *= 2;
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sampleSize;
                // A second stream is opened because the first was consumed and closed by the
                // bounds pass.
                InputStream input = getContentResolver().openInputStream(uri);
                Bitmap bitmap = null;
                if (input != null) {
                    Bitmap decoded;
                    try {
                        decoded = BitmapFactory.decodeStream(input, null, opts);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CloseableHelpers.closeFinally(input, th);
                            throw th2;
                        }
                    }
                    CloseableHelpers.closeFinally(input, null);
                    bitmap = decoded;
                }
                if (bitmap != null) {
                    // Written to the cache root, not the photos subdirectory, under a name such as
                    // front_<millis>.jpg.
                    File file = new File(getCacheDir(), tag + "_" + System.currentTimeMillis() + ".jpg");
                    {
                        FileOutputStream output = new FileOutputStream(file);
                        try {
                            // JPEG at quality 82 out of 100 trades some detail for a smaller file.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 82, output);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                CloseableHelpers.closeFinally(output, th);
                                throw th2;
                            }
                        }
                        CloseableHelpers.closeFinally(output, null);
                    }
                    // The in-memory bitmap is released once written; the preview below decodes the
                    // cached file again.
                    bitmap.recycle();
                    cachedPhoto = file;
                } else {
                    cachedPhoto = null;
                }
            }
        } catch (Exception ignored) {
            cachedPhoto = null;
        }

        // On failure the toast is the only effect; the earlier photo for this side, if any, is
        // kept.
        if (cachedPhoto == null) {
            String errorMessage = getString(2131755070);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            return;
        }
        if (side == 0) {
            frontPhoto = cachedPhoto;
            ImageView imgFront = binding.imgFront;
            // The preview decodes the whole cached file. If it yields null, the image view keeps
            // its old state, but the photo is still recorded.
            Bitmap preview = BitmapFactory.decodeFile(cachedPhoto.getAbsolutePath());
            if (preview != null) {
                imgFront.setImageBitmap(preview);
                imgFront.setVisibility(View.VISIBLE);
            }
            // The check mark appended to the side's label shows that this side now has a photo.
            String frontLabel = StringHelpers.concat(getString(2131755083), " ✓");
            binding.btnCertificate.setText(frontLabel);
        } else {
            backPhoto = cachedPhoto;
            ImageView imgBack = binding.imgBack;
            Bitmap preview = BitmapFactory.decodeFile(cachedPhoto.getAbsolutePath());
            if (preview != null) {
                imgBack.setImageBitmap(preview);
                imgBack.setVisibility(View.VISIBLE);
            }
            String backLabel = StringHelpers.concat(getString(2131755040), " ✓");
            binding.btnCertificateBack.setText(backLabel);
        }
    }

    /**
     * Stores sideIndex in side before showing the dialog, so any photo obtained through the
     * dialog's choices is assigned to this side. The title matches the side, and the dialog offers
     * two items.
     */
    public final void showSideChooser(int sideIndex) {
        side = sideIndex;
        int titleRes = sideIndex == 0 ? 2131755083 : 2131755040;
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = builder.params;
        params.title = params.context.getText(titleRes);
        CharSequence[] items = new String[]{getString(2131755054), getString(2131755085)};
        DialogOptionListener clickListener = new DialogOptionListener(this, 1);
        params.items = items;
        params.itemClickListener = clickListener;
        builder.create().show();
    }

    /**
     * Toggles the continue button and the progress bar together: while show is true, the button is
     * disabled and relabelled so it cannot be pressed again.
     */
    public final void setLoading(boolean show) {
        binding.btnContinue.setEnabled(!show);
        int labelRes = show ? 2131755221 : 2131755228;
        String label = getString(labelRes);
        binding.btnContinue.setText(label);
        // Hidden as GONE, so the progress bar takes no space.
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.progress.setVisibility(visibility);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is cast to FrameLayout for the binding below.
        View root = getLayoutInflater().inflate(2131492896, null, false);
        // id always holds the id currently being looked up, so the exception at the end names the
        // first view that was not found.
        int id = 2131296345;
        // Each lookup nests inside the previous one's success, so the first null falls through to
        // the exception after the chain.
        View cameraButton = ViewFinder.findChildById(root, 2131296345);
        if (cameraButton != null) {
            id = 2131296346;
            View certificateButton = ViewFinder.findChildById(root, 2131296346);
            if (certificateButton != null) {
                id = 2131296352;
                View certificateBackButton = ViewFinder.findChildById(root, 2131296352);
                if (certificateBackButton != null) {
                    id = 2131296355;
                    View continueButton = ViewFinder.findChildById(root, 2131296355);
                    if (continueButton != null) {
                        id = 2131296438;
                        View backButton = ViewFinder.findChildById(root, 2131296438);
                        if (backButton != null) {
                            id = 2131296463;
                            View headerView = ViewFinder.findChildById(root, 2131296463);
                            if (headerView != null) {
                                // The header is an included layout, bound separately so its labels
                                // and step views can be reached through binding.header.
                                StepIndicatorBinding header = StepIndicatorBinding.bind(headerView);
                                id = 2131296476;
                                View frontImage = ViewFinder.findChildById(root, 2131296476);
                                if (frontImage != null) {
                                    id = 2131296477;
                                    View backImage = ViewFinder.findChildById(root, 2131296477);
                                    if (backImage != null) {
                                        id = 2131296604;
                                        View progressBar = ViewFinder.findChildById(root, 2131296604);
                                        if (progressBar != null) {
                                            id = 2131296740;
                                            View summaryView = ViewFinder.findChildById(root, 2131296740);
                                            if (summaryView != null) {
                                                // Each cast assumes the widget type used in the
                                                // layout; a different type would throw
                                                // ClassCastException here.
                                                binding = new ActivityVerifyBinding((FrameLayout) root, (MaterialButton) cameraButton, (MaterialButton) certificateButton, (MaterialButton) certificateBackButton, (MaterialButton) continueButton, (FloatingActionButton) backButton, header, (ImageView) frontImage, (ImageView) backImage, (ProgressBar) progressBar, (TextView) summaryView);
                                                setContentView(root);
                                                // Read from the private "session" preferences file
                                                // under the key national_id.
                                                SharedPreferences session = getSharedPreferences("session", MODE_PRIVATE);
                                                String storedNationalId = session.getString("national_id", null);
                                                nationalId = storedNationalId == null ? "" : storedNationalId;
                                                TextView profileLabel = binding.header.firstLabel;
                                                String profileText = getString(2131755244);
                                                profileLabel.setText(profileText);
                                                TextView requestLabel = binding.header.secondLabel;
                                                String requestText = getString(2131755243);
                                                requestLabel.setText(requestText);
                                                TextView photosLabel = binding.header.thirdLabel;
                                                String photosText = getString(2131755227);
                                                photosLabel.setText(photosText);
                                                // Styles the three step views in order with the same
                                                // index-based drawable choice.
                                                View[] dots = new View[]{binding.header.firstStep, binding.header.secondStep, binding.header.thirdStep};
                                                List<?> allDots = CollectionHelpers.asList(dots);
                                                int index = 0;
                                                for (Object element : allDots) {
                                                    // Stops the loop with an exception if the index ever
                                                    // wraps negative.
                                                    if (index < 0) CollectionHelpers.throwIndexOverflow();
                                                    View v = (View) element;
                                                    // With three steps, index runs 0 to 2 and stays
                                                    // below 3, so each step receives the first drawable.
                                                    int drawable = index < 3 ? 2131165324 : 2131165323;
                                                    v.setBackgroundResource(drawable);
                                                    index++;
                                                }
                                                String summary = RequestFormStore.planName + " · پیش\u200cپرداخت "
                                                        + RequestFormStore.amount + "٪ · "
                                                        + RequestFormStore.period + " ماهه";
                                                binding.summaryText.setText(summary);
                                                MaterialButton btnCertificate = binding.btnCertificate;
                                                // Each button gets its own listener, told apart by
                                                // the indexes 0 to 4: the two side buttons, camera,
                                                // continue and back.
                                                View.OnClickListener certificateClick = new VerifyClickListener(this, 0);
                                                btnCertificate.setOnClickListener(certificateClick);
                                                MaterialButton btnCertificateBack = binding.btnCertificateBack;
                                                View.OnClickListener certificateBackClick = new VerifyClickListener(this, 1);
                                                btnCertificateBack.setOnClickListener(certificateBackClick);
                                                MaterialButton btnCamera = binding.btnCamera;
                                                View.OnClickListener cameraClick = new VerifyClickListener(this, 2);
                                                btnCamera.setOnClickListener(cameraClick);
                                                MaterialButton btnContinue = binding.btnContinue;
                                                View.OnClickListener continueClick = new VerifyClickListener(this, 3);
                                                btnContinue.setOnClickListener(continueClick);
                                                FloatingActionButton btnBack = binding.btnBack;
                                                View.OnClickListener backClick = new VerifyClickListener(this, 4);
                                                btnBack.setOnClickListener(backClick);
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
        }
        // Turns the id that failed lookup into its resource name, so the exception names the
        // missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
