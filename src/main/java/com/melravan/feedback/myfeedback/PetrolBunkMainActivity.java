/*
 * Builds a customer feedback form at run time from field definitions stored in a local database,
 * saves each submitted form and then sends one SMS. On every resume the form is rebuilt. Each
 * stored field becomes a label plus an input, and the input is a text box or a drop-down. On save,
 * the inputs are read back in the same field order using separate cursors for text boxes and
 * drop-downs, each value is checked for presence and the rows are stored. The chosen service
 * rating decides whether the owner, whose number comes from shared preferences, or the customer
 * gets a text message. A web view shows an ad page only while a connection is present.
 */
package com.melravan.feedback.myfeedback;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melravan.feedback.Bean.CreatedFieldsBean;
import com.melravan.feedback.Bean.CustomerDataBean;
import com.melravan.feedback.Bean.InputFieldsBean;
import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.login.LoginActivity;
import com.melravan.feedback.network.ConnectionDetector;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity holding the generated form. The view lists below are filled in field order by
 * dynamicallyCreateLayout and read back in that order by readDataFromInputFields, so both methods
 * must walk createdFieldsList the same way.
 */
public class PetrolBunkMainActivity extends AppCompatActivity implements View.OnClickListener {
    WebView ad_view;
    private CustomerDataBean customerDataBean;
    private DatabaseHelper databaseHelper;

    private InputFieldsBean fieldsBean;
    CreatedFieldsBean createdFieldsBean;

    /**
     * Rebuilt on each save attempt. It holds one label/value row per filled field and is handed to
     * the database helper as a whole.
     */
    private ArrayList<CustomerDataBean> customerDataList=new ArrayList<>();

    /**
     * Field definitions loaded from the database in onResume. Their order fixes the order of the
     * labels and inputs on screen.
     */
    private ArrayList<InputFieldsBean> inputFieldsNameList = new ArrayList<>();

    private ArrayList<CreatedFieldsBean> createdFieldsList = new ArrayList<>();

    LinearLayout mainLayOut;

    Button saveButton,loginButton;

    ConnectionDetector connectionDetector;

    public SharedPreferences sharedPreferences;

    /**
     * Every non-drop-down input in field order, including the date boxes, which are EditTexts too.
     * It is cleared and refilled on each resume.
     */
    List<EditText> allEditTextList=new ArrayList<>();
    /**
     * Drop-down inputs in field order. They are read with their own cursor, separate from the text
     * cursor.
     */
    List<Spinner> allSpinnerList=new ArrayList<>();
    List<Button> allDatePickerList=new ArrayList<>();

    /**
     * One label per created field. It is indexed with the field index i, not with the text or
     * drop-down cursor.
     */
    List<TextView> allTextViewList=new ArrayList<>();

    /**
     * Last date picked in any date field, formatted as "dd / MM / yyyy".
     */
    String date="";
    String qualityOfService="";
    /**
     * Captured from the "Contact Number" field on save and used as the SMS destination. onResume
     * resets it, but customerName keeps its last value.
     */
    String phoneNumber="";



