/*
 * Robolectric tests of the admin login. One test checks that the form's login button and its menu
 * item both start LoginActivity. The others fill the screen's two fields, click login, and read
 * the latest toast or the started activity. The login helper builds a fresh screen on each call,
 * so every attempt starts from empty fields.
 */
package com.melravan.feedback.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.melravan.feedback.myfeedback.PetrolBunkMainActivity;
import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The admin login, reached from the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Fills both fields and clicks before it returns, so the caller sees the screen after its
     * click handler ran.
     */
    static LoginActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextLoginName)).setText(name);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    @Test
    public void theFormsButtonAndMenuItemOpenTheLogin() {
        PetrolBunkMainActivity form = Robolectric.buildActivity(PetrolBunkMainActivity.class).setup().get();
        form.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        RoboMenu menu = new RoboMenu(form);
        form.onCreateOptionsMenu(menu);
        // Prepares the menu after creating it, the order the framework follows, before an item is
        // selected.
        form.onPrepareOptionsMenu(menu);
        form.onOptionsItemSelected(menu.findItem(R.id.action_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminOpensTheSettings() {
        LoginActivity login = login("admin", "admin");
        assertEquals(SettingsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login closes itself once it has opened the settings.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongOrEmptyPairIsRefused() {
        LoginActivity login = login("admin", "secret");
        assertEquals("Invalid User", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Each attempt uses a new screen, so the latest toast comes from that attempt alone.
        login = login("", "admin");
        assertEquals("Please Enter Login Name", ShadowToast.getTextOfLatestToast());
        // A password of one space is refused as empty, which shows the password is trimmed before
        // the check.
        login = login("admin", " ");
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        // Only the last screen is checked for a started activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
