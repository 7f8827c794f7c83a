/*
 * Robolectric tests of DisplayFieldsActivity, which lists the form's fields as table rows with the
 * name in the second cell and a delete control in the fourth. The helpers dig the TableLayout out
 * by child position: the layout, then a scroll container, then its child, then the table. They
 * therefore depend on that exact nesting. Deleting goes through an AlertDialog, whose buttons the
 * tests press before idling the main looper so the handlers run.
 */
package com.melravan.feedback.myfeedback;

import static com.melravan.feedback.petrolbunkdb.DatabaseHelperTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melravan.feedback.Bean.CreatedFieldsBean;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The table of the form's fields, with a delete icon on each. */
@RunWith(RobolectricTestRunner.class)
public class DisplayFieldsActivityTest {

    /** The table's field rows: a blank row and the header come first. */
    static List<TableRow> rows(DisplayFieldsActivity screen) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.layout)).getChildAt(0);
        TableLayout table = (TableLayout) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        List<TableRow> rows = new ArrayList<>();
        for (int i = 2; i < table.getChildCount(); i++) {
            rows.add((TableRow) table.getChildAt(i));
        }
        return rows;
    }

    static List<String> names(DisplayFieldsActivity screen) {
        List<String> names = new ArrayList<>();
        for (TableRow row : rows(screen)) {
            names.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        return names;
    }

    static AlertDialog tapDelete(DisplayFieldsActivity screen, String field) {
        // Looks the row up by name on every call, so it still finds the right row after others are
        // removed. An unknown name gives index -1 and throws.
        rows(screen).get(names(screen).indexOf(field)).getChildAt(3).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void yesDeletesACustomFieldWithItsOptionsAndAnswers() {
        DisplayFieldsActivity screen = Robolectric.buildActivity(DisplayFieldsActivity.class).setup().get();
        DatabaseHelper databaseHelper = new DatabaseHelper(screen);
        // One of the two answers belongs to the field deleted below, so the test can see that its
        // answers go with it.
        databaseHelper.saveCustomerData(new ArrayList<>(Arrays.asList(
                answer("Customer Name", "Ravi"), answer("Fuel Type", "Diesel"))));
        assertEquals(Arrays.asList("Customer Name", "Contact Number", "E-Mail", "Vehicle Number", "Date Of Birth",
                "Type of Vehicle", "Fuel Type", "Quality Of Service", "Customer Remarks"), names(screen));

        // No keeps all nine fields.
        tapDelete(screen, "Fuel Type").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, databaseHelper.getCreatedFields().size());

        tapDelete(screen, "Fuel Type").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(names(screen).contains("Fuel Type"));
        for (CreatedFieldsBean field : databaseHelper.getCreatedFields()) {
            assertFalse(field.getFieldName().equals("Fuel Type"));
        }
        // Id 7 is read here as Fuel Type's options, and once the field is gone only the
        // placeholder remains.
        assertEquals(Arrays.asList("-Select-"), databaseHelper.getSpinnerData(7));
        Cursor answers = databaseHelper.getReadableDatabase().rawQuery(
                "SELECT customer_meta_field FROM Customer_data_table", null);
        // Only the Customer Name answer survives.
        assertEquals(1, answers.getCount());
        answers.moveToFirst();
        assertEquals("Customer Name", answers.getString(0));
        answers.close();
    }

    @Test
    public void builtInFieldsRefuseAndAddOpensTheAddScreen() {
        DisplayFieldsActivity screen = Robolectric.buildActivity(DisplayFieldsActivity.class).setup().get();
        for (String field : new String[]{"Customer Name", "Contact Number", "Quality Of Service"}) {
            // Built-in fields show a refusal message instead of a confirm.
            assertEquals("Sorry You can not Delete....", shadowOf(tapDelete(screen, field)).getMessage().toString());
        }
        assertEquals(9, new DatabaseHelper(screen).getCreatedFields().size());

        screen.findViewById(R.id.addMoreFields).performClick();
        assertEquals(AddMoreFeildsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
