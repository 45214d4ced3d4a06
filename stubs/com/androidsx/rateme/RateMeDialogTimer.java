/*
 * Replaces the rate-me dialog library's timer, which no registry here serves. It keeps the first
 * use, the count of uses, the opt-out and whether the app was rated in SharedPreferences.
 */
package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class RateMeDialogTimer {

    private static final String FIRST_USE = "first_use";
    private static final String USES = "uses";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rateme", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowRateDialog(Context context, int days, int uses) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long firstUse = prefs.getLong(FIRST_USE, now);
        int count = prefs.getInt(USES, 0) + 1;
        prefs.edit().putLong(FIRST_USE, firstUse).putInt(USES, count).apply();
        return !prefs.getBoolean(OPT_OUT, false) && now - firstUse >= TimeUnit.DAYS.toMillis(days) && count >= uses;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }
}
