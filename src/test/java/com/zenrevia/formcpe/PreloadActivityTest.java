/*
 * Checks PreloadActivity's timing on the main looper. The loading label steps through "loading "
 * with zero to three dots every 500 ms. MainActivity is started and the preload screen finishes
 * between 3000 and 3500 ms. Destroying the activity stops the label from changing.
 */
package com.zenrevia.formcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreloadActivityTest {

    @Test
    public void loadingTextCyclesThenMainActivityOpensAndTheLoadingStops() {
        ActivityController<PreloadActivity> controller = Robolectric.buildActivity(PreloadActivity.class).setup();
        PreloadActivity activity = controller.get();
        TextView loading = activity.findViewById(R.id.loadingMsg);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        assertEquals("loading ", loading.getText().toString());
        // Five ticks of 500 ms give 1, 2 and 3 dots, then none and 1 again, so the cycle is four
        // steps long.
        for (String expected : new String[]{"loading .", "loading ..", "loading ...", "loading ", "loading ."}) {
            looper.idleFor(Duration.ofMillis(500));
            assertEquals(expected, loading.getText().toString());
        }
        // At 3000 ms nothing has started yet; the tick at 3500 ms starts MainActivity.
        looper.idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(activity).getNextStartedActivity());

        looper.idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After destroy, another second of idling leaves the text as it was, so the ticking has
        // stopped.
        controller.pause().stop().destroy();
        String last = loading.getText().toString();
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(last, loading.getText().toString());
    }
}
