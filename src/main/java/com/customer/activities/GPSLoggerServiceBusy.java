/*
 * Tracks the device position and writes the customer's coordinates to shared preferences only when
 * the service starts and after a successful SOAP reply. startLoggerService reads the update
 * interval from preferences, seeds latitude and longitude from a cached GPS fix or else a network
 * fix, and registers MyLocationListener on one provider until onDestroy removes it. Each fix with
 * an accuracy replaces mLoc, and CallUpdateTaxiPosition sends a SOAP request whose "true" reply
 * makes onSoapResponse copy mLoc into preferences. Interval, distance and the debug flag are
 * static and shared by all instances.
 */
package com.customer.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Registers itself as the SoapListener, so replies to its own requests arrive in onSoapResponse on
 * this instance.
 */
public class GPSLoggerServiceBusy extends Service implements SoapListener
{

	private static final String	tag					= "GPSLoggerService";

	public static final String	DATABASE_NAME		= "GPSLOGGERDB";
	public static final String	TRIPS_TABLE_NAME	= "TRIPS";
	public static final String	POINTS_TABLE_NAME	= "LOCATION_POINTS";
	private SQLiteDatabase		db;

	// Default values for the location update options
	private static float		minAccuracyMeters	= 25;					// meters
	/**
	 * Only a starting value; startLoggerService replaces it with the interval from preferences
	 * before requesting updates.
	 */
	private static long			minTimeMillis		= 3 * 1000;				// 3 seconds
	/**
	 * Zero meters means updates are limited by time alone, not by movement.
	 */
	private static long			minDistanceMeters	= 0;					// meters

	private final DecimalFormat	sevenSigDigits		= new DecimalFormat( "0.#######" );
	private final DateFormat	timestampFormat		= new SimpleDateFormat( "yyyyMMddHHmmss" );
	private static LocationManager				lm;
	private LocationListener					locationListener;
	private int									lastStatus			= 0;
	/**
	 * Static switch shared by all instances; when true, each fix produces a toast.
	 */
	private static boolean						showingDebugToast	= false;
	private SharedPreferences					preferences;

	/**
	 * Latest fix with an accuracy; it stays null until one arrives and is the source
	 * onSoapResponse copies from.
	 */
	private Location							mLoc;
	/**
	 * Request code attached to the SOAP task and matched in onSoapResponse.
	 */
	private static final int					UPDATETAXIPOSITION	= 106;
	private NotificationManager					mNM;

