/*
 * Lists the form fields stored in the local database as a scrollable table, and lets the user
 * delete fields or add new ones. onCreate wires the add button, which opens AddMoreFeildsActivity,
 * and prepares the ad WebView. onResume clears the container, reloads the list from
 * DatabaseHelper, measures the screen width and rebuilds the table through displayTable, so the
 * table is fresh each time the screen comes back to the foreground. Each row's trash icon leads to
 * a confirmation dialog; a confirmed delete removes the field from the database and calls onResume
 * again to redraw. The ad view is shown and loaded only while a connection is detected.
 */
package com.melravan.feedback.myfeedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.melravan.feedback.Bean.CreatedFieldsBean;
import com.melravan.feedback.app.UrlConfig;
import com.melravan.feedback.network.ConnectionDetector;
import com.melravan.feedback.petrolbunkdb.DatabaseHelper;

import java.util.ArrayList;

public class DisplayFieldsActivity extends AppCompatActivity {
    private int width;
    private LinearLayout linearTableLayout;
    private DatabaseHelper databaseHelper;
    private Button addMoreBtn;
    /**
     * Replaced by a fresh list from the database on every onResume. The delete listeners look up
     * rows in it by position, so it must match the table that is currently drawn.
     */
    private ArrayList<CreatedFieldsBean> createdFieldsList = new ArrayList<CreatedFieldsBean>();
    private CreatedFieldsBean createdFieldsBean;
    ConnectionDetector connectionDetector;
    WebView ad_view;
    String url = UrlConfig.ADS_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_fields);
        linearTableLayout = (LinearLayout) findViewById(R.id.layout);
        addMoreBtn = (Button) findViewById(R.id.addMoreFields);
        databaseHelper = new DatabaseHelper(DisplayFieldsActivity.this);

        addMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DisplayFieldsActivity.this, AddMoreFeildsActivity.class);
                startActivity(intent);

            }
        });

        connectionDetector =new ConnectionDetector(DisplayFieldsActivity.this);
        ad_view = (WebView) findViewById(R.id.ad_view);
        // Links followed inside the ad are loaded in this same WebView instead of being handed to
        // another app.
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
        // Clears the previous table first. Without this, each resume, such as returning from the
        // add screen, would stack another copy of the table below the old one.
        linearTableLayout.removeAllViews();
        createdFieldsList = databaseHelper.getCreatedFields();

        // The screen width in pixels must be known before displayTable runs, because it becomes
        // the minimum width of the blank top row.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        width = metrics.widthPixels;
        displayTable();

        // The connection is checked on every resume, so the ad appears or hides as connectivity
        // changes between visits.
        if(connectionDetector.isConnectingToInternet()) {
            ad_view.setVisibility(View.VISIBLE);
            ad_view.loadUrl(url);
        }else{
            ad_view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a table with a white spacer row, a gray header row and one row per stored field. The
     * table is wrapped in a horizontal scroll view inside a vertical one, so wide or long tables
     * can scroll both ways, and the result is added to the container.
     */
    private void displayTable() {
        System.out.println("/////////////////////////////  displayTable   //");
        // Display numbers start at 1 and follow list order, not the database id. With three fields
        // the rows read 1, 2, 3, whatever their stored ids are.
        int count = 0;
        ScrollView outerScrollView = new ScrollView(DisplayFieldsActivity.this);
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        TableLayout tl = new TableLayout(DisplayFieldsActivity.this);
        TableRow.LayoutParams trParams1 = new TableRow.LayoutParams();
        trParams1.setMargins(1, 0, 10, 0);
        trParams1.weight = 1;
        trParams1.height = 50;

        View v = new View(DisplayFieldsActivity.this);
        v.setBackgroundColor(Color.WHITE);
        TableRow tr = new TableRow(DisplayFieldsActivity.this);
        tr.setBackgroundColor(Color.WHITE);
        tr.setLayoutParams(trParams1);
        tr.addView(v);
        tr.setMinimumWidth(width);
        tl.addView(tr, tableLayoutParams);

        TableRow headerRowtr = new TableRow(DisplayFieldsActivity.this);
        headerRowtr.setBackgroundColor(Color.GRAY);
        headerRowtr.setLayoutParams(trParams1);
        TextView IDtv = new TextView(DisplayFieldsActivity.this);
        IDtv.setText("ID");
        IDtv.setTextColor(Color.WHITE);
        IDtv.setPadding(1, 0, 10, 1);
        IDtv.setHeight(40);
        headerRowtr.addView(IDtv);

        TextView tvFieldName = new TextView(DisplayFieldsActivity.this);
        tvFieldName.setText("Field Name");
        tvFieldName.setTextColor(Color.WHITE);
        tvFieldName.setPadding(1, 0, 10, 1);
        tvFieldName.setHeight(40);
        headerRowtr.addView(tvFieldName);

        TextView tvFieldType = new TextView(DisplayFieldsActivity.this);
        tvFieldType.setText("Field Type");
        tvFieldType.setTextColor(Color.WHITE);
        tvFieldType.setPadding(1, 0, 10, 1);
        headerRowtr.addView(tvFieldType);
        TextView tvDeleteBtn = new TextView(DisplayFieldsActivity.this);
        tvDeleteBtn.setText("Delete");
        tvDeleteBtn.setTextColor(Color.WHITE);
        tvDeleteBtn.setPadding(1, 0, 10, 1);
        headerRowtr.addView(tvDeleteBtn);
        tl.addView(headerRowtr, tableLayoutParams);
        TableRow.LayoutParams recordTrparams = new TableRow.LayoutParams();
        recordTrparams.setMargins(1, 0, 10, 0);
        recordTrparams.weight = 1;
        recordTrparams.height = 80;
        for (int i = 0; i < createdFieldsList.size(); i++) {
            final String name = createdFieldsList.get(i).getFieldName();
            final String type = createdFieldsList.get(i).getFieldType();
            count++;
            TableRow tr1 = new TableRow(DisplayFieldsActivity.this);
            tr1.setId(i);
            tr1.setBackgroundColor(Color.TRANSPARENT);
            tr1.setLayoutParams(trParams1);
            TextView labelNumber = new TextView(DisplayFieldsActivity.this);
            labelNumber.setId(i);
            labelNumber.setText("" + count);
            labelNumber.setPadding(1, 0, 10, 0);
            labelNumber.setHeight(50);
            tr1.addView(labelNumber);
            TextView labelFieldName = new TextView(DisplayFieldsActivity.this);
            labelFieldName.setId(i);
            labelFieldName.setText(name);
            labelFieldName.setPadding(1, 0, 10, 0);
            labelFieldName.setHeight(50);
            tr1.addView(labelFieldName);

            TextView labelFieldType = new TextView(DisplayFieldsActivity.this);
            labelFieldType.setId(i);
            labelFieldType.setText(type);
            labelFieldType.setPadding(1, 0, 10, 1);
            tr1.addView(labelFieldType);

            ImageView deleteIMG = new ImageView(DisplayFieldsActivity.this);
            deleteIMG.setId(i);
            deleteIMG.setAdjustViewBounds(true);
            deleteIMG.setImageResource(R.drawable.trash);
            tr1.addView(deleteIMG);
            // The size is set after addView because the image only gets layout params once the row
            // adds it; before that, getLayoutParams returns null.
            deleteIMG.getLayoutParams().width = 30;
            deleteIMG.getLayoutParams().height = 30;
            // Copies the loop position into a final variable so each click listener keeps its own
            // row. The position is used at click time to read that field's database id from
            // createdFieldsList.
            final int index = i;
            deleteIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Customer Name, Contact Number and Quality Of Service are protected, matched
                    // by exact, case-sensitive name. Tapping their trash icon shows the refusal
                    // dialog instead of the confirmation. For example, tapping row 2 (index 1)
                    // named "Email" passes createdFieldsList.get(1).getId() to the confirmation,
                    // not the number 2 shown on screen.
                    if (!createdFieldsList.get(index).getFieldName().equals("Customer Name") && !createdFieldsList.get(index).getFieldName().equals("Contact Number") && !createdFieldsList.get(index).getFieldName().equals("Quality Of Service")) {
                        showAlertWindow(createdFieldsList.get(index).getId());
                    }else {
                        errorAlertWindow();
                    }
                }
            });

            tl.addView(tr1, tableLayoutParams);
        }
        HorizontalScrollView hs = new HorizontalScrollView(DisplayFieldsActivity.this);
        hs.addView(tl);
        outerScrollView.addView(hs);
        linearTableLayout.addView(outerScrollView);
    }

    /**
     * Shows a refusal message whose Ok button only closes the dialog; nothing is deleted.
     */
    private void errorAlertWindow() {
        AlertDialog.Builder alert = new AlertDialog.Builder(DisplayFieldsActivity.this);
        alert.setMessage("Sorry You can not Delete....");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.create().show();
    }

    /**
     * Deletes by database id, then calls onResume directly so the list is reloaded and the table
     * redrawn; this also reloads the ad when online.
     */
    private void deleteField(long id) {
        databaseHelper.deleteCreatedField(id);
        Toast.makeText(getApplicationContext(), "Successfully Deleted ", Toast.LENGTH_SHORT).show();
        onResume();
    }

    /**
     * Asks for confirmation. Only Yes deletes; No just closes the dialog.
     */
    private void showAlertWindow(final long id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(DisplayFieldsActivity.this);
        alert.setMessage("Are you sure..! Do you want to delete..");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteField(id);
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.create().show();
    }
}
