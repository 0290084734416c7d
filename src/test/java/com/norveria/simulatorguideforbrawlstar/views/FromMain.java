/*
 * Test helpers that start MainActivity through the package's launch intent and follow each started
 * intent into the next screen. open chains them: start, click a button, follow. Each helper
 * asserts the target class, so a wrong screen fails at the step that opened it.
 */
package com.norveria.simulatorguideforbrawlstar.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher and follows MainActivity's buttons, as a user does. */
final class FromMain {

    static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage gives null without a launcher activity, and the test then
        // fails here.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Idles first so work posted by the click runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent off the shadow's queue, so a second follow needs a second start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static <T extends Activity> T open(int buttonId, Class<T> screen) {
        MainActivity main = start();
        main.findViewById(buttonId).performClick();
        return follow(main, screen);
    }
}
