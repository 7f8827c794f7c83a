/*
 * Lets the user define a new form field: a label, a priority and a type taken from the names
 * DatabaseHelper.getInputFields returns. For the Text, Number, PhoneNumber, TextArea and Email
 * types, the add button asks for confirmation and then stores the field through
 * addingMoreFieldsToDB. For the Select type it reveals a panel where option values are collected
 * in addNewFields, listed with delete icons, and saved along with the field through
 * addingMoreFieldsWithDataToDB. Either save closes the screen only when the returned id is
 * positive. The advert web view reloads on resume while online.
 */
package com.melravan.feedback.myfeedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melravan.feedback.Bean.CreatedFieldsBean;
import com.melravan.feedback.Bean.InputFieldsBean;
import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.network.ConnectionDetector;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.util.ArrayList;

public class AddMoreFeildsActivity extends AppCompatActivity implements View.OnClickListener {
    WebView ad_view;
    String url = UrlConfig.ADS_URL;
    ConnectionDetector connectionDetector;

    private Button saveNewFieldsWithDataBtn,cancelBtn;
    private DatabaseHelper databaseHelper;
    /**
     * Holds the name of the spinner's current item, written only by the selection callback.
     */
    private String inputFieldType;
    private CreatedFieldsBean createdFieldsBean;
    /**
     * The empty list is replaced in onCreate by the database result, which then backs the spinner
     * adapter.
     */
    private ArrayList<String> inputFieldsNameList = new ArrayList<>();
    Button addMoreFieldsBtn,addNewDataBtn;
    Spinner fieldTypeSpinner;
    EditText editTextNewFieldData,etLabelName,etPriority;
    LinearLayout addButtonLayout,textViewLayout,dataFieldDynamicLayout,fieldDataLayout;
    private InputFieldsBean fieldsBean;
    /**
     * Option values typed for a Select field, in the order they were added; displayDataFields
     * draws them and the save button stores them with the field.
     */
    ArrayList<String> addNewFields = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_more_feilds);

        databaseHelper = new DatabaseHelper(this);
        inputFieldsNameList = databaseHelper.getInputFields();
        saveNewFieldsWithDataBtn = (Button) findViewById(R.id.saveNewFieldsWithDataBtn);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);

        addButtonLayout = (LinearLayout)findViewById(R.id.addButtonLayout);
        textViewLayout = (LinearLayout)findViewById(R.id.textViewLayout);
        dataFieldDynamicLayout = (LinearLayout)findViewById(R.id.dataFieldDynamicLayout);
        addNewDataBtn = (Button)findViewById(R.id.addNewDataBtn);
        editTextNewFieldData = (EditText)findViewById(R.id.editTextNewFieldData);
        etLabelName = (EditText)findViewById(R.id.editTextLabelName);
        fieldTypeSpinner = (Spinner)findViewById(R.id.spinnerFieldType);
        addMoreFieldsBtn = (Button) findViewById(R.id.buttonAddField1);
        etPriority = (EditText)findViewById(R.id.editTextPriority);
        fieldDataLayout = (LinearLayout)findViewById(R.id.FiledDataLayout);

        // The option panel stays hidden until the Select type passes the add-button check.
        fieldDataLayout.setVisibility(View.GONE);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,inputFieldsNameList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fieldTypeSpinner.setAdapter(adapter);
        fieldTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                                       int position, long rowId) {
                fieldTypeSpinner.setSelection(position);
                // Reads the chosen name back from the spinner, so inputFieldType follows each
                // change of selection.
                inputFieldType = (String) (fieldTypeSpinner.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // All four buttons share this activity's onClick, which dispatches on the view id.
        addMoreFieldsBtn.setOnClickListener(this);
        addNewDataBtn.setOnClickListener(this);
        saveNewFieldsWithDataBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        connectionDetector = new ConnectionDetector(this);
        ad_view = (WebView) findViewById(R.id.ad_view);
        ad_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        ad_view.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has set up the detector and view, so each return to the foreground
        // checks connectivity again.
        if (connectionDetector.isConnectingToInternet()) {
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        } else {
            ad_view.setVisibility(View.GONE);
        }
    }

    /**
     * Checks type, label and priority in that order, showing a toast for the first empty one and
     * returning false; the priority is only required to be non-blank here.
     */
    private boolean inputFieldValidation() {
        Toast.makeText(getApplicationContext(), "Select Input Field Type",
                Toast.LENGTH_LONG);
        if (inputFieldType.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Select Input Field Type",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        if (etLabelName.getText().toString().trim().length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter Label Name",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        if (etPriority.getText().toString().trim().length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter Priority",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Only Yes calls addMoreFields; No dismisses the dialog without saving.
     */
    private void showAlertWindow(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure..!");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                addMoreFields();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = alert.create();

        dialog.show();
    }

    /**
     * Builds the field from the trimmed label, the current type and the parsed priority; a
     * positive id closes the screen, any other id leaves it open with no message.
     */
    private void addMoreFields() {
        createdFieldsBean = new CreatedFieldsBean();
        createdFieldsBean.setFieldName(etLabelName.getText().toString().trim());
        createdFieldsBean.setFieldType(inputFieldType);
        // Integer.valueOf throws NumberFormatException unless the trimmed priority is a plain
        // integer: "5" gives 5, while "5a" throws.
        createdFieldsBean.setPriority(Integer.valueOf(etPriority.getText().toString().trim()));

        long id = databaseHelper.addingMoreFieldsToDB(createdFieldsBean);
        if (id > 0) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addNewDataBtn:
                System.out.println("addNewDataBtn");
                String editTextNewFieldDataStr = editTextNewFieldData.getText().toString().trim();
                // Only entries longer than two characters are taken: "Yes" is added and the box
                // cleared, while "No" is ignored and stays in the box.
                if (editTextNewFieldDataStr.length() > 2) {
                    editTextNewFieldData.setText("");
                    addNewFields.add(editTextNewFieldDataStr);
                    displayDataFields();
                }
                break;
            case R.id.buttonAddField1:// normal add more fields
                Toast.makeText(this, "setOnClickListener", Toast.LENGTH_LONG);
                System.out.println("setOnClickListener ");
                boolean validation = inputFieldValidation();
                if (validation) {
                    // Select only reveals the option panel; its field is saved later through
                    // saveNewFieldsWithDataBtn, and a type name not listed here does nothing.
                    if (inputFieldType.equals("Select")) {
                        fieldDataLayout.setVisibility(View.VISIBLE);
                    } else if (inputFieldType.equals("Text") ||
                            inputFieldType.equals("Number")||
                            inputFieldType.equals("PhoneNumber")||
                            inputFieldType.equals("TextArea")||
                            inputFieldType.equals("Email")) {
                        // The dialog does not block, so the panel is hidden right away, before the
                        // user answers.
                        showAlertWindow();
                        fieldDataLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.saveNewFieldsWithDataBtn:// to db
                // Validation runs again because the type, label or priority may have changed since
                // the panel was opened.
                if (!inputFieldValidation()) break;
                // A Select field needs at least one option before it can be stored.
                if (addNewFields.size()>0){
                    createdFieldsBean = new CreatedFieldsBean();
                    createdFieldsBean.setFieldName(etLabelName.getText().toString().trim());
                    createdFieldsBean.setFieldType(inputFieldType);
                    createdFieldsBean.setPriority(Integer.valueOf(etPriority.getText().toString().trim()));

                    long id = databaseHelper.addingMoreFieldsWithDataToDB(createdFieldsBean,addNewFields);
                    if (id > 0) {
                        finish();
                    }
                }else Toast.makeText(this,"Please Enter Field Data",Toast.LENGTH_LONG).show();
                break;
            case R.id.cancelBtn:
                finish();
                break;
        }
    }


    /**
     * Rebuilds both columns from scratch, putting one label in textViewLayout and one trash icon
     * in addButtonLayout per entry at the same index, so rows line up. Each delete listener keeps
     * its own index i; this holds because every removal redraws all rows with fresh indices. For
     * example, with Red, Green, Blue, tapping the second icon removes Green and redraws two rows
     * indexed 0 and 1.
     */
    private void displayDataFields() {
        textViewLayout.removeAllViews();
        addButtonLayout.removeAllViews();
        for (int i = 0; i < addNewFields.size(); i++) {
            System.out.println("addNewFields  " + addNewFields.get(i));

            TextView textV = getTextView(addNewFields.get(i));
            ImageView button = getButton("De");
            textViewLayout.addView(textV);
            addButtonLayout.addView(button);

            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Removed   " + addNewFields.get(position));
                    addNewFields.remove(position);
                    displayDataFields();
                }
            });
        }
    }
    /**
     * Gives a 35-pixel square trash icon with 8-pixel top and bottom margins; its height matches
     * getTextView's rows so icons stay level with their labels.
     */
    private ImageView getButton(String s) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 35);
        layoutParams.setMargins(0, 8, 0, 8);

        ImageView buttDel = new ImageView(this);
        buttDel.setAdjustViewBounds(true);
        buttDel.setImageResource(R.drawable.trash);
        buttDel.setLayoutParams(layoutParams);
        // Setting the width after the params are applied replaces the MATCH_PARENT width with 35.
        buttDel.getLayoutParams().width = 35;
        buttDel.getLayoutParams().height = 35;
        return buttDel;
    }
    /**
     * Gives a full-width, 35-pixel-high label with the same margins as the delete icon.
     */
    private TextView getTextView(String s) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 35);
        layoutParams.setMargins(0, 8, 0, 8);

        TextView textView = new TextView(this);
        textView.setLayoutParams(layoutParams);
        textView.setText(s);
        return textView;
    }

}
