package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.FotoCheckSkin.MainActivity;
import com.FotoCheckSkin.R;

import runtime.NullChecks;

/**
 * Shows the pressed drawable on the refresh button while it is held, and restores the normal one
 * on release or cancel.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public ImageTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NullChecks.checkNotNullParameter(activity, "activity");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.getRefreshButton().setImageResource(R.drawable.ref55i);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.getRefreshButton().setImageResource(R.drawable.ref55);
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}
