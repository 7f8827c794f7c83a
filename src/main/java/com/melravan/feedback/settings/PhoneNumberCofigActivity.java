/*
 * Edits the phone number stored under AppSharedPrefDb.PHONE_NUMBER in the preferences file named
 * by AppSharedPrefDb.MyPREFERENCES. onCreate prefills the field with any saved value, and the save
 * button writes the trimmed input and closes the screen. An ad WebView is loaded in onResume only
 * while ConnectionDetector reports a connection.
 */
package com.melravan.feedback.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.network.ConnectionDetector;
import com.melravan.feedback.petrolbunkdb.AppSharedPrefDb;

public class PhoneNumberCofigActivity extends AppCompatActivity {
    Button saveBtn;
    EditText etPhoneNumber;
    WebView ad_view;
    ConnectionDetector connectionDetector;
    public SharedPreferences  sharedPreferences;
    String url =UrlConfig.ADS_URL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_cofig);
        sharedPreferences = getSharedPreferences(AppSharedPrefDb.MyPREFERENCES, Context.MODE_PRIVATE);

        saveBtn = (Button) findViewById(R.id.button8);
        etPhoneNumber = (EditText) findViewById(R.id.editText4);
        // A missing key returns the empty default, so the field stays blank until a number has
        // been saved.
        String pno = sharedPreferences.getString(AppSharedPrefDb.PHONE_NUMBER, "");
        if (pno.length() > 0) {
            etPhoneNumber.setText(pno);
        }
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                  // Only the length is checked: more than 9 characters after trimming. For
                  // example, 10 passes and 9 is rejected; which characters were typed is not
                  // checked.
                  if (phoneNumber.length() > 9) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(AppSharedPrefDb.PHONE_NUMBER, phoneNumber);
                // commit writes synchronously before finish, so the new value is stored by the
                // time the screen closes.
                editor.commit();
                      finish();
                } else
                {
                    Toast.makeText(getApplicationContext(), "Please Enter valid Phone Number ", Toast.LENGTH_LONG).show();

                }
            }

        });

        connectionDetector = new ConnectionDetector(this);
        ad_view = (WebView) findViewById(R.id.ad_view);

        // Links followed inside the ad page load in this same WebView.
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

        // Repeated on every resume, so the ad is shown or hidden according to the current
        // connection.
        if(connectionDetector.isConnectingToInternet()){
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        }else {
            ad_view.setVisibility(View.GONE);
        }
    }
}
