package com.lansano.otpublishers.headless.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Runs the example: stores sample mobile data and a count of 11 as an app would, starts
 * ExampleActivity and prints what the sync notification shows. Run it with
 * mvn -q test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE).edit()
                .putString("OT_MOBILE_DATA", "{\"ntfyConfigData\":{\"show\":true,\"duration\":3,"
                        + "\"sync\":{\"text\":\"Syncing your privacy choices\"},\"complete\":{\"text\":\"Your privacy choices are synced\"}}}")
                .putInt("OT_SHOW_SYNC_NOTIFICATION", 11)
                .commit();
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        for (int second = 1; second <= 8; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String shown = shown(activity);
            if (shown != null) {
                System.out.println(second + " s: " + shown);
            }
        }
        System.out.println("OT_SHOW_SYNC_NOTIFICATION stored after: " + context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE).getInt("OT_SHOW_SYNC_NOTIFICATION", -1));
    }

    /** The text of the snackbar on screen and whether it sits at the top, or null when none shows. */
    public static String shown(FragmentActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                ViewGroup view = (ViewGroup) content.getChildAt(i);
                TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
                int gravity = ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
                return text.getText() + (gravity == Gravity.TOP ? " at top" : " at bottom");
            }
        }
        return null;
    }
}
