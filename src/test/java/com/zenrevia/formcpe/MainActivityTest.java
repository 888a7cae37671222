/*
 * Drives one round trip through MainActivity: a tap on a map row starts MapInstActivity for a
 * result, that activity's back press produces a result, and the result is fed back so that the
 * next tap carries the returned counter.
 */
package com.zenrevia.formcpe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tapOpensMapAndTheReturnedCounterGoesWithTheNextTap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.map2).performClick();
        // The first tap was on map2, so the intent should carry mapId 2 and the starting counter 0
        // under AD_COUNTER_RESULT.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapInstActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("mapId", 0));
        assertEquals(0, started.intent.getIntExtra("counter", -1));
        assertEquals(MapInstActivity.AD_COUNTER_RESULT, started.requestCode);

        // Built from the very intent MainActivity started, so it reads mapId 2 and counter 0 from
        // it.
        MapInstActivity map = Robolectric.buildActivity(MapInstActivity.class, started.intent).setup().get();
        map.onBackPressed();
        // receiveResult finds the request code that started.intent went out with, so
        // onActivityResult sees AD_COUNTER_RESULT and takes the counter.
        shadowOf(main).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        main.findViewById(R.id.map1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("mapId", 0));
        // Sent out as 0, back as 1 after one back press.
        assertEquals(1, next.getIntExtra("counter", -1));
    }
}
