/*
 * Sets up the settings menu and clicks five buttons in turn. After each click, the class of the
 * activity started next must match the screen paired with that button.
 */
package com.melravan.feedback.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.melravan.feedback.myfeedback.AddMoreFeildsActivity;
import com.melravan.feedback.myfeedback.DisplayFieldsActivity;
import com.melravan.feedback.myfeedback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each button of the settings menu opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The two arrays are paired by index and must keep the same length and order. For example,
        // button4 at index 2 pairs with GenerateCsvActivity.
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button6, R.id.button9};
        Class<?>[] screens = {DisplayFieldsActivity.class, AddMoreFeildsActivity.class, GenerateCsvActivity.class,
                MsgConfigureActivity.class, PhoneNumberCofigActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes started intents from a queue in order. Checking after
            // each click ties every intent to the button that started it.
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
