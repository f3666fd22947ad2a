/*
 * Gathers device checks, a few UI helpers and a large store of string, int and boolean settings
 * for a customer app. getMyLastKnownLocation relies on getEnbaleProvider, getAlertDialog takes its
 * button caption through getLanguageFileName, and setImageFromUrl reads on a worker thread through
 * readBitmapFromUrl before posting the bitmap back to the view. The rest is paired static getters
 * and setters, each bound to one key constant from PickPackCustomerPreferences in whatever
 * SharedPreferences the caller passes. The key is the only shared state, so a pair must read and
 * write the same type, and a few pairs share a key with another pair. The setters commit, which
 * writes to disk on the calling thread before returning.
 */
package com.customer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.customer.model.GetSharedpreference;
import com.pickpack.customer.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Callers reach the helpers through the class name; every accessor takes its SharedPreferences as
 * a parameter, so two calls with different stores see different values.
 */
public class PickPackCustomerUtility {
	/**
	 * Reference kept from the constructor; static methods have no instance, so they work only on
	 * the store passed to them.
	 */
	private SharedPreferences preferences;

	/**
	 * Stores the reference as given, without reading from or writing to the store.
	 */
	public PickPackCustomerUtility(SharedPreferences _preferences) {
		this.preferences = _preferences;

	}

