/*
 * Opens a fixed information page in a browser unless the flag given at construction disables it.
 * Because the flag is final, a listener keeps that choice for its whole life.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

/**
 * On click, opens an information page in a browser, but only when linkDisabled is false.
 */
public final class WebLinkClickListener implements View.OnClickListener {
    public final boolean linkDisabled;
    public final MainActivity activity;

    public WebLinkClickListener(boolean linkDisabled, MainActivity activity) {
        this.linkDisabled = linkDisabled;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NullChecks.checkNotNullParameter(activity, "activity");

        if (!linkDisabled) {
            // A missing browser raises ActivityNotFoundException, which is caught so the click
            // does nothing instead of crashing.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer-site.example/about")));
            } catch (ActivityNotFoundException ignored) {}
        }
    }
}
