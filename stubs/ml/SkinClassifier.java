// Stand-in for the app's trained skin model, which is not in the project and cannot be had here.
// It scores each label by the share of the picture's pixels in one band of brightness, darkest
// band last; it is no real classifier.
package ml;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class SkinClassifier {

    private SkinClassifier() {
    }

    public static float[] classify(Bitmap picture, int labelCount) {
        Bitmap small = Bitmap.createScaledBitmap(picture, 32, 32, true);
        int[] pixels = new int[32 * 32];
        small.getPixels(pixels, 0, 32, 0, 0, 32, 32);
        float[] scores = new float[labelCount];
        for (int pixel : pixels) {
            int darkness = 255 - (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
            scores[darkness * labelCount / 256] += 1f / pixels.length;
        }
        return scores;
    }
}
