/*
 * Handles a click whose effect is chosen by mode. Modes 0 and 1 take a DeceptionState and swap the
 * forms prompt for the camera, refresh, predict and gallery buttons, storing the current month
 * under a key chosen by wasDeceptive. Any other mode passes a string list to
 * MainActivity.runPrediction.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.FotoCheckSkin.MainActivity;

import java.time.LocalDate;
import java.util.List;

import runtime.DeceptionState;
import runtime.NullChecks;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    /**
     * The payload's type depends on mode: a DeceptionState for 0 and 1, and a List<String>
     * otherwise. A mismatch fails with ClassCastException at the cast in onClick.
     */
    public final Object payload;

    public ModeClickListener(MainActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Shortcut constructor that always builds a mode 1 listener.
     */
    public ModeClickListener(DeceptionState deceptionState, MainActivity activity) {
        this.mode = 1;
        this.payload = deceptionState;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                DeceptionState deceptionState = (DeceptionState) this.payload;
                NullChecks.checkNotNullParameter(activity, "activity");
                NullChecks.checkNotNullParameter(deceptionState, "deceptionState");
                // A null formsHeader goes to throwUninitialized under the name text_view4, and
                // none of the views change.
                if (activity.formsHeader != null) {
                    activity.formsHeader.setVisibility(View.INVISIBLE);
                    activity.getFormsPrompt().setVisibility(View.INVISIBLE);
                    activity.getFirstButton().setVisibility(View.INVISIBLE);
                    activity.getSecondButton().setVisibility(View.INVISIBLE);
                    activity.getCameraButton().setVisibility(View.VISIBLE);
                    activity.getRefreshButton().setVisibility(View.VISIBLE);
                    activity.getPredictButton().setVisibility(View.VISIBLE);
                    activity.getGalleryButton().setVisibility(View.VISIBLE);
                    // A deceptive answer stores the month under decept and opens the form in a
                    // browser; otherwise the month goes under liability and no form opens. For
                    // example, a click in March stores MARCH.
                    if (deceptionState.wasDeceptive) {
                        activity.writeStoredText("decept", LocalDate.now().getMonth().toString());
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=sharing&ouid=OWNER_ID_PLACEHOLDER")));
                        } catch (ActivityNotFoundException ignored) {}
                        break;
                    } else {
                        activity.writeStoredText("liability", LocalDate.now().getMonth().toString());
                    }
                    break;
                } else {
                    NullChecks.throwUninitialized("text_view4");
                }
                break;
            }

            case 1: {
                DeceptionState deceptionState = (DeceptionState) this.payload;
                NullChecks.checkNotNullParameter(deceptionState, "deceptionState");
                NullChecks.checkNotNullParameter(activity, "activity");
                // In mode 1, a false wasDeceptive closes the activity without changing any view or
                // stored value.
                if (!deceptionState.wasDeceptive) {
                    activity.finish();
                    break;
                } else {
                    if (activity.formsHeader != null) {
                        activity.formsHeader.setVisibility(View.INVISIBLE);
                        activity.getFormsPrompt().setVisibility(View.INVISIBLE);
                        activity.getFirstButton().setVisibility(View.INVISIBLE);
                        activity.getSecondButton().setVisibility(View.INVISIBLE);
                        activity.getCameraButton().setVisibility(View.VISIBLE);
                        activity.getRefreshButton().setVisibility(View.VISIBLE);
                        activity.getPredictButton().setVisibility(View.VISIBLE);
                        activity.getGalleryButton().setVisibility(View.VISIBLE);
                        // Unlike mode 0, this branch writes only the decept entry and never opens
                        // the form.
                        activity.writeStoredText("decept", LocalDate.now().getMonth().toString());
                        break;
                    } else {
                        NullChecks.throwUninitialized("text_view4");
                    }
                }
                break;
            }

            default:
                // Every mode other than 0 and 1 lands here, so an unexpected mode is treated as a
                // prediction request.
                MainActivity.runPrediction(this.activity, (List<String>) this.payload);

        }
    }
}
