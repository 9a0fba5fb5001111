package app.listeners;

import android.view.View;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

/**
 * Toggles continueLayout between visible and invisible. When the layout is shown, mode decides
 * which value imageSource gets.
 */
public final class VisibilityToggleListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public VisibilityToggleListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                NullChecks.checkNotNullParameter(activity, "activity");
                if (activity.getContinueLayout().getVisibility() == View.VISIBLE) {
                    // Hiding the layout leaves imageSource unchanged.
                    activity.getContinueLayout().setVisibility(View.INVISIBLE);
                } else {
                    activity.getContinueLayout().setVisibility(View.VISIBLE);
                    // PermissionClickListener reads imageSource: 0 opens the gallery and 1 starts
                    // the camera path.
                    activity.imageSource = 0;
                }
                break;

            default:
                NullChecks.checkNotNullParameter(activity, "activity");
                if (activity.getContinueLayout().getVisibility() == View.VISIBLE) {
                    activity.getContinueLayout().setVisibility(View.INVISIBLE);
                } else {
                    activity.getContinueLayout().setVisibility(View.VISIBLE);
                    activity.imageSource = 1;
                }
                break;
        }
    }
}
