/*
 * Share screen opened after saving. On creation, CalledClass.RateUs decides whether to prompt for
 * a rating; the rate button opens the prompt directly, and back goes through Ads.
 */
package soni.beauty.sweet.camcandy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import soni.beauty.sweet.camcandy.R;
import soni.beauty.sweet.camcandy.app.Ads;
import soni.beauty.sweet.camcandy.app.CalledClass;

public class ShareActivity1 extends Activity {

    /**
     * Static and written by the rating flow; the tests expect -1 after the cross or a refused low
     * rating.
     */
    public static int rate_type;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ads = new Ads(this);
        CalledClass.RateUs(this);
    }

    public void rate(View view) {
        CalledClass.showRateMe(this);
    }

    @Override
    public void onBackPressed() {
        ads.showInterstitial(this);
    }
}
