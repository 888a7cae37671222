/*
 * Launches the app through the activity its launcher entry names and prints the visible text of
 * that first screen. It then lets 3500 ms of main-looper time pass, builds whichever activity the
 * first one started, and prints that screen too.
 */
package com.zenrevia.formcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start: runs the app in its host, Robolectric, as a launcher would, and prints the
 * screen that is on top. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity class as its component; activityClass turns that
        // name into a class that Robolectric can build.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity top = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        print(top);
        // 3500 ms is when PreloadActivityTest sees MainActivity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = shadowOf(top).getNextStartedActivity();
        // Built from the started intent itself, so the next activity gets any extras the first one
        // put in.
        top = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print(top);
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(Activity activity) {
        System.out.println("On top: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each TextView whose own visibility is VISIBLE; a
     * parent's visibility is not consulted.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
