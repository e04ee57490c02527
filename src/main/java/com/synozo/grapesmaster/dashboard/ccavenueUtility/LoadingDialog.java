/*
 * Keeps at most one progress dialog in a static field, because each show first cancels the
 * previous dialog.
 */
package com.synozo.grapesmaster.dashboard.ccavenueUtility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the payment kit's loading helper: one shared progress dialog with a message.
 */
public class LoadingDialog {

    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        cancelLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back presses and outside touches cannot close it, so cancelLoading has to be called to
        // remove it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
