/*
 * Checks the rating prompt end to end against RateMeDialog and RateMeDialogTimer. The prompt is
 * looked up as the fragment tagged custom-dialog, and its views are found by type and text. The
 * timer's SharedPreferences file, rateme, is preset to make the prompt due.
 */
package soni.beauty.sweet.camcandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import soni.beauty.sweet.camcandy.R;

/** The share screen asks for a rating through app/CalledClass. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivity1Test {

    /**
     * rate_type is static, so it is reset before each screen is built; a value left by another
     * test then cannot satisfy an assertion.
     */
    private static ShareActivity1 open() {
        ShareActivity1.rate_type = 0;
        return Robolectric.buildActivity(ShareActivity1.class).setup().get();
    }

    /**
     * Idling commits the pending fragment transaction; null means no prompt was shown.
     */
    private static View dialog(ShareActivity1 share) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) share.getFragmentManager().findFragmentByTag("custom-dialog");
        return dialog == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the first match. When text is given, the view is cast to
     * TextView, so only TextView types (Button included) can be matched by text.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Setting the rating makes RateMeDialog show its OK button, so the click then runs the
     * dialog's rate step with that many stars.
     */
    private static void rateWith(ShareActivity1 share, float stars) {
        share.findViewById(R.id.rate).performClick();
        View dialog = dialog(share);
        find(dialog, RatingBar.class, null).setRating(stars);
        find(dialog, TextView.class, "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateButtonShowsTheDialogAndTheCrossSetsRateType() {
        ShareActivity1 share = open();
        share.findViewById(R.id.rate).performClick();
        find(dialog(share), TextView.class, "\u2715").performClick();
        assertEquals(-1, ShareActivity1.rate_type);
    }

    @Test
    public void rateUsWaitsForTheTimerAndStopsOnceRated() {
        // The first two screens count as fresh uses and show nothing. After the preferences are
        // set to five uses and a first use four days ago, the third screen shows the prompt. Five
        // stars then open the store page, mark the app rated and leave rate_type at 0, and the
        // next screen shows no prompt.
        assertNull(dialog(open()));
        ShareActivity1 share = open();
        assertNull(dialog(share));
        share.getSharedPreferences("rateme", 0).edit().putInt("uses", 5)
                .putLong("first_use", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit();
        share = open();
        assertNotNull(dialog(share));
        rateWith(share, 5);
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=soni.beauty.sweet.camcandy"));
        assertTrue(RateMeDialogTimer.wasRated(share));
        assertEquals(0, ShareActivity1.rate_type);
        assertNull(dialog(open()));
    }

    @Test
    public void lowRatingWithoutFeedbackReportsTheRefusal() {
        ShareActivity1 share = open();
        // Two stars is below RateMeDialog's threshold of four, so the e-mail question appears;
        // answering No starts nothing.
        rateWith(share, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals(-1, ShareActivity1.rate_type);
    }
}
