package com.lansano.otpublishers.headless.example;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Internal.syncnotif.SyncNotificationManager;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

/**
 * The host app's part: an activity with a Material theme that shows the sync notification.
 */
public class ExampleActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        new SyncNotificationManager().showSyncNotification(this, new OTConfiguration(), new OTPublishersHeadlessSDK());
    }
}
