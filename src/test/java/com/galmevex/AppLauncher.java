/*
 * Runs the app under Robolectric against a local BackendServer and prints each screen's visible
 * texts. launch points AppConfig at the server and builds the launcher activity through show;
 * then, for each -Dtaps entry, it finds the view with that exact text, clicks it, lets the main
 * looper run with settle, and either builds the activity the click started or prints the screen
 * again. The field activity holds the screen being driven, and root chooses its window or a
 * showing dialog as the tree that find and print search.
 */
package com.galmevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galmevex.global.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import stubserver.BackendServer;

/**
 * Starts the program as the host would (README: "Start"): the backend stand-in, then the app's
 * Application and its launcher activity under Robolectric, and prints the screen it shows with
 * its texts. -Dtaps=a,b,... names texts the user taps, one after another; after each the host
 * starts the activity the app asks for. Not part of the test run: run with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private Activity activity;

    @Test
    public void launch() throws Exception {
        // The phone is in China as the stand-in is: "today" and "this month" of the app are Shanghai's
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        // Set before the launcher activity is built, so the app's requests and uploads go to the
        // local server.
        AppConfig.ENDPOINT = server.url();
        AppConfig.QINIU_UP_URL = server.url() + "/qiniu";
        System.out.println("Backend stand-in at " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With no -Dtaps the split gives one empty entry, which the check below skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            System.out.println("Tap: " + tap.trim());
            View target = find(root(), tap.trim());
            if (target == null) {
                System.out.println("No \"" + tap.trim() + "\" on the screen");
                continue;
            }
            // A row's performClick would not reach the list's item listener, so the click goes
            // through performItemClick with the row's position and id.
            if (target.getParent() instanceof AdapterView) {
                // a row of a list or grid: the list handles the tap
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            } else {
                target.performClick();
            }
            settle();
            // An activity started by the click is built and shown; otherwise the same screen is
            // printed again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                show(next);
            } else {
                print();
            }
        }
        server.stop();
    }

    private void show(Intent intent) throws Exception {
        // setup runs create, start and resume and makes the activity visible.
        activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An activity that starts another and finishes itself is passed through, so the screen
        // printed is the one that stays.
        if (next != null && activity.isFinishing()) {
            show(next);
        } else {
            print();
        }
    }

    /** Lets the answers of the backend arrive. */
    private static void settle() throws InterruptedException {
        // About one second in 20 ms steps; each step runs the main-thread tasks queued so far, so
        // answers delivered from background threads get handled.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched instead of the activity, so taps reach its buttons.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
    }

    private void print() {
        StringBuilder texts = new StringBuilder();
        collect(root(), texts);
        System.out.println("Showing: " + activity.getClass().getSimpleName()
                + (root() == activity.getWindow().getDecorView() ? "" : " (dialog)") + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // Climbs to the nearest clickable ancestor, for a label inside a clickable layout, but
            // stops under an AdapterView so the row itself comes back for the item click in
            // launch.
            while (!clickable.isClickable() && clickable.getParent() instanceof View
                    && !(clickable.getParent() instanceof AdapterView)) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
