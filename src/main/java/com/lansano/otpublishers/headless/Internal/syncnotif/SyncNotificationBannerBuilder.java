package com.lansano.otpublishers.headless.Internal.syncnotif;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the sync notification, and its complete message, as a banner at the top of the screen.
 */
public class SyncNotificationBannerBuilder extends SyncNotificationSnackbarBuilder {

    @Override
    protected Snackbar make(FragmentActivity activity, String text, int durationMillis) {
        Snackbar snackbar = super.make(activity, text, durationMillis);
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        return snackbar;
    }
}
