/*
 * Wraps one interstitial ad that the constructor creates and starts loading, and puts it in front
 * of screen changes. Each show method bumps a static click counter shared by every instance. If
 * the ad is loaded, it is shown and the pending action (finishing the current activity or starting
 * another) is moved into the ad's close listener. Otherwise that action runs at once. The close
 * listener also reloads the ad, so a later call can find it ready.
 */
package soni.beauty.sweet.camcandy.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

	private Context mContext;
	
	private InterstitialAd mmInterstitialAd;
	
	/**
	 * Static, so the count survives across Ads instances. It starts at 1 and is raised before each
	 * check.
	 */
	private static int countClickIntertitial = 1;
	
	private int MaxIntertitial = 4;
	
	public Ads(@NonNull Context mContext) {
		this.mContext = mContext;
		
        mmInterstitialAd = new InterstitialAd(mContext);
		mmInterstitialAd.setAdUnitId(new String(Base64.decode("Y2EtYXBwLXB1Yi05NjkyMzI3MDY5OTgxMDE1LzEyMjkxMzcyNTA=", Base64.DEFAULT)));
		mmInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	/**
	 * call back function to show interstitial
	 * 
	 * @param mContext
	 */
	public void showInterstitial(Context mContext) {
		++countClickIntertitial;

		// The threshold applies only here. From 1, calls raise the counter to 2, 3 and 4, so the
		// third call with a loaded ad is the one that shows it. Before that, the activity finishes
		// straight away.
		if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
			newmInterstitialAd(mContext);
			countClickIntertitial = 1;
		} else {
			// With no ad shown the activity finishes now, and a context that is not an Activity is
			// left alone.
			if (mContext instanceof Activity) {
				((Activity) mContext).finish();
			}
		}
	}

	public void showInterstitialEditor() {
		++countClickIntertitial;

		// Shows any loaded ad with no threshold, does not reset the counter, and has no navigation
		// to defer. If nothing is loaded, nothing happens.
		if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
			mmInterstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					super.onAdClosed();
					mmInterstitialAd.loadAd(new AdRequest.Builder().build());
				};
			});
			mmInterstitialAd.show();
		}
	}

	/**
	 * call back function to show interstitial
	 * 
	 * @param mActivityClass
	 */
	public void showInterstitial(Class<?> mActivityClass) {
		++countClickIntertitial;

		// Unlike the Context overload, this one has no threshold: any loaded ad is shown, and the
		// counter goes back to 1.
		if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
			newmInterstitialAd(mActivityClass);
			countClickIntertitial = 1;
		} else {
			mContext.startActivity(new Intent(mContext, mActivityClass));
		}
	}

	public void showInterstitial(Intent mIntent) {
		++countClickIntertitial;

		if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
			newmInterstitialAd(mIntent);
			countClickIntertitial = 1;
		} else {
			mContext.startActivity(mIntent);
		}
	}

	/**
	 * Shows a loaded ad without starting any screen. If no ad is ready, the call does nothing.
	 */
	public void selfInterstitial(Intent mIntent) {
		if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
			selfInvokerInter();
		}
	}

	private void selfInvokerInter() {
		mmInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				mmInterstitialAd.loadAd(new AdRequest.Builder().build());
			};
		});
		mmInterstitialAd.show();
	}

	/**
	 * interstitial listener
	 * 
	 * @param mContext
	 */
	private void newmInterstitialAd(final Context mContext) {
		
		// Each show replaces the listener, so only the action from the latest call runs when the
		// ad closes.
		mmInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				mmInterstitialAd.loadAd(new AdRequest.Builder().build());
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
			};
		});
		mmInterstitialAd.show();
	}

	/**
	 * The new activity starts only after the ad closes, using the constructor's context rather
	 * than a caller's.
	 */
	private void newmInterstitialAd(final Class<?> mActivityClass) {
		mmInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				mmInterstitialAd.loadAd(new AdRequest.Builder().build());
				mContext.startActivity(new Intent(mContext, mActivityClass));
			};
		});
		mmInterstitialAd.show();
	}

	private void newmInterstitialAd(final Intent mIntent) {
		mmInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				mmInterstitialAd.loadAd(new AdRequest.Builder().build());
				mContext.startActivity(mIntent);
			};
		});
		mmInterstitialAd.show();
	}
}
