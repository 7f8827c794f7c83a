/*
 * Starts the app as the launcher would. It resolves the launch intent and builds the splash
 * activity with it. It then waits in real time for the splash's background thread, builds the
 * feedback form from the intent the splash started, and checks its nine labels. The printed lines
 * put the reached screen and the labels into the test output.
 */
package com.melravan.feedback.myfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The README's start command: the launcher's activity runs its splash and opens the
 * feedback form, whose screen and labels are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashFillsAndOpensTheFeedbackForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoadingMainActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(LoadingMainActivity.class, launch).setup().get();
        RoboMenu menu = new RoboMenu(splash);
        splash.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_settings));

        // The splash steps its bar on a thread of its own for about 1.8 s.
        Intent next = null;
        // Waits up to 200 rounds of 50 ms, about 10 s. Each round idles the main looper so posted
        // progress updates and the start of the next screen can run.
        for (int wait = 0; next == null && wait < 200; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        // The bar is full before the splash moves on.
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        assertTrue(splash.isFinishing());

        List<String> labels = FeedbackFormTest.labels(
                Robolectric.buildActivity(PetrolBunkMainActivity.class, next).setup().get());
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        System.out.println("Form fields: " + labels);
        assertEquals(Arrays.asList("Customer Name", "Contact Number", "E-Mail", "Vehicle Number",
                "Date Of Birth", "Type of Vehicle", "Fuel Type", "Quality Of Service",
                "Customer Remarks"), labels);
    }
}
