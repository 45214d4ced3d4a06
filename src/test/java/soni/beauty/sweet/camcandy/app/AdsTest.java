/*
 * Runs Ads against an InterstitialAd that reports a shown ad closed at once. Starting the next
 * screen or finishing the current one therefore happens within the call under test.
 */
package soni.beauty.sweet.camcandy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soni.beauty.sweet.camcandy.R;
import soni.beauty.sweet.camcandy.activity.EditorActivity;
import soni.beauty.sweet.camcandy.activity.ShareActivity1;

/** Interstitials between the app's screens, on the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();

    @Test
    public void saveShowsTheAdThenOpensTheShareScreen() {
        // The click reaches EditorActivity.save, which passes ShareActivity1 to Ads; the started
        // intent names that class.
        editor.findViewById(R.id.save).performClick();
        assertEquals(ShareActivity1.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesEachScreenAndTheThirdOnlyThroughTheAd() {
        // Save shows the loaded ad, which resets the shared click count.
        editor.findViewById(R.id.save).performClick();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // A new share screen also closes on back, as the second call after the reset.
        ShareActivity1 share = Robolectric.buildActivity(ShareActivity1.class).setup().get();
        share.onBackPressed();
        assertTrue(share.isFinishing());
        // The third call after the reset shows the ad; the screen closes when the ad is closed.
        EditorActivity third = Robolectric.buildActivity(EditorActivity.class).setup().get();
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }

    @Test
    public void intentStartsAfterTheAdAndInPlaceCallsStartNothing() {
        // A separate Ads on the same editor. Neither showInterstitialEditor nor the two
        // selfInterstitial calls may start an activity or finish the editor, while
        // showInterstitial with an intent starts exactly that intent.
        Ads ads = new Ads(editor);
        Intent intent = new Intent(editor, ShareActivity1.class);
        ads.showInterstitialEditor();
        ads.selfInterstitial(intent);
        ads.selfInterstitial(intent);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        ads.showInterstitial(intent);
        assertEquals(intent, shadowOf(editor).getNextStartedActivity());
    }
}
