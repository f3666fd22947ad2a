/*
 * An ArrayAdapter that builds one row per SOAP result object, filling in price, hour, courier
 * name, rating, picture and a reformatted date. getView reads the language file name from shared
 * preferences to pick a layout, then copies each property the object carries into the row's views.
 * The courier picture is decoded from a Base64 string in the object, and a default background is
 * set when that property is missing or null. A second path, insertPhoto with DownloadImageTask and
 * calculateInSampleSize, builds a small image view and fills it from a URL on a background thread.
 * The view and value fields are reassigned on every getView call, so after a call they describe
 * the last row built.
 */
package com.customer.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.customer.model.GetSharedpreference;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.customer.utils.RoundImage;
import com.pickpack.customer.R;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.ksoap2.serialization.SoapObject;

public class PermanentPerHourAdaptor extends ArrayAdapter<SoapObject> {

    private final Context context;
    /**
     * Indexed directly by position in getView and reported by getCount, so the row count is always
     * this array's length.
     */
    private final SoapObject[] values;
    private String NumOfCouriers = "";
    private String PermanentCouriers = "";
    private String CourierName = "";
    private String Price = "";
    private String OrderDateTime = "";
    private String CourierImageURL;
    private RatingBar ratingBar_courier_list;
    private SharedPreferences preferences;
    private String OrderHour = "";
    private TextView tv_NumOfCouriers;
    private TextView tv_OrderDate;
    private TextView tv_OrderHour;
    private TextView tv_OrderPrice;
    private RoundImage roundedImage;
    private URL imageURL;
    Bitmap bm;
    private String fileName;
    private String lbl_coin;
    private LanguageUtils languageUtils=null;
    private TextView tv_CourierName;

    private GetSharedpreference getSharedpreference;
    private Typeface typefaceBold,typefaceRegular;
    private ImageView CourierRoundedImage;
    /**
     * getView inflates its own row and never calls super, so the layout id passed here is not what
     * rows display.
     */
    public PermanentPerHourAdaptor(Context context, SoapObject[] values) {
        super(context, R.layout.permanent_perhour_rowscreen, values);
        this.context = context;
        this.values = values;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row view.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final SoapObject object = values[position];
        View rowView = null;
        // Preferences, fonts and helpers are fetched again on every row, and the language file
        // name read here picks both the layout and the label text.
        preferences = parent.getContext().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
        fileName = PickPackCustomerUtility.getLanguageFileName(preferences);

        // Only "Hebrew" selects the base layout; "English" and any other name fall through to the
        // _en layout.
        if (fileName.equals("English")) {
            rowView = inflater.inflate(
                    R.layout.permanent_perhour_rowscreen_en, parent, false);
        } else if (fileName.equals("Hebrew")) {
            rowView = inflater.inflate(
                    R.layout.permanent_perhour_rowscreen, parent, false);

        } else {
            rowView = inflater.inflate(
                    R.layout.permanent_perhour_rowscreen_en, parent, false);


        }
        typefaceBold = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Regular.ttf");

        languageUtils = LanguageUtils.getInstance(parent.getContext());
        getSharedpreference = GetSharedpreference.getinstance(parent.getContext());
        getSharedpreference.setSharedPreferences(preferences);
        ratingBar_courier_list = (RatingBar) rowView.findViewById(R.id.ratingBar_courier_list);

        tv_OrderDate = (TextView) rowView.findViewById(R.id.PermanentDate);
        tv_OrderDate.setTypeface(typefaceRegular);
        tv_OrderHour = (TextView) rowView.findViewById(R.id.PermanentHour);
        tv_OrderHour.setTypeface(typefaceRegular);
        tv_OrderPrice = (TextView) rowView.findViewById(R.id.PermanentPerHour_Price);
        tv_OrderPrice.setTypeface(typefaceRegular);

        tv_CourierName = (TextView) rowView.findViewById(R.id.PermanentCourierName);
        tv_CourierName.setTypeface(typefaceRegular);
        CourierRoundedImage = (ImageView) rowView.findViewById(R.id.imageView1);
        // Appended straight after the price, so a price of 50 shows as "50" followed by this label
        // with no separator.
        lbl_coin = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Coin_Type");


        // Each property is read only after its name is found in the object's string form, a plain
        // text containment test rather than a lookup.
        if (object.toString().contains("iPrice")) {
            if (object.getProperty("iPrice") != null) {
                Price = object.getProperty("iPrice").toString();
                tv_OrderPrice.setText(Price + lbl_coin);
            }
        }
        if (object.toString().contains("sHour")) {
            if (object.getProperty("sHour") != null) {
                OrderHour = object.getProperty("sHour").toString();
                tv_OrderHour.setText(OrderHour);
            }
        }
        // When the object has iHour but no sHour, the hour field shows the FREE_Courier text
        // instead of a time.
        if (object.toString().contains("iHour") && !object.toString().contains("sHour")) {
            if (object.getProperty("iHour") != null) {
                tv_OrderHour.setText(LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "FREE_Courier"));
            }
        }
        // Reset per row because the field outlives the call; without this a row lacking Date would
        // show the previous row's date.
        OrderDateTime = "";
        if (object.toString().contains("Date")) {
            if (object.getProperty("Date") != null) {
                OrderDateTime = object.getProperty("Date").toString();

            }
        }
        if(object.toString().contains("sCourierName")){
            if (object.getProperty("sCourierName")!= null) {
                CourierName = object.getProperty("sCourierName").toString();
                tv_CourierName.setText(CourierName);
            }
        }

