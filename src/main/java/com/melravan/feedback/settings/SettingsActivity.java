/*
 * Menu screen with five buttons, each opening another activity: DisplayFieldsActivity,
 * AddMoreFeildsActivity, GenerateCsvActivity, MsgConfigureActivity and PhoneNumberCofigActivity.
 * onClick routes by view id and reuses the intent field for whichever screen is chosen. Like the
 * other settings screens, it shows an ad WebView from UrlConfig.ADS_URL only when
 * ConnectionDetector reports a connection, rechecked in onResume.
 */
package com.melravan.feedback.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.myfeedback.AddMoreFeildsActivity;
import com.melravan.feedback.myfeedback.DisplayFieldsActivity;
import com.melravan.feedback.myfeedback.R;
import com.melravan.feedback.network.ConnectionDetector;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener
{
    Button displayBtn,addMoreBtn,generateBtn, msgConfigureBtn, phoneConfigureBtn;
    Intent intent;
    WebView ad_view;
    ConnectionDetector connectionDetector;
    String url =UrlConfig.ADS_URL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        displayBtn = (Button) findViewById(R.id.button2);
        addMoreBtn = (Button) findViewById(R.id.button3);
        generateBtn = (Button) findViewById(R.id.button4);
        msgConfigureBtn = (Button) findViewById(R.id.button6);
        phoneConfigureBtn = (Button) findViewById(R.id.button9);

        // All five buttons share this activity as their listener, so onClick needs a case for each
        // of their ids.
        addMoreBtn.setOnClickListener(this);
        displayBtn.setOnClickListener(this);
        generateBtn.setOnClickListener(this);
        msgConfigureBtn.setOnClickListener(this);
        phoneConfigureBtn.setOnClickListener(this);


        connectionDetector = new ConnectionDetector(this);
        ad_view = (WebView) findViewById(R.id.ad_view);

        // Navigation started inside the ad stays in this WebView.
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

        // Runs on each return to the foreground, so the ad appears again once a connection comes
        // back.
        if(connectionDetector.isConnectingToInternet()){
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        }else {
            ad_view.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        // The view id picks the target screen; an id without a case reaches default and nothing
        // opens. This screen stays on the back stack beneath the one started.
        switch (view.getId()){
            case R.id.button2:
               intent = new Intent(this, DisplayFieldsActivity.class);
                startActivity(intent);
                break;
            case R.id.button3:
                intent = new Intent(this, AddMoreFeildsActivity.class);
                startActivity(intent);
                break;
            case R.id.button4:
                intent = new Intent(this, GenerateCsvActivity.class);
                startActivity(intent);
                break;
            case R.id.button6:
                intent = new Intent(this, MsgConfigureActivity.class);
                startActivity(intent);
                break;
            case R.id.button9:
                intent = new Intent(this, PhoneNumberCofigActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
