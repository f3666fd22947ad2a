/*
 * Shows one order's details in a fragment, reading every value from the shared preferences and
 * picking a Hebrew or English layout and label set from the stored language. When the stored
 * status is "5", a SOAP request fetches the customer signature, whose reply comes back through
 * onSoapResponse into setCustomerSignature. The host activity can push later status changes
 * through setStatusParam and setCancelOrderBtnVisibility, which act only once onCreateView has
 * bound the views and set tvDefined. Clicks on the cancel, close and signature views are passed to
 * the host, cast as OrderAndMapActivity.
 */
package com.customer.activities;

import android.animation.AnimatorSet;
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
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class OrderDetails extends Fragment implements View.OnClickListener, SoapListener
{
	
	private View rootView;
	private TextView cancel_order_txt,txt_OrderStatus,txt_PackageType,pickup_contact_details,pass_contact_details,txt_Comments,txt_Urgency,txt_Price,txt_PickupAddress,txt_PassAddress,txt_OrderDate;
	private ImageButton close_btn;
	
	private RelativeLayout CancelOrder_Button;
	
	/**
	 * Request codes passed to SoapContentTask; each reply returns its code as reqcode, which
	 * onSoapResponse switches on.
	 */
	private static final int RATING_COURIER = 101;
	private static final int GET_SIGNATURE_IMAGE = 106;

	private boolean callGoingOn = false;
	/**
	 * status_int holds the last known status string, first read from preferences, then replaced by
	 * setStatusParam.
	 */
	private String rating_message = null,status_int;
	private AlertDialog alertDialog;
	
	private Typeface typefaceBold,typefaceRegular;
	/**
	 * Full-size signature handed to the host's showSignAlert on click; null until a signature has
	 * loaded.
	 */
	private Bitmap signatureBitmap;
	private SharedPreferences preferences;

	
	/**
	 * fileName is the language key given to LanguageUtils; onCreateView leaves it as "Hebrew" or
	 * forces it to "English".
	 */
	private String fontName,fileName;
	private String selectedImagePath;
	
	
	private int alignment ;
	
	private ImageView customer_sign;
	private ImageView expandedImageView;
    private int mShortAnimationDuration;
    private AnimatorSet mCurrentAnimator;
    private View thumb_customer_sign;
    

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		preferences = getActivity().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
    	fileName= PickPackCustomerUtility.getLanguageFileName(preferences);
    	fontName= PickPackCustomerUtility.getLanguageFont(preferences);
    	
		typefaceBold = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
    	typefaceRegular = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");

    	alignment= PickPackCustomerUtility.getAlignment(preferences);
    	// Any stored language other than "Hebrew" gets the English layout, and fileName is reset
    	// so label lookups use the English set too.
    	if(fileName.equals("Hebrew"))
    	{
    		rootView = inflater.inflate(R.layout.order_details_he, container, false);	
    	}
    	else
    	{
    		rootView = inflater.inflate(R.layout.order_details_en, container, false);	
    		fileName="English";
    	}

    
    	customer_sign = (ImageView) rootView.findViewById(R.id.customer_sign);
    	customer_sign.setOnClickListener(this);
    	// Hidden until setCustomerSignature receives an image.
    	customer_sign.setVisibility(View.GONE);
    	
    	
    	txt_OrderStatus = (TextView) rootView.findViewById(R.id.txt_OrderStatus);
    	txt_OrderStatus.setTypeface(typefaceBold);
    	
    	txt_PackageType= (TextView) rootView.findViewById(R.id.txt_PackageType);
    	txt_PackageType.setTypeface(typefaceRegular);
    	
    	
    	
    	txt_Urgency= (TextView) rootView.findViewById(R.id.txt_Urgency);
    	txt_Urgency.setTypeface(typefaceRegular);
    	
    	txt_Price= (TextView) rootView.findViewById(R.id.txt_Price);
    	txt_Price.setTypeface(typefaceRegular);
    	
    	
    	txt_PickupAddress= (TextView) rootView.findViewById(R.id.txt_PickupAddress);
    	txt_PickupAddress.setTypeface(typefaceRegular);
    	
    	
    	txt_PassAddress= (TextView) rootView.findViewById(R.id.txt_PassAddress);
    	txt_PassAddress.setTypeface(typefaceRegular);
    	
    	
    	txt_OrderDate= (TextView) rootView.findViewById(R.id.txt_OrderDate);
    	txt_OrderDate.setTypeface(typefaceRegular);
    	
    	txt_Comments= (TextView) rootView.findViewById(R.id.txt_Comments);
    	txt_Comments.setTypeface(typefaceRegular);
    	
    	pickup_contact_details= (TextView) rootView.findViewById(R.id.pickup_contact_details);
    	pickup_contact_details.setTypeface(typefaceRegular);
    	
    	pass_contact_details= (TextView) rootView.findViewById(R.id.pass_contact_details);
    	pass_contact_details.setTypeface(typefaceRegular);
    	
    	
    	cancel_order_txt= (TextView) rootView.findViewById(R.id.cancel_order_txt);
    	cancel_order_txt.setTypeface(typefaceRegular);
    	cancel_order_txt.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "CancelOrder_btn"));
    	
    	
    	
    	close_btn = (ImageButton) rootView.findViewById(R.id.close_btn);
    	close_btn.setOnClickListener(this);
    	
    	CancelOrder_Button= (RelativeLayout) rootView.findViewById(R.id.CancelOrder_Button);
    	CancelOrder_Button.setOnClickListener(this);
    	
    	
    	// Since && binds tighter than ||, this reads as (name non-empty and free of "anyType") or
    	// floor non-empty; a name containing "anyType" is treated as absent.
    	if(PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences).length()!=0 && !PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences).toString().contains("anyType") || PickPackCustomerUtility.getPickupFloorForDetails(preferences).length()!=0)
    	{
    		
    		if(PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences).length()!=0 && !PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences).toString().contains("anyType"))
    		{
    			if(PickPackCustomerUtility.getPickupFloorForDetails(preferences).length() == 0)
            	{
    				pickup_contact_details.setText( PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences));
            	}
    			else
    			{
    				// With name N and floor "3" the text is "N , " plus the localized Floor label
    				// plus "3".
    				pickup_contact_details.setText( PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences) + " , " + LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Floor") + PickPackCustomerUtility.getPickupFloorForDetails(preferences));
            	}
    		}
    		else
    		{
    			// Only a floor is known here, so the text is the Floor label and the floor alone.
    			pickup_contact_details.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Floor") + PickPackCustomerUtility.getPickupFloorForDetails(preferences));
    		}
    		
    	}
    	else
    	{
    		pickup_contact_details.setText("");
    	}
    	
    	
    	
    	// Same rules as the pickup contact above, applied to the pass-side name and floor.
    	if(PickPackCustomerUtility.getPassCustomerNameForDetails(preferences).length()!=0 && !PickPackCustomerUtility.getPassCustomerNameForDetails(preferences).toString().contains("anyType") || PickPackCustomerUtility.getPassFloorForDetails(preferences).length()!=0)
    	{
    		
    		if(PickPackCustomerUtility.getPassCustomerNameForDetails(preferences).length()!=0 && !PickPackCustomerUtility.getPassCustomerNameForDetails(preferences).toString().contains("anyType"))
    		{
    			if(PickPackCustomerUtility.getPassFloorForDetails(preferences).length() == 0)
            	{
    				pass_contact_details.setText( PickPackCustomerUtility.getPassCustomerNameForDetails(preferences));
            	}
    			else
    			{
    				pass_contact_details.setText( PickPackCustomerUtility.getPassCustomerNameForDetails(preferences) + " , " + LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Floor") + PickPackCustomerUtility.getPassFloorForDetails(preferences));
            	}
    		}
    		else
    		{
    			pass_contact_details.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Floor") + PickPackCustomerUtility.getPassFloorForDetails(preferences));
    		}
    		
    	}
    	else
    	{
    		pass_contact_details.setText("");
    	}
    	
    	txt_OrderStatus.setText(GetStatusString(PickPackCustomerUtility.getOrderStatusForDetails(preferences)));
    	
    	// Kept as a string; every later check compares it with string literals such as "5".
    	status_int = PickPackCustomerUtility.getOrderStatusForDetails(preferences).toString();

    	
    	txt_PackageType.setText(PickPackCustomerUtility.getPackageTypeForDetails(preferences));
    	txt_Urgency.setText(PickPackCustomerUtility.getUrgencyForDetails(preferences));
    	// The localized Coin_Type label is appended straight after the price, with no space
    	// between.
    	txt_Price.setText(PickPackCustomerUtility.getPriceForDetails(preferences)+LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Coin_Type"));
    	txt_PickupAddress.setText(PickPackCustomerUtility.getPickupAddressForDetails(preferences));
    	txt_PassAddress.setText(PickPackCustomerUtility.getPassAddressForDetails(preferences));
    	txt_OrderDate.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "OrderTime_lbl")+" "+PickPackCustomerUtility.getOrderDateForDetails(preferences));
    	
    	// A comment containing "anyType" anywhere is shown as empty.
    	if(PickPackCustomerUtility.getCommentsForDetails(preferences).contains("anyType"))
    	{
    		txt_Comments.setText("");
    	}
    	else
    	{
    		txt_Comments.setText(PickPackCustomerUtility.getCommentsForDetails(preferences));
    	}
    	
    	
    	
    	// The signature is requested only for status "5"; the reply is handled in onSoapResponse.
    	if(status_int.equals("5")){
    		callgetCustomerSign();
    	}
    	
    	// Set last, so setStatusParam and setCancelOrderBtnVisibility touch views only after they
    	// are all bound. The cancel button's visibility for the stored status must come after it,
    	// or the guard inside would skip it.
    	tvDefined =  true;
    	setCancelOrderBtnVisibility(status_int);
    	return rootView;
	}
	
	/**
	 * Maps a status string to a localized label by substring tests, not by equality, so branch
	 * order matters. For "10" the first two branches are skipped by their !contains("10") guards,
	 * and it reaches Oderd_Canceled. For "11" no branch matches, which gives Oderd_NotConfirmed.
	 * For "12" the second branch matches and gives DeliverMatchedToCourier. For "16" the first
	 * branch matches on "6" and gives Treatment_Order.
	 */
	private String GetStatusString(String index) {
			
		if((index.contains("0") || index.contains("6"))&& !index.contains("10"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Treatment_Order");
		}
		else if((index.contains("8") || index.contains("1"))&& !index.contains("11") && !index.contains("10"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier");
		}
		else if(index.contains("2"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick");
		}
		else if(index.contains("3"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package");
		}
		else if(index.contains("4"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass");
		}
		else if(index.contains("5"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package");
		}
		else if(index.contains("10") || index.contains("7"))
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled");
		}
		else
		{
			return LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed");
		}
		
			
	}
	
	
	
	/**
	 * Runs with the result of a request started by callSetCourierRating or callgetCustomerSign;
	 * any exception, including a null soapResponse or a detached activity, is caught and dropped.
	 */
	@Override
	public void onSoapResponse(GetData responseData, String soapResponse,
			int reqcode) {
		try
		{			
			setCallGoingOn(false);
			
			switch (reqcode) {			
		 			
				case RATING_COURIER:
					
					// The rating toast needs the status text "OK" and a response body containing
					// "true"; otherwise nothing is shown.
					if(responseData != null && soapResponse.equals("OK") && responseData.getResponse().contains("true"))
					{
						Toast.makeText(getActivity().getApplicationContext(), LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ratingRequest_Sent"), Toast.LENGTH_LONG).show();
						
					}

					break;		
					
				case GET_SIGNATURE_IMAGE:
					
					// status_int is checked again because setStatusParam may have moved the order
					// off status "5" while the request was running.
					if(responseData != null && soapResponse.equals("OK") && status_int.equals("5"))
					{
						setCustomerSignature(responseData.getResponse());

					}
					break;
				
				
			}
		}
		catch(Exception e){
			
		}
	}
	
	
	/**
	 * Only clears the in-progress flag; no message is shown on error.
	 */
	@Override
	public void onSoapError(GetData responseData, String soapResponse, int reqcode) {
		try
		{			
			setCallGoingOn(false);
		}
		catch(Exception e){
			
		}
		
	}
	
	public void setCallGoingOn(boolean callGoingOn) {
		this.callGoingOn = callGoingOn;
	}

	/**
	 * Without a network connection the request is skipped silently and is not retried.
	 */
	private void callSetCourierRating()
	{

		if (!PickPackCustomerUtility.isNetWorking(getActivity().getApplicationContext()))
		{
			return;
		}
		else
		{
			

			SoapContentTask soapContentTask = new SoapContentTask(Constants.SOAP_ACTION_RATING_COURIER, this,
					RATING_COURIER,preferences,getActivity());
			soapContentTask.execute();
		}

	}
	
	
	/**
	 * Without a network connection no request is made, so the signature view stays hidden.
	 */
	private void callgetCustomerSign()
	{
		if (!PickPackCustomerUtility.isNetWorking(getActivity().getApplicationContext()))
		{
			return;
		}
		else
		{
			SoapContentTask soapContentTask = new SoapContentTask(Constants.SOAP_ACTION_GET_SIGNATURE_IMAGE, this,
					GET_SIGNATURE_IMAGE,preferences,getActivity());
			soapContentTask.execute();
		}

	}
		
	

	/**
	 * The three tests are separate ifs, but the ids differ, so one click matches at most one; if
	 * the host is not an OrderAndMapActivity, the cast fails and the catch drops it.
	 */
	@Override
	public void onClick(View v) 
	{
		try
		{
			if(v.getId() == R.id.CancelOrder_Button )
			{
				((OrderAndMapActivity)getActivity()).ShowCancelAlert();
	        }
			if(v.getId() == R.id.close_btn )
			{
				((OrderAndMapActivity)getActivity()).DismissViewPager();
	        }
			if(v.getId() == R.id.customer_sign )
			{
				((OrderAndMapActivity)getActivity()).showSignAlert(signatureBitmap);
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	/**
	 * Crops to a square whose side is the shorter edge and keeps only a centred circle of it. For
	 * a 200x120 bitmap the output is 120x120 with radius 60; integer division makes a 121-pixel
	 * edge give radius 60 as well. The source is drawn unscaled from the top-left, so the crop is
	 * the top-left square, not the centre.
	 */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {
		
        final Bitmap output;
        
        

        if (bitmap.getWidth() > bitmap.getHeight())
        {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap
                    .getHeight(), Bitmap.Config.ARGB_8888);
        } 
        else 
        {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                    .getWidth(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        
        float roundPx;
        
        if (bitmap.getWidth() > bitmap.getHeight())
        {
            roundPx = bitmap.getHeight()/2;
        } 
        else 
        {
            roundPx = bitmap.getWidth()/2;
        }

        
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap
                .getHeight());

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so pixels outside the circle stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        // Keep only the bitmap pixels that fall inside the circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is both source and destination, so nothing is scaled; any part beyond the
        // square output is cut off.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
}
	/**
	 * Set true at the end of onCreateView; until then the setters below do nothing, so status
	 * updates that arrive earlier are not remembered.
	 */
	private boolean tvDefined = false;
	/**
	 * Updates the status label and hides the signature for any status other than "5"; it never
	 * shows the signature or fetches it, so a change to "5" shows nothing until
	 * setCustomerSignature is called.
	 */
	public void setStatusParam(String param) {

			if(tvDefined)
			{
				status_int = param;
			
				txt_OrderStatus.setText(GetStatusString(status_int));
				if(!status_int.equals("5")){
					customer_sign.setVisibility(View.GONE);
				}
			}
		
	}
	
	/**
	 * Uses exact equality, unlike GetStatusString: only "5", "10" and "7" hide the cancel button,
	 * and every other value, for example "15", shows it.
	 */
	public void setCancelOrderBtnVisibility(String param) 
	{
		if(tvDefined)
		{
			if(param.equals("5") || param.equals("10") || param.equals("7") )
			{
				CancelOrder_Button.setVisibility(View.GONE);			
			}
			else
			{
				CancelOrder_Button.setVisibility(View.VISIBLE);	
			}
		}
	}
	
	
	/**
	 * Accepts either Base64 image data or an image URL. Base64.decode throws on invalid input, and
	 * that catch hides the view.
	 */
	public void setCustomerSignature(String param){
		
		customer_sign.setVisibility(View.VISIBLE);
		try
		{
			byte[] imageAsBytes = Base64.decode(param, Base64.DEFAULT);
			
			// Returns null when the bytes are not a decodable image, which sends control to the
			// URL path below.
			Bitmap bmp=BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
			
			
			if(bmp != null)
			{
		        // The view gets a 100x100 pixel copy, while the full-size bitmap is kept for the
		        // tap-to-enlarge alert.
		        customer_sign.setImageBitmap(Bitmap.createScaledBitmap(bmp, 100, 100, true));
		        
		        signatureBitmap = bmp;
			}
			else
			{
				// Not Base64 image data: treat the response as an image URL. A device refuses
				// network reads on the main thread, so it is read on its own thread and shown from
				// the main thread; until then, and if it fails, the view stays hidden.
				final URL aURL = new URL(param);
				customer_sign.setVisibility(View.GONE);
				new Thread(new Runnable() {
					public void run() {
						try
						{
							// Any failure here is caught inside the thread, so the view stays
							// hidden as set above.
							final Bitmap bm = PickPackCustomerUtility.readBitmapFromUrl(aURL);
							// post runs the update on the thread that owns the view, so the view
							// and signatureBitmap are changed there.
							customer_sign.post(new Runnable() {
								public void run() {
									customer_sign.setVisibility(View.VISIBLE);
									customer_sign.setImageBitmap(bm);
									signatureBitmap = bm;
								}
							});
						}
						catch(Exception e)
						{
						}
					}
				}).start();
			}
			
		}
		catch(Exception e)
		{
			customer_sign.setVisibility(View.GONE);
		}
	}
	

	
	/**
	 * Same decoding rules as setCustomerSignature, but it sets a 100x100 thumbnail as the
	 * background of thumb_customer_sign and puts the full image in expandedImageView. The URL
	 * branch reads the image on the calling thread before both views are set.
	 */
	public void setCustomerSignature2(String param){
		
		thumb_customer_sign.setVisibility(View.VISIBLE);
		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int h = metrics.heightPixels;
			int w = metrics.widthPixels;
			
			
			byte[] imageAsBytes = Base64.decode(param, Base64.DEFAULT);
			
			Bitmap bmp=BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
			
			if(bmp != null)
			{
		        thumb_customer_sign.setBackground(new BitmapDrawable(getActivity().getResources(), Bitmap.createScaledBitmap(bmp, 100, 100, true)));
		        
		        expandedImageView.setImageBitmap(bmp);
		        
			}
			else
			{
				URL aURL = new URL(param);
				Bitmap  bm  = PickPackCustomerUtility.readBitmapFromUrl(aURL);
		        // If the read returns null, createScaledBitmap throws and the catch hides the
		        // thumbnail.
		        thumb_customer_sign.setBackground(new BitmapDrawable(getActivity().getResources(), Bitmap.createScaledBitmap(bm, 100, 100, true)));
		        
		        expandedImageView.setImageBitmap(bm);
			}
			
		}
		catch(Exception e)
		{
			thumb_customer_sign.setVisibility(View.GONE);
		}
	}
	
	

	public void showExecutionDateLayout() {
		
	}
	public void hideExecutionDateLayout() {
		
	}
	

}
