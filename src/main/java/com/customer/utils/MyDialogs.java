/*
 * Builds and shows a one-button alert over the given activity. Each call reads the language
 * preference to pick a Hebrew or English layout, loads fonts from assets, takes the button label
 * from LanguageUtils, and lets the OK button or the close area dismiss the dialog.
 */
package com.customer.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pickpack.customer.R;

public class MyDialogs {
    private Typeface typefaceBold;
    private Typeface typefaceRegular;
    private SharedPreferences preferences;
    private String fileName;
    public AlertDialog.Builder alertDialogBuilder;
    public AlertDialog MyAlertDialog;
    private TextView popup_title;
    private TextView Pickup_name_dialog_val;
    private TextView Pass_name_dialog_val;
    private TextView PickupAddr;
    private TextView PassAddr;
    private TextView txt_NumOfOrder;
    private Button btn_negative;
    private Button btn_positive;
    private Button btn_close;
    NotificationManager manager;
    private Activity myActivity;
    private String statusString;


    /**
     * The activity supplies the preferences, assets, layout inflater and finishing state that each
     * dialog needs.
     */
    public MyDialogs(Activity myParent){
        myActivity=myParent;
    }


    /**
     * This method represents a template of alert dialog with single button for the customer app
     * @param MainText - title text of the alert
     * @param BodyText - body text of the alert
     */
    public void ShowGenericAlert_OneButton(String MainText, String BodyText) {

        // The preference is read again on every call, so a language change shows up in the next
        // dialog without rebuilding this object.
        preferences = myActivity.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,Activity.MODE_PRIVATE);
        fileName=PickPackCustomerUtility.getLanguageFileName(preferences);

        typefaceBold = Typeface.createFromAsset(myActivity.getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(myActivity.getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(myActivity);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = myActivity.getLayoutInflater();

        View dialogView;

        // Any value other than "Hebrew" gets the English layout. fileName is then set to
        // "English", so the button label comes from English.txt. For example, a stored "French"
        // shows the English layout with English text.
        if (fileName.equals("Hebrew")) {
            dialogView = inflater.inflate(R.layout.generic_popup_one_button, null);
        } else{
            dialogView = inflater.inflate(R.layout.generic_popup_one_button_en, null);
            fileName="English";
        }

        TextView popup_title = (TextView) dialogView.findViewById(R.id.popup_title);
        popup_title.setText(MainText);
        popup_title.setTypeface(typefaceRegular);

        TextView popup_body = (TextView) dialogView.findViewById(R.id.popup_body);
        // BodyText goes into the body. The button label comes from the "OK_Button" key instead,
        // and is blank if that key is missing.
        popup_body.setText(BodyText);
        popup_body.setTypeface(typefaceRegular);

        Button btn_positive = (Button) dialogView.findViewById(R.id.btn_positive);
        String okButtonText = LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "OK_Button");
        btn_positive.setText(okButtonText);
        btn_positive.setTypeface(typefaceRegular);

        RelativeLayout btn_close = (RelativeLayout) dialogView.findViewById(R.id.btn_close);
        // The dialog is created first and its view attached afterwards, before show(). Because it
        // is not cancelable, back presses and outside touches do not close it.
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(dialogView);

        // Both the OK button and the close area only dismiss the dialog; neither reports which one
        // the user tapped.
        btn_positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();

            }});

        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }});
        // Showing a dialog over a finishing activity can fail with a BadTokenException, so the
        // dialog is dropped in that case.
        if (!myActivity.isFinishing())  alertDialog.show();
    }

}
