package com.lansano.otpublishers.headless.Internal.syncnotif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lansano.otpublishers.headless.example.ExampleRunner.shown;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.UserManager;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SyncNotificationManagerTest {
    private static final String DATA = "{\"ntfyConfigData\":{\"show\":true,\"duration\":5,"
            + "\"sync\":{\"text\":\"Syncing\"},\"complete\":{\"text\":\"Synced\"}}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences common = prefs("OTT_DEFAULT_USER");

    private SharedPreferences prefs(String userId) {
        return context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + userId, Context.MODE_PRIVATE);
    }

    private static FragmentActivity start() {
        FragmentActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void store(SharedPreferences target, String data, int count) {
        target.edit().putString("OT_MOBILE_DATA", data).putInt("OT_SHOW_SYNC_NOTIFICATION", count).commit();
    }

    @Test
    public void snackbarShowsSyncThenCompleteAtBottomAndStoresTen() {
        store(common, DATA, 11);
        FragmentActivity activity = start();
        assertEquals("Syncing at bottom", shown(activity));
        assertEquals(10, common.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
        idle(4900);
        assertEquals("Syncing at bottom", shown(activity));
        idle(1000);
        assertEquals("Synced at bottom", shown(activity));
        idle(6000);
        assertNull(shown(activity));
    }

    @Test
    public void bannerShowsSyncThenCompleteAtTop() {
        store(common, DATA, 11);
        common.edit().putInt("OT_UI_MODE_TYPE", 101).commit();
        FragmentActivity activity = start();
        assertEquals("Syncing at top", shown(activity));
        idle(5900);
        assertEquals("Synced at top", shown(activity));
    }

    @Test
    public void emptyCompleteTextShowsNothingAfterSync() {
        store(common, DATA.replace("Synced", ""), 11);
        FragmentActivity activity = start();
        assertEquals("Syncing at bottom", shown(activity));
        idle(5900);
        assertNull(shown(activity));
    }

    @Test
    public void countOfTenOrZeroDurationShowsNothingAndKeepsCount() {
        store(common, DATA, 10);
        assertNull(shown(start()));
        store(common, DATA.replace("\"duration\":5", "\"duration\":0"), 11);
        assertNull(shown(start()));
        assertEquals(11, common.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
    }

    @Test
    public void finishingActivityShowsNothingAndKeepsCount() {
        FragmentActivity activity = start();
        store(common, DATA, 11);
        activity.finish();
        new SyncNotificationManager().showSyncNotification(activity, new OTConfiguration(), new OTPublishersHeadlessSDK());
        idle(0);
        assertNull(shown(activity));
        assertEquals(11, common.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
    }

    @Test
    public void multiProfileReadsAndResetsActiveProfile() {
        common.edit().putBoolean("OT_ENABLE_MULTI_PROFILE", true).putString("OT_ACTIVE_PROFILE_ID", "p1").commit();
        store(common, DATA.replace("Syncing", "Common"), 11);
        SharedPreferences profile = prefs("OTT_DEFAULT_USER_p1");
        store(profile, DATA, 12);
        assertEquals("Syncing at bottom", shown(start()));
        assertEquals(10, profile.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
        assertEquals(11, common.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
    }

    @Test
    public void resetWritesTenOnlyWhenStorageIsUnlocked() {
        common.edit().putInt("OT_SHOW_SYNC_NOTIFICATION", 11).commit();
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        SyncNotificationManager.resetSyncNotificationCount(context);
        assertEquals(11, common.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
        SyncNotificationManager.resetSyncNotificationCount(context);
        assertEquals(10, common.getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
    }

    @Test
    public void malformedMobileDataIsLoggedAndShowsNothing() {
        store(common, "{not json", 11);
        assertNull(shown(start()));
        assertTrue(ShadowLog.getLogsForTag("OneTrust").stream()
                .anyMatch(log -> log.msg.startsWith("error while getting mobile data json, err: ")));
    }
}
