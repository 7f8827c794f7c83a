/*
 * Lets the user type a message and store it through DatabaseHelper.saveMessage; the screen closes
 * after saving, and blank input only shows a toast. It also opens the preferences file named by
 * AppSharedPrefDb.MyPREFERENCES. Like the other settings screens, it loads UrlConfig.ADS_URL into
 * an ad WebView in onResume when ConnectionDetector reports a connection and hides the WebView
 * otherwise.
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
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

public class MsgConfigureActivity extends AppCompatActivity {
    DatabaseHelper databaseHelper;
    EditText etMessage;
    Button saveBtn;
    WebView ad_view;
    ConnectionDetector connectionDetector;
    public SharedPreferences sharedPreferences;
    String url = UrlConfig.ADS_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_configure);

        databaseHelper = new DatabaseHelper(this);

        saveBtn = (Button) findViewById(R.id.button7);
        etMessage = (EditText) findViewById(R.id.editText3);

        sharedPreferences = getSharedPreferences(AppSharedPrefDb.MyPREFERENCES, Context.MODE_PRIVATE);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text must be non-empty, and the trimmed value is what gets saved, so
                // leading and trailing spaces are dropped.
                if (etMessage.getText().toString().trim().length()>0)
                {   String msg = etMessage.getText().toString().trim();
                    databaseHelper.saveMessage(msg);
                    // Closes the screen as soon as saveMessage returns; no confirmation is shown.
                    finish();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please Enter the Message",Toast.LENGTH_LONG).show();
                }
            }
        });
        connectionDetector = new ConnectionDetector(this);
        ad_view = (WebView) findViewById(R.id.ad_view);

        // Links followed inside the ad page open in this same WebView.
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

        // Checked on every resume, so the ad follows connectivity changes between visits to this
        // screen.
        if(connectionDetector.isConnectingToInternet()){
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        }else {
            ad_view.setVisibility(View.GONE);
        }
    }
}
