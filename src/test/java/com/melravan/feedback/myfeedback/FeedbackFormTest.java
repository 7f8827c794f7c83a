/*
 * Robolectric tests of the feedback form PetrolBunkMainActivity, plus helpers that other tests
 * import. The form lays its fields out in mainLayOut as a label followed by its input. So input
 * returns the child after a matching label, and labels reads every even child. filledForm answers
 * all nine seeded fields. Saving writes one row per answer to Customer_data_table and sends a text
 * through SmsManager, whose shadow records the last message. A good rating texts the customer; a
 * poor one texts the owner's number from shared preferences.
 */
package com.melravan.feedback.myfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melravan.feedback.petrolbunkdb.AppSharedPrefDb;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The feedback form saves the answers and texts the customer or the owner. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFormTest {

    /** The input that follows the label of that name on the form. */
    static View input(PetrolBunkMainActivity form, String label) {
        LinearLayout layout = (LinearLayout) form.findViewById(R.id.mainLayOut);
        // Stops one short of the end so the child at i + 1 always exists.
        for (int i = 0; i < layout.getChildCount() - 1; i++) {
            View child = layout.getChildAt(i);
            // Matches the class exactly, so TextView subclasses such as EditText or Button are
            // never taken for a label.
            if (child.getClass() == TextView.class && label.equals(((TextView) child).getText().toString())) {
                return layout.getChildAt(i + 1);
            }
        }
        throw new AssertionError("no field " + label);
    }

    /** The form's field labels, top to bottom. */
    static List<String> labels(PetrolBunkMainActivity form) {
        LinearLayout layout = (LinearLayout) form.findViewById(R.id.mainLayOut);
        List<String> labels = new ArrayList<>();
        // Steps by two, which relies on every label being followed by exactly one input.
        for (int i = 0; i < layout.getChildCount(); i += 2) {
            labels.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    static void choose(PetrolBunkMainActivity form, String label, String option) {
        Spinner spinner = (Spinner) input(form, label);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Calls equals on the option, so a null spinner item does not throw.
            if (option.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + label);
    }

    /** Fills every seeded field, the birth date through its picker, and rates the service. */
    public static PetrolBunkMainActivity filledForm(String rating) {
        PetrolBunkMainActivity form = Robolectric.buildActivity(PetrolBunkMainActivity.class).setup().get();
        ((EditText) input(form, "Customer Name")).setText("Ravi");
        ((EditText) input(form, "Contact Number")).setText("9876543210");
        ((EditText) input(form, "E-Mail")).setText("ravi@example.com");
        ((EditText) input(form, "Vehicle Number")).setText("KA01AB1234");
        // Clicking the date input opens a DatePickerDialog instead of taking typed text.
        input(form, "Date Of Birth").performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March. The form shows this as 07 / 03 / 1990, day
        // first.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date-set callback write the text before the next field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        choose(form, "Type of Vehicle", "Car");
        choose(form, "Fuel Type", "Diesel");
        choose(form, "Quality Of Service", rating);
        ((EditText) input(form, "Customer Remarks")).setText("Quick service");
        return form;
    }

    public static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    static int savedRows() {
        // Uses the application context, so it works when no form is at hand.
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM Customer_data_table", null);
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    @Before
    public void noTextSentYet() {
        // The SmsManager, and so what its shadow records, outlives a test.
        sms().clearLastSentTextMessageParams();
    }

    @Test
    public void goodRatingSavesTheAnswersAndTextsTheCustomer() {
        PetrolBunkMainActivity form = filledForm("Very Good");
        assertEquals("07 / 03 / 1990", ((EditText) input(form, "Date Of Birth")).getText().toString());

        form.findViewById(R.id.saveBtn).performClick();

        assertTrue(ShadowToast.showedToast("Successfully Sent"));
        Cursor cursor = new DatabaseHelper(form).getReadableDatabase().rawQuery(
                "SELECT customer_id, customer_meta_field, customer_meta_data, date FROM Customer_data_table", null);
        // Nine rows, one per field. All are under customer id 1, the first customer saved in this
        // test's database, and dated today as dd-MM-yyyy.
        assertEquals(9, cursor.getCount());
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        while (cursor.moveToNext()) {
            assertEquals(1, cursor.getLong(0));
            assertEquals(today, cursor.getString(3));
            if (cursor.getString(1).equals("Quality Of Service")) {
                assertEquals("Very Good", cursor.getString(2));
            }
        }
        cursor.close();
        assertEquals("9876543210", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Hi Ravi , Thank you for giving feedback", sms().getLastSentTextMessageParams().getText());
        // A successful save clears the inputs.
        assertEquals("", ((EditText) input(form, "Customer Name")).getText().toString());
    }

    @Test
    public void poorRatingTextsTheOwner() {
        // commit writes synchronously, so the owner's number is in place before the save runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSharedPrefDb.MyPREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(AppSharedPrefDb.PHONE_NUMBER, "9000000001").commit();
        filledForm("Improvement").findViewById(R.id.saveBtn).performClick();

        assertEquals("9000000001", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Negative feedback from customer . Ravi Ph: 9876543210", sms().getLastSentTextMessageParams().getText());
    }

    @Test
    public void placeholderOrEmptyFieldSavesAndSendsNothing() {
        PetrolBunkMainActivity form = filledForm("Excellent");
        // The placeholder counts as no answer.
        choose(form, "Fuel Type", "-Select-");
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Select Value Fuel Type", ShadowToast.getTextOfLatestToast());

        form = filledForm("Excellent");
        ((EditText) input(form, "Vehicle Number")).setText("  ");
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Enter Value Vehicle Number", ShadowToast.getTextOfLatestToast());

        // Neither refused save wrote a row or sent a text.
        assertEquals(0, savedRows());
        assertNull(sms().getLastSentTextMessageParams());
    }

    @Test
    public void offlineAtLaunchTheAlertClosesTheForm() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector reports offline when the form starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PetrolBunkMainActivity form = Robolectric.buildActivity(PetrolBunkMainActivity.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }
}
