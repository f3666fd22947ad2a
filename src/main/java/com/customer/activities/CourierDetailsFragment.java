/*
 * Fragment that shows the courier of the order whose details are kept in shared preferences: name,
 * phone, photo and, once the order is delivered, a rating bar with a button that sends the rating
 * through a SOAP task. onCreateView reads every displayed value from preferences, picks the Hebrew
 * or English layout and sets tvDefined once the views exist; until then the public update methods
 * return without doing anything. Status codes 1–5 and 8 show the courier block, and status 5 with
 * a stored rating containing "-1" shows the rating block. SOAP replies arrive through the
 * SoapListener callbacks, which clear the callGoingOn flag that stops overlapping requests.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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

public class CourierDetailsFragment extends Fragment implements View.OnClickListener, SoapListener
{
  private View rootView;

  /**
   * Request code given to SoapContentTask and matched in onSoapResponse to recognise the rating
   * reply.
   */
  private static final int RATING_COURIER = 101;

  private SharedPreferences preferences;

  private String fileName;
  private String selectedImagePath;
  /**
   * True from the moment a rating request is sent until a response or error callback arrives;
   * while true, callSetCourierRating sends nothing.
   */
  private boolean callGoingOn = false;
  private String lbl_ratingCourier;
  /**
   * Order status as text, e.g. "5"; the visibility checks compare it for exact equality, while
   * GetStatusString tests substrings.
   */
  private String status_int;

  private Typeface typefaceBold;
  private Typeface typefaceRegular;

  private AlertDialog alertDialog;

  private String rating_message = null;

  private ImageButton close_btn;
  private RatingBar ratingBar_courier;
  private TextView lbl_CourierDetails, txt_CourierName, courier_phone_btn_tv, rate_courier_btn_tv, courier_rating_tv, pass_contact_details, pickup_contact_details, txt_OrderDate, txt_OrderStatus, txt_PickupAddress, txt_PassAddress, txt_Comments, txt_PackageType, txt_Urgency, txt_Price,
      cancel_order_txt;
  private RelativeLayout call_courier_btn_layout, rate_courier_btn_layout, CancelOrder_Button;

  private ImageView courier_icon;
  private String fontName;
  private int alignment;

  /**
   * Set only at the end of onCreateView; before that the view fields are null, so every public
   * update method checks it first.
   */
  private boolean tvDefined = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {

    preferences = getActivity().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
    fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
    fontName = PickPackCustomerUtility.getLanguageFont(preferences);

    typefaceBold = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
    typefaceRegular = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");

    alignment = PickPackCustomerUtility.getAlignment(preferences);

    // Any language other than "Hebrew" uses the English layout, and fileName is forced to
    // "English" so that every LanguageUtils lookup uses one of two keys.
    if (fileName.equals("Hebrew"))
    {
      rootView = inflater.inflate(R.layout.delivery_guy_details_fragment_he, container, false);
    }
    else
    {
      rootView = inflater.inflate(R.layout.delivery_guy_details_fragment_en, container, false);
      fileName = "English";
    }

    lbl_CourierDetails = (TextView) rootView.findViewById(R.id.lbl_CourierDetails);
    lbl_CourierDetails.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "lbl_courier_details"));
    lbl_CourierDetails.setTypeface(typefaceRegular);

    // Status is read once here; later changes come in through setStatusParam.
    status_int = PickPackCustomerUtility.getOrderStatusForDetails(preferences).toString();

    txt_CourierName = (TextView) rootView.findViewById(R.id.txt_CourierName);
    txt_CourierName.setText(PickPackCustomerUtility.getCourierNameForDetails(preferences));
    txt_CourierName.setTypeface(typefaceRegular);

    courier_phone_btn_tv = (TextView) rootView.findViewById(R.id.courier_phone_btn_tv);
    courier_phone_btn_tv.setText(PickPackCustomerUtility.getCourierPhoneNumberForDetails(preferences));
    courier_phone_btn_tv.setTypeface(typefaceRegular);

    call_courier_btn_layout = (RelativeLayout) rootView.findViewById(R.id.call_courier_btn_layout);
    call_courier_btn_layout.setOnClickListener(this);

    courier_icon = (ImageView) rootView.findViewById(R.id.courier_icon);
    try
    {
      // The stored image string is first decoded as Base64 bitmap data. If the bytes do not form a
      // bitmap, the same string is handed to setImageFromUrl. Any exception along the way, such as
      // malformed Base64, shows the placeholder drawable instead.
      byte[] courierImageBytes = Base64.decode(PickPackCustomerUtility.getCourierImageForDetails(preferences), Base64.DEFAULT);

      Bitmap courierImage = BitmapFactory.decodeByteArray(courierImageBytes, 0, courierImageBytes.length);
      if (courierImage != null)
        courier_icon.setImageBitmap(courierImage);
      else
      {
        PickPackCustomerUtility.setImageFromUrl(courier_icon, PickPackCustomerUtility.getCourierImageForDetails(preferences));
      }
    }
    catch (Exception e)
    {
      courier_icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.add_picutre_withoutplus));
    }

    // Statuses 1, 2, 3, 4, 5 and 8 show the photo, name and call button; any other value, e.g. "0"
    // or "10", hides them.
    if (status_int.equals("1") || status_int.equals("2") || status_int.equals("3") || status_int.equals("4") || status_int.equals("5") || status_int.equals("8"))
    {
      showCourierLayout();
    }
    else
    {
      dismissCourierLayout();
    }

    lbl_ratingCourier = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "lbl_ratingCourier");
    courier_rating_tv = (TextView) rootView.findViewById(R.id.courier_rating_tv);
    courier_rating_tv.setText(lbl_ratingCourier);
    courier_rating_tv.setTypeface(typefaceRegular);

    rate_courier_btn_tv = (TextView) rootView.findViewById(R.id.rate_courier_btn_tv);
    rate_courier_btn_tv.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "RateTheCourier_btn"));
    rate_courier_btn_tv.setTypeface(typefaceRegular);

    rate_courier_btn_layout = (RelativeLayout) rootView.findViewById(R.id.rate_courier_btn_layout);
    rate_courier_btn_layout.setOnClickListener(this);

    ratingBar_courier = (RatingBar) rootView.findViewById(R.id.ratingBar_courier);
    // The rating block starts hidden and is shown below only for a delivered order that has no
    // rating yet.
    dismissRatingLayout();

    RatingBar.OnRatingBarChangeListener ratingListener = new RatingBar.OnRatingBarChangeListener()
    {
      // The star value is truncated, so 3.5 becomes 3 and shows ratingValue_3. A value outside 0–5
      // leaves rating_message null, and the string concatenation then appends the text "null".
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
      {

        int ratingValue = (int) rating;
        rating_message = null;

        switch (ratingValue)
        {
          case 0:
            rating_message = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_0");
            break;
          case 1:
            rating_message = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_1");
            break;

          case 2:
            rating_message = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_2");
            break;
          case 3:
            rating_message = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_3");
            break;
          case 4:
            rating_message = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_4");
            break;
          case 5:
            rating_message = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_5");
            break;
        }

        // Storing the chosen value replaces the "-1" marker, so from then on checkRatingLayout
        // hides the block.
        PickPackCustomerUtility.setCourierRatingForDetails(preferences, String.valueOf(ratingValue));

        courier_rating_tv.setText(lbl_ratingCourier + rating_message);
      }
    };

    ratingBar_courier.setOnRatingBarChangeListener(ratingListener);

    // Shown only while the stored rating contains "-1" and the status is exactly "5". The bar's
    // current value, e.g. 0 on an untouched bar, is then rounded and stored at once. That replaces
    // "-1", so a later checkRatingLayout or a new view of this fragment hides the block even if
    // the user never rated.
    if (PickPackCustomerUtility.getCourierRatingForDetails(preferences).contains("-1") && status_int.equals("5"))
    {
      ratingBar_courier.setRating(Float.valueOf(ratingBar_courier.getRating()));
      showRatingLayout();
      PickPackCustomerUtility.setCourierRatingForDetails(preferences, String.valueOf(Math.round(ratingBar_courier.getRating())));
    }
    else
    {
      dismissRatingLayout();
    }

    // The label is set from the bar's value as it stands after the check above, using the same 0–5
    // key mapping as the listener.
    int ratingValue = (int) ratingBar_courier.getRating();
    String ratingMessage = null;

    switch (ratingValue)
    {
      case 0:
        ratingMessage = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_0");
        break;
      case 1:
        ratingMessage = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_1");
        break;

      case 2:
        ratingMessage = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_2");
        break;
      case 3:
        ratingMessage = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_3");
        break;
      case 4:
        ratingMessage = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_4");
        break;
      case 5:
        ratingMessage = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingValue_5");
        break;
    }

    courier_rating_tv.setText(lbl_ratingCourier + ratingMessage);

    close_btn = (ImageButton) rootView.findViewById(R.id.close_btn);
    close_btn.setOnClickListener(this);

    CancelOrder_Button = (RelativeLayout) rootView.findViewById(R.id.CancelOrder_Button);

    // From here on the view fields are set and the public update methods take effect.
    tvDefined = true;

    return rootView;
  }

  /**
   * Re-applies the courier block's visibility from status_int; call it after setStatusParam for a
   * new status to show.
   */
  public void checkCourierLayout()
  {
    if (!tvDefined)
      return;

    if (status_int.equals("1") || status_int.equals("2") || status_int.equals("3") || status_int.equals("4") || status_int.equals("5") || status_int.equals("8"))
    {
      showCourierLayout();
    }
    else
    {
      dismissCourierLayout();
    }
  }

  /**
   * Same rule as in onCreateView. Each time the block is shown, the stored rating is overwritten
   * with the bar's rounded value, so the block appears at most once per "-1" marker.
   */
  public void checkRatingLayout()
  {
    if (!tvDefined)
      return;

    if (PickPackCustomerUtility.getCourierRatingForDetails(preferences).contains("-1") && status_int.equals("5"))
    {
      ratingBar_courier.setRating(Float.valueOf(ratingBar_courier.getRating()));
      showRatingLayout();
      PickPackCustomerUtility.setCourierRatingForDetails(preferences, String.valueOf(Math.round(ratingBar_courier.getRating())));
    }
    else
    {
      dismissRatingLayout();
    }
  }

  private void showCourierLayout()
  {
    courier_icon.setVisibility(View.VISIBLE);
    txt_CourierName.setVisibility(View.VISIBLE);
    call_courier_btn_layout.setVisibility(View.VISIBLE);
  }

  private void dismissCourierLayout()
  {
    courier_icon.setVisibility(View.GONE);
    txt_CourierName.setVisibility(View.GONE);
    call_courier_btn_layout.setVisibility(View.GONE);
  }

  private void showRatingLayout()
  {
    courier_rating_tv.setVisibility(View.VISIBLE);
    ratingBar_courier.setVisibility(View.VISIBLE);
    rate_courier_btn_layout.setVisibility(View.VISIBLE);
  }

  private void dismissRatingLayout()
  {
    courier_rating_tv.setVisibility(View.GONE);
    ratingBar_courier.setVisibility(View.GONE);
    rate_courier_btn_layout.setVisibility(View.GONE);
  }

  /**
   * Maps a status to its localized text by substring tests, so the order of the tests matters.
   * "10" contains "0" but is excluded from the first test and ends at the cancelled branch. "11"
   * is excluded from the second test and, containing none of 2–5, 10 or 7, gets the not-confirmed
   * text. "12" contains "1" and passes the second test before "2" is checked.
   */
  private String GetStatusString(String status)
  {
    if ((status.contains("0") || status.contains("6")) && !status.contains("10"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Treatment_Order");
    }
    if ((status.contains("8") || status.contains("1")) && !status.contains("11") && !status.contains("10"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier");
    }
    else if (status.contains("2"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick");
    }
    else if (status.contains("3"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package");
    }
    else if (status.contains("4"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass");
    }
    else if (status.contains("5"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package");
    }
    else if (status.contains("10") || status.contains("7"))
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled");
    }
    else
    {
      return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed");
    }
  }

  /**
   * callGoingOn is cleared on every reply before anything else, so another request may go out.
   * Only a RATING_COURIER reply with methodName "OK" and a body containing "true" changes the
   * screen; any exception inside is caught and ignored.
   */
  @Override
  public void onSoapResponse(GetData response, String methodName, int responseCode)
  {
    try
    {
      setCallGoingOn(false);

      switch (responseCode)
      {
        case RATING_COURIER:
          if (response != null)
          {
            if (methodName.equals("OK"))
            {
              if (response.getResponse().contains("true"))
              {
                // Left pressed and disabled so the same view cannot send the rating again.
                rate_courier_btn_layout.setPressed(true);
                rate_courier_btn_layout.setEnabled(false);

                Toast.makeText(getActivity().getApplicationContext(), LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingRequest_Sent"), Toast.LENGTH_LONG).show();
              }
            }
          }
          break;
      }
    }
    catch (Exception e)
    {
    }
  }

  public void setCallGoingOn(boolean isCalling)
  {
    callGoingOn = isCalling;
  }

  @Override
  public void onSoapError(GetData response, String methodName, int responseCode)
  {

    try
    {
      setCallGoingOn(false);
    }
    catch (Exception e)
    {
    }
  }

  // Sends the courier rating request
  private void callSetCourierRating()
  {

    // With no network, or while an earlier rating request is still waiting for its reply, the
    // method returns without sending anything or telling the user.
    if (callGoingOn || !PickPackCustomerUtility.isNetWorking(getActivity().getApplicationContext()))
      return;
    // Set before execute, so a second tap before the reply returns early above.
    setCallGoingOn(true);

    // The task receives the action constant, the preferences and the host activity; its reply
    // comes back to this fragment tagged RATING_COURIER.
    SoapContentTask setCourierRating = new SoapContentTask(Constants.SOAP_ACTION_RATING_COURIER, CourierDetailsFragment.this, RATING_COURIER, preferences, getActivity());
    setCourierRating.execute();
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // The host must be OrderAndMapActivity for the call and close actions; a failed cast or any
      // other exception is caught and the click is ignored.
      if (view.getId() == R.id.rate_courier_btn_layout)
      {
        callSetCourierRating();
      }
      if (view.getId() == R.id.call_courier_btn_layout)
      {
        ((OrderAndMapActivity) getActivity()).callToPhoneNumber(courier_phone_btn_tv.getText().toString());
      }
      if (view.getId() == R.id.close_btn)
      {
        ((OrderAndMapActivity) getActivity()).DismissViewPager();
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Crops a bitmap to a circle. The output is a square whose side is the shorter edge, e.g.
   * 200×120 gives 120×120 with a circle of radius 60 centred at (60, 60). The circle is drawn
   * first, and SRC_IN then keeps bitmap pixels only where the circle is opaque.
   */
  public static Bitmap getCircleBitmap(Bitmap bitmap)
  {
    final Bitmap output;

    if (bitmap.getWidth() > bitmap.getHeight())
    {
      output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }
    else
    {
      output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
    }

    final Canvas canvas = new Canvas(output);

    final float roundPx;

    if (bitmap.getWidth() > bitmap.getHeight())
    {
      // Integer division happens before the float conversion, so an odd side of 121 gives a radius
      // of 60.
      roundPx = bitmap.getHeight() / 2;
    }
    else
    {
      roundPx = bitmap.getWidth() / 2;
    }

    final Paint paint = new Paint();
    final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

    paint.setAntiAlias(true);

    canvas.drawARGB(0, 0, 0, 0);

    canvas.drawCircle(roundPx, roundPx, roundPx, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    // src serves as both source and destination, so there is no scaling; a 200×120 input keeps its
    // left 120 columns and the rest falls outside the output.
    canvas.drawBitmap(bitmap, src, src, paint);

    return output;
  }

  public void hideExecutionDateLayout()
  {

  }

  public void showExecutionDateLayout()
  {

  }

  /**
   * Ignored before the view exists; onCreateView reads the status from preferences instead. It
   * does not change any visibility itself, so checkCourierLayout and checkRatingLayout must be
   * called afterwards.
   */
  public void setStatusParam(String newStatus)
  {
    if (!tvDefined)
      return;

    status_int = newStatus;
  }

  /**
   * Refreshes the phone, name and photo from preferences, with the same Base64, URL and
   * placeholder fallbacks as onCreateView.
   */
  public void setCourierImage()
  {
    if (!tvDefined)
      return;

    courier_phone_btn_tv.setText(PickPackCustomerUtility.getCourierPhoneNumberForDetails(preferences));
    txt_CourierName.setText(PickPackCustomerUtility.getCourierNameForDetails(preferences));

    try
    {
      byte[] courierImageBytes = Base64.decode(PickPackCustomerUtility.getCourierImageForDetails(preferences), Base64.DEFAULT);

      Bitmap courierImage = BitmapFactory.decodeByteArray(courierImageBytes, 0, courierImageBytes.length);
      if (courierImage != null)
        courier_icon.setImageBitmap(courierImage);
      else
      {
        PickPackCustomerUtility.setImageFromUrl(courier_icon, PickPackCustomerUtility.getCourierImageForDetails(preferences));
      }
    }
    catch (Exception e)
    {
      courier_icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.add_picutre_withoutplus));
    }
  }

  /**
   * Hides the cancel button for statuses "5", "10" and "7" and shows it for any other, e.g. "2";
   * the comparison is exact, so "05" shows it.
   */
  public void setCancelOrderBtnVisibility(String newStatus)
  {
    // The courier layouts hold no cancel button (the order details tab has it); then this does
    // nothing.
    if (!tvDefined || CancelOrder_Button == null)
      return;

    if (newStatus.equals("5") || newStatus.equals("10") || newStatus.equals("7"))
    {
      CancelOrder_Button.setVisibility(View.GONE);
    }
    else
    {
      CancelOrder_Button.setVisibility(View.VISIBLE);
    }
  }
}
