package com.lansano.otpublishers.headless.Internal.syncnotif;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.lansano.otpublishers.headless.Internal.StringUtils;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

/**
 * Builds the sync notification as a snackbar at the bottom of the activity's content view. When it
 * times out, the complete message is shown the same way, for the same time, unless its text is
 * empty.
 */
public class SyncNotificationSnackbarBuilder {

    public Snackbar buildSnackbar(final FragmentActivity activity, OTConfiguration otConfiguration,
                                  OTPublishersHeadlessSDK otPublishersHeadlessSDK, final SyncNotificationManager manager) {
        if (activity.isFinishing()) {
            return null;
        }
        Snackbar sync = make(activity, manager.syncConfig.optString("text"), manager.durationMillis);
        final String completeText = manager.completeConfig.optString("text");
        sync.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (event == DISMISS_EVENT_TIMEOUT && !StringUtils.isNullOrEmpty(completeText) && !activity.isFinishing()) {
                    make(activity, completeText, manager.durationMillis).show();
                }
            }
        });
        return sync;
    }

    /** Makes a snackbar with the text on the content view; a subclass may place its view. */
    protected Snackbar make(FragmentActivity activity, String text, int durationMillis) {
        View content = activity.findViewById(android.R.id.content);
        return Snackbar.make(content, text, durationMillis);
    }
}
