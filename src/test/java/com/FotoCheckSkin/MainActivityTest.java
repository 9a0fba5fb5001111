/*
 * Drives MainActivity under Robolectric through its form branches, the about link, gallery and
 * camera loading, the permission retry, refresh and prediction. The helpers build activities,
 * click views and run posted main-looper work. Preferences persist across start() calls within one
 * test, so a later start shows the effect of an earlier answer.
 */
package com.FotoCheckSkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs onCreate through onResume. Each call gives a new instance, but getPreferences
     * is keyed by the activity class, so every instance sees the same stored values.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling runs anything the click posted to the main looper before the test checks the result.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The state onCreate sets when the form is skipped: the form is hidden and the picture
     * controls are shown.
     */
    private static void assertControlsShown(MainActivity activity) {
        assertEquals(View.INVISIBLE, activity.formsHeader.getVisibility());
        assertEquals(View.INVISIBLE, activity.getFirstButton().getVisibility());
        assertEquals(View.VISIBLE, activity.getCameraButton().getVisibility());
        assertEquals(View.VISIBLE, activity.getPredictButton().getVisibility());
    }

    /**
     * Stores last month's name, for example "FEBRUARY" during March. The next start then neither
     * matches the current month nor finds liability null, so it shows the feedback prompt.
     */
    private static MainActivity returningUser() {
        start().writeStoredText("liability", LocalDate.now().minusMonths(1).getMonth().toString());
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.feedback_prompt), text(activity, R.id.forms_prompt));
        return activity;
    }

    /**
     * Every pixel is the same colour, so scaling keeps it uniform. In the ml stub, all pixels land
     * in one brightness band, and that label scores about 1, shown as "100 %".
     */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 150, 120));
        return bitmap;
    }

    private static MainActivity withCameraPicture() {
        // Permission is granted first, so the go-on click reaches the capture intent without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        click(activity, R.id.camera_button);
        click(activity, R.id.go_on_button);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Delivers the bitmap in the "data" extra, where onActivityResult looks for a camera
        // result.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
        return activity;
    }

    private static boolean pictureShown(MainActivity activity) {
        return ((ImageView) activity.findViewById(R.id.image_view)).getDrawable() != null;
    }

    @Test
    public void startsWithTheForm() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.formsHeader.getVisibility());
        assertEquals(View.VISIBLE, activity.getSecondButton().getVisibility());
        assertEquals(View.INVISIBLE, activity.getGalleryButton().getVisibility());
        assertEquals(activity.getString(R.string.notice_prompt), text(activity, R.id.forms_prompt));
    }

    /**
     * No activity is started for a new user. The fresh start afterward also skips the form, so an
     * answer was stored for this month.
     */
    @Test
    public void newUserGoesOnAndSkipsTheFormThisMonth() {
        MainActivity activity = start();
        click(activity, R.id.first_button);
        assertControlsShown(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertControlsShown(start());
    }

    @Test
    public void newUserSayingNoFinishes() {
        MainActivity activity = start();
        click(activity, R.id.second_button);
        assertTrue(activity.isFinishing());
    }

    /**
     * A returning user who accepts gets a view intent whose url contains "forms", and the form
     * stays skipped afterward.
     */
    @Test
    public void returningUserOpensTheFeedbackForm() {
        MainActivity activity = returningUser();
        click(activity, R.id.first_button);
        assertControlsShown(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("forms"));
        assertControlsShown(start());
    }

    /**
     * Unlike a new user, a returning user who declines is not finished. The controls appear and no
     * page opens.
     */
    @Test
    public void returningUserSayingNoGoesOnWithoutThePage() {
        MainActivity activity = returningUser();
        click(activity, R.id.second_button);
        assertFalse(activity.isFinishing());
        assertControlsShown(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertControlsShown(start());
    }

    @Test
    public void aboutOpensTheAboutPage() {
        MainActivity activity = start();
        click(activity, R.id.about_view);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/about"));
    }

    /**
     * A gallery pick is a GET_CONTENT intent. Registering PNG bytes for the content uri gives
     * openInputStream something to decode when the result arrives.
     */
    @Test
    public void aGalleryPickIsShown() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.gallery_button);
        click(activity, R.id.go_on_button);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(pictureShown(activity));
    }

    @Test
    public void theCameraPictureIsShownWhenPermitted() {
        assertTrue(pictureShown(withCameraPicture()));
    }

    /**
     * No permission is granted here, so the retry must request CAMERA and start no capture yet.
     */
    @Test
    public void theCameraStartsWhenPermittedBeforeTheRetry() {
        MainActivity activity = start();
        click(activity, R.id.camera_button);
        click(activity, R.id.again_button);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the permission request
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Granting afterward, then moving the clock 7 seconds, lets the posted checks run. Exactly
        // one capture intent must follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The touch listener swaps to ref55i on press and back to ref55 on release. Idling then runs
     * the work posted by the touch, and afterward the refresh click must have cleared the picture,
     * label and score.
     */
    @Test
    public void refreshClearsThePictureAndResults() {
        MainActivity activity = withCameraPicture();
        click(activity, R.id.predict_button);
        View refresh = activity.getRefreshButton();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.drawable.ref55i, shadowOf(activity.getRefreshButton().getDrawable()).getCreatedFromResId());
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.drawable.ref55, shadowOf(activity.getRefreshButton().getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pictureShown(activity));
        assertEquals("", text(activity, R.id.result_view));
        assertEquals("", text(activity, R.id.score_view));
    }

    /**
     * With any classifier, the label must be one of the resource labels and the score must end in
     * " %".
     */
    @Test
    public void predictShowsALabelForThePicture() {
        MainActivity activity = withCameraPicture();
        click(activity, R.id.predict_button);
        String[] labels = activity.getResources().getStringArray(R.array.labels);
        assertTrue(Arrays.asList(labels).contains(text(activity, R.id.result_view)));
        assertTrue(text(activity, R.id.score_view).endsWith(" %"));
    }

    /**
     * Predicting before any picture is loaded shows the no_picture text instead of calling the
     * classifier.
     */
    @Test
    public void predictWithoutAPictureSaysSo() {
        MainActivity activity = start();
        click(activity, R.id.predict_button);
        assertEquals(activity.getString(R.string.no_picture), text(activity, R.id.result_view));
    }
}