    String customerName="";
boolean validation=false;
    /**
     * Filled with the current date each time a date field is tapped, so the picker dialog opens on
     * today.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;

String url=UrlConfig.ADS_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petrol_bunk_main);
        saveButton= (Button) findViewById(R.id.saveBtn);

        loginButton= (Button) findViewById(R.id.loginButton);
        mainLayOut= (LinearLayout) findViewById(R.id.mainLayOut);
        databaseHelper=new DatabaseHelper(PetrolBunkMainActivity.this);
        saveButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        sharedPreferences = getSharedPreferences("BuNkAppSharedPrefs", MODE_PRIVATE);

        databaseHelper.getDateValidate(getDate());

        connectionDetector = new ConnectionDetector(this);
        // With no connection at start, the dialog below closes the activity once it is
        // acknowledged.
        if (!connectionDetector.isConnectingToInternet())
        {
            internetErrorAlertDialog();
        }

        ad_view= (WebView) findViewById(R.id.ad_view);
        // Links clicked inside the ad page load in this same web view rather than in an outside
        // browser.
        ad_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        ad_view.getSettings().setJavaScriptEnabled(true);

        // Asks for the phone state permission with request code 1. The result is not read in this
        // class.
        ActivityCompat.requestPermissions(PetrolBunkMainActivity.this,
                new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

    }

    /**
     * Modal, non-cancelable dialog. Its only button dismisses it and finishes the activity, so the
     * form cannot be used after it appears.
     */
    public void internetErrorAlertDialog()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(PetrolBunkMainActivity.this);
        builder.setTitle("No Internet  .. ");
        builder.setMessage("Please do not turn off internet, Because this will stop the ongoing process also it is the only way we can design new products for free.");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }





    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.saveBtn:

                readDataFromInputFields();
                break;
            case R.id.loginButton:
                Intent loginIntent=new Intent(PetrolBunkMainActivity.this,LoginActivity.class);
                startActivity(loginIntent);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        phoneNumber="";
        allEditTextList.clear();
        allSpinnerList.clear();
        allTextViewList.clear();
        mainLayOut.removeAllViews();
        createdFieldsList=databaseHelper.getCreatedFields();
        dynamicallyCreateLayout();

        // The ad URL is reloaded on every resume, but only when a connection is present. Otherwise
        // the web view is hidden.
        if (connectionDetector.isConnectingToInternet()) {
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        }else
        {
            ad_view.setVisibility(View.GONE);

        }
    }


    /**
     * Formats the current time as day-month-year with dashes. For example, the third day of the
     * fifth month gives "03-05-" followed by the four-digit year.
     */
    private String getDate(){

        Date date = Calendar.getInstance().getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String nextDate=formatter.format(date);
        System.out.println("nextDate  /////////////////////////  nextDate  "+nextDate);
        return nextDate;

    }

    /**
     * Each field adds exactly one label and one input, chosen by its type string. Types are
     * matched with exact, case-sensitive equals. A field whose type is none of the seven adds
     * nothing, which would shift allTextViewList so that its index i no longer matches the field
     * index used when reading. Every input gets the field index as its view id.
     */
    private void dynamicallyCreateLayout()
    {
        for (int i=0;i<createdFieldsList.size();i++)
        {
            if (createdFieldsList.get(i).getFieldType().equals("Text"))
            {
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                EditText editText= getEditText(i);
                mainLayOut.addView(textView);
                mainLayOut.addView(editText);
                allEditTextList.add(editText);
                allTextViewList.add(textView);
            }

            if (createdFieldsList.get(i).getFieldType().equals("PhoneNumber"))
            {
                EditText editText= getEditTextPhoneNumber(i);
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                mainLayOut.addView(textView);
                mainLayOut.addView(editText);
                allEditTextList.add(editText);
                allTextViewList.add(textView);
            }

            if (createdFieldsList.get(i).getFieldType().equals("Email"))
            {
                EditText editText= getEditTextEmail(i);
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                mainLayOut.addView(textView);
                mainLayOut.addView(editText);
                allEditTextList.add(editText);
                allTextViewList.add(textView);
            }

            if (createdFieldsList.get(i).getFieldType().equals("Number"))
            {
                EditText editText= getEditTextNumber(i);
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                mainLayOut.addView(textView);
                mainLayOut.addView(editText);
                allEditTextList.add(editText);
                allTextViewList.add(textView);
            }

            if (createdFieldsList.get(i).getFieldType().equals("TextArea"))
            {
                System.out.println("  ////////   dddd "+  createdFieldsList.get(i).getFieldType());
                EditText editText= getEditTextTextArea(i);
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                mainLayOut.addView(textView);
                mainLayOut.addView(editText);
                allEditTextList.add(editText);
                allTextViewList.add(textView);
            }
            // Date fields are EditTexts made non-focusable, so a tap fires the click listener and
            // opens the picker instead of the keyboard. They join allEditTextList and are
            // validated like text fields.
            if (createdFieldsList.get(i).getFieldType().equals("DatePicker"))
            {
                final EditText datePicker = getDatePicker(i);
                datePicker.setFocusable(false);
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                mainLayOut.addView(textView);
                mainLayOut.addView(datePicker);
                datePicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cal = Calendar.getInstance();
                        day = cal.get(Calendar.DAY_OF_MONTH);
                        month = cal.get(Calendar.MONTH);
                        year = cal.get(Calendar.YEAR);
                        DatePickerDialog datepicker = new DatePickerDialog(PetrolBunkMainActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int selectedYear,
                                                          int selectedMonth, int selectedDay) {
                                        // DatePicker months are zero-based
                                        selectedMonth=selectedMonth+1;
                                        // Month and day are zero-padded to two digits. For
                                        // example, picker month 2 becomes 3 after the shift and
                                        // then "03", and day 7 becomes "07", giving "07 / 03 / "
                                        // plus the year.
                                        String month="";
                                        if (selectedMonth<=9)
                                        {
                                            month="0"+selectedMonth;
                                        }else
                                        {
                                            month=selectedMonth+"";
                                        }
                                        String day="";
                                        if (selectedDay<=9)
                                        {
                                            day="0"+selectedDay;
                                        }else
                                        {
                                            day=selectedDay+"";
                                        }

                                      // The text and the shared date field are written together,
                                      // so date always reflects the most recent pick in any date
                                      // field.
                                      date=day+" / "+month + " / "+ selectedYear;

                                        System.out.println("  ///////////  date   "+date);

                                        datePicker.setText(date);

                                    }
                                }, year, month, day);
                        datepicker.setTitle("Select Date Of Birth");
                        datepicker.show();

                    }
                });
                allEditTextList.add(datePicker);

                allTextViewList.add(textView);
            }

            if (createdFieldsList.get(i).getFieldType().equals("Select"))
            {
                Spinner spinner= getSpinner(i,createdFieldsList.get(i).getId());
                TextView textView=getTextView(createdFieldsList.get(i).getFieldName());
                mainLayOut.addView(textView);
                mainLayOut.addView(spinner);
                allSpinnerList.add(spinner);
                allTextViewList.add(textView);
            }

        }

    }

    /**
     * Multi-line input of five lines with no enter-key action.
     */
    private EditText getEditTextTextArea(int i) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText  editText = new EditText(this);
        editText.setLayoutParams(parms);


        editText.setId(i);
        editText.setTextColor(Color.parseColor("#C9C9DE"));
        editText.setBackgroundResource(R.drawable.border);
        editText.setLines(5);
        editText.setGravity(Gravity.AXIS_PULL_BEFORE);

        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        return editText;
    }
    /**
     * Numeric keypad input. The keyboard's action key moves to the next field.
     */
    private EditText getEditTextNumber(int i) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText  editText = new EditText(this);
        editText.setLayoutParams(parms);


        editText.setId(i);
        editText.setTextColor(Color.parseColor("#C9C9DE"));
        editText.setBackgroundResource(R.drawable.border);
       editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        return editText;
    }
    /**
     * Plain EditText styled like the others. Its click behaviour is attached by the caller.
     */
    private EditText getDatePicker(int i) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText  editText = new EditText(this);
        editText.setLayoutParams(parms);


        editText.setId(i);
        editText.setTextColor(Color.parseColor("#C9C9DE"));
        editText.setBackgroundResource(R.drawable.border);

        return editText;
    }


    /**
     * Text input using the web email variation, so the keyboard offers email-friendly keys.
     */
    private EditText getEditTextEmail(int i) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText  editText = new EditText(this);
        editText.setLayoutParams(parms);


        editText.setId(i);
        editText.setTextColor(Color.parseColor("#C9C9DE"));
        editText.setBackgroundResource(R.drawable.border);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        return editText;
    }

    /**
     * Options come from the database rows for this field id. A "-Select-" entry counts as no
     * choice when the form is read.
     */
    private Spinner getSpinner(int i, long id) {

        // The options are loaded by the field's database id, not by its position i.
        ArrayList<String> spinnerList = databaseHelper.getSpinnerData(id);

        Spinner spinner = new Spinner(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                spinnerList);
        spinner.setAdapter(adapter);

// Setup LayoutParams for Spinner
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(params);


        spinner.setBackgroundResource(R.drawable.shape_drop_down_normal);
        spinner.setId(i);
        return spinner;
    }

    /**
     * Label above each input. The top margin of 8 is in pixels, since setMargins takes raw pixel
     * values. The cast is valid because the params were built as LinearLayout params.
     */
    private TextView getTextView(String title) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView  textView = new TextView(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parms;
        params.setMargins(0, 8, 0, 0);
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#dedcdc"));
        textView.setText(title);
        return textView;
    }

    /**
     * Phone-style input, which shows the dial pad.
     */
    private EditText getEditTextPhoneNumber(int i) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText  editText = new EditText(this);
        editText.setLayoutParams(parms);


        editText.setId(i);
        editText.setTextColor(Color.parseColor("#C9C9DE"));
        editText.setBackgroundResource(R.drawable.border);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        return editText;
    }


    /**
     * Single-line text input with suggestions turned off.
     */
    private EditText getEditText(int i) {
        ViewGroup.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText  editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setBackgroundResource(R.drawable.border);
        editText.setTextColor(Color.parseColor("#C9C9DE"));
        editText.setLayoutParams(parms);
        editText.setId(i);


        return editText;
    }

    //Get Data from Input Elements

    private void readDataFromInputFields()
    {
// validation is true once any field fails. From then on the loop skips all remaining fields, so
// only the first problem gets a toast.
validation=false;
        customerDataList.clear();
        int editTextPosition=0;
        int spinnerPosition=0;
        String data="";
        // Walks fields by index i. Labels are read at i, text inputs at editTextPosition and
        // drop-downs at spinnerPosition. Each cursor moves forward only when its kind of field is
        // read, which keeps it in step with the order used while building.
        for (int i=0; i<createdFieldsList.size(); i++)
        {
            if (!validation)
            {
                if (createdFieldsList.get(i).getFieldType().equals("TextArea") || createdFieldsList.get(i).getFieldType().equals("Text")  || createdFieldsList.get(i).getFieldType().equals("PhoneNumber") || createdFieldsList.get(i).getFieldType().equals("Email") ||  createdFieldsList.get(i).getFieldType().equals("DatePicker")  || createdFieldsList.get(i).getFieldType().equals("Number")
                        ){
                    // The bounds check guards against reading past the built inputs if the field
                    // list and view list ever differ in size.
                    if (editTextPosition<allEditTextList.size())
                    {
                        // Whitespace-only input counts as empty. The stored value is trimmed, but
                        // phoneNumber and customerName keep the raw text.
                        if (allEditTextList.get(editTextPosition).getText().toString().trim().length()>0) {
                            customerDataBean=new CustomerDataBean();
                            customerDataBean.setCustomerMetaField(allTextViewList.get(i).getText().toString());
                            customerDataBean.setCustomerMetaData(allEditTextList.get(editTextPosition).getText().toString().trim());
                            customerDataList.add(customerDataBean);
                            data=data+allTextViewList.get(i).getText().toString() +":"+ allEditTextList.get(editTextPosition).getText().toString()+"  ";

                            // These field names are matched exactly, so renaming the "Contact
                            // Number" or "Customer Name" field stops the SMS recipient or the name
                            // from being captured.
                            if (createdFieldsList.get(i).getFieldName().equals("Contact Number"))
                            {
                                 phoneNumber=allEditTextList.get(editTextPosition).getText().toString();
                            }
                            if (createdFieldsList.get(i).getFieldName().equals("Customer Name"))
                            {

                                customerName=allEditTextList.get(editTextPosition).getText().toString();
                            }

                            // The cursor advances only on a filled field. An empty field stops the
                            // loop, so not advancing does not misalign later reads.
                            editTextPosition++;
                        }else
                        {
                            Toast.makeText(getApplicationContext(),"Please Enter Value "+ allTextViewList.get(i).getText().toString(),Toast.LENGTH_LONG).show();
                            validation=true;
                        }

                    }

                } if (createdFieldsList.get(i).getFieldType().equals("Select"))
                {
                    if (spinnerPosition<allSpinnerList.size()) {
                        final Spinner spinner=allSpinnerList.get(spinnerPosition);
                        String selectedValue=(String) spinner.getSelectedItem();

                        // The drop-down value is added to the debug text before it is checked, so
                        // the text also includes placeholder choices.
                        data=data+allTextViewList.get(i).getText().toString() +":"+ selectedValue+"  " ;


                        // "-Select-" is the placeholder option. Choosing it fails validation.
                        if ("-Select-".equals(selectedValue))
                        {
                            Toast.makeText(getApplicationContext(),"Please Select Value "+ allTextViewList.get(i).getText().toString(),Toast.LENGTH_LONG).show();
                            validation=true;

                        }else
                        {
                            customerDataBean=new CustomerDataBean();

                            customerDataBean.setCustomerMetaField(allTextViewList.get(i).getText().toString());
                            customerDataBean.setCustomerMetaData(selectedValue);
                            customerDataList.add(customerDataBean);

                            if (createdFieldsList.get(i).getFieldName().equals("Quality Of Service"))
                            {
                                qualityOfService=selectedValue;
                            }
                        }

                        // The drop-down cursor advances whether or not the choice was valid.
                        spinnerPosition++;
                    }
                }
            }

        }
        System.out.println("Data  : "+data);
        if (!validation)
        {

            // Storage happens only when every field passed. Nothing is saved for a partly filled
            // form, because customerDataList is discarded on the next attempt.
            databaseHelper.saveCustomerData(customerDataList);
            Toast.makeText(getApplicationContext(),"Successfully Sent",Toast.LENGTH_LONG).show();
            // "Improvement" or "Satisfactory" alerts the owner, and any other rating texts the
            // customer. qualityOfService is not cleared in this class, so a form without a "Quality
            // Of Service" field reuses the last rating.
            if (qualityOfService.equals("Improvement") || qualityOfService.equals("Satisfactory") )
            {
                sendMessageToOwner();
            }else
            {
                sendMessageCustomer();

            }
            // Rebuilds the form so the next customer starts with blank inputs. It also resets
            // phoneNumber.
            onResume();
        }



    }
    /**
     * Texts the customer using a message template from the database. Any "[name]" token is
     * replaced with customerName. An empty template sends nothing.
     */
    private void sendMessageCustomer()
    {


        String    msg = databaseHelper.getMessageFromDatabase();
        if (msg.length()!=0)
        {
                        msg=msg.replace("[name]",customerName);
            // SmsManager rejects an empty destination with an exception. When no "Contact Number"
            // value was captured, that exception ends up in the error toast.
            try{


                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phoneNumber, null, msg, null, null);
                Toast toast = Toast.makeText(getApplicationContext(),"Message Sent",
                        Toast.LENGTH_LONG);
                toast.show();
            }catch(Exception e){
                Toast toast = Toast.makeText(getApplicationContext(),e.getMessage().toString(),
                        Toast.LENGTH_LONG);
                toast.show();
                e.printStackTrace();
            }

        }
    }


    /**
     * Texts the owner the customer's name and number. The owner's number is read from shared
     * preferences under "phonenumber". When it is absent or blank, no message is sent.
     */
    private void sendMessageToOwner()
    {


      String    ownerNumber = sharedPreferences.getString("phonenumber", "");

        if (ownerNumber.length()>0)
        {
            String    msg = "Negative feedback from customer . "+customerName +" Ph: " +phoneNumber;

            try{

                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(ownerNumber, null, msg, null, null);
                Toast toast = Toast.makeText(getApplicationContext(),"Message Sent",
                        Toast.LENGTH_LONG);
                toast.show();
            }catch(Exception e){
                Toast toast = Toast.makeText(getApplicationContext(),e.getMessage().toString(),
                        Toast.LENGTH_LONG);
                toast.show();
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_petrol_bunk_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for(int i = 0; i < menu.size(); i++){
            MenuItem mi = menu.getItem(i);

            String title =mi.getTitle().toString();
            Spannable spannable = new SpannableString(title);
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0 , spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(spannable);
        }
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_login) {
            Intent loginIntent=new Intent(PetrolBunkMainActivity.this,LoginActivity.class);
            startActivity(loginIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
