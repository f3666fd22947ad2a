/*
 * Shows an order's delivery progress as four stages: matched to a courier, on the way to pick up,
 * on the way to hand over, and delivered. onCreateView reads the language, fonts, order status,
 * courier ETA and courier image from the app's shared preferences. It inflates a Hebrew or English
 * layout, labels each stage through LanguageUtils, and then calls setVisibilityParams to mark the
 * current stage. The host activity can later push a new status, ETAs or courier image through the
 * public setters, which check tvDefined so they do nothing until the views exist. Clicks are
 * forwarded to OrderAndMapActivity, and a courier-rating SOAP request reports back through
 * onSoapResponse or onSoapError, both of which clear callGoingOn.
 */
package com.customer.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.net.URL;

public class DeliveryProcessFragment extends Fragment implements
        View.OnClickListener, SoapListener {

    /**
     * Order status code kept as a string; setVisibilityParams compares it exactly against "1",
     * "2", "4", "5" and "8".
     */
    private String status_int;
    private TextView success_txt, success_time, on_the_way_pass_txt,
            on_the_way_pass_time, on_the_way_pick_txt, on_the_way_pick_time,
            matched_courier_txt, matched_courier_time, on_the_way_pass_eta,
           on_the_way_pick_eta;
    private String selectedImagePath;
    private ImageView success_chosen_point, on_the_way_pass_chosen_point,
            on_the_way_pick_chosen_point, matched_courier_chosen_point;
    private Typeface typefaceBold, typefaceRegular;
    private View rootView;
    private SharedPreferences preferences;
    private ImageView matched_courier_icon;
    private ImageButton close_btn, matched_courier_call_btn;
    private String fileName;
    private String fontName;
    private int alignment;
    /**
     * Cleared to false by both SOAP callbacks through setCallGoingOn.
     */
    private boolean callGoingOn = false;

    private String rating_message = null;

    private AlertDialog alertDialog;

    /**
     * Becomes true only at the end of onCreateView, after every view field is assigned;
     * setVisibilityParams, setCourierParams and the ETA setters check it so they never touch null
     * view fields.
     */
    private boolean tvDefined = false;

    /**
     * Request code handed to SoapContentTask, so onSoapResponse can tell a rating reply apart from
     * other requests.
     */
    private final static int RATING_COURIER = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Private preferences file that holds the language, the order status and the courier
        // details read below.
        preferences = getActivity().getSharedPreferences(
                PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
                Context.MODE_PRIVATE);

        fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
        fontName = PickPackCustomerUtility.getLanguageFont(preferences);

        typefaceBold = Typeface.createFromAsset(getActivity()
                        .getApplicationContext().getAssets(),
                "fonts/OpenSansHebrew-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(getActivity()
                        .getApplicationContext().getAssets(),
                "fonts/VarelaRound-Regular.ttf");

        alignment = PickPackCustomerUtility.getAlignment(preferences);

        // Any language name other than "Hebrew" gets the English layout, and fileName is forced to
        // "English" so every later getTextForKey lookup reads the English text file.
        if (fileName.equals("Hebrew")) {
            rootView = inflater.inflate(R.layout.delivery_process_fragment,
                    container, false);
        } else {
            rootView = inflater.inflate(R.layout.delivery_process_fragment_en,
                    container, false);
            fileName = "English";
        }

        // Read before the views are found; setVisibilityParams at the end of this method applies
        // it.
        status_int = PickPackCustomerUtility.getOrderStatusForDetails(preferences);

        success_chosen_point = (ImageView) rootView
                .findViewById(R.id.success_chosen_point);
        on_the_way_pass_chosen_point = (ImageView) rootView
                .findViewById(R.id.on_the_way_pass_chosen_point);
        on_the_way_pick_chosen_point = (ImageView) rootView
                .findViewById(R.id.on_the_way_pick_chosen_point);
        matched_courier_chosen_point = (ImageView) rootView
                .findViewById(R.id.matched_courier_chosen_point);

        success_txt = (TextView) rootView.findViewById(R.id.success_txt);
        success_txt.setTypeface(typefaceBold);
        success_txt
                .setText(LanguageUtils.getInstance(
                                getActivity().getApplicationContext())
                        .getTextForKey(fileName, "Currier_Passed_Package"));

        success_time = (TextView) rootView.findViewById(R.id.success_time);
        success_time.setTypeface(typefaceBold);
        on_the_way_pass_txt = (TextView) rootView
                .findViewById(R.id.on_the_way_pass_txt);
        on_the_way_pass_txt.setTypeface(typefaceBold);

        on_the_way_pass_txt
                .setText(LanguageUtils.getInstance(
                                getActivity().getApplicationContext())
                        .getTextForKey(fileName, "Currier_OnTheWayTo_Pass"));

        on_the_way_pass_time = (TextView) rootView
                .findViewById(R.id.on_the_way_pass_time);
        on_the_way_pass_time.setTypeface(typefaceBold);

        // Both ETA views start with the same stored courier ETA; setPickupETA and setPassETA later
        // replace each one on its own.
        on_the_way_pass_eta = (TextView) rootView.findViewById(R.id.on_the_way_pass_eta);
        on_the_way_pass_eta.setTypeface(typefaceBold);
        on_the_way_pass_eta.setText(PickPackCustomerUtility.getcourier_eta(preferences));


        on_the_way_pick_txt = (TextView) rootView
                .findViewById(R.id.on_the_way_pick_txt);
        on_the_way_pick_txt.setTypeface(typefaceBold);

        on_the_way_pick_txt
                .setText(LanguageUtils.getInstance(
                                getActivity().getApplicationContext())
                        .getTextForKey(fileName, "Currier_OnTheWayTo_Pick"));

        on_the_way_pick_time = (TextView) rootView
                .findViewById(R.id.on_the_way_pick_time);
        on_the_way_pick_time.setTypeface(typefaceBold);

        on_the_way_pick_eta = (TextView) rootView.findViewById(R.id.on_the_way_pick_eta);
        on_the_way_pick_eta.setTypeface(typefaceBold);
        on_the_way_pick_eta.setText(PickPackCustomerUtility.getcourier_eta(preferences));



        matched_courier_txt = (TextView) rootView
                .findViewById(R.id.matched_courier_txt);
        matched_courier_txt.setTypeface(typefaceBold);
        matched_courier_txt
                .setText(LanguageUtils.getInstance(
                                getActivity().getApplicationContext())
                        .getTextForKey(fileName, "DeliverMatchedToCourier"));

        matched_courier_time = (TextView) rootView
                .findViewById(R.id.matched_courier_time);
        matched_courier_time.setTypeface(typefaceBold);

        close_btn = (ImageButton) rootView.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);

        matched_courier_icon = (ImageView) rootView
                .findViewById(R.id.matched_courier_icon);

        // The courier image is stored either as Base64 data or as a URL
        try{
            // Decoding as Base64 comes first. If the bytes are not an image, decodeByteArray
            // returns null and the same stored string is handed to setImageFromUrl. Any exception
            // thrown on the way leaves the placeholder drawable in the catch block.
            byte[] decodedString = Base64
                    .decode(PickPackCustomerUtility
                            .getCourierImageForDetails(preferences), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (bitmap != null) {
                matched_courier_icon.setImageBitmap(bitmap);
            } else {
                PickPackCustomerUtility.setImageFromUrl(matched_courier_icon, PickPackCustomerUtility.getCourierImageForDetails(preferences));
            }
        }catch(Exception e){
            matched_courier_icon
                    .setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.add_picutre_withoutplus));
        }



        matched_courier_call_btn = (ImageButton) rootView
                .findViewById(R.id.matched_courier_call_btn);
        matched_courier_call_btn.setOnClickListener(this);

        // Set only after all the findViewById calls above, so a setter called before this point
        // cannot reach an unassigned view.
        tvDefined = true;

        setVisibilityParams(status_int);

        return rootView;
    }

    /**
     * Hides every stage marker, ETA, courier icon and call button, and then shows only those for
     * the given status. For example, "2" shows the pick-up marker, the pick-up ETA and the courier
     * controls. "8" and "1" both mean the matched stage. Any other code, such as "3", leaves
     * everything hidden. The four time views are never made visible here. The incoming status is
     * stored only when views exist.
     */
    public void setVisibilityParams(String status_int) {
        if (tvDefined) {


            this.status_int = status_int;

            matched_courier_call_btn.setVisibility(View.GONE);
            matched_courier_icon.setVisibility(View.GONE);

            success_time.setVisibility(View.GONE);
            on_the_way_pass_time.setVisibility(View.GONE);
            on_the_way_pick_time.setVisibility(View.GONE);
            matched_courier_time.setVisibility(View.GONE);
            success_chosen_point.setVisibility(View.GONE);
            on_the_way_pass_chosen_point.setVisibility(View.GONE);
            on_the_way_pick_chosen_point.setVisibility(View.GONE);
            matched_courier_chosen_point.setVisibility(View.GONE);
            on_the_way_pick_eta.setVisibility(View.GONE);
            on_the_way_pass_eta.setVisibility(View.GONE);

            // Exact string comparison, unlike GetStatusString, which uses contains.
            if (status_int.equals("8") || status_int.equals("1")) {
                matched_courier_call_btn.setVisibility(View.VISIBLE);
                matched_courier_icon.setVisibility(View.VISIBLE);
                matched_courier_chosen_point.setVisibility(View.VISIBLE);

                on_the_way_pick_eta.setVisibility(View.GONE);
                on_the_way_pass_eta.setVisibility(View.GONE);


             } else if (status_int.equals("2")) {
                matched_courier_call_btn.setVisibility(View.VISIBLE);
                matched_courier_icon.setVisibility(View.VISIBLE);
                on_the_way_pick_chosen_point.setVisibility(View.VISIBLE);

                on_the_way_pick_eta.setVisibility(View.VISIBLE);
                on_the_way_pass_eta.setVisibility(View.GONE);

            } else if (status_int.equals("4")) {
                matched_courier_call_btn.setVisibility(View.VISIBLE);
                matched_courier_icon.setVisibility(View.VISIBLE);
                on_the_way_pass_chosen_point.setVisibility(View.VISIBLE);


                on_the_way_pick_eta.setVisibility(View.GONE);
                on_the_way_pass_eta.setVisibility(View.VISIBLE);



            } else if (status_int.equals("5")) {
                matched_courier_call_btn.setVisibility(View.VISIBLE);
                matched_courier_icon.setVisibility(View.VISIBLE);
                success_chosen_point.setVisibility(View.VISIBLE);


                on_the_way_pick_eta.setVisibility(View.GONE);
                on_the_way_pass_eta.setVisibility(View.GONE);


            }
        }
    }

    /**
     * Maps a status code to a localized label by substring checks, tried in this order, so
     * multi-digit codes need the guards. For example, "10" contains both "0" and "1", but both
     * early branches exclude it, it holds no 2 to 5, and it ends at "Oderd_Canceled". "11" is kept
     * out of the matched branch and falls through to "Oderd_NotConfirmed". "6" gives
     * "Treatment_Order".
     */
    private String GetStatusString(String status) {
        if (status.contains("0") || status.contains("6")) {
            if (!(status.contains("10")))
                return LanguageUtils.getInstance(
                                getActivity().getApplicationContext())
                        .getTextForKey(fileName, "Treatment_Order");
        }

        if (status.contains("8") || status.contains("1")) {
            if (!(status.contains("11")) && !(status.contains("10")))
                return LanguageUtils.getInstance(
                                getActivity().getApplicationContext())
                        .getTextForKey(fileName, "DeliverMatchedToCourier");
        }

        if (status.contains("2"))
            return LanguageUtils.getInstance(
                            getActivity().getApplicationContext())
                    .getTextForKey(fileName, "Currier_OnTheWayTo_Pick");
        if (status.contains("3"))
            return LanguageUtils.getInstance(
                            getActivity().getApplicationContext())
                    .getTextForKey(fileName, "Currier_Picked_Package");
        if (status.contains("4"))
            return LanguageUtils.getInstance(
                            getActivity().getApplicationContext())
                    .getTextForKey(fileName, "Currier_OnTheWayTo_Pass");
        if (status.contains("5"))
            return LanguageUtils.getInstance(
                            getActivity().getApplicationContext())
                    .getTextForKey(fileName, "Currier_Passed_Package");

        // Reached only when none of the digits 2 to 5 are present, so a code such as "7" or "10"
        // lands here as canceled.
        if (status.contains("10") || status.contains("7"))
            return LanguageUtils.getInstance(
                            getActivity().getApplicationContext())
                    .getTextForKey(fileName, "Oderd_Canceled");

        // Fallback for any code that matched no branch, including "11" and codes such as "9".
        return (LanguageUtils.getInstance(
                        getActivity().getApplicationContext())
                .getTextForKey(fileName, "Oderd_NotConfirmed"));
    }

    /**
     * Clears the in-progress flag for every reply. For the rating request, it shows the "sent"
     * toast only when data is non-null, method_name is "OK" and the response text contains "true".
     * Any exception is swallowed, so the callback never throws into the SOAP task.
     */
    @Override
    public void onSoapResponse(GetData data, String method_name, int request) {
        try {
            setCallGoingOn(false);

            if (request == RATING_COURIER) {
                if (data != null && method_name.equals("OK")) {

                    if (data.getResponse().contains("true")) {
                        Toast.makeText(
                                getActivity().getApplicationContext(),
                                (LanguageUtils.getInstance(
                                                getActivity()
                                                        .getApplicationContext())
                                        .getTextForKey(fileName,
                                                "ratingRequest_Sent")), Toast.LENGTH_LONG)
                                .show();
                    }

                }
            }
        } catch (Exception e) {
        }

    }

    public void setCallGoingOn(boolean val) {
        callGoingOn = val;
    }

    /**
     * Only resets the in-progress flag; the error data is not shown to the user.
     */
    @Override
    public void onSoapError(GetData data, String method_name, int request) {
        try {
            setCallGoingOn(false);
        } catch (Exception e) {

        }
    }

    /**
     * Without a network connection it returns and sends no request. Otherwise it starts
     * SoapContentTask with this fragment as listener and RATING_COURIER as the request code, so
     * the reply comes back to onSoapResponse.
     */
    private void callSetCourierRating() {

        if (!PickPackCustomerUtility.isNetWorking(
                getActivity().getApplicationContext()))
            return;

        new SoapContentTask(Constants.SOAP_ACTION_RATING_COURIER, this,
                RATING_COURIER, preferences, getActivity()).execute();

    }

    /**
     * Both handlers cast the host to OrderAndMapActivity. If the host is some other activity, the
     * ClassCastException is caught and the click is ignored. The courier phone number is read from
     * preferences at click time, so it reflects the latest stored value.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.close_btn) {
                ((OrderAndMapActivity) getActivity()).DismissViewPager();

            }
            if (v.getId() == R.id.matched_courier_call_btn) {

                ((OrderAndMapActivity) getActivity())
                        .callToPhoneNumber(PickPackCustomerUtility
                                .getCourierPhoneNumberForDetails(preferences));
            }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Returns a square bitmap whose side is the source's shorter dimension, with the source
     * visible only inside a centred circle and transparent outside it.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {

        Bitmap output = null;

        // Picks the shorter side. For a 200x100 source the output is 100x100.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        int halfWidth = 0;
        // Radius is half of that shorter side; for the 200x100 example it is 50, giving a circle
        // centred at (50, 50) that fills the square.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            halfWidth = bitmap.getHeight() / 2;
        } else {
            halfWidth = bitmap.getWidth() / 2;
        }
        // The same rectangle serves as source and destination, so the image is drawn unscaled from
        // the top-left corner. For a 200x100 source only its left 100x100 part lands on the
        // output; the rest is clipped.
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so everything outside the circle stays
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawCircle(halfWidth, halfWidth, halfWidth, paint);
        // SRC_IN keeps source pixels only where the circle was painted, which turns the opaque
        // circle into a mask for the bitmap drawn next.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Reloads the courier image from preferences, using the same Base64-then-URL fallback as
     * onCreateView. The guard makes it a no-op before the views exist, so the catch block's use of
     * matched_courier_icon only runs after it has been assigned.
     */
    public void setCourierParams() {
        try {
            if (tvDefined) {
                byte[] decodedString = Base64
                        .decode(PickPackCustomerUtility
                                .getCourierImageForDetails(preferences), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (bitmap != null) {
                    matched_courier_icon.setImageBitmap(bitmap);
                } else {
                    PickPackCustomerUtility.setImageFromUrl(matched_courier_icon, PickPackCustomerUtility.getCourierImageForDetails(preferences));
                }
            }
        } catch (Exception e) {
            matched_courier_icon
                    .setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.add_picutre_withoutplus));
        }

    }

    /**
     * Stores the code without touching any view; the screen changes only when setVisibilityParams
     * is called.
     */
    public void setStatusParam(String status_int) {
        this.status_int = status_int;
    }

    /**
     * Ignored until onCreateView has finished, so an early ETA is not kept; the view then shows
     * the ETA from preferences instead.
     */
    public void setPickupETA(String eta) {
        if (tvDefined)
            on_the_way_pick_eta.setText(eta);
    }

    /**
     * Same guard as setPickupETA; it updates only the hand-over ETA text, whether or not that view
     * is currently visible.
     */
    public void setPassETA(String eta) {
        if (tvDefined)
            on_the_way_pass_eta.setText(eta);
    }


    public void hideExecutionDateLayout() {

    }

    public void showExecutionDateLayout() {

    }
}
