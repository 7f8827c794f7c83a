/*
 * Collects a start date and an end date, each chosen in a date dialog and written into its field
 * as dd-MM-yyyy text. The export button passes both to DatabaseHelper.getCustomerDetailsBydate and
 * then shows a toast. On Android 6.0 and later, onCreate requests external storage write
 * permission. onClick dispatches by view id to the export button and the two date fields. An ad
 * WebView loads UrlConfig.ADS_URL in onResume when ConnectionDetector reports a connection and is
 * hidden otherwise, so the check repeats each time the screen comes back to the foreground.
 */
package com.melravan.feedback.settings;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.network.ConnectionDetector;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.util.Calendar;

public class GenerateCsvActivity extends AppCompatActivity implements View.OnClickListener {
    DatabaseHelper databaseHelper;
    EditText etDate1;
    EditText etDate2;
    Button generateCsvBtn;
    ConnectionDetector connectionDetector;
    WebView ad_view;
    private Calendar cal;
    /**
     * Together with month and year, this is filled from today's date just before a picker opens
     * and is used as the picker's initial selection. month stays zero-based, as Calendar returns
     * it.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Request code passed to requestPermissions and compared by int value in askForPermission.
     */
    static final Integer REQUEST_WRITE_PERMISSION = 4;

    String url = UrlConfig.ADS_URL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_csv);

        databaseHelper = new DatabaseHelper(this);

        generateCsvBtn = (Button) findViewById(R.id.button5);
        etDate1 = (EditText) findViewById(R.id.editText);
        etDate2 = (EditText) findViewById(R.id.editText2);

        generateCsvBtn.setOnClickListener(this);
        etDate1.setOnClickListener(this);
        etDate2.setOnClickListener(this);
        // Runtime permission requests only exist from API 23 (M); on older versions the manifest
        // grant applies.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, GenerateCsvActivity.REQUEST_WRITE_PERMISSION);
        }

        connectionDetector = new ConnectionDetector(this);
        ad_view = (WebView) findViewById(R.id.ad_view);

        // Navigation started inside the ad page stays in this WebView instead of being handed to
        // another app.
        ad_view.setWebViewClient(new WebViewClient(){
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

        // Rechecked on every resume, so the ad appears or hides as connectivity changes between
        // visits.
        if(connectionDetector.isConnectingToInternet()){
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        }else {
            ad_view.setVisibility(View.GONE);
        }
    }
    //********************** ASK FOR PERMISSION ****************************
    private void askForPermission(String permission, Integer requestCode) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Both branches make the same request, so whether a rationale would be shown does
                // not change the outcome.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //This is called if user has denied the permission before
                    //In this case I am just asking the permission again
                    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                }
            } else {
                // Permission already granted; nothing to do
                if (requestCode.intValue() == REQUEST_WRITE_PERMISSION) {
                } else if (requestCode.intValue() == REQUEST_WRITE_PERMISSION) {
                }
            }
    }
    // ***************************************** validation code for Generate CSV ***********************//
    private boolean validation() {
        // Both fields must be non-blank after trimming. The first empty one ends the check with a
        // toast, so at most one toast appears.
        if (etDate1.getText().toString().trim().length()==0) {

            Toast.makeText(getApplicationContext(),"Please Select Date",Toast.LENGTH_LONG).show();
            return false;
        }
        if (etDate2.getText().toString().trim().length()==0) {

            Toast.makeText(getApplicationContext(),"Please Select Date",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.button5:
                    if (validation()) {
                        // The dates are passed as the text in the fields, which is dd-MM-yyyy when
                        // filled by the pickers. The order of the two dates is not compared here.
                        String startDate =   etDate1.getText().toString().trim();
                        String  endDate =    etDate2.getText().toString().trim();
                        databaseHelper.getCustomerDetailsBydate(startDate,endDate);

                        // This toast follows the call whenever it returns without throwing; no
                        // result from the call is checked.
                        Toast.makeText(getApplicationContext(),"Successfully Exported",Toast.LENGTH_LONG).show();



                    }

                    break;
                case R.id.editText:
                    // A fresh Calendar each time means the dialog opens on today's date, not on
                    // the last value picked.
                    cal = Calendar.getInstance();
                    day = cal.get(Calendar.DAY_OF_MONTH);
                    month = cal.get(Calendar.MONTH);
                    year = cal.get(Calendar.YEAR);


                    DatePickerDialog datePickerDialog1;
                    datePickerDialog1 = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int selectedYear,
                                                      int selectedMonth, int selectedDay)
                                {
                                    // Builds dd-MM-yyyy by hand. A day or month of 9 or less gets
                                    // a leading zero, and 1 is added to the month because
                                    // DatePicker months start at 0. For example, selectedMonth 0
                                    // and selectedDay 5 give "05-01-" followed by the year.
                                    String dateText = "";
                                    if(selectedDay <= 9)
                                    {
                                        dateText = dateText+"0"+selectedDay+"-";
                                    }
                                    else
                                    {
                                        dateText = dateText+selectedDay+"-";
                                    }
                                    if((selectedMonth+1) <= 9)
                                    {
                                        dateText = dateText+"0"+(selectedMonth+1)+"-";
                                    }
                                    else
                                    {
                                        dateText = dateText+(selectedMonth+1)+"-";
                                    }
                                    dateText = dateText+selectedYear;

                                    System.out.println("  ///////////  date   "+dateText);

                                    etDate1.setText(dateText);
                                }
                            }, year, month, day);
                    datePickerDialog1.setTitle("Select Date Of Birth");
                    datePickerDialog1.show();
                    break;
                case R.id.editText2:
                    // Same steps as the first picker, except that the result goes into etDate2.
                    cal = Calendar.getInstance();
                    day = cal.get(Calendar.DAY_OF_MONTH);
                    month = cal.get(Calendar.MONTH);
                    year = cal.get(Calendar.YEAR);


                    DatePickerDialog datePickerDialog2;
                    datePickerDialog2 = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view,int selectedYear,
                                                      int selectedMonth, int selectedDay)
                                {
                                    String dateText = "";
                                    if(selectedDay <= 9)
                                    {
                                        dateText = dateText+"0"+selectedDay+"-";
                                    }
                                    else
                                    {
                                        dateText = dateText+selectedDay+"-";
                                    }
                                    if((selectedMonth+1) <= 9)
                                    {
                                        dateText = dateText+"0"+(selectedMonth+1)+"-";
                                    }
                                    else
                                    {
                                        dateText = dateText+(selectedMonth+1)+"-";
                                    }
                                    dateText = dateText+selectedYear;

                                    System.out.println("  ///////////  date   "+dateText);

                                    etDate2.setText(dateText);
                                }
                            }, year, month, day);
                    datePickerDialog2.setTitle("Select Date Of Birth");
                    datePickerDialog2.show();
                    break;


            }
    }

}
