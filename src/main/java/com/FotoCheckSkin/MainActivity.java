/*
 * Shows a form prompt with two buttons on start, unless a stored answer matches the current month.
 * Then it lets the user load a picture from the gallery or the camera and label it. Listeners in
 * app.listeners call back into the public getters, writeStoredText and the static helpers.
 * onActivityResult keeps the picture in one field, which runPrediction reads and the refresh click
 * clears. Both permission buttons share the two main-looper handlers created in onCreate.
 */
package com.FotoCheckSkin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import app.listeners.CameraPermissionCheck;
import app.listeners.ImageTouchListener;
import app.listeners.ModeClickListener;
import app.listeners.PermissionClickListener;
import app.listeners.VisibilityToggleListener;
import app.listeners.WebLinkClickListener;
import ml.SkinClassifier;
import runtime.DeceptionState;

/**
 * Asks the form at start, then takes a picture from the gallery or the camera and shows the label
 * the classifier gives it.
 */
public final class MainActivity extends Activity {
    /**
     * CAMERA_REQUEST serves as the request code both for the camera permission request and for the
     * capture activity. onActivityResult tells the two sources apart by these codes.
     */
    public static final int GALLERY_REQUEST = 250;
    public static final int CAMERA_REQUEST = 251;

    public View formsHeader;
    public int imageSource;
    public int photoCount;
    public int pendingAction;

    private TextView formsPrompt;
    private Button firstButton;
    private Button secondButton;
    private Button cameraButton;
    private Button galleryButton;
    private ImageButton refreshButton;
    private Button predictButton;
    private View continueLayout;
    private ImageView imageView;
    private TextView resultView;
    private TextView scoreView;
    /**
     * Null means no picture is loaded. onActivityResult sets it, the refresh click clears it, and
     * runPrediction reports no_picture while it is null.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        formsHeader = findViewById(R.id.text_view4);
        formsPrompt = findViewById(R.id.forms_prompt);
        firstButton = findViewById(R.id.first_button);
        secondButton = findViewById(R.id.second_button);
        cameraButton = findViewById(R.id.camera_button);
        galleryButton = findViewById(R.id.gallery_button);
        refreshButton = findViewById(R.id.refresh_button);
        predictButton = findViewById(R.id.predict_button);
        continueLayout = findViewById(R.id.continue_layout);
        imageView = findViewById(R.id.image_view);
        resultView = findViewById(R.id.result_view);
        scoreView = findViewById(R.id.score_view);

        // Both handlers go to both PermissionClickListener instances. checkCameraPermission later
        // receives them and hands them on to CameraPermissionCheck.
        Handler permissionHandler = new Handler(Looper.getMainLooper());
        Handler permissionHandlerBis = new Handler(Looper.getMainLooper());
        galleryButton.setOnClickListener(new VisibilityToggleListener(this, 0));
        cameraButton.setOnClickListener(new VisibilityToggleListener(this, 1));
        findViewById(R.id.go_on_button).setOnClickListener(new PermissionClickListener(this, permissionHandler, permissionHandlerBis, 0));
        findViewById(R.id.again_button).setOnClickListener(new PermissionClickListener(this, permissionHandler, permissionHandlerBis, 1));
        refreshButton.setOnTouchListener(new ImageTouchListener(this));
        // The touch listener and this click listener are separate. This one only drops the picture
        // and empties the result and score texts.
        refreshButton.setOnClickListener(v -> {
            picture = null;
            imageView.setImageDrawable(null);
            resetResultViews();
        });
        // The order of this array fixes how score indices map to labels. runPrediction asks the
        // classifier for exactly labels.size() scores so the indices line up.
        List<String> labels = Arrays.asList(getResources().getStringArray(R.array.labels));
        predictButton.setOnClickListener(new ModeClickListener(this, labels, 2));
        findViewById(R.id.about_view).setOnClickListener(new WebLinkClickListener(false, this));

        // An answer given this month skips the form.
        String month = LocalDate.now().getMonth().toString();
        // This value is read once and reused below to pick the prompt when the form is shown.
        String liability = getPreferences(MODE_PRIVATE).getString("liability", null);
        if (month.equals(liability) || month.equals(getPreferences(MODE_PRIVATE).getString("decept", null))) {
            for (View view : new View[]{formsHeader, formsPrompt, firstButton, secondButton}) {
                view.setVisibility(View.INVISIBLE);
            }
            for (View view : new View[]{cameraButton, refreshButton, predictButton, galleryButton}) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // A stored liability from another month sets wasDeceptive, which selects the feedback
            // prompt. With nothing stored, the notice prompt is used. Both form buttons get this
            // same instance.
            DeceptionState deceptionState = new DeceptionState();
            deceptionState.wasDeceptive = liability != null;
            formsPrompt.setText(deceptionState.wasDeceptive ? R.string.feedback_prompt : R.string.notice_prompt);
            firstButton.setOnClickListener(new ModeClickListener(this, deceptionState, 0));
            secondButton.setOnClickListener(new ModeClickListener(deceptionState, this));
        }
    }

    public TextView getFormsPrompt() {
        return formsPrompt;
    }

    public Button getFirstButton() {
        return firstButton;
    }

    public Button getSecondButton() {
        return secondButton;
    }

    public Button getCameraButton() {
        return cameraButton;
    }

    public Button getGalleryButton() {
        return galleryButton;
    }

    public ImageButton getRefreshButton() {
        return refreshButton;
    }

    public Button getPredictButton() {
        return predictButton;
    }

    public View getContinueLayout() {
        return continueLayout;
    }

    public void writeStoredText(String key, String value) {
        // Uses the preferences private to this activity, the same store onCreate reads. apply
        // updates memory at once and writes to disk later.
        getPreferences(MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void resetResultViews() {
        resultView.setText("");
        scoreView.setText("");
    }

    public void startGallery(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public static void launchCamera(MainActivity activity) {
        // With no output location given, a capture intent returns a small bitmap in the "data"
        // extra, which onActivityResult reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    public static void checkCameraPermission(MainActivity activity, Handler permissionHandler, Handler permissionHandlerBis) {
        // The request runs asynchronously, so the check below is posted whether or not permission
        // was just asked for.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        }
        permissionHandler.post(new CameraPermissionCheck(activity, permissionHandlerBis, permissionHandler));
    }

    /**
     * Takes the highest score, and a tie keeps the lower index. For example, scores {0.2, 0.5,
     * 0.3} give label 1 and the text "50 %". At least one label is needed, because scores[0] is
     * read.
     */
    public static void runPrediction(MainActivity activity, List<String> labels) {
        if (activity.picture == null) {
            activity.resultView.setText(R.string.no_picture);
            return;
        }
        float[] scores = SkinClassifier.classify(activity.picture, labels.size());
        int best = 0;
        for (int i = 1; i < scores.length; i++) {
            if (scores[i] > scores[best]) {
                best = i;
            }
        }
        activity.resultView.setText(labels.get(best));
        activity.scoreView.setText(Math.round(scores[best] * 100) + " %");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or one with no data, leaves the current picture and image
        // as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == GALLERY_REQUEST) {
            // The stream is closed by try-with-resources. If the data cannot be decoded,
            // decodeStream yields null and the picture becomes null. An IOException, such as a
            // missing uri, keeps the old picture.
            try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(stream);
            } catch (IOException ignored) {}
        } else if (requestCode == CAMERA_REQUEST) {
            picture = data.getParcelableExtra("data");
        }
        // Runs for any successful result with data, even an unknown request code, and then
        // re-shows whatever picture is held.
        imageView.setImageBitmap(picture);
    }
}
