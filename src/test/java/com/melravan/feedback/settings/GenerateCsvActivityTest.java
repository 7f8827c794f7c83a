/*
 * Robolectric tests of GenerateCsvActivity. Two date pickers set the start and end fields. The
 * export button writes the answers dated between them to a CSV named after today's date in
 * DatabaseHelper's reports folder. Dates are picked relative to today, and the answers are saved
 * today, so they fall inside or outside the range whatever day the test runs.
 */
package com.melravan.feedback.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.melravan.feedback.petrolbunkdb.DatabaseHelperTest.answer;
import static com.melravan.feedback.petrolbunkdb.DatabaseHelperTest.reportsDir;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The answers dated between two picked dates are exported as CSV. */
@RunWith(RobolectricTestRunner.class)
public class GenerateCsvActivityTest {

    /** Picks the date that lies the given number of days from today in the picker under field. */
    static void pick(GenerateCsvActivity screen, int field, int days) {
        Calendar day = Calendar.getInstance();
        // A negative count moves back; Calendar carries across months and years.
        day.add(Calendar.DATE, days);
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked date appears in the field as dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()),
                ((EditText) screen.findViewById(field)).getText().toString());
    }

    static File todaysReport() throws Exception {
        return new File(reportsDir(), new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "FB.csv");
    }

    static String export(GenerateCsvActivity screen) throws Exception {
        screen.findViewById(R.id.button5).performClick();
        File report = todaysReport();
        String text = new String(Files.readAllBytes(report.toPath()), "UTF-8");
        // Deleted after reading so that a later export in the same test cannot be mistaken for
        // this one.
        report.delete();
        return text;
    }

    @Test
    public void exportsTheAnswersBetweenThePickedDates() throws Exception {
        GenerateCsvActivity screen = Robolectric.buildActivity(GenerateCsvActivity.class).setup().get();
        // The screen asks for storage permission when it starts.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        new DatabaseHelper(screen).saveCustomerData(new ArrayList<>(Arrays.asList(
                answer("Customer Name", "Ravi, Kumar"), answer("Contact Number", "9876543210"))));

        pick(screen, R.id.editText, -3);
        pick(screen, R.id.editText2, 3);
        // The name holds a comma, so it is quoted. Each line ends with a trailing comma.
        assertEquals("Customer Name,Contact Number,\n\"Ravi, Kumar\",9876543210,\n", export(screen));

        // An end date of yesterday puts today's answers outside the range, leaving only the
        // header.
        pick(screen, R.id.editText2, -1);
        assertEquals("Customer Name,Contact Number,", export(screen).trim());
    }

    @Test
    public void anEmptyDateExportsNothing() throws Exception {
        GenerateCsvActivity screen = Robolectric.buildActivity(GenerateCsvActivity.class).setup().get();
        pick(screen, R.id.editText, -3);
        // Only the start date has been set.
        screen.findViewById(R.id.button5).performClick();

        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
        assertFalse(todaysReport().exists());
    }
}
