/* Stand-in for the ad service's listener, which no registry here serves. */
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the real AdListener also has load, open and click callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
