/*
 * Shows a login form and an advert web view. A button click checks that both fields are non-blank,
 * then passes the trimmed name and password to DatabaseHelper.validateLogin. On success it opens
 * SettingsActivity and finishes itself, so Back does not return to the login form; otherwise it
 * shows an "Invalid User" toast. The advert page reloads on every resume while a connection is
 * detected and is hidden otherwise.
 */
package com.melravan.feedback.login;

import android.content.Intent;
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
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;
import com.melravan.feedback.settings.SettingsActivity;

public class LoginActivity extends AppCompatActivity {
    WebView ad_view;
    String url = UrlConfig.ADS_URL;
    ConnectionDetector connectionDetector;

    EditText etLoginName,etPassword;
    Button loginBtn;

    DatabaseHelper databaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginBtn = (Button)findViewById(R.id.buttonLogin);
        etLoginName = (EditText)findViewById(R.id.editTextLoginName);
        etPassword = (EditText)findViewById(R.id.editTextPassword);

        databaseHelper = new DatabaseHelper(this);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validation()) {
                    // The values are trimmed here just as in validation(), so spaces typed around
                    // the name or password are dropped before the lookup.
                    if (databaseHelper.validateLogin(etLoginName.getText().toString().trim(),etPassword.getText().toString().trim())){
                        Intent settingsIntent = new Intent(LoginActivity.this, SettingsActivity.class);
                        startActivity(settingsIntent);
                        finish();
                    }
                    else Toast.makeText(getApplicationContext(), "Invalid User", Toast.LENGTH_LONG).show();
                }
            }
        });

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
        // Runs on every return to the foreground, after onCreate has set connectionDetector and
        // ad_view, so connectivity is checked again each time.
        if (connectionDetector.isConnectingToInternet()) {
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        } else {
            ad_view.setVisibility(View.GONE);
        }
    }

    /**
     * The name is checked first, so when both fields are blank only the login-name toast appears;
     * it returns true only when both trimmed fields have at least one character.
     */
    private boolean validation() {

        if (etLoginName.getText().toString().trim().length()==0){
            Toast.makeText(getApplicationContext(), "Please Enter Login Name", Toast.LENGTH_LONG).show();
            return false;
        }
        if (etPassword.getText().toString().trim().length()==0){
            Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
