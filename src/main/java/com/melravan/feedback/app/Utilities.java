/*
 * Keeps a single static progress dialog. showProgressDialog first dismisses any open one and then
 * shows a new indeterminate one on the stored context, so setApplicationContext must run before
 * the first show.
 */
package com.melravan.feedback.app;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog shown over the screen whose context was set last.
 */
public class Utilities {
    private static Context context;
    private static ProgressDialog progressDialog;

    public static void setApplicationContext(Context ctx) {
        context = ctx;
    }

    public static void showProgressDialog(String title, String message, boolean cancelable) {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(context, title, message, true, cancelable);
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so calling hide again does nothing.
        progressDialog = null;
    }
}
