/*
 * Robolectric tests for the screen that edits the SMS template. The save helper types a message,
 * clicks the screen's button and returns the screen, and a finishing screen means the text was
 * accepted. One test then sends a form built by the feedback form test helpers and expects the
 * sent SMS to be the saved template with [name] filled in as Ravi. The other expects a blank-only
 * message to be refused with a toast and the default template to stay in the database.
 */
package com.melravan.feedback.settings;

import static com.melravan.feedback.myfeedback.FeedbackFormTest.filledForm;
import static com.melravan.feedback.myfeedback.FeedbackFormTest.sms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SMS template that the form sends to the customer. */
@RunWith(RobolectricTestRunner.class)
public class MsgConfigureActivityTest {

    /**
     * Each call builds and sets up a new screen, so it starts from whatever the screen loads. The
     * screen is returned so a test can check isFinishing or use it as a Context.
     */
    static MsgConfigureActivity save(String message) {
        MsgConfigureActivity screen = Robolectric.buildActivity(MsgConfigureActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText3)).setText(message);
        screen.findViewById(R.id.button7).performClick();
        return screen;
    }

    @Test
    public void theSavedMessageIsTheOneTheFormSends() {
        assertTrue(save("Dear [name], thanks for filling up with us").isFinishing());

        // The form is sent only after the save, so the SMS it sends should use the template saved
        // just above.
        filledForm("Excellent").findViewById(R.id.saveBtn).performClick();
        assertEquals("Dear Ravi, thanks for filling up with us", sms().getLastSentTextMessageParams().getText());
    }

    @Test
    public void anEmptyMessageKeepsTheOldOne() {
        // Three spaces are expected to count as empty, so this input is refused and not stored.
        MsgConfigureActivity screen = save("   ");
        assertFalse(screen.isFinishing());
        assertEquals("Please Enter the Message", ShadowToast.getTextOfLatestToast());
        // The expected text is the template already held in the database, since no save succeeded
        // in this test.
        assertEquals("Hi [name] , Thank you for giving feedback", new DatabaseHelper(screen).getMessageFromDatabase());
    }
}