        if (object.toString().contains("iCourierRate")) {
            // ksoap2 prints an empty element as anyType{}, so such values are skipped and the bar
            // keeps its layout default.
            if (object.getProperty("iCourierRate") != null && !(object.getProperty("iCourierRate").toString().contains("anyType"))) {
                ratingBar_courier_list.setRating(Float.valueOf(object.getProperty("iCourierRate").toString()));
            }
        }
        if (object.toString().contains("ImageCode")) {
            if (object.getProperty("ImageCode") != null) {
                String imageCode=object.getProperty("ImageCode").toString();

                try {
                    // ImageCode holds the courier picture as Base64
                    byte[] imageAsBytes = Base64.decode(imageCode, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes that are not an image, and the null
                    // check leaves the view untouched. Base64 errors land in the empty catch below
                    // and likewise leave it unchanged.
                    Bitmap bm=BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    if(bm!=null) {
                        roundedImage = new RoundImage(bm);
                        CourierRoundedImage.setImageDrawable(roundedImage);
                    }



                }catch (Exception e) {
                }

            }
            else
            {
                // setBackground exists from Jelly Bean on; older devices use setBackgroundDrawable
                // to set the same default picture.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    CourierRoundedImage.setBackground(context.getResources().getDrawable(R.drawable.profilebackg));

                } else {
                    CourierRoundedImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profilebackg));

                }
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                CourierRoundedImage.setBackground(context.getResources().getDrawable(R.drawable.profilebackg));

            } else {
                CourierRoundedImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profilebackg));

            }
        }

        // Date like 2017-10-04T06:11:11, shown as dd/MM/yyyy
        try {
            // A row with no Date property has an empty value, which leaves too few parts for
            // dateParts[2], and the exception is caught, so the date text is left unset.
            String[] DateTime = OrderDateTime.split("T");
            // Traced: "2017-10-04T06:11:11" splits on T into "2017-10-04", becomes "2017/10/04",
            // gives parts 2017, 10 and 04, and is rebuilt as "04/10/2017".
            String Date = DateTime[0].replace("-", "/").replace("T", "");
            String[] dateParts = Date.split("/");

            Date = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];

            // A year-one value such as 0001-01-01, rebuilt as 01/01/0001, contains "0001" and is
            // replaced by the current date from the preferences.
            if (Date.contains("0001")) {
                tv_OrderDate.setText(PickPackCustomerUtility.getCurrentDate(preferences));
            } else
                tv_OrderDate.setText(Date);
        }
        catch(Exception e){
            e.printStackTrace();

        }
        return rowView;
    }


    /**
     * Returns at once with a 90 by 90 pixel centered layout holding an 80 by 80 center-cropped
     * image view; the picture is filled in later by the task. A malformed path only logs here, and
     * the task's own URL parsing then fails and logs.
     */
    View insertPhoto(String path){
        try {
            imageURL = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        LinearLayout layout = new LinearLayout(getContext().getApplicationContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(90,90));
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(getContext().getApplicationContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // doInBackground runs off the UI thread, while onPostExecute sets the bitmap back on the
        // UI thread.
        new DownloadImageTask(imageView).execute(path);

        layout.addView(imageView);
        return layout;
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used, and any further arguments are ignored.
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                // The bounds are read first, from a stream of their own, so the sample size can be
                // worked out from the image's real size.
                InputStream bounds = new java.net.URL(urldisplay).openStream();
                BitmapFactory.decodeStream(bounds, null, options);
                bounds.close();
                // The target is 220 by 220, and decoding with the resulting sample size keeps
                // memory use near that size instead of the full image.
                options.inSampleSize = calculateInSampleSize(options, 220, 220);
                // Must be cleared before the second decode, or it would again fill in only the
                // bounds and return no bitmap.
                options.inJustDecodeBounds = false;
                InputStream in = new java.net.URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (Exception e) {
                Log.e("Error", "image download error");
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The result is null after any download or decode failure, which leaves the view
            // empty.
            bmImage.setImageBitmap(result);
        }

    }

    /**
     * Scales by the smaller side. A 1000 by 600 image takes the landscape branch: round(600 / 220)
     * = round(2.73) = 3. A 600 by 1000 portrait also gives round(600 / 220) = 3. When both sides
     * are at most the target, the result stays 1. Rounding can also give 1 just above the target,
     * since 300 by 250 gives round(250 / 220) = 1.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                // Height is the smaller side here, so the sample size comes from the height.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                // Width is the smaller side, or equal to the height, so the sample size comes from
                // the width.
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    @Override
    public int getCount() {
        // Counts from the array given to the constructor.
        return values.length;
    }
}
