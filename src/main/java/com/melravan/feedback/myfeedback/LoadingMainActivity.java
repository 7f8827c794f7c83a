/*
 * Shows a splash progress bar that fills in 100 steps, 18 ms apart, and then opens
 * PetrolBunkMainActivity. The activity also holds a registration flow that sends the user's name,
 * phone, email and country to the server. callNextActivity runs a background thread that advances
 * progressStatus and posts each step to the UI thread through handler; a post that sees 100 starts
 * the next screen and finishes this one. Registration goes from openDialogWindow to
 * inputValidation to saveUserDetailsRequest, whose request reads instance fields when Volley
 * builds its body. A success reply stores the returned id and details in the BuNkAppSharedPrefs
 * preferences through saveLoginDetails, which replays the progress sequence.
 */
package com.melravan.feedback.myfeedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melravan.feedback.app.AppController;
import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.app.Utilities;
import com.melravan.feedback.network.ConnectionDetector;
import com.melravan.feedback.settings.Validation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class LoadingMainActivity extends AppCompatActivity {
    private int progressStatus = 0;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted from the
     * worker thread run on the UI thread, where the progress bar may be touched.
     */
    private Handler handler = new Handler();
    ProgressBar progressBar;
    public SharedPreferences sharedPreferences;
    ConnectionDetector connectionDetector;
    /**
     * Refreshed from the user_id preference on each callNextActivity; it is 0 when nothing has
     * been stored.
     */
    int userId = 0;
    Dialog dialog;
    EditText etName, etPhone, etEmail;
    /**
     * countryName is written both by the spinner listener and by saveUserDetailsRequest. It stays
     * null until the spinner reports a selection.
     */
    String countryName, name, phone, email, imeiNumber;
    /**
     * Filled only by getCountryList, with display names, and used as the data of the country
     * spinner.
     */
    ArrayList<String> countryList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_main);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        sharedPreferences = getSharedPreferences("BuNkAppSharedPrefs",
                Context.MODE_PRIVATE);
        connectionDetector = new ConnectionDetector(LoadingMainActivity.this);

        callNextActivity();
    }

        /**
         * Resets progressStatus to 0 before starting. A second call, made after registration, then
         * replays the full bar instead of finishing at once.
         */
        private void callNextActivity() {
        progressStatus = 0;
        userId = sharedPreferences.getInt("user_id", 0);
        new Thread(new Runnable() {
            public void run() {
                // 100 increments with an 18 ms sleep each, so the bar takes at least about 1.8
                // seconds to fill.
                while (progressStatus < 100) {
                    progressStatus += 1;
                    // Update the progress bar on the UI thread
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressStatus);

                            // Posted runnables read progressStatus when they run, not when they
                            // were posted, so several late ones can see 100. Once finish has been
                            // called, isFinishing keeps all but the first from starting the next
                            // screen again.
                            if (progressStatus >= 100 && !isFinishing()) {
                                if (userId > 0) {
                                    Intent intent = new Intent(LoadingMainActivity.this, PetrolBunkMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(LoadingMainActivity.this, PetrolBunkMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                    });
                    try {
                        // Sleep for 18 milliseconds to display the progress slowly
                        Thread.sleep(18);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the stack trace; the loop keeps counting up to
                        // 100.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Collects the display name of each ISO country code in the device's default locale. The
     * names, and whether "India" is among them, therefore follow the device language.
     */
    private void getCountryList() {

        for (String countryCode : Locale.getISOCountries()) {
            Locale locale = new Locale("", countryCode);
            System.out.println("Country Code = " + locale.getCountry()
                    + ", Country Name = " + locale.getDisplayCountry());
            countryList.add(locale.getDisplayCountry());
        }
        System.out.println("Done");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_loading_main, menu);
        return true;
    }

    /**
     * Hides the splash bar and shows a full-screen, translucent registration dialog. Any exception
     * while building the dialog is only printed.
     */
    private void openDialogWindow() {
        try {
            progressBar.setVisibility(View.GONE);
            dialog = new Dialog(LoadingMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.custom_window_reg);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animationName;
            TextView title = (TextView) dialog.findViewById(R.id.title);
            etName = (EditText) dialog.findViewById(R.id.etName);
            etPhone = (EditText) dialog.findViewById(R.id.etPhone);
            etEmail = (EditText) dialog.findViewById(R.id.etEmail);
            Button regBtn = (Button) dialog.findViewById(R.id.regBtn);

            final Spinner countrySpinner = (Spinner) dialog.findViewById(R.id.spinnerCountry);


            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    LoadingMainActivity.this, android.R.layout.simple_spinner_item, countryList); //selected item will look like a spinner set from XML
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            countrySpinner.setAdapter(spinnerArrayAdapter);
            // Preselects the entry named India by looking up its position in the adapter.
            countrySpinner.setSelection(spinnerArrayAdapter.getPosition("India"));
            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                    // The chosen display name is what the register button later sends as the
                    // country.
                    countryName = countrySpinner.getSelectedItem().toString();
                    System.out.println("  ////////////////////  countryName " + countryName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            regBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inputValidation()) {

                        String name = etName.getText().toString().trim();
                        String phone = etPhone.getText().toString().trim();
                        String email = etEmail.getText().toString().trim();
                        // Offline, this shows the no-internet alert, whose Ok closes this
                        // activity, and drops the registration dialog. Online, it sends the
                        // request, and the dialog stays up until a parsed reply dismisses it.
                        if (!connectionDetector.isConnectingToInternet()) {
                            internetErrorAlertDialog();
                            dialog.dismiss();
                        } else {
                            saveUserDetailsRequest(name, phone, email, countryName);
                            dialog.show();
                        }

                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks stop at the first failure, which sets an error on that field and returns false. The
     * name must be non-blank. The phone must be non-blank and at least 10 characters after
     * trimming, so "98765" fails with the length error while a 10-digit number passes. Only after
     * that is the email checked through Validation.isEmailAddress.
     */
    private boolean inputValidation() {
        if (!(etName.getText().toString().trim().length() > 0)) {
            etName.setError("Enter User Name");
            return false;
        } else if (etPhone.getText().toString().trim().length() > 0) {
            if (etPhone.getText().toString().trim().length() < 10) {
                etPhone.setError(" Phone Number should more than 10 digits");
                return false;
            } else if (!Validation.isEmailAddress(etEmail, true)) {
                return false;
            }
        } else {
            etPhone.setError("Please Enter Phone Number");
            return false;
        }
        return true;
    }

    /**
     * commit writes synchronously, so the user_id that callNextActivity reads right afterwards
     * already holds the new id.
     */
    private void saveLoginDetails(String name, String phone, String email, int user_id, String country) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("customer_name", name);
        editor.putString("phonenumber", phone);
        editor.putInt("user_id", user_id);
        editor.putString("email", email);
        editor.putString("country", country);
        editor.commit();
        callNextActivity();
    }

    /**
     * getParams reads the instance fields, not these arguments, so the fields must be set
     * before the request is queued.
     */
    private void saveUserDetailsRequest(String name, String phone, String email, String countryName) {

        Utilities.setApplicationContext(LoadingMainActivity.this);
        Utilities.showProgressDialog("", "Please wait", false);
        try {
            // The values are kept as typed: the request form-encodes its parameters itself.
            this.name = name;
            this.phone = phone;
            this.email = email;
            this.countryName = countryName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread, so they can touch views and dialogs
        // directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, UrlConfig.ADD_USER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("RES    >>.  " + response);
                Utilities.hideProgressDialog();
                progressBar.setVisibility(View.VISIBLE);
                try {
                    // A reply that is not valid JSON, or lacks success or id, throws into the
                    // catch below, which only prints the error. The registration dialog may then
                    // stay open with nothing saved.
                    JSONObject jo = new JSONObject(response);
                    if (jo != null) {
                        dialog.dismiss();
                        Log.d("Registration", jo.toString());
                        int success = jo.getInt("success");
                        System.out.println("///// success  " + success);
                        // Codes 100 and 102 both store the returned id and move on to the next
                        // screen; 102 also shows the already-exists toast. Any other code
                        // dismisses the dialog and saves nothing.
                        if (success == 100) {
                            int user_id = jo.getInt("id");
                            // countryName here is the method argument, not the field used for the
                            // other three values.
                            saveLoginDetails(LoadingMainActivity.this.name, LoadingMainActivity.this.phone, LoadingMainActivity.this.email, user_id, countryName);
                        } else if (success == 102) {
                            Toast.makeText(getApplicationContext(), "User Already Exists..", Toast.LENGTH_LONG).show();
                            int user_id = jo.getInt("id");
                            saveLoginDetails(LoadingMainActivity.this.name, LoadingMainActivity.this.phone, LoadingMainActivity.this.email, user_id, countryName);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "server is busy please try after some time", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utilities.hideProgressDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utilities.hideProgressDialog();
                try {

                    // Only an exact TimeoutError gets a message, since the class is compared with
                    // equals. Other failures, including subclasses of TimeoutError, just close the
                    // progress dialog and leave the registration form open.
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(LoadingMainActivity.this, "Oops. Timeout !", Toast.LENGTH_LONG).show();
                    }

                    Utilities.hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            /**
             * Form parameters of the registration request
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Hashtable rejects null values, so a null countryName throws at its put. The
                // empty catch swallows that, and the request goes out without country, app and
                // type. The "" + prefix turns a null name into the text "null" instead of
                // throwing.
                Map<String, String> params = new Hashtable<String, String>();
                try {

                    params.put("full_name", "" + LoadingMainActivity.this.name);
                    params.put("phone", LoadingMainActivity.this.phone);
                    params.put("email", LoadingMainActivity.this.email);
                    params.put("country", LoadingMainActivity.this.countryName);
                    // The request form-encodes this as "Feed+Back"; the server reads "Feed Back".
                    params.put("app", "Feed Back");
                    params.put("type", "premium");

                } catch (Exception ex) {

                }
                return params;
            }

        };
        // A single attempt: the timeout is UrlConfig.SOCKET_TIME_OUT milliseconds, with zero
        // retries and a backoff multiplier of 1.0.
        strReq.setRetryPolicy(new DefaultRetryPolicy(UrlConfig.SOCKET_TIME_OUT,
                0, 1.0f));
        // Queued on the app-wide Volley queue held by AppController; nothing is sent until it is
        // added here.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Back presses and outside taps cannot dismiss it. Ok closes the dialog and finishes this
     * activity.
     */
    public void internetErrorAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet  .. ");
        builder.setMessage("No Internet connection . Please connect to internet. ...!");

        builder.setCancelable(false);


        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
