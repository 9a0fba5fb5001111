package app.listeners;

import android.view.View;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

/**
 * Toggles continueLayout between visible and invisible. When the layout is shown, mode decides
 * which value resetCount gets.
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
                MainActivity this$0 = this.activity;
                NullChecks.checkNotNullParameter(this$0, "this$0");
                View continueLayout = this$0.getContinueLayout();
                if (continueLayout.getVisibility() == View.VISIBLE) {
                    // Hiding the layout leaves resetCount unchanged.
                    this$0.getContinueLayout().setVisibility(View.INVISIBLE);
                } else {
                    this$0.getContinueLayout().setVisibility(View.VISIBLE);
                    // PermissionClickListener reads resetCount: 0 opens the gallery and 1 starts
                    // the camera path.
                    this$0.resetCount = 0;
                }
                break;

            default:
                MainActivity thisone = this.activity;
                NullChecks.checkNotNullParameter(thisone, "this$0");
                View continueLayout2 = thisone.getContinueLayout();
                if (continueLayout2.getVisibility() == View.VISIBLE) {
                    thisone.getContinueLayout().setVisibility(View.INVISIBLE);
                } else {
                    thisone.getContinueLayout().setVisibility(View.VISIBLE);
                    thisone.resetCount = 1;
                }
                break;
        }
    }
}
