/*
 * Robolectric tests for the screen that stores the owner's phone number. The save helper types a
 * number and clicks the button, and stored reads the value straight from shared preferences,
 * without going through the screen. A ten-digit number should be stored, close the screen and show
 * up in the field of a fresh screen. A nine-digit number should raise a toast, keep the screen
 * open and leave nothing stored.
 */
package com.melravan.feedback.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.petrolbunkdb.AppSharedPrefDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The owner's number that poor ratings are texted to. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberCofigActivityTest {

    static PhoneNumberCofigActivity save(String number) {
        PhoneNumberCofigActivity screen = Robolectric.buildActivity(PhoneNumberCofigActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText4)).setText(number);
        screen.findViewById(R.id.button8).performClick();
        return screen;
    }

    /**
     * The default of "" stands for no saved number, and the refusal test checks for exactly that.
     */
    static String stored(Context context) {
        return context.getSharedPreferences(AppSharedPrefDb.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(AppSharedPrefDb.PHONE_NUMBER, "");
    }

    @Test
    public void aTenDigitNumberIsSavedAndShownAgain() {
        PhoneNumberCofigActivity screen = save("9000000001");
        assertTrue(screen.isFinishing());
        assertEquals("9000000001", stored(screen));

        // A second, separate screen shows that the field is filled from storage when the screen
        // loads. The value is not simply left over from typing.
        screen = Robolectric.buildActivity(PhoneNumberCofigActivity.class).setup().get();
        assertEquals("9000000001", ((EditText) screen.findViewById(R.id.editText4)).getText().toString());
    }

    @Test
    public void aShortNumberIsRefused() {
        PhoneNumberCofigActivity screen = save("900000000");
        assertFalse(screen.isFinishing());
        // The toast text is trimmed before it is compared, so only its words are checked.
        assertEquals("Please Enter valid Phone Number", ShadowToast.getTextOfLatestToast().trim());
        assertEquals("", stored(screen));
    }
}
