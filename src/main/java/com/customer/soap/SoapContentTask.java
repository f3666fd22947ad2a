/*
 * Runs one SOAP request off the main thread through SoapClient.getData and hands the outcome to a
 * SoapListener on the main thread. doInBackground stores the result, a status text and an error
 * flag in fields, and onPostExecute reads them and calls one of the listener's two callbacks with
 * the page id from the constructor. AsyncTask orders these two steps and makes the background
 * writes visible to the main thread, so the fields need no locking.
 */
package com.customer.soap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.customer.model.GetData;

public class SoapContentTask extends AsyncTask<Void, Void, Void> {

    private String soapAction, response;
    private GetData getResponse;
    private SoapListener listener;
    private int pageid;
    private boolean error = false;
    private SharedPreferences preferences;
    private Context context;

    public SoapContentTask(String soapAction, SoapListener listener,
                           int pagedid, SharedPreferences preferences, Context context) {

        this.listener = listener;
        this.pageid = pagedid;
        this.soapAction = soapAction;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {

        // With a null listener the outcome is dropped silently.
        if (listener != null) {
            if (error == true) {
                listener.onSoapError(getResponse, response, pageid);
            } else {
                listener.onSoapResponse(getResponse, response, pageid);
            }
        }

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            Log.i("di in background", "get data method called");
            getResponse = SoapClient.getData(soapAction, preferences, context);

            // A null result counts as failure, with the status text "ERROR" rather than the
            // user-facing message used by the catch blocks.
            if (getResponse != null) {
                response = "OK";
                error = false;
            } else {
                response = "ERROR";
                error = true;
            }

        } catch (UnknownError ex) {

            Log.e("", "the exception occur ");
            getResponse = null;
            error = true;
            response = "No data found\nplease try later";

        } catch (ClassCastException ex) {

            Log.e("", "the class cast exception occur ");
            getResponse = null;
            error = true;
            response = "No data found\nplease try later";

        } catch (Throwable t) {

            // getResponse is not reset here, but an AsyncTask runs only once and the assignment
            // above never completed, so it is still null.
            t.printStackTrace();
            error = true;
            response = "No data found\nplease try later";
        }

        return null;
    }

}
