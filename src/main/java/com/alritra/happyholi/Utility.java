/*
 * Three stateless helpers: a loading dialog the user can't dismiss, a check for a connected active
 * network, and a reader that returns the asset quotes.json as one string.
 */
package com.alritra.happyholi;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Scanner;

/**
 * Helpers for MessageFragment: the loading dialog, the connection check and the bundled quotes.
 */
public class Utility {

    public ProgressDialog loadingProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public boolean isConnectingToInternet(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public String loadJSONFromAsset(Context context) throws IOException {
        try (Scanner scanner = new Scanner(context.getAssets().open("quotes.json"), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token; an empty file makes it throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
