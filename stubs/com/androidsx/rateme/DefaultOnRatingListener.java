/* Replaces the rate-me dialog library's default listener, which no registry here serves: it logs. */
package com.androidsx.rateme;

import android.util.Log;

public abstract class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMe", action + " " + rating);
    }
}
