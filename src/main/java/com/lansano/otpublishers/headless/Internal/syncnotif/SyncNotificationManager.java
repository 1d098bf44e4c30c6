/*
 * Decides whether to show a sync notification and, if so, builds and shows it as a Snackbar. It
 * reads the mobile data JSON from the default-user preferences, or from the active profile's
 * preferences when multi-profile is on, and parses its "ntfyConfigData" into the public fields. It
 * then reads a stored counter and shows the notification only when that counter is above 10 and
 * the duration is positive. The stored UI mode picks a builder: 101 picks the banner builder and
 * any other value picks the snackbar builder. Each builder is passed this manager, and the counter
 * is written back to 10 after a successful show.
 */
package com.lansano.otpublishers.headless.Internal.syncnotif;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.lansano.otpublishers.headless.Internal.Helper.ErrorLogHelper;
import com.lansano.otpublishers.headless.Internal.Helper.ExceptionLogger;
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceBooleanReader;
import com.lansano.otpublishers.headless.Internal.Helper.PreferencesProvider;
import com.lansano.otpublishers.headless.Internal.JsonUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileScopedPreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.UserPreferences;
import com.lansano.otpublishers.headless.Internal.StringUtils;
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncNotificationManager {
    /**
     * Counter compared against 10; a value of 10 means no notification is pending, and only a
     * stored value above 10 triggers one.
     */
    public int syncNotificationCount = 10;
    /**
     * Holds the "sync" sub-object; the parser keeps the previous value when the config lacks it or
     * it is empty.
     */
    public JSONObject syncConfig = new JSONObject();
    public JSONObject completeConfig = new JSONObject();
    /**
     * Written only when "ntfyConfigData" is present, so a later call on the same instance can keep
     * an earlier value.
     */
    public boolean showSyncNotification;
    /**
     * Configured seconds times 1000, so a "duration" of 3 gives 3000.
     */
    public int durationMillis;

    public final void showSyncNotification(final FragmentActivity activity, final OTConfiguration otConfiguration, final OTPublishersHeadlessSDK otPublishersHeadlessSDK) {

        SharedPreferences commonPref = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
        final UserPreferences mUserPreference = new UserPreferences(activity, "OTT_DEFAULT_USER");


        SharedPreferences ottPref = mUserPreference.getPreferences();

        // Use the active profile's preferences when multi-profile is enabled
        final SharedPreferences selfScopedProfileSharedPrefs;
        // The multi-profile flag comes from the UserPreferences store, while the profile id is
        // read from the common preferences.
        if (PreferenceBooleanReader.getBoolean(Boolean.FALSE, ottPref, "OT_ENABLE_MULTI_PROFILE")) {
            String selfProfileId = commonPref.getString("OT_ACTIVE_PROFILE_ID", "");
            selfScopedProfileSharedPrefs = new ProfileScopedPreferences(activity, commonPref, selfProfileId);
        } else {
            selfScopedProfileSharedPrefs = commonPref;
        }

        JSONObject mobileDataJson;
        try {
            String mobileDataStr = selfScopedProfileSharedPrefs.getString("OT_MOBILE_DATA", "");
            if (!StringUtils.isNullOrEmpty(mobileDataStr)) {
                mobileDataJson = new JSONObject(mobileDataStr);
            } else {
                mobileDataJson = new JSONObject();
            }
        } catch (JSONException e) {
            mobileDataJson = new JSONObject();
            ErrorLogHelper.logError(e, new StringBuilder("error while getting mobile data json, err: "), "OneTrust", Log.ERROR);
        }

        // Reset before each evaluation so a value left from an earlier call cannot trigger a
        // notification.
        syncNotificationCount = 10;
        if (!JsonUtils.isNullOrEmpty(mobileDataJson)) {
            parseNotificationConfig(mobileDataJson);

            if (showSyncNotification) {
                // If "AppDataParser" is not allowed, the stored count is never read and the
                // counter stays 10.
                if (MobileDataUtils.isAllowed(activity, "AppDataParser")) {
                    final SharedPreferences dataAppPreferences = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
                    SharedPreferences mCommonPref = activity.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), Context.MODE_PRIVATE);
                    final SharedPreferences prefs;
                    if (PreferenceBooleanReader.getBoolean(Boolean.FALSE, mCommonPref, "OT_ENABLE_MULTI_PROFILE")) {
                        String selfProfileId = dataAppPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        prefs = new ProfileScopedPreferences(activity, dataAppPreferences, selfProfileId);
                    } else {
                        prefs = dataAppPreferences;
                    }
                    // A missing key defaults to 10, which does not show. A stored 11 passes the
                    // check below if the duration is positive.
                    syncNotificationCount = prefs.getInt("OT_SHOW_SYNC_NOTIFICATION", 10);
                }
            }
        }

        // Strictly greater than 10, so the reset value of 10 always suppresses the notification.
        boolean showNotif = syncNotificationCount > 10;
        if (showNotif && this.durationMillis > 0) {
            OTLogger.log("SyncNotification", Log.INFO, "Showing Sync Notification");

            SharedPreferences sharedPreferences = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
            ProfileManager profileMgr = new ProfileManager(activity);

            SharedPreferences pref;
            // Here the multi-profile check goes through ProfileManager instead of reading the
            // preference flag directly.
            if (profileMgr.isMultiProfileEnabled()) {
                String selfProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                pref = new ProfileScopedPreferences(activity, sharedPreferences, selfProfileId);
            } else {
                pref = sharedPreferences;
            }
            // The default of 102 falls to the snackbar builder below.
            int uiType = pref.getInt("OT_UI_MODE_TYPE", 102);

            OTLogger.log("OneTrust", Log.INFO, "ui type " + uiType);

            Snackbar sn;
            if (101 == uiType) {
                SyncNotificationBannerBuilder syncNotificationBuilder = new SyncNotificationBannerBuilder();
                sn = syncNotificationBuilder.buildSnackbar(activity, otConfiguration, otPublishersHeadlessSDK, this);
            } else {
                SyncNotificationSnackbarBuilder syncNotificationBuilder = new SyncNotificationSnackbarBuilder();
                sn = syncNotificationBuilder.buildSnackbar(activity, otConfiguration, otPublishersHeadlessSDK, this);
            }


            // When a builder returns null, nothing is shown and the counter is not reset, so the
            // next call may try again.
            if (sn != null) {
                // If snackbar is not null then show it.
                sn.show();
                // Resetting to 10 stops later calls from showing again until the stored value
                // exceeds 10 once more.
                resetSyncNotificationCount(activity);
            }
        } else {
            OTLogger.log("SyncNotification", Log.INFO,
                    "Show Sync Notification:" + showNotif + ",duration: " + this.durationMillis);
        }
    }

    private void parseNotificationConfig(JSONObject mobileDataJson) {
        try {
            // show and duration are overwritten only when the key exists; otherwise the earlier
            // field values remain.
            if (!JsonUtils.isNullOrEmpty(mobileDataJson) && mobileDataJson.has("ntfyConfigData")) {
                JSONObject ntfyConfigData = mobileDataJson.getJSONObject("ntfyConfigData");
                this.showSyncNotification = ntfyConfigData.optBoolean("show");
                // optInt gives 0 when "duration" is absent, which makes durationMillis 0 and
                // suppresses the notification.
                this.durationMillis = ntfyConfigData.optInt("duration") * 1000;

                if (this.showSyncNotification) {
                    if (ntfyConfigData.has("complete")) {
                        // getJSONObject throws when "complete" is not an object; the catch below
                        // then also skips the "sync" step.
                        if (!JsonUtils.isNullOrEmpty(ntfyConfigData.getJSONObject("complete"))) {
                            this.completeConfig = ntfyConfigData.getJSONObject("complete");
                        }
                    }
                    if (ntfyConfigData.has("sync")) {
                        if (!JsonUtils.isNullOrEmpty(ntfyConfigData.getJSONObject("sync"))) {
                            this.syncConfig = ntfyConfigData.getJSONObject("sync");
                        }
                    }
                }
            }

        } catch (JSONException ex) {
            // Fields assigned before the failure keep their new values; nothing is rolled back.
            ExceptionLogger.log("parsing failed: ", ex, "SyncNotification", Log.ERROR);
        }
    }

    /**
     * Static, so it works without an instance. It writes 10 to the store that showSyncNotification
     * reads the counter from, scoped to the active profile when multi-profile is on. It does
     * nothing when "AppDataParser" is not allowed.
     */
    public static void resetSyncNotificationCount(Context context) {
        if (MobileDataUtils.isAllowed(context, "AppDataParser")) {
            SharedPreferences dataAppPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);

            SharedPreferences mCommonPref = PreferencesProvider.getPreferences(context, "OTT_DEFAULT_USER");

            final SharedPreferences prefs;
            if (PreferenceBooleanReader.getBoolean(Boolean.FALSE, mCommonPref, "OT_ENABLE_MULTI_PROFILE")) {
                String selfProfileId = dataAppPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                prefs = new ProfileScopedPreferences(context, dataAppPreferences, selfProfileId);
            } else {
                prefs = dataAppPreferences;
            }

            // apply() saves to disk asynchronously, but later reads through the same preferences
            // see the new value at once.
            prefs.edit().putInt("OT_SHOW_SYNC_NOTIFICATION", 10).apply();
        }
    }
}