	/**
	 * Answers whether some location source is switched on, without asking for a fix and without
	 * checking the app's location permissions.
	 */
	public static boolean isLocationManagerEnable(Context context) {
		// The null test below means a context that offers no location service yields false instead
		// of a NullPointerException.
		LocationManager alm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (alm != null) {
			// The network provider is tested first, so a device with network location on and GPS
			// off returns here without querying GPS.
			if (alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				return true;
			}
			// Only reached when network location is off; GPS alone is enough to return true.
			if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				return true;
			}
		}
		// Reached when the service is missing or both providers are disabled.
		return false;
	}

	/**
	 * Returns TRUE when wifi or mobile data reports CONNECTED and FALSE otherwise, including when
	 * any step throws; both paths assign a literal, so the boxed result is never null.
	 */
	public static Boolean isNetWorking(Context context) {
		// Starts false so that only the connected test below can raise it.
		Boolean check = false;
		// The whole query sits in one try so that any failure, not just a missing network, ends up
		// as "not connected".
		try {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getNetworkInfo returns null for a network type the device lacks, and the chained
			// getState then throws into the catch below; in that case mobile data is never
			// consulted and the result is false.
			NetworkInfo.State wifi_data = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

			// Mobile data is only queried when wifi is not connected
			if (wifi_data == NetworkInfo.State.CONNECTED
					|| conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
				// Example: wifi DISCONNECTED and mobile CONNECTED makes the first test false and
				// the second true, so the result is TRUE.
				check = true;
			}

		} catch (Exception e) {
			// A SecurityException when the network-state permission is missing, or a null service,
			// also lands here, so callers see FALSE just as for an offline device.
			check = false;
			// The trace goes to standard error and the exception is not rethrown, so the caller
			// cannot tell a failure apart from a missing connection.
			e.printStackTrace();
		}

		return check;
	}

	/**
	 * Picks the name of an enabled provider that meets loose requirements, or null when none
	 * qualifies; getMyLastKnownLocation uses this to decide which cache to read first.
	 */
	public static String getEnbaleProvider(Context context) {
		Criteria criteria = new Criteria();
		// Coarse accuracy keeps network-based providers eligible alongside GPS, so a device with
		// only network location on still gets a name back.
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		// Altitude, bearing and speed are left optional so that no provider is ruled out for
		// lacking them.
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		// Passing true limits the choice to providers that are enabled right now; with every
		// provider off the result is null.
		String _BestProvider = locationManager.getBestProvider(criteria, true);
		return _BestProvider;
	}

	/**
	 * Returns a cached fix and never requests a new one, so the result can be stale or null; it
	 * tries the provider from getEnbaleProvider first and GPS second. Example: best provider
	 * "network" with nothing cached and GPS holding a fix returns the GPS fix.
	 */
	public static Location getMyLastKnownLocation(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A null name here means no enabled provider matched, which sends control to the GPS-only
		// branch below.
		String gps_BestProvider = getEnbaleProvider(context);
		// Log lines share one tag; they only trace which provider was chosen and what it holds.
		Log.e("privider", "provider");
		if (gps_BestProvider != null) {
			Log.e("privider", gps_BestProvider);
			// Each getLastKnownLocation call queries the service again, so the value logged, the
			// value tested and the value returned come from three separate queries for the same
			// provider.
			Log.e("privider", locationManager.getLastKnownLocation(gps_BestProvider) + "");
			if (locationManager.getLastKnownLocation(gps_BestProvider) != null) {
				Location location = locationManager.getLastKnownLocation(gps_BestProvider);
				return location;
			}
			// Fallback when the chosen provider has no cached fix; if the chosen provider was
			// already GPS, this repeats the same query.
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				return location;
			} else {
				// Neither the chosen provider nor GPS holds a fix.
				return null;
			}
		} else if (gps_BestProvider == null) {
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				return location;
			}

		}

		// Reached when no provider was chosen and GPS holds no fix either.
		return null;
	}

	/**
	 * Builds a dialog but does not show it; the caller must call show. It carries the app icon,
	 * the given message and one button whose caption comes from LanguageUtils for the saved
	 * language file; pressing the button delivers a Message with what set to 1000 to handle.
	 */
	public static AlertDialog getAlertDialog(Context context, String message, final Handler handle) {

		// The language is read from the store returned by GetSharedpreference.getinstance, not
		// from a parameter, so the caption follows whatever that store holds.
		SharedPreferences preferences = GetSharedpreference.getinstance(context).getSharedPreferences();
		// Log lines only; the message text is logged in full before the dialog is built.
		Log.i("call from gettaxi", "call from pickpack");

		Log.i("call from gettaxi", message);
		// The builder is used only to create the dialog; icon, message and button are set on the
		// dialog afterwards, which AlertDialog allows before it is shown.
		AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);
		AlertDialog alert = alertbuilder.create();

		// Uses the drawable resource customer_icon from the app's R class.
		alert.setIcon(R.drawable.customer_icon);
		// The message is shown exactly as passed, with no lookup in the language table.
		alert.setMessage(message);
		// The two-argument setButton fills the positive button. Message.obtain targets handle with
		// what 1000, so the handler's handleMessage must test for 1000 to react to the press. The
		// caption key is "OK_Button", looked up in the file named by getLanguageFileName, which
		// defaults to "English".
		alert.setButton(
		LanguageUtils
				.getInstance(context)
				.getTextForKey(getLanguageFileName(preferences),
						"OK_Button"),Message
				.obtain(handle, 1000));
		

		// The dialog is returned unshown, so the caller decides when to show it and which thread
		// does so.
		return alert;
	}

	/**
	 * Shows the image at the URL in the view. A device refuses network reads on the main thread, so
	 * the image is read on a thread of its own and set from the main thread; until then, and when the
	 * read fails, the view shows the picture placeholder.
	 */
	public static void setImageFromUrl(final ImageView view, final String url) {
		// The placeholder is set at once on the calling thread, so this method must be called on
		// the main thread; the placeholder stays up while the read runs.
		view.setImageResource(R.drawable.add_picutre_withoutplus);
		// Each call starts a new thread with no pooling and no cancel; when two calls target the
		// same view, whichever read finishes last decides the image.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A malformed URL string throws MalformedURLException, an IOException, here;
					// it falls into the empty catch below and the placeholder stays.
					final Bitmap bitmap = readBitmapFromUrl(new URL(url));
					// post queues the runnable on the view's UI thread, since setImageBitmap must
					// not run on this worker thread; the bitmap is final so the runnable can
					// capture it.
					view.post(new Runnable() {
						@Override
						public void run() {
							// decodeStream returns null for data it cannot decode, and that null
							// reaches setImageBitmap, which leaves the view with no image instead
							// of the placeholder.
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * Reads the image at the URL on the calling thread and closes the stream, whether or not it
	 * decodes.
	 */
	public static Bitmap readBitmapFromUrl(URL url) throws IOException {
		// openStream connects and returns the response body; a connection error throws before the
		// try, when there is no stream yet to close.
		InputStream in = url.openStream();
		try {
			// decodeStream returns null rather than throwing when the bytes are not an image; the
			// value is computed before the finally block runs.
			return BitmapFactory.decodeStream(in);
		} finally {
			// Runs after the decode returns or throws, so the stream is released on both paths; an
			// IOException from close makes the call throw even after a successful decode.
			in.close();
		}
	}

	/**
	 * getString returns the stored text, or FROMDATEVALUE when the key is absent; it throws
	 * ClassCastException if the key holds a non-string value, a rule that applies to every string
	 * getter in this class.
	 */
	public static String getFromDate(SharedPreferences preferences) {
		String fromdate = preferences.getString(PickPackCustomerPreferences.FROMDATE,
				PickPackCustomerPreferences.FROMDATEVALUE);
		return fromdate;
	}

	/**
	 * commit writes synchronously on the calling thread and returns a success flag that is not
	 * read here; passing null removes the key, so the next getFromDate returns the default. The
	 * same holds for the other setters.
	 */
	public static void setFromDate(SharedPreferences preferences, String fromDate) {
		preferences.edit().putString(PickPackCustomerPreferences.FROMDATE, fromDate).commit();
	}

	/**
	 * Stored separately from the from date, with no check that it falls after it; the text is
	 * whatever format the caller wrote.
	 */
	public static String getToDate(SharedPreferences preferences) {
		String todate = preferences.getString(PickPackCustomerPreferences.TODATE,
				PickPackCustomerPreferences.TODATEVALUE);
		return todate;
	}

	/**
	 * The value is stored as text; the caller chooses and parses the date format.
	 */
	public static void setToDate(SharedPreferences preferences, String toDate) {
		preferences.edit().putString(PickPackCustomerPreferences.TODATE, toDate).commit();
	}

	/**
	 * Reads DATETIME_PR, with DATETIME_PR_VALUE when nothing has been stored yet.
	 */
	public static String getDatePR(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.DATETIME_PR,
				PickPackCustomerPreferences.DATETIME_PR_VALUE);
	}

	/**
	 * Overwrites the previous value under DATETIME_PR; the old value is not kept.
	 */
	public static void setDatePR(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.DATETIME_PR, value).commit();
	}

	/**
	 * Falls back to APPNAMEVALUE until setAppname has run on this store.
	 */
	public static String getAppname(SharedPreferences preferences) {
		String appname = preferences.getString(PickPackCustomerPreferences.APPNAME,
				PickPackCustomerPreferences.APPNAMEVALUE);
		return appname;
	}

	public static void setAppname(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.APPNAME, value).commit();
	}

	/**
	 * Reads key OK; this entry is independent of the "OK_Button" caption that getAlertDialog takes
	 * from the language table.
	 */
	public static String getOK(SharedPreferences preferences) {
		String ok = preferences.getString(PickPackCustomerPreferences.OK, PickPackCustomerPreferences.OKVALUE);
		return ok;
	}
	
	public static void setOK(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.OK, value).commit();
	}
	

	/**
	 * Read with getInt, so the key must only be written through putInt, as setCurrentLanguage
	 * does; a string stored under PREF_LANGUAGE makes this throw ClassCastException. Unset reads
	 * LANG_ENGLISH.
	 */
	public static int getCurrentLanguage(SharedPreferences preferences) {
		int language = preferences.getInt(PickPackCustomerPreferences.PREF_LANGUAGE, PickPackCustomerPreferences.LANG_ENGLISH);
		return language;
	}
	
	/**
	 * Writes an int; this entry is separate from the selectedlanguage int and the
	 * LANGUAGE_FILE_NAME string, so changing one does not update the others.
	 */
	public static void setCurrentLanguage(SharedPreferences preferences, int value) {
		preferences.edit().putInt(PickPackCustomerPreferences.PREF_LANGUAGE, value).commit();
	}
	

	
	/**
	 * Replacing the token does not touch the isTokenRegistered flag at the end of this class;
	 * callers that need the flag reset must write it themselves.
	 */
	public static void setDeviceToken(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.DEVICE_TOKEN, value).commit();
	}

	/**
	 * Returns the constant TOKEN when no token has been stored.
	 */
	public static String getDeviceToken(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.DEVICE_TOKEN,
				PickPackCustomerPreferences.TOKEN);
	}

	/**
	 * Key USER_NAME is distinct from USER_NAME_ACCOUNT and userNameSec, so the three user-name
	 * entries can hold different values.
	 */
	public static void setUserName(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.USER_NAME, value).commit();
	}

	/**
	 * Unset reads the constant NAME.
	 */
	public static String getUserName(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.USER_NAME,
				PickPackCustomerPreferences.NAME);
	}

	/**
	 * The value is written as given, as plain text in the preferences file.
	 */
	public static void setPassword(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.PASSWORD, value).commit();
	}

	/**
	 * Unset reads PASSWORDVALUE; this is one of three separate password entries, with
	 * PASSWORD_ACCOUNT and passwordSec.
	 */
	public static String getPassword(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.PASSWORD,
				PickPackCustomerPreferences.PASSWORDVALUE);

	}

	/**
	 * Independent of setUserName; writing one leaves the other unchanged.
	 */
	public static void setUserNameAccount(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.USER_NAME_ACCOUNT, value).commit();
	}

	/**
	 * Unset reads USERNAMEVALUE.
	 */
	public static String getUserNameAccount(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.USER_NAME_ACCOUNT,
				PickPackCustomerPreferences.USERNAMEVALUE);
	}

	/**
	 * Written as given under PASSWORD_ACCOUNT, independent of the other password keys.
	 */
	public static void setPasswordAccount(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.PASSWORD_ACCOUNT, value).commit();
	}

	/**
	 * Unset reads PASSWORD_ACCOUNT_VALUE.
	 */
	public static String getPasswordAccount(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.PASSWORD_ACCOUNT,
				PickPackCustomerPreferences.PASSWORD_ACCOUNT_VALUE);
	}

	/**
	 * Key SNAME_ACCOUNT is separate from CustomerName, so setName and setCustomerName keep
	 * independent values.
	 */
	public static void setName(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.SNAME_ACCOUNT, value).commit();
	}

	/**
	 * Unset reads SNAME_ACCOUNT_VALUE.
	 */
	public static String getName(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.SNAME_ACCOUNT,
				PickPackCustomerPreferences.SNAME_ACCOUNT_VALUE);
	}

	/**
	 * getphonehNo reads the same STELL_ACCOUNT key, despite the different spelling of the two
	 * method names.
	 */
	public static void setphoneNo(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.STELL_ACCOUNT, value).commit();
	}

	/**
	 * Reads STELL_ACCOUNT with the STEL_ACCOUNT_VALUE constant as its default.
	 */
	public static String getphonehNo(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.STELL_ACCOUNT,
				PickPackCustomerPreferences.STEL_ACCOUNT_VALUE);
	}

	/**
	 * The matching reader is getTaxino, with a lower-case n; both use STaxiNum_ACCOUNT.
	 */
	public static void setTaxiNo(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.STaxiNum_ACCOUNT, value).commit();
	}

	public static String getTaxino(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.STaxiNum_ACCOUNT,
				PickPackCustomerPreferences.STaxiNum_VALUE);
	}

	/**
	 * Stored as text; a caller needing a count must parse it and handle a default that may not be
	 * numeric.
	 */
	public static void setNoOfSeat(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.NSeat_ACCOUNT, value).commit();
	}

	public static String getNoOfSeat(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.NSeat_ACCOUNT,
				PickPackCustomerPreferences.NSeat_ACCOUNT_VALUE);
	}

	/**
	 * Key ITAXI, read back by getTaxiSeq.
	 */
	public static void setTaxiSeq(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.ITAXI, value).commit();
	}

	public static String getTaxiSeq(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.ITAXI,
				PickPackCustomerPreferences.ITAXI_VALUE);
	}

	/**
	 * Key PHONENO; separate from STELL_ACCOUNT and CustomerPhoneNumber.
	 */
	public static void setPassengerphno(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.PHONENO, value).commit();
	}

	public static String getPassengerphno(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.PHONENO,
				PickPackCustomerPreferences.PHONENOVALUE);
	}

	/**
	 * Key PICKUPADDRES; separate from PR_PickupAddr, OrderPickupAdrees and
	 * PickupAddressForDetails, so each pickup address entry must be set on its own.
	 */
	public static void setPassengerPickUpAddres(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.PICKUPADDRES, value).commit();
	}

	public static String getPassengerPickUpAddres(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.PICKUPADDRES,
				PickPackCustomerPreferences.PICKUPADDRESSVALUE);
	}

	/**
	 * Shares DESTINATIONADDRESS with setDESTINATIONADDRESS, so a write through either method
	 * changes what both getPassengerDestinationAddress and getDESTINATIONADDRESS return.
	 */
	public static void setPassengerDestinationAddress(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.DESTINATIONADDRESS, value).commit();
	}

	/**
	 * Same key and default as getDESTINATIONADDRESS, so the two readers return the same value.
	 */
	public static String getPassengerDestinationAddress(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.DESTINATIONADDRESS,
				PickPackCustomerPreferences.DESTINATIONADDRESSVALUE);
	}

	/**
	 * Key COMMENTS, separate from CommentsForDetails and OrderComment.
	 */
	public static void setPassengerComments(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.COMMENTS, value).commit();
	}

	public static String getPassengerComments(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.COMMENTS,
				PickPackCustomerPreferences.COMMENTSVALUE);
	}

	/**
	 * Stored as text; the sequence value is not checked or parsed here.
	 */
	public static void setPassengerSeq(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.PASSENGERSEQ, value).commit();
	}

	public static String getPassengerSeq(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.PASSENGERSEQ,
				PickPackCustomerPreferences.PASSENGERSEQVALUE);
	}

	/**
	 * Text entry; it is independent of Price, OrderPrice, PriceForDetails and PermanentPrice.
	 */
	public static void setSuggestedPrice(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.SUGGESTEDPRICE, value).commit();
	}

	public static String getSuggestedPrice(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.SUGGESTEDPRICE,
				PickPackCustomerPreferences.SUGGESTEDPRICEVALUE);
	}

	/**
	 * Key TAXIMETER, read back by getTaxiMeter with TAXIMETERVALUE as default.
	 */
	public static void setTaxiMeter(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.TAXIMETER, value).commit();
	}

	public static String getTaxiMeter(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.TAXIMETER,
				PickPackCustomerPreferences.TAXIMETERVALUE);
	}

	/**
	 * A flag kept as a string, so readers must compare text rather than test a boolean.
	 */
	public static void setWaitForAccept(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.WAITFORACCEPT, value).commit();
	}

	public static String getWaitForAccept(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.WAITFORACCEPT,
				PickPackCustomerPreferences.WAITFORACCEPTVALUE);

	}

	/**
	 * Also a string flag, stored under its own key WAITFORPRICE.
	 */
	public static void setWaitForPrice(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.WAITFORPRICE, value).commit();
	}

	public static String getWaitForPrice(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.WAITFORPRICE,
				PickPackCustomerPreferences.WAITFORPRICEVALUE);
	}

	/**
	 * A string flag under ISNEEDAUTHENTICATION.
	 */
	public static void setIsNeedAuthentication(SharedPreferences preferences,
			String value) {
		preferences.edit().putString(PickPackCustomerPreferences.ISNEEDAUTHENTICATION, value).commit();
	}

	/**
	 * The default passed is the key constant itself, so an unset entry reads back as the key's own
	 * text.
	 */
	public static String getIsNeedAuthentication(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.ISNEEDAUTHENTICATION,
				PickPackCustomerPreferences.ISNEEDAUTHENTICATION);
	}

	/**
	 * Coordinates are kept as text; callers parse them and must allow for the default when nothing
	 * was set.
	 */
	public static void setStartLat(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.STARTLAT, value).commit();
	}

	public static String getStartLat(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.STARTLAT,
				PickPackCustomerPreferences.STARTLATVALUE);
	}

	/**
	 * Named Distantion here but read by getDestinationLat; both use DESTINATIONLAT.
	 */
	public static void setDistantionLat(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.DESTINATIONLAT, value).commit();
	}

	/**
	 * Default is the DESTINATIONVALUE constant.
	 */
	public static String getDestinationLat(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.DESTINATIONLAT,
				PickPackCustomerPreferences.DESTINATIONVALUE);
	}

	/**
	 * Longitude text under STARTLONG, paired with setStartLat for one point.
	 */
	public static void setStartLng(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.STARTLONG, value).commit();
	}

	public static String getStartLng(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.STARTLONG,
				PickPackCustomerPreferences.STARTLONGVALUE);
	}

	/**
	 * Pairs with setDistantionLat; the two halves are separate keys and can be written at
	 * different times.
	 */
	public static void setDistantionLng(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.DESTINATIONLONG, value).commit();
	}

	public static String getDistantionLng(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.DESTINATIONLONG,
				PickPackCustomerPreferences.DESTINATIONLONGVALUE);
	}

	/**
	 * String under UPDATEPASSENGERPOSITION; the setter and getter both keep the upadte spelling.
	 */
	public static void setupadtePassengerPosition(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.UPDATEPASSENGERPOSITION, value).commit();
	}

	public static String getupadtePassengerPosition(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.UPDATEPASSENGERPOSITION,
				PickPackCustomerPreferences.UPDATEPASSENGERPOSITIONVALUE);

	}

	/**
	 * Separate key from the busy position below; each commit replaces only its own entry.
	 */
	public static void setupadteFreeTaxiPosition(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.UPDATEFREETAXIPOSITION, value).commit();
	}

	public static String getupadteFreeTaxiPosition(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.UPDATEFREETAXIPOSITION,
				PickPackCustomerPreferences.UPDATEFREETAXIPOSITIONVALUE);
	}

	/**
	 * Key UPDATEBUSYTAXIPOSITION, independent of UpdateBusyCourierPos further down.
	 */
	public static void setupadteBusyTaxiPosition(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.UPDATEBUSYTAXIPOSITION, value).commit();
	}

	public static String getupadteBusyTaxiPosition(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.UPDATEBUSYTAXIPOSITION,
				PickPackCustomerPreferences.UPDATEBUSYTAXIPOSITIONVALUE);
	}

	/**
	 * Defaults to the literal "English"; getAlertDialog passes this name to LanguageUtils to look
	 * up the button caption.
	 */
	public static String getLanguageFileName(SharedPreferences preferences) {
		String _filename = preferences.getString(
		PickPackCustomerPreferences.LANGUAGE_FILE_NAME, "English");
		return _filename;

	}

	/**
	 * Changing this does not change the font name, the language int or the alignment; callers
	 * switching language set each one.
	 */
	public static void setLanguageFileName(SharedPreferences preferences, String value) {
		preferences.edit()
				.putString(PickPackCustomerPreferences.LANGUAGE_FILE_NAME, value)
				.commit();

	}
	
	/**
	 * Defaults to the literal "English.TTF"; only the file name is stored, not the font itself.
	 */
	public static String getLanguageFont(SharedPreferences preferences) {
		String _fontfilename = preferences.getString(
				PickPackCustomerPreferences.LANGUAGE_FONT_FILE_NAME, "English.TTF");
		return _fontfilename;

	}
	
	public static void setLanguageFont(SharedPreferences preferences, String value) {
		preferences.edit()
				.putString(PickPackCustomerPreferences.LANGUAGE_FONT_FILE_NAME, value)
				.commit();

	}

	/**
	 * Read with getInt and falls back to alignmentValue; the key must be written only with putInt.
	 */
	public static int getAlignment(SharedPreferences preferences) {
		int alignment = preferences.getInt(
				PickPackCustomerPreferences.alignment, PickPackCustomerPreferences.alignmentValue);
		return alignment;

	}

	/**
	 * Stored as an int; what the number means is left to the callers.
	 */
	public static void setAlignment(SharedPreferences preferences, int value) {
		preferences.edit()
				.putInt(PickPackCustomerPreferences.alignment, value)
				.commit();

	}
	
	/**
	 * An int separate from PREF_LANGUAGE, so getSelectedlanguage and getCurrentLanguage can
	 * disagree.
	 */
	public static int getSelectedlanguage(SharedPreferences preferences) {
		int selectedLanguage = preferences.getInt(
				PickPackCustomerPreferences.selectedlanguage, PickPackCustomerPreferences.selectedlanguagevalue);
		return selectedLanguage;

	}

	public static void setSelectedlanguage(SharedPreferences preferences, int value) {
		preferences.edit()
				.putInt(PickPackCustomerPreferences.selectedlanguage, value)
				.commit();

	}
	
	/**
	 * Latitude as text under CustomerPositionLat; the longitude is a separate entry.
	 */
	public static void setCustomerPositionLat(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.CustomerPositionLat, value).commit();
	}

	/**
	 * Unset reads CustomerPositionLatValue.
	 */
	public static String getCustomerPositionLat(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.CustomerPositionLat,
				PickPackCustomerPreferences.CustomerPositionLatValue);
	}
	
	/**
	 * Writing the longitude alone leaves the latitude unchanged.
	 */
	public static void setCustomerPositionLong(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.CustomerPositionLong, value).commit();
	}

	public static String getCustomerPositionLong(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.CustomerPositionLong,
				PickPackCustomerPreferences.CustomerPositionLongValue);
	}
	
	/**
	 * Centres and zooms the map on one point. The starting bounds are extremes that a single
	 * in-range point replaces in both directions, so min and max become that point. Example:
	 * 32000000 and 34000000 give spans 0 and 0 and a centre of (32000000, 34000000). When either
	 * argument is 0 the bounds stay as initialised, giving spans of -162000000 and -362000000 and
	 * a centre of (0, 0).
	 */
	public static void setZoomBounds(MapController mapController, int latitude, int longitude) {
		// These starting values are beaten by any latitude below 81000000 or longitude below
		// 181000000, and the max values by any latitude above -81000000 or longitude above
		// -181000000.
		int min_latitude = 81000000;
		int max_latitude = -81000000;
		int min_longitude = 181000000;
		int max_longitude = -181000000;

		// Compute the minimum and maximum lat/lng coordinates. This is done to calculate
		// the difference in span between these two coordinates.
		if( latitude != 0 && longitude != 0){
			// With one point each of these four tests compares that point against the starting
			// value, so min and max end up equal.
			if(min_latitude > latitude)
				min_latitude = latitude;
			if(max_latitude < latitude)
				max_latitude = latitude;
			if(min_longitude > longitude)
				min_longitude = longitude;
			if(max_longitude < longitude)
				max_longitude = longitude;
			
		}


		// Calculate the difference in span between the given coordinates.
		int latitude_span = max_latitude - min_latitude;
		// Spans are max minus min; for a single point both are 0.
		int longitude_span = max_longitude - min_longitude;

		// Visually zoom into the bounding box containing the given lat/lng coordinates.
		mapController.zoomToSpan(latitude_span, longitude_span);
		// The centre is the midpoint of the bounds; with one point that is the point itself, and
		// the sum of two values of this size stays well inside int range.
		mapController.animateTo(new GeoPoint((max_latitude  + min_latitude)/2 , 
				(max_longitude + min_longitude)/2));
		// Logs min latitude and the two longitudes run together with no separators.
		Log.e("","maxLatitude" +min_latitude +max_longitude+ min_longitude);

	}
	
	/**
	 * Key welcomeMessage; the text is stored as given.
	 */
	public static void setWelcomeMessage(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.welcomeMessage, value).commit();
	}

	public static String getWelcomeMessage(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.welcomeMessage,
				PickPackCustomerPreferences.welcomeMessageValue);
	}
	
	/**
	 * One of three user-name entries; this one uses key userNameSec.
	 */
	public static void setUserNameSec(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.userNameSec, value).commit();
	}

	public static String getUserNameSec(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.userNameSec,
				PickPackCustomerPreferences.userNameSecValue);
	}
	
	/**
	 * Writes passwordSec; the getter's default constant is named passwordValueSec.
	 */
	public static void setPasswordSec(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.passwordSec, value).commit();
	}

	public static String getPasswordSec(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.passwordSec,
				PickPackCustomerPreferences.passwordValueSec);
	}

	/**
	 * Login state kept as text under login.
	 */
	public static void setLogin(SharedPreferences preferences, String value) {
		preferences.edit().putString(PickPackCustomerPreferences.login, value).commit();
	}

	/**
	 * Unset reads loginValue.
	 */
	public static String getLogin(SharedPreferences preferences) {
		return preferences.getString(PickPackCustomerPreferences.login,
				PickPackCustomerPreferences.loginValue);
	}

    /**
     * Writes key isFirstTime; the getter is named getUseCount, so both names refer to the same
     * entry.
     */
    public static void setUseCont(SharedPreferences preferences, String value) {
        preferences.edit().putString(PickPackCustomerPreferences.isFirstTime, value).commit();
    }

    /**
     * Reads isFirstTime, separate from FirstTimeUsed and firstLogin, so three first-use entries
     * exist side by side.
     */
    public static String getUseCount(SharedPreferences preferences) {
        return preferences.getString(PickPackCustomerPreferences.isFirstTime,
                PickPackCustomerPreferences.isFirstTimevalue);
    }

    /**
     * Stored under TaxiImage, so the driver image and the taxi image are one entry.
     */
    public static void setDriverImage(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.TaxiImage, value).commit();

    }
    public static String getDriverImage(SharedPreferences preferences){
        return  preferences.getString(PickPackCustomerPreferences.TaxiImage,
                PickPackCustomerPreferences.TaxiImageValue);
    }

    /**
     * The sign is kept as one string in the preferences file; commit rewrites the whole file, so a
     * large value slows every later setter's commit too.
     */
    public static void setCustomerSign(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerSign, value).commit();
    }
    public static String getCustomerSign(SharedPreferences preferences){
        return  preferences.getString(PickPackCustomerPreferences.CustomerSign,
                PickPackCustomerPreferences.CustomerSignValue);
    }

    /**
     * Image data as a string; its encoding is up to the caller.
     */
    public static void setDriverLicImage(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverLicImage, value).commit();

    }
    public static String getDriverLicImage(SharedPreferences preferences){
        return  preferences.getString(PickPackCustomerPreferences.DriverLicImage,
                PickPackCustomerPreferences.DriverLicImageValue);
    }

    /**
     * Key CarLicImage, distinct from DriverLicImage.
     */
    public static void setCarLicImage(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CarLicImage, value).commit();

    }
    public static String getCarLicImage(SharedPreferences preferences){
        return  preferences.getString(PickPackCustomerPreferences.CarLicImage,
                PickPackCustomerPreferences.CarLicImageValue);
    }

    /**
     * Stored under CountryCode, read by getDriverCountryCode.
     */
    public static void setDriverCountryCode(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CountryCode, value).commit();

    }
    public static String getDriverCountryCode(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CountryCode,
                PickPackCustomerPreferences.CountryCodeValue);
    }

    /**
     * Kept as text, so leading zeros the caller writes are preserved.
     */
    public static void setDriverLicID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverLicID, value).commit();

    }
    public static String getDriverLicID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DriverLicID,
                PickPackCustomerPreferences.DriverLicIDValue);
    }

    /**
     * Key DriverCarType; separate from DriverCarModel.
     */
    public static void setDriverCarType(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverCarType, value).commit();

    }
    public static String getDriverCarType(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DriverCarType,
                PickPackCustomerPreferences.DriverCarTypeValue);
    }


    public static void setDriverCarModel(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverCarModel, value).commit();

    }

    public static String getDriverCarModel(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DriverCarModel,
                PickPackCustomerPreferences.DriverCarModelValue);
    }

    /**
     * Text under Seniority; any number in it must be parsed by the caller.
     */
    public static void setSeniority(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Seniority, value).commit();

    }

    public static String getSeniority(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Seniority,
                PickPackCustomerPreferences.SeniorityValue);
    }

    /**
     * Key DriverEmail; separate from CustomerEmail and PickupEmail.
     */
    public static void setDriverEmail(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverEmail, value).commit();

    }

    public static String getDriverEmail(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DriverEmail,
                PickPackCustomerPreferences.DriverEmailValue);
    }

    /**
     * The writer is setTaxiColor and the reader getCarColor; both use CarColor.
     */
    public static void setTaxiColor(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CarColor, value).commit();

    }

    public static String getCarColor(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CarColor,
                PickPackCustomerPreferences.CarColorValue);
    }

    /**
     * A yes or no kept as text, so readers compare strings.
     */
    public static void setDriverIsSmoking(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverIsSmoking, value).commit();

    }

    public static String getDriverIsSmoking(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DriverIsSmoking,
                PickPackCustomerPreferences.DriverIsSmokingValue);
    }

    /**
     * Also a text flag, under IsPetAllow.
     */
    public static void setIsPetAllow(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.IsPetAllow, value).commit();

    }

    public static String getIsPetAllow(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.IsPetAllow,
                PickPackCustomerPreferences.IsPetAllowValue);
    }

    /**
     * Despite its name the value is a string; a bitmap must be encoded by the caller before it is
     * stored.
     */
    public static void setDriverImageBitMap(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DriverImageBitMap, value).commit();

    }
    public static String getDriverImageBitMap(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DriverImageBitMap,
                PickPackCustomerPreferences.DriverImageBitMapValue);
    }

    /**
     * Key TaxiId, read back with TaxiIdValue as default.
     */
    public static void setTaxiId(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.TaxiId, value).commit();

    }
    public static String getTaxiId(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.TaxiId,
                PickPackCustomerPreferences.TaxiIdValue);
    }

    /**
     * Key PassengerId; PassengerID further down is a separate constant.
     */
    public static void setPassengerId(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassengerId, value).commit();

    }
    public static String getPassengerId(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassengerId,
                PickPackCustomerPreferences.PassengerIdValue);
    }

    /**
     * Key OrderID; independent of OrderIDForDetails, OrderIDForNotiAlert and Parent_OrderID.
     */
    public static void setOrderID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderID, value).commit();

    }
    public static String getOrderID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderID,
                PickPackCustomerPreferences.OrderIDValue);
    }

    /**
     * Task type as text under TaskType.
     */
    public static void setTaskType(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.TaskType, value).commit();

    }
    public static String getTaskType(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.TaskType,
                PickPackCustomerPreferences.TaskTypeValue);
    }

    /**
     * Same key as setPassengerDestinationAddress, so this is a second name for that one entry.
     */
    public static void setDESTINATIONADDRESS(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.DESTINATIONADDRESS, value).commit();

    }
    /**
     * Returns what either destination-address setter last wrote, or DESTINATIONADDRESSVALUE.
     */
    public static String getDESTINATIONADDRESS(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.DESTINATIONADDRESS,
                PickPackCustomerPreferences.DESTINATIONADDRESSVALUE);
    }

    /**
     * Key Urgency; separate from OrderUrgency and UrgencyForDetails.
     */
    public static void setUrgency(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Urgency, value).commit();

    }

    public static String getUrgency(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Urgency,
                PickPackCustomerPreferences.UrgencyValue);
    }

    /**
     * Stored under PickupCustomerName; the details variant below keeps its own copy.
     */
    public static void setPickupCustomerName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupCustomerName, value).commit();

    }
    public static String getPickupCustomerName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupCustomerName,
                PickPackCustomerPreferences.PickupCustomerNameValue);
    }


    /**
     * Key PassCustomerName, independent of PassCustomerNameForDetails.
     */
    public static void setPassCustomerName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassCustomerName, value).commit();

    }
    public static String getPassCustomerName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassCustomerName,
                PickPackCustomerPreferences.PassCustomerNameValue);
    }

    /**
     * Text under PackageType; OrderPackageType and PackageTypeForDetails are other keys.
     */
    public static void setPackageType(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PackageType, value).commit();

    }
    public static String getPackageType(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PackageType,
                PickPackCustomerPreferences.PackageTypeValue);
    }

    /**
     * Price kept as text; any arithmetic needs the caller to parse it.
     */
    public static void setPrice(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Price, value).commit();

    }
    public static String getPrice(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Price,
                PickPackCustomerPreferences.PriceValue);
    }

    /**
     * Message text under CustomerMessage.
     */
    public static void setCustomerMessage(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerMessage, value).commit();

    }
    public static String getCustomerMessage(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerMessage,
                PickPackCustomerPreferences.CustomerMessageValue);
    }
    /**
     * Confirmation state as a string under WasConfirmed.
     */
    public static void setWasConfirmed(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.WasConfirmed, value).commit();

    }
    public static String getWasConfirmed(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.WasConfirmed,
                PickPackCustomerPreferences.WasConfirmedValue);
    }
    /**
     * Waiting time as text; its unit is whatever the caller writes.
     */
    public static void setWaitingTime(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.WaitingTime, value).commit();

    }
    public static String getWaitingTime(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.WaitingTime,
                PickPackCustomerPreferences.WaitingTimeValue);
    }

    /**
     * Text flag under IsOnTheWay.
     */
    public static void setIsOnTheWay(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.IsOnTheWay, value).commit();

    }

    public static String getIsOnTheWay(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.IsOnTheWay,
                PickPackCustomerPreferences.IsOnTheWayValue);
    }

    /**
     * Key PR_PickupAddr; the method name spells PickUp differently.
     */
    public static void setPR_PickUpAddr(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_PickupAddr, value).commit();

    }
    public static String getPR_PickUpAddr(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_PickupAddr,
                PickPackCustomerPreferences.PR_PickupAddrValue);
    }

    /**
     * Key PR_DestAddr, read by getPR_DestAddr.
     */
    public static void setPR_DestAddr(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_DestAddr, value).commit();

    }
    public static String getPR_DestAddr(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_DestAddr,
                PickPackCustomerPreferences.PR_DestAddrValue);
    }
    /**
     * Start time as text; no format is enforced.
     */
    public static void setPR_StartTime(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_StartTime, value).commit();

    }
    public static String getPR_StartTime(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_StartTime,
                PickPackCustomerPreferences.PR_StartTimeValue);
    }
    /**
     * One text entry per weekday; the seven day keys are written and read independently.
     */
    public static void setPR_Sunday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Sunday, value).commit();

    }
    public static String getPR_Sunday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Sunday,
                PickPackCustomerPreferences.PR_SundayValue);
    }
    /**
     * Monday's entry under PR_Monday.
     */
    public static void setPR_Monday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Monday, value).commit();

    }
    public static String getPR_Monday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Monday,
                PickPackCustomerPreferences.PR_MondayValue);
    }

    /**
     * Tuesday's entry under PR_Tuesday.
     */
    public static void setPR_Tuesday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Tuesday, value).commit();

    }
    public static String getPR_Tuesday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Tuesday,
                PickPackCustomerPreferences.PR_TuesdayValue);
    }
    /**
     * Wednesday's entry under PR_Wednesday.
     */
    public static void setPR_Wednesday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Wednesday, value).commit();

    }
    public static String getPR_Wednesday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Wednesday,
                PickPackCustomerPreferences.PR_WednesdayValue);
    }
    /**
     * Thursday's entry under PR_Thursday.
     */
    public static void setPR_Thursday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Thursday, value).commit();

    }

    public static String getPR_Thursday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Thursday,
                PickPackCustomerPreferences.PR_ThursdayValue);
    }
    /**
     * Friday's entry under PR_Friday.
     */
    public static void setPR_Friday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Friday, value).commit();

    }
    public static String getPR_Friday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Friday,
                PickPackCustomerPreferences.PR_FridayValue);
    }

    /**
     * Saturday's entry, under the key PR_Satursday as spelled.
     */
    public static void setPR_Satursday(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_Satursday, value).commit();

    }
    public static String getPR_Satursday(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_Satursday,
                PickPackCustomerPreferences.PR_SatursdayValue);
    }

    /**
     * Key PR_ID, read back with PR_IDValue as default.
     */
    public static void setPR_ID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PR_ID, value).commit();

    }
    public static String getPR_ID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PR_ID,
                PickPackCustomerPreferences.PR_IDValue);
    }

    /**
     * Kept apart from OrderID, so a child and its parent order id can both be held.
     */
    public static void setParent_OrderID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Parent_OrderID, value).commit();

    }

    public static String getParent_OrderID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Parent_OrderID,
                PickPackCustomerPreferences.Parent_OrderIDValue);
    }

    /**
     * Count kept as text; callers parse it to compare or decrement and write the new text back.
     */
    public static void setNumberOfMissionsLeft(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.NumberOfMissionsLeft, value).commit();

    }

    public static String getNumberOfMissionsLeft(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.NumberOfMissionsLeft,
                PickPackCustomerPreferences.NumberOfMissionsLeftValue);
    }

    /**
     * All positions share one string, so each write replaces the whole set; its layout is the
     * caller's.
     */
    public static void setAllCourierPositions(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.AllCourierPositions, value).commit();

    }

    public static String getAllCourierPositions(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.AllCourierPositions,
                PickPackCustomerPreferences.AllCourierPositionsValue);
    }

    /**
     * Key CustomerName, separate from SNAME_ACCOUNT used by setName.
     */
    public static void setCustomerName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerName, value).commit();

    }

    public static String getCustomerName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerName,
                PickPackCustomerPreferences.CustomerNameValue);
    }

    /**
     * Key CustomerPhoneNumber, separate from PHONENO and STELL_ACCOUNT.
     */
    public static void setCustomerPhoneNumber(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerPhoneNumber, value).commit();

    }

    public static String getCustomerPhoneNumber(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerPhoneNumber,
                PickPackCustomerPreferences.CustomerPhoneNumberValue);
    }

    /**
     * Email as text under CustomerEmail.
     */
    public static void setCustomerEmail(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerEmail, value).commit();

    }

    public static String getCustomerEmail(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerEmail,
                PickPackCustomerPreferences.CustomerEmailValue);
    }


    /**
     * Image data as a string; a large value makes each commit of this store rewrite more data.
     */
    public static void setCustomerImage(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerImage, value).commit();

    }
    public static String getCustomerImage(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerImage,
                PickPackCustomerPreferences.CustomerImageValue);
    }


    /**
     * Address text under CustomerAddress.
     */
    public static void setCustomerAddress(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerAddress, value).commit();

    }
    public static String getCustomerAddress(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerAddress,
                PickPackCustomerPreferences.CustomerAddressValue);
    }


    /**
     * Stored under CustomerFlour as spelled.
     */
    public static void setCustomerFlour(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CustomerFlour, value).commit();

    }
    public static String getCustomerFlour(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CustomerFlour,
                PickPackCustomerPreferences.CustomerFlourValue);
    }




    /**
     * The code is stored as given in the preferences file.
     */
    public static void setValidationCode(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.ValidationCode, value).commit();

    }
    public static String getValidationCode(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.ValidationCode,
                PickPackCustomerPreferences.ValidationCodeValue);
    }






    /**
     * Key PassengerID; the constant differs from PassengerId above, so the two pairs do not share
     * a value through these methods.
     */
    public static void setPassengerID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassengerID, value).commit();

    }
    public static String getPassengerID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassengerID,
                PickPackCustomerPreferences.PassengerIDValue);
    }

    /**
     * Key UpdateBusyCourierPos, separate from UPDATEBUSYTAXIPOSITION.
     */
    public static void setUpdateBusyCourierPos(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.UpdateBusyCourierPos, value).commit();

    }
    public static String getUpdateBusyCourierPos(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.UpdateBusyCourierPos,
                PickPackCustomerPreferences.UpdateBusyCourierPosValue);
    }


    /**
     * The ForDetails entries are separate from the plain ones, so for example setOrderID and
     * setOrderIDForDetails keep independent values.
     */
    public static void setOrderIDForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderIDForDetails, value).commit();

    }
    public static String getOrderIDForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderIDForDetails,
                PickPackCustomerPreferences.OrderIDForDetailsValue);
    }



    /**
     * Order id under OrderIDForNotiAlert, independent of OrderIDForDetails.
     */
    public static void setOrderIDForNotiAlert(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderIDForNotiAlert, value).commit();

    }
    public static String getOrderIDForNotiAlert(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderIDForNotiAlert,
                PickPackCustomerPreferences.OrderIDForNotiAlertValue);
    }


    /**
     * Status as text; readers compare it as a string.
     */
    public static void setOrderStatusForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderStatusForDetails, value).commit();

    }
    public static String getOrderStatusForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderStatusForDetails,
                PickPackCustomerPreferences.OrderStatusForDetailsValue);
    }

    /**
     * Details copy of the pickup customer name, stored apart from PickupCustomerName.
     */
    public static void setPickupCustomerNameForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupCustomerNameForDetails, value).commit();

    }

    public static String getPickupCustomerNameForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupCustomerNameForDetails,
                PickPackCustomerPreferences.PickupCustomerNameForDetailsValue);
    }
    /**
     * Details copy under PassCustomerNameForDetails.
     */
    public static void setPassCustomerNameForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassCustomerNameForDetails, value).commit();

    }
    public static String getPassCustomerNameForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassCustomerNameForDetails,
                PickPackCustomerPreferences.PassCustomerNameForDetailsValue);
    }

    /**
     * Details copy under PackageTypeForDetails.
     */
    public static void setPackageTypeForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PackageTypeForDetails, value).commit();

    }
    public static String getPackageTypeForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PackageTypeForDetails,
                PickPackCustomerPreferences.PackageTypeForDetailsValue);
    }
    /**
     * Price text under PriceForDetails; it is not linked to Price or OrderPrice.
     */
    public static void setPriceForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PriceForDetails, value).commit();

    }
    public static String getPriceForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PriceForDetails,
                PickPackCustomerPreferences.PriceForDetailsValue);
    }
    /**
     * Comments text under CommentsForDetails.
     */
    public static void setCommentsForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CommentsForDetails, value).commit();

    }
    public static String getCommentsForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CommentsForDetails,
                PickPackCustomerPreferences.CommentsForDetailsValue);
    }


    /**
     * Pickup address text under PickupAddressForDetails.
     */
    public static void setPickupAddressForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupAddressForDetails, value).commit();

    }
    public static String getPickupAddressForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupAddressForDetails,
                PickPackCustomerPreferences.PickupAddressForDetailsValue);
    }

    /**
     * Address text under PassAddressForDetails.
     */
    public static void setPassAddressForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassAddressForDetails, value).commit();

    }
    public static String getPassAddressForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassAddressForDetails,
                PickPackCustomerPreferences.PassAddressForDetailsValue);
    }

    /**
     * Urgency text under UrgencyForDetails.
     */
    public static void setUrgencyForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.UrgencyForDetails, value).commit();

    }
    public static String getUrgencyForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.UrgencyForDetails,
                PickPackCustomerPreferences.UrgencyForDetailsValue);
    }

    /**
     * Date as text; the execution date below is a separate entry.
     */
    public static void setOrderDateForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderDateForDetails, value).commit();

    }
    public static String getOrderDateForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderDateForDetails,
                PickPackCustomerPreferences.OrderDateForDetailsValue);
    }
    /**
     * Key OrderDateForDetailsExecution, independent of OrderDateForDetails.
     */
    public static void setOrderDateForDetailsExecution(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderDateForDetailsExecution, value).commit();

    }
    public static String getOrderDateForDetailsExecution(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderDateForDetailsExecution,
                PickPackCustomerPreferences.OrderDateForDetailsExecutionValue);
    }

    /**
     * Floor as text, so values that are not plain numbers survive unchanged.
     */
    public static void setPickupFloorForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupFloorForDetails, value).commit();

    }
    public static String getPickupFloorForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupFloorForDetails,
                PickPackCustomerPreferences.PickupFloorForDetailsValue);
    }




    /**
     * Floor text under PassFloorForDetails.
     */
    public static void setPassFloorForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassFloorForDetails, value).commit();

    }
    public static String getPassFloorForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassFloorForDetails,
                PickPackCustomerPreferences.PassFloorForDetailsValue);
    }

    /**
     * Time left as text; callers parse it.
     */
    public static void setTimeLeftForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.TimeLeftForDetails, value).commit();

    }
    public static String getTimeLeftForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.TimeLeftForDetails,
                PickPackCustomerPreferences.TimeLeftForDetailsValue);
    }



    /**
     * Signature image as a string; encoding is up to the caller.
     */
    public static void setSignatureImageForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.SignatureImageForDetails, value).commit();

    }
    public static String getSignatureImageForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.SignatureImageForDetails,
                PickPackCustomerPreferences.SignatureImageForDetailsValue);
    }


    /**
     * Latitude text; the longitude is set by setPickupLongForDetails.
     */
    public static void setPickupLatForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupLatForDetails, value).commit();

    }
    public static String getPickupLatForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupLatForDetails,
                PickPackCustomerPreferences.PickupLatForDetailsValue);
    }


    /**
     * Longitude text under PickupLongForDetails.
     */
    public static void setPickupLongForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupLongForDetails, value).commit();

    }
    public static String getPickupLongForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupLongForDetails,
                PickPackCustomerPreferences.PickupLongForDetailsValue);
    }

    /**
     * Latitude text under PassLatForDetails.
     */
    public static void setPassLatForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassLatForDetails, value).commit();

    }
    public static String getPassLatForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassLatForDetails,
                PickPackCustomerPreferences.PassLatForDetailsValue);
    }

    /**
     * Longitude text under PassLongForDetails.
     */
    public static void setPassLongForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PassLongForDetails, value).commit();

    }
    public static String getPassLongForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PassLongForDetails,
                PickPackCustomerPreferences.PassLongForDetailsValue);
    }




    /**
     * Name text under CourierNameForDetails.
     */
    public static void setCourierNameForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierNameForDetails, value).commit();

    }
    public static String getCourierNameForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierNameForDetails,
                PickPackCustomerPreferences.CourierNameForDetailsValue);
    }

    /**
     * Phone text under CourierPhoneNumberForDetails.
     */
    public static void setCourierPhoneNumberForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierPhoneNumberForDetails, value).commit();

    }
    public static String getCourierPhoneNumberForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierPhoneNumberForDetails,
                PickPackCustomerPreferences.CourierPhoneNumberForDetailsValue);
    }


    /**
     * Image as a string under CourierImageForDetails.
     */
    public static void setCourierImageForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierImageForDetails, value).commit();

    }
    public static String getCourierImageForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierImageForDetails,
                PickPackCustomerPreferences.CourierImageForDetailsValue);
    }

    /**
     * Writes CourierETA, the same key as setCourierETA, so both pairs read and write one value.
     */
    public static void setCourierETAForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierETA, value).commit();

    }
    /**
     * Same key and default as getCourierETA.
     */
    public static String getCourierETAForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierETA,
                PickPackCustomerPreferences.CourierETAValue);
    }

    /**
     * Rating kept as text; callers parse it to show stars or numbers.
     */
    public static void setCourierRatingForDetails(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierRatingForDetails, value).commit();

    }
    public static String getCourierRatingForDetails(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierRatingForDetails,
                PickPackCustomerPreferences.CourierRatingForDetailsValue);
    }

    /**
     * Key OrderPickupAdrees as spelled, distinct from PICKUPADDRES.
     */
    public static void setOrderPickupAdrees(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderPickupAdrees, value).commit();

    }
    public static String getOrderPickupAdrees(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderPickupAdrees,
                PickPackCustomerPreferences.OrderPickupAdreesValue);
    }


    /**
     * Key OrderPassAdrees.
     */
    public static void setOrderPassAdrees(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderPassAdrees, value).commit();

    }
    public static String getOrderPassAdrees(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderPassAdrees,
                PickPackCustomerPreferences.OrderPassAdreesValue);
    }

    /**
     * Urgency text under OrderUrgency.
     */
    public static void setOrderUrgency(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderUrgency, value).commit();

    }
    public static String getOrderUrgency(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderUrgency,
                PickPackCustomerPreferences.OrderUrgencyValue);
    }


    /**
     * Package type under OrderPackageType.
     */
    public static void setOrderPackageType(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderPackageType, value).commit();

    }
    public static String getOrderPackageType(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderPackageType,
                PickPackCustomerPreferences.OrderPackageTypeValue);
    }




    /**
     * Comment text under OrderComment.
     */
    public static void setOrderComment(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderComment, value).commit();

    }
    public static String getOrderComment(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderComment,
                PickPackCustomerPreferences.OrderCommentValue);
    }


    /**
     * Price text under OrderPrice.
     */
    public static void setOrderPrice(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderPrice, value).commit();

    }
    public static String getOrderPrice(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderPrice,
                PickPackCustomerPreferences.OrderPriceValue);
    }

    /**
     * Floor text under Pickup_Floor, separate from PickupFloorForDetails.
     */
    public static void setPickup_Floor(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pickup_Floor, value).commit();

    }
    public static String getPickup_Floor(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pickup_Floor,
                PickPackCustomerPreferences.Pickup_FloorValue);
    }

    /**
     * Company name under Pickup_CompanyName.
     */
    public static void setPickup_CompanyName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pickup_CompanyName, value).commit();

    }
    public static String getPickup_CompanyName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pickup_CompanyName,
                PickPackCustomerPreferences.Pickup_CompanyNameValue);
    }

    /**
     * Person name under Pickup_PersonName.
     */
    public static void setPickup_PersonName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pickup_PersonName, value).commit();

    }
    public static String getPickup_PersonName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pickup_PersonName,
                PickPackCustomerPreferences.Pickup_PersonNameValue);
    }

    /**
     * Phone text under Pickup_PhoneNumber.
     */
    public static void setPickup_PhoneNumber(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pickup_PhoneNumber, value).commit();

    }
    public static String getPickup_PhoneNumber(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pickup_PhoneNumber,
                PickPackCustomerPreferences.Pickup_PhoneNumberValue);
    }


    /**
     * The Pass_ group mirrors the Pickup_ group on its own keys.
     */
    public static void setPass_Floor(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pass_Floor, value).commit();

    }
    public static String getPass_Floor(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pass_Floor,
                PickPackCustomerPreferences.Pass_FloorValue);
    }

    /**
     * Company name under Pass_CompanyName.
     */
    public static void setPass_CompanyName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pass_CompanyName, value).commit();

    }
    public static String getPass_CompanyName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pass_CompanyName,
                PickPackCustomerPreferences.Pass_CompanyNameValue);
    }
    /**
     * Person name under Pass_PersonName.
     */
    public static void setPass_PersonName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pass_PersonName, value).commit();

    }
    public static String getPass_PersonName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pass_PersonName,
                PickPackCustomerPreferences.Pass_PersonNameValue);
    }

    /**
     * Phone text under Pass_PhoneNumber.
     */
    public static void setPass_PhoneNumber(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Pass_PhoneNumber, value).commit();

    }
    public static String getPass_PhoneNumber(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Pass_PhoneNumber,
                PickPackCustomerPreferences.Pass_PhoneNumberValue);
    }




    /**
     * Latitude text under OrderPickup_Lat.
     */
    public static void setOrderPickup_Lat(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderPickup_Lat, value).commit();

    }
    public static String getOrderPickup_Lat(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderPickup_Lat,
                PickPackCustomerPreferences.OrderPickup_LatValue);
    }


    /**
     * Longitude text under OrderPickup_Long.
     */
    public static void setOrderPickup_Long(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderPickup_Long, value).commit();

    }
    public static String getOrderPickup_Long(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderPickup_Long,
                PickPackCustomerPreferences.OrderPickup_LongValue);
    }


    /**
     * Courier latitude as text under CourierLat.
     */
    public static void setCourierLat(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierLat, value).commit();

    }
    public static String getCourierLat(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierLat,
                PickPackCustomerPreferences.CourierLatValue);
    }


    /**
     * Courier longitude as text under CourierLong.
     */
    public static void setCourierLong(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierLong, value).commit();

    }
    public static String getCourierLong(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierLong,
                PickPackCustomerPreferences.CourierLongValue);
    }

    /**
     * Key CourierDistinct; courier_distance further down is a different constant.
     */
    public static void setCourierDistinct(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierDistinct, value).commit();

    }
    public static String getCourierDistinct(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierDistinct,
                PickPackCustomerPreferences.CourierDistinctValue);
    }


    /**
     * Shares CourierETA with setCourierETAForDetails.
     */
    public static void setCourierETA(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CourierETA, value).commit();

    }
    public static String getCourierETA(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CourierETA,
                PickPackCustomerPreferences.CourierETAValue);
    }


    /**
     * One entry only, so when several screens write here the last commit wins.
     */
    public static void setVisibleActivity(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.VisibleActivity, value).commit();

    }
    public static String getVisibleActivity(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.VisibleActivity,
                PickPackCustomerPreferences.VisibleActivityValue);
    }


    /**
     * Hour as text under PermanentHour.
     */
    public static void setPermanentHour(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PermanentHour, value).commit();

    }
    public static String getPermanentHour(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PermanentHour,
                PickPackCustomerPreferences.PermanentHourValue);
    }
    /**
     * Date as text under PermanentDate.
     */
    public static void setPermanentDate(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PermanentDate, value).commit();

    }
    public static String getPermanentDate(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PermanentDate,
                PickPackCustomerPreferences.PermanentDateValue);
    }
    /**
     * Price as text under PermanentPrice.
     */
    public static void setPermanentPrice(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PermanentPrice, value).commit();

    }
    public static String getPermanentPrice(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PermanentPrice,
                PickPackCustomerPreferences.PermanentPriceValue);
    }
    /**
     * The couriers are kept together in one string; the caller decides how they are joined.
     */
    public static void setPermanentCouriers(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PermanentCouriers, value).commit();

    }
    public static String getPermanentCouriers(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PermanentCouriers,
                PickPackCustomerPreferences.PermanentCouriersValue);
    }



    /**
     * Email text under PickupEmail.
     */
    public static void setPickupEmail(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PickupEmail, value).commit();

    }
    public static String getPickupEmail(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PickupEmail,
                PickPackCustomerPreferences.PickupEmailValue);
    }




    /**
     * Hour text; no check that it comes before OrderToHour.
     */
    public static void setOrderFromHour(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderFromHour, value).commit();

    }
    public static String getOrderFromHour(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderFromHour,
                PickPackCustomerPreferences.OrderFromHourValue);
    }

    /**
     * Hour text under OrderToHour.
     */
    public static void setOrderToHour(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderToHour, value).commit();

    }
    public static String getOrderToHour(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderToHour,
                PickPackCustomerPreferences.OrderToHourValue);
    }


    /**
     * Delivery type as text under OrderTypeOfDelivery.
     */
    public static void setOrderTypeOfDelivery(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.OrderTypeOfDelivery, value).commit();

    }
    public static String getOrderTypeOfDelivery(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.OrderTypeOfDelivery,
                PickPackCustomerPreferences.OrderTypeOfDeliveryValue);
    }

    /**
     * Date text under SpinnerDate.
     */
    public static void setSpinnerDate(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.SpinnerDate, value).commit();

    }

    public static String getSpinnerDate(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.SpinnerDate,
                PickPackCustomerPreferences.SpinnerDateValue);
    }

    /**
     * Route id as text under PermanentRouteID.
     */
    public static void setPermanentRouteID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PermanentRouteID, value).commit();

    }

    public static String getPermanentRouteID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PermanentRouteID,
                PickPackCustomerPreferences.PermanentRouteIDValue);
    }

    /**
     * Stored as given in the preferences file, like the other strings here.
     */
    public static void setPaymentMethodToken(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PaymentMethodToken, value).commit();

    }
    public static String getPaymentMethodToken(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PaymentMethodToken,
                PickPackCustomerPreferences.PaymentMethodTokenValue);
    }

    /**
     * Transaction id as text under UniqueTransactionID.
     */
    public static void setUniqueTransactionID(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.UniqueTransactionID, value).commit();

    }
    public static String getUniqueTransactionID(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.UniqueTransactionID,
                PickPackCustomerPreferences.UniqueTransactionIDValue);
    }


    /**
     * Key PaymentToken, separate from PaymentMethodToken.
     */
    public static void setPaymentToken(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PaymentToken, value).commit();

    }
    public static String getPaymentToken(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PaymentToken,
                PickPackCustomerPreferences.PaymentTokenValue);
    }

    /**
     * Type as text under PaymentMethodType.
     */
    public static void setPaymentMethodType(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PaymentMethodType, value).commit();

    }
    public static String getPaymentMethodType(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PaymentMethodType,
                PickPackCustomerPreferences.PaymentMethodTypeValue);
    }

    /**
     * Date text as written by the caller; the device clock is not read here.
     */
    public static void setCurrentDate(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CurrentDate, value).commit();

    }
    public static String getCurrentDate(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CurrentDate,
                PickPackCustomerPreferences.CurrentDateValue);
    }


    /**
     * Text under UpdateETA, separate from CourierETA.
     */
    public static void setUpdateETA(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.UpdateETA, value).commit();

    }
    public static String getUpdateETA(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.UpdateETA,
                PickPackCustomerPreferences.UpdateETAValue);
    }

    /**
     * Choice kept as text, so readers compare strings.
     */
    public static void setRememberCreditData(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.RememberCreditData, value).commit();

    }
    public static String getRememberCreditData(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.RememberCreditData,
                PickPackCustomerPreferences.RememberCreditDataValue);
    }


    /**
     * All pictures share one string; commit rewrites the whole preferences file, so each write of
     * this large value costs time on the calling thread.
     */
    public static void setCouriersPicsBase64(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CouriersPicsBase64, value).commit();

    }
    public static String getCouriersPicsBase64(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CouriersPicsBase64,
                PickPackCustomerPreferences.CouriersPicsBase64Value);
    }


    /**
     * Number as text, so any leading plus or zeros are kept.
     */
    public static void setCallCenterNumber(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.CallCenterNumber, value).commit();

    }
    public static String getCallCenterNumber(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.CallCenterNumber,
                PickPackCustomerPreferences.CallCenterNumberValue);
    }


    /**
     * Stored under MaxTimeToComleteInCity as spelled; callers parse the value.
     */
    public static void setMaxTimeToComleteInCity(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.MaxTimeToComleteInCity, value).commit();

    }
    public static String getMaxTimeToComleteInCity(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.MaxTimeToComleteInCity,
                PickPackCustomerPreferences.MaxTimeToComleteInCityValue);
    }


    /**
     * Separate from isFirstTime and firstLogin.
     */
    public static void setFirstTimeUsed(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.FirstTimeUsed, value).commit();

    }
    public static String getFirstTimeUsed(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.FirstTimeUsed,
                PickPackCustomerPreferences.FirstTimeUsedValue);
    }

    /**
     * Place id text under google_place_id_pickup.
     */
    public static void setgoogle_place_id_pickup(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.google_place_id_pickup, value).commit();

    }
    public static String getgoogle_place_id_pickup(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.google_place_id_pickup,
                PickPackCustomerPreferences.google_place_id_pickupValue);
    }


    /**
     * Place id text under google_place_id_pass.
     */
    public static void setgoogle_place_id_pass(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.google_place_id_pass, value).commit();

    }
    public static String getgoogle_place_id_pass(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.google_place_id_pass,
                PickPackCustomerPreferences.google_place_id_passValue);
    }


    /**
     * Street number as text, so forms such as "12A" are kept whole.
     */
    public static void setpickupStreetNumber(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.pickupStreetNumber, value).commit();

    }
    public static String getpickupStreetNumber(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.pickupStreetNumber,
                PickPackCustomerPreferences.pickupStreetNumberValue);
    }


    /**
     * Street name under pickupStreetName.
     */
    public static void setpickupStreetName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.pickupStreetName, value).commit();

    }
    public static String getpickupStreetName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.pickupStreetName,
                PickPackCustomerPreferences.pickupStreetNameValue);
    }

    /**
     * City name under pickupCityName.
     */
    public static void setpickupCityName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.pickupCityName, value).commit();

    }
    public static String getpickupCityName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.pickupCityName,
                PickPackCustomerPreferences.pickupCityNameValue);
    }

    /**
     * Country name under pickupCountryName.
     */
    public static void setpickupCountryName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.pickupCountryName, value).commit();

    }
    public static String getpickupCountryName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.pickupCountryName,
                PickPackCustomerPreferences.pickupCountryNameValue);
    }

    /**
     * The pass address parts use their own keys, parallel to the pickup ones.
     */
    public static void setpassStreetNumber(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.passStreetNumber, value).commit();

    }
    public static String getpassStreetNumber(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.passStreetNumber,
                PickPackCustomerPreferences.passStreetNumberValue);
    }


    /**
     * Street name under passStreetName.
     */
    public static void setpassStreetName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.passStreetName, value).commit();

    }
    public static String getpassStreetName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.passStreetName,
                PickPackCustomerPreferences.passStreetNameValue);
    }

    /**
     * City name under passCityName.
     */
    public static void setpassCityName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.passCityName, value).commit();

    }
    public static String getpassCityName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.passCityName,
                PickPackCustomerPreferences.passCityNameValue);
    }


    /**
     * Country name under passCountryName.
     */
    public static void setpassCountryName(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.passCountryName, value).commit();

    }
    public static String getpassCountryName(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.passCountryName,
                PickPackCustomerPreferences.passCountryNameValue);
    }


    /**
     * Text under order_N_Organization.
     */
    public static void setorder_N_Organization(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.order_N_Organization, value).commit();

    }
    public static String getorder_N_Organization(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.order_N_Organization,
                PickPackCustomerPreferences.order_N_OrganizationValue);
    }


    /**
     * Switch state as text, so readers compare strings instead of reading a boolean.
     */
    public static void setsave_sender_details_switch(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.save_sender_details_switch, value).commit();

    }
    public static String getsave_sender_details_switch(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.save_sender_details_switch,
                PickPackCustomerPreferences.save_sender_details_switchValue);
    }


    /**
     * Switch state as text, under save_reciever_details_switch as spelled.
     */
    public static void setsave_reciever_details_switch(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.save_reciever_details_switch, value).commit();

    }
    public static String getsave_reciever_details_switch(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.save_reciever_details_switch,
                PickPackCustomerPreferences.save_reciever_details_switchValue);
    }

    /**
     * Distance text under courier_distance, separate from CourierDistinct.
     */
    public static void setcourier_distance(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.courier_distance, value).commit();

    }
    public static String getcourier_distance(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.courier_distance,
                PickPackCustomerPreferences.courier_distanceValue);
    }



    /**
     * Text under courier_eta, separate from CourierETA.
     */
    public static void setcourier_eta(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.courier_eta, value).commit();
    }
    public static String getcourier_eta(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.courier_eta,
                PickPackCustomerPreferences.courier_etaValue);
    }


    /**
     * Switch state as text under save_payment_switch.
     */
    public static void setsave_payment_switch(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.save_payment_switch, value).commit();

    }
    public static String getsave_payment_switch(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.save_payment_switch,
                PickPackCustomerPreferences.save_payment_switchValue);
    }





    /**
     * Place id text under PlaceID_Selected.
     */
    public static void setPlaceID_Selected(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.PlaceID_Selected, value).commit();

    }
    public static String getPlaceID_Selected(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.PlaceID_Selected,
                PickPackCustomerPreferences.PlaceID_SelectedValue);
    }


    /**
     * Name text under Invoice_Name.
     */
    public static void setInvoice_Name(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.Invoice_Name, value).commit();

    }
    public static String getInvoice_Name(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.Invoice_Name,
                PickPackCustomerPreferences.Invoice_NameValue);
    }





    /**
     * Text flag under firstLogin, independent of FirstTimeUsed and isFirstTime.
     */
    public static void setfirstLogin(SharedPreferences preferences, String value){
        preferences.edit().putString(PickPackCustomerPreferences.firstLogin, value).commit();

    }
    public static String getfirstLogin(SharedPreferences preferences){
        return preferences.getString(PickPackCustomerPreferences.firstLogin,
                PickPackCustomerPreferences.firstLoginValue);
    }


    /**
     * The only boolean entry here; it must be written with putBoolean, or getIsTokenRegistered
     * throws ClassCastException.
     */
    public static void setIsTokenRegistered(SharedPreferences preferences, boolean value){
        preferences.edit().putBoolean(PickPackCustomerPreferences.isTokenRegistered, value).commit();

    }
    /**
     * Falls back to isTokenRegisteredValue; changing the device token elsewhere does not reset
     * this flag.
     */
    public static boolean getIsTokenRegistered(SharedPreferences preferences){
        return preferences.getBoolean(PickPackCustomerPreferences.isTokenRegistered,
                PickPackCustomerPreferences.isTokenRegisteredValue);
    }

}