	private void startLoggerService()
	{
		// Loaded first because the interval lookup below and later SOAP calls both read these
		// preferences.
		preferences = getSharedPreferences( PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE );

		String timeTaxiUpdate = PickPackCustomerUtility.getupadteBusyTaxiPosition( preferences );
		// The preference string is parsed as milliseconds, overwriting any value set through
		// setMinTimeMillis; Long.parseLong throws NumberFormatException for null or non-numeric
		// text, and that propagates out of onCreate.
		minTimeMillis = Long.parseLong( timeTaxiUpdate );
		lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationListener = new MyLocationListener();
		// GPS is tried first; the network cache is read only when GPS is off or has no cached fix,
		// and with no location at all the stored coordinates are untouched.
		if( lm.isProviderEnabled( LocationManager.GPS_PROVIDER) )
		{
			Location location = lm.getLastKnownLocation( LocationManager.GPS_PROVIDER );
			if( location != null )
			{
				double Latitude = location.getLatitude();
				double Longitude = location.getLongitude();
				PickPackCustomerUtility.setCustomerPositionLat( preferences, String.valueOf( Latitude ) );
				PickPackCustomerUtility.setCustomerPositionLong( preferences, String.valueOf( Longitude ) );
			}
			else if( lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER ) )
			{
				Location networkLocation = lm.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
				if( networkLocation != null )
				{
					double Latitude = networkLocation.getLatitude();
					double Longitude = networkLocation.getLongitude();
					PickPackCustomerUtility.setCustomerPositionLat( preferences, String.valueOf( Latitude ) );
					PickPackCustomerUtility.setCustomerPositionLong( preferences, String.valueOf( Longitude ) );
				}
			}
		}
		else if( lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER ) )
		{
			Location location = lm.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
			if( location != null )
			{
				double Latitude = location.getLatitude();
				double Longitude = location.getLongitude();
				PickPackCustomerUtility.setCustomerPositionLat( preferences, String.valueOf( Latitude ) );
				PickPackCustomerUtility.setCustomerPositionLong( preferences, String.valueOf( Longitude ) );
			}
		}

		// Registers on one provider only, GPS when enabled, else network; with both disabled
		// nothing is registered.
		if( lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
		{
			lm.requestLocationUpdates( LocationManager.GPS_PROVIDER, minTimeMillis, minDistanceMeters, locationListener );
		}
		else if( lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER ) )
		{
			lm.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, minTimeMillis, minDistanceMeters, locationListener );
		}

	}

	private void shutdownLoggerService()
	{
		// Unregisters the listener added in startLoggerService.
		lm.removeUpdates( locationListener );
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Must precede any SOAP call, since it loads the preferences the task is built with.
		startLoggerService();
		showNotification();
	}

	public void CallUpdateTaxiPosition()
	{
		// Passes this service as context and listener, so the result returns to onSoapResponse
		// with UPDATETAXIPOSITION.
		SoapContentTask soapContentTask = new SoapContentTask( Constants.SOAP_ACTION_UPDATECURRIERPOSITION, this, UPDATETAXIPOSITION,
				preferences, this );
		soapContentTask.execute();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops fix delivery once the service is destroyed.
		shutdownLoggerService();
	}

	/**
	 * Creates the PendingIntent for this service; no notification is posted.
	 */
	private void showNotification()
	{
		PendingIntent contentIntent = PendingIntent.getActivity( this, 0, new Intent( this, GPSLoggerServiceBusy.class ),
				PendingIntent.FLAG_IMMUTABLE  );

	}

	// === Binding === //

	private final IBinder	mBinder	= new LocalBinder();

	/**
	 * Gives a client bound in the same process direct access to this instance through getService.
	 */
	public class LocalBinder extends Binder
	{
		GPSLoggerServiceBusy getService()
		{
			return GPSLoggerServiceBusy.this;
		}
	}

	@Override
	public IBinder onBind( Intent intent )
	{
		return mBinder;
	}

	// === Preferences === //

	public static void setMinTimeMillis( long minTimeMillis )
	{
		// Lasts only until the next startLoggerService, which reloads the interval from
		// preferences.
		GPSLoggerServiceBusy.minTimeMillis = minTimeMillis;
	}

	public static long getMinTimeMillis()
	{
		return minTimeMillis;
	}

	public static void setMinDistanceMeters( long minDistanceMeters )
	{
		GPSLoggerServiceBusy.minDistanceMeters = minDistanceMeters;
	}

	public static long getMinDistanceMeters()
	{
		return minDistanceMeters;
	}

	public static float getMinAccuracyMeters()
	{
		return minAccuracyMeters;
	}

	public static void setMinAccuracyMeters( float minAccuracyMeters )
	{
		GPSLoggerServiceBusy.minAccuracyMeters = minAccuracyMeters;
	}

	// === Location Listener === //

	public class MyLocationListener implements LocationListener
	{
		@Override
		public void onLocationChanged( final Location loc )
		{

			boolean isValid = false;

			if( loc != null )
			{
				try
				{
					// Any fix that reports an accuracy is accepted, regardless of its size.
					isValid = loc.hasAccuracy() ;
					if( isValid )
					{
						// GMT-shifted calendar, not used further
						GregorianCalendar gc = new GregorianCalendar();
						int offset = gc.getTimeZone().getOffset( System.currentTimeMillis() );
						int offsetInSeconds = ( offset / 1000 ) * -1;
						gc.add( Calendar.SECOND, offsetInSeconds );
						// Refreshes the preferences handle that onSoapResponse later writes
						// through.
						preferences = getSharedPreferences( PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE );

						// Only mLoc changes here; stored coordinates change only when
						// onSoapResponse copies it after a "true" reply.
						mLoc = loc;
					}

				}
				catch ( Exception e )
				{
					// Errors are logged and the toast code below still runs.
					Log.e( tag, e.toString() );
				}

				// Builds the altitude and accuracy suffix with "?" for absent values, for example
				// " \nAlt: ? \nAcc: 8.0m".
				String msg = " \nAlt: ";
				if( loc.hasAltitude() )
				{
					msg += loc.getAltitude() + "m";
				}
				else
				{
					msg += "?";
				}
				msg += " \nAcc: ";
				if( loc.hasAccuracy() )
				{
					msg += loc.getAccuracy() + "m";
				}
				else
				{
					msg += "?";
				}
				// Toast text tells whether the fix was accepted or rejected for lacking an
				// accuracy; shown only while the static debug flag is on.
				if( isValid )
				{
					if( showingDebugToast )
					{
						Toast.makeText( getBaseContext(),
								"Location stored: \nLat: " + sevenSigDigits.format( loc.getLatitude() ) + " \nLon: "
										+ sevenSigDigits.format( loc.getLongitude() ) + msg, Toast.LENGTH_SHORT ).show();
					}
				}
				else
				{
					if( showingDebugToast )
					{
						Toast.makeText( getBaseContext(),
								"Location not accurate enough: \nLat: " + sevenSigDigits.format( loc.getLatitude() ) + " \nLon: "
										+ sevenSigDigits.format( loc.getLongitude() ) + msg, Toast.LENGTH_SHORT ).show();
					}

				}
			}
		}

		@Override
		public void onProviderDisabled( final String provider )
		{

		}

		@Override
		public void onProviderEnabled( final String provider )
		{

		}

		@Override
		public void onStatusChanged( final String provider, final int status, final Bundle extras )
		{
			if( status != lastStatus && showingDebugToast )
			{

			}
			// Kept so the next status callback can compare against it.
			lastStatus = status;
		}
	}

	public static void setShowingDebugToast( boolean showingDebugToast )
	{
		GPSLoggerServiceBusy.showingDebugToast = showingDebugToast;
	}

	public static boolean isShowingDebugToast()
	{
		return showingDebugToast;
	}


	@SuppressWarnings("unused")
	@Override
	public void onSoapResponse( GetData OutPut, String soapResponseMessage, int requestCodeSoap )
	{
		try
		{
			// Only the position update reply is handled, and any exception thrown within is caught
			// and dropped.
			if( requestCodeSoap == UPDATETAXIPOSITION )
			{
				if( OutPut != null )
				{
					if( soapResponseMessage.equals( "OK" ) )
					{
						// Requires both an "OK" transport message and a response text of exactly
						// "true".
						if( OutPut.getResponse().equals( "true" ) )
						{
							// Copies the last accepted fix into preferences as decimal strings, so
							// 52.52 is saved as "52.52".
							double Latitude = mLoc.getLatitude();
							double Longitude = mLoc.getLongitude();
							PickPackCustomerUtility.setCustomerPositionLat( preferences, String.valueOf( Latitude ) );
							PickPackCustomerUtility.setCustomerPositionLong( preferences, String.valueOf( Longitude ) );

						}
						else if( OutPut.getResponse().equals( "false" ) )
						{
						}
					}
				}
			}
		}
		catch ( Exception e )
		{
		}
	}

	@SuppressWarnings("unused")
	@Override
	public void onSoapError( GetData OutPut, String soapResponseMessage, int requestCodeSoap )
	{

	}
}
