/*
 * Shows a styled rating dialog from a rate-me library, either when the library's timer allows it
 * or on demand. When the user refuses feedback, shares or dismisses the dialog, the listener sets
 * the static ShareActivity1.rate_type to -1 and clears the opt-out flag.
 */
package soni.beauty.sweet.camcandy.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.androidsx.rateme.DefaultOnRatingListener;
import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;

import java.util.Arrays;

import soni.beauty.sweet.camcandy.R;
import soni.beauty.sweet.camcandy.activity.ShareActivity1;

public class CalledClass {

	public static void RateUs(Context mContext) {
		// Shows the dialog only when the library timer permits it and the app has not been rated
		// yet.
		if (RateMeDialogTimer.shouldShowRateDialog(mContext, 3, 6) && !RateMeDialogTimer.wasRated(mContext)) {
			showCustomRateMeDialog(mContext);
		}
	}

	public static void showRateMe(Context mContext) {
		showCustomRateMeDialog(mContext);
	}

	private static void showCustomRateMeDialog(final Context mContext) {
		// The context is cast to Activity for the fragment manager when the dialog is shown, so a
		// context that is not an Activity throws a ClassCastException.
		new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name)).setHeaderBackgroundColor(
				mContext.getResources().getColor(R.color.colorDark)).setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
				.setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent)).enableFeedbackByEmail("feedback@mail.example").showAppIcon(
						R.mipmap.ic_launcher).setShowShareButton(true).setShowOKButtonByDefault(true).setOnRatingListener(new DefaultOnRatingListener() {
			// These are Parcelable methods. Nothing is written, so the listener carries no fields
			// when parcelled.
			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {

			}

			@Override
			public void onRating(OnRatingListener.RatingAction action, float selectedStars) {
				Log.d("Rate", action.name());
				// Matches actions by enum name, and any action not listed leaves rate_type
				// unchanged.
				if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS")
						.contains(action.name())) {
					ShareActivity1.rate_type = -1;

					// Clearing the opt-out keeps the user eligible, so the timer check in RateUs
					// can offer the dialog again.
					RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
				}
			}
		}).setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent)).build().show(
				((Activity)mContext).getFragmentManager(), "custom-dialog");
	}
}
