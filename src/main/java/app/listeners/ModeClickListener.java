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

/**
 * One class serves three behaviours chosen by mode. Modes 0 and 1 need a DeceptionState payload;
 * any other mode needs a List<String> for prediction.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final Object payload;

    public ModeClickListener(MainActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * This constructor always selects mode 1.
     */
    public ModeClickListener(DeceptionState itwasdecep, MainActivity activity) {
        this.mode = 1;
        this.payload = itwasdecep;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The payload cast must match mode, or a ClassCastException is thrown here.
                DeceptionState itwasdecep = (DeceptionState) this.payload;
                MainActivity this$0 = this.activity;
                NullChecks.checkNotNullParameter(this$0, "this$0");
                NullChecks.checkNotNullParameter(itwasdecep, "$itwasdecep");
                // formsHeader is read directly. A null value means the view was never bound and
                // goes to NullChecks.throwUninitialized.
                View contentFragment = this$0.formsHeader;
                if (contentFragment != null) {
                    // Hides the form prompt and its two answer buttons, then shows the four camera
                    // and prediction controls. Mode 1 repeats the same switch.
                    contentFragment.setVisibility(View.INVISIBLE);
                    this$0.getFormsPrompt().setVisibility(View.INVISIBLE);
                    this$0.getFirstButton().setVisibility(View.INVISIBLE);
                    this$0.getSecondButton().setVisibility(View.INVISIBLE);
                    this$0.getCameraButton().setVisibility(View.VISIBLE);
                    this$0.getRefreshButton().setVisibility(View.VISIBLE);
                    this$0.getPredictButton().setVisibility(View.VISIBLE);
                    this$0.getGalleryButton().setVisibility(View.VISIBLE);
                    if (itwasdecep.wasDeceptive) {
                        // Only the current month name is stored, such as "MARCH", so the value
                        // records neither the day nor the year.
                        this$0.writeStoredText("decept", LocalDate.now().getMonth().toString());
                        // In mode 0, only a deceptive answer opens the form page. If no app can
                        // handle the link, nothing happens.
                        Uri addresse = Uri.parse("https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=sharing&ouid=OWNER_ID_PLACEHOLDER");
                        Intent open_page = new Intent(Intent.ACTION_VIEW, addresse);
                        try {
                            this$0.startActivity(open_page);
                        } catch (ActivityNotFoundException ignored) {}
                        break;
                    } else {
                        this$0.writeStoredText("liability", LocalDate.now().getMonth().toString());
                    }
                    break;
                } else {
                    NullChecks.throwUninitialized("text_view4");
                }
                break;

            case 1:
                DeceptionState itwasdecepm = (DeceptionState) this.payload;
                MainActivity thisizero = this.activity;
                NullChecks.checkNotNullParameter(itwasdecepm, "$itwasdecep");
                NullChecks.checkNotNullParameter(thisizero, "this$0");
                // In mode 1, a non-deceptive answer closes the activity without storing anything.
                if (!itwasdecepm.wasDeceptive) {
                    thisizero.finish();
                    break;
                } else {
                    View textView4 = thisizero.formsHeader;
                    if (textView4 != null) {
                        textView4.setVisibility(View.INVISIBLE);
                        thisizero.getFormsPrompt().setVisibility(View.INVISIBLE);
                        thisizero.getFirstButton().setVisibility(View.INVISIBLE);
                        thisizero.getSecondButton().setVisibility(View.INVISIBLE);
                        thisizero.getCameraButton().setVisibility(View.VISIBLE);
                        thisizero.getRefreshButton().setVisibility(View.VISIBLE);
                        thisizero.getPredictButton().setVisibility(View.VISIBLE);
                        thisizero.getGalleryButton().setVisibility(View.VISIBLE);
                        // Unlike mode 0, the deceptive case here stores the month but opens no
                        // page.
                        thisizero.writeStoredText("decept", LocalDate.now().getMonth().toString());
                        break;
                    } else {
                        NullChecks.throwUninitialized("text_view4");
                    }
                }
                break;

            default:
                // Unchecked cast: the payload must be a List<String> for any mode other than 0 or
                // 1.
                MainActivity.runPrediction(this.activity, (List<String>) this.payload);

        }
    }
}
