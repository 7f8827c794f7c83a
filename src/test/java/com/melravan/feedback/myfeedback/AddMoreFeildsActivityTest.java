/*
 * Robolectric tests that add a field on AddMoreFeildsActivity and then build a fresh
 * PetrolBunkMainActivity to find it, using the label and input helpers from FeedbackFormTest. The
 * screens share one database, which starts with nine seeded fields. addField picks the type by its
 * index in DatabaseHelper's input-field list, so the spinner's order must match that list. A
 * Number field is confirmed through an AlertDialog. A Select field opens an option panel, whose
 * options are saved with a separate button.
 */
package com.melravan.feedback.myfeedback;

import static com.melravan.feedback.myfeedback.FeedbackFormTest.input;
import static com.melravan.feedback.myfeedback.FeedbackFormTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A field added here shows on the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class AddMoreFeildsActivityTest {

    /**
     * Types the label and priority and clicks add. The outcome depends on the type chosen: a
     * confirm dialog, the option panel, or a refusal toast.
     */
    static AddMoreFeildsActivity addField(String type, String label, String priority) {
        AddMoreFeildsActivity screen = Robolectric.buildActivity(AddMoreFeildsActivity.class).setup().get();
        Spinner types = (Spinner) screen.findViewById(R.id.spinnerFieldType);
        types.setSelection(new DatabaseHelper(screen).getInputFields().indexOf(type));
        // Runs queued main-thread work so the spinner's selection is in place before the click
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editTextLabelName)).setText(label);
        ((EditText) screen.findViewById(R.id.editTextPriority)).setText(priority);
        screen.findViewById(R.id.buttonAddField1).performClick();
        return screen;
    }

    /**
     * Each call adds one option row to the panel.
     */
    static void addOption(AddMoreFeildsActivity screen, String option) {
        ((EditText) screen.findViewById(R.id.editTextNewFieldData)).setText(option);
        screen.findViewById(R.id.addNewDataBtn).performClick();
    }

    static PetrolBunkMainActivity form() {
        return Robolectric.buildActivity(PetrolBunkMainActivity.class).setup().get();
    }

    @Test
    public void aNumberFieldSavedAfterYesShowsOnTheFormAtItsPriority() {
        AddMoreFeildsActivity screen = addField("Number", "Pump Number", "0");
        // The spinner offers eight types, all drawn from DatabaseHelper's list.
        assertEquals(8, ((Spinner) screen.findViewById(R.id.spinnerFieldType)).getCount());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure..!", shadowOf(confirm).getMessage().toString());
        // Yes saves the field. Idling lets the dialog's click handler run and finish the screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        PetrolBunkMainActivity form = form();
        // Priority 0 puts the new field above every seeded field, and ten labels show that the
        // nine seeded ones remain.
        assertEquals("Pump Number", labels(form).get(0));
        assertEquals(10, labels(form).size());
        EditText pump = (EditText) input(form, "Pump Number");
        assertEquals(InputType.TYPE_CLASS_NUMBER, pump.getInputType());
    }

    @Test
    public void aSelectFieldSavesItsOptionsForTheFormsDropDown() {
        AddMoreFeildsActivity screen = addField("Select", "Payment Mode", "10");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.FiledDataLayout).getVisibility());
        addOption(screen, "Cash");
        addOption(screen, "UP");
        addOption(screen, "Card");
        addOption(screen, "Wallet");
        LinearLayout icons = (LinearLayout) screen.findViewById(R.id.addButtonLayout);
        icons.getChildAt(2).performClick();
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.textViewLayout)).getChildCount());

        screen.findViewById(R.id.saveNewFieldsWithDataBtn).performClick();
        assertTrue(screen.isFinishing());

        PetrolBunkMainActivity form = form();
        // Priority 10 places it last, at index 9 after the nine seeded labels.
        assertEquals("Payment Mode", labels(form).get(9));
        Spinner dropDown = (Spinner) input(form, "Payment Mode");
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < dropDown.getCount(); i++) {
            options.add(dropDown.getItemAtPosition(i));
        }
        // The dropdown shows the placeholder first, then the options the screen kept, in the order
        // they were added.
        assertEquals(Arrays.asList("-Select-", "Cash", "Card"), options);
    }

    @Test
    public void missingLabelPriorityOrOptionsAreRefused() {
        // Each addField call builds a new screen, so a refused attempt leaves nothing behind for
        // the next one.
        addField("Text", "", "3");
        assertEquals("Enter Label Name", ShadowToast.getTextOfLatestToast());
        addField("Text", "Pump Number", "");
        assertEquals("Enter Priority", ShadowToast.getTextOfLatestToast());
        AddMoreFeildsActivity screen = addField("Select", "Payment Mode", "10");
        // Saving a Select field with no options is refused, and the priority check comes after.
        screen.findViewById(R.id.saveNewFieldsWithDataBtn).performClick();
        assertEquals("Please Enter Field Data", ShadowToast.getTextOfLatestToast());
        addOption(screen, "Cash");
        ((EditText) screen.findViewById(R.id.editTextPriority)).setText("");
        screen.findViewById(R.id.saveNewFieldsWithDataBtn).performClick();
        assertEquals("Enter Priority", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // There are still nine fields, so none of the refused attempts wrote to the database.
        assertEquals(9, new DatabaseHelper(screen).getCreatedFields().size());

        screen.findViewById(R.id.cancelBtn).performClick();
        assertTrue(screen.isFinishing());
    }
}
