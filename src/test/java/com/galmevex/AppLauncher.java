package com.galmevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galmevex.global.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;

/**
 * Starts the program as the host would (README: "Start"): the backend stand-in, then the app's
 * Application and its launcher activity under Robolectric, and prints the screens it shows.
 * Not part of the test run (surefire excludes it); run with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        AppConfig.ENDPOINT = server.url();
        System.out.println("Backend stand-in at " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Activity activity = controller.setup().get();
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        // The host starts each activity the showing one asks for.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("Showing: " + activity.getClass().getSimpleName());
        }
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
