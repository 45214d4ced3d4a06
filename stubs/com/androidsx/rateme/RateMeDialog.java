/*
 * Replaces the rate-me dialog library, which no registry here serves: a dialog with the app's icon
 * and name, five stars, an OK button, a share button and a close cross, that hands each outcome to
 * its listener. Its views are built in code.
 */
package com.androidsx.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener.RatingAction;

/**
 * OK reports the star count: four or five stars mark the app rated through RateMeDialogTimer, open
 * the store page and dismiss, while fewer stars dismiss first and then ask in a separate
 * AlertDialog whether to write feedback to the configured e-mail address. The OK button stays
 * hidden until the stars change, unless it is set to show by default, and Share sends the store
 * link as plain text. Builder writes straight into one dialog instance, which build returns. A
 * listener must be set before any outcome, since the cross, Share, OK, cancelling and both
 * feedback answers call it without a check.
 */
public class RateMeDialog extends DialogFragment {

    private String appPackageName, appName, feedbackEmail;
    private int headerBackgroundColor, bodyBackgroundColor, bodyTextColor, iconResId, rateButtonPressedColor;
    private boolean showShareButton, showOKButtonByDefault;
    private OnRatingListener onRatingListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        LinearLayout header = new LinearLayout(activity);
        header.setBackgroundColor(headerBackgroundColor);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconResId);
        header.addView(icon);
        TextView name = new TextView(activity);
        name.setText(appName);
        name.setTextColor(Color.WHITE);
        header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addButton(header, "\u2715", v -> close(RatingAction.DISMISSED_WITH_CROSS, 0));

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(bodyBackgroundColor);
        TextView question = new TextView(activity);
        question.setText("How many stars for " + appName + "?");
        question.setTextColor(bodyTextColor);
        body.addView(question);
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        body.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Button ok = addButton(body, "OK", v -> rate(activity, stars.getRating()));
        StateListDrawable okBackground = new StateListDrawable();
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedColor));
        ok.setBackground(okBackground);
        ok.setVisibility(showOKButtonByDefault ? View.VISIBLE : View.GONE);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> ok.setVisibility(View.VISIBLE));
        addButton(body, "Share", v -> {
            activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink()));
            close(RatingAction.SHARED_APP, stars.getRating());
        }).setVisibility(showShareButton ? View.VISIBLE : View.GONE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(body);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    private Button addButton(ViewGroup parent, String text, View.OnClickListener onClickListener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(onClickListener);
        parent.addView(button);
        return button;
    }

    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + appPackageName;
    }

    private void close(RatingAction action, float rating) {
        dismiss();
        onRatingListener.onRating(action, rating);
    }

    private void rate(final Activity activity, final float rating) {
        if (rating >= 4) {
            RateMeDialogTimer.setRated(activity);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
            close(RatingAction.HIGH_RATING_WENT_TO_STORE, rating);
            return;
        }
        dismiss();
        new AlertDialog.Builder(activity).setMessage("Would you tell us by e-mail what to improve?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail)));
                    onRatingListener.onRating(RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                })
                .setNegativeButton("No", (dialog, which) -> onRatingListener.onRating(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating))
                .show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onRatingListener.onRating(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, 0);
    }

    public static class Builder {

        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            dialog.iconResId = iconResId;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            dialog.showShareButton = show;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            dialog.showOKButtonByDefault = show;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener onRatingListener) {
            dialog.onRatingListener = onRatingListener;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedColor = color;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
