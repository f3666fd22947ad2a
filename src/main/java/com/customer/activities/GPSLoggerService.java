/*
 * Keeps the customer's coordinates in shared preferences while the service runs. onCreate calls
 * startLoggerService, which seeds latitude and longitude from a cached GPS fix, falling back to
 * the network provider, and then registers MyLocationListener on one provider; onDestroy removes
 * that listener. Each fix that reports an accuracy overwrites the stored coordinates and is kept
 * in mLoc. CallUpdateTaxiPosition starts a SOAP request whose reply reaches onSoapResponse, which
 * writes mLoc's coordinates again on a "true" response. The interval, distance and debug flag are
 * static, so all instances share them.
 */
package com.customer.activities;

import android.app.AlertDialog;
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
 * Acts as its own SoapListener, so requests it starts report back to onSoapResponse or onSoapError
 * on this same instance.
 */
public class GPSLoggerService extends Service implements SoapListener
{

	private static final String	tag					= "GPSLoggerService";

	public static final String	DATABASE_NAME		= "GPSLOGGERDB";
	public static final String	TRIPS_TABLE_NAME	= "TRIPS";
	public static final String	POINTS_TABLE_NAME	= "LOCATION_POINTS";
	private SQLiteDatabase		db;

	// Default values for the location update options
	private static float		minAccuracyMeters	= 25;					// meters
	/**
	 * Passed as minTime to requestLocationUpdates; a new value from setMinTimeMillis applies only
	 * to registrations made after it is set.
	 */
	private static long			minTimeMillis		= 5 * 1000;				// 5 seconds
	/**
	 * Minimum movement in meters before the location manager delivers another update.
	 */
	private static long			minDistanceMeters	= 10;					// 10 meters

	/**
	 * Prints up to seven decimals and drops trailing zeros, so 13.4000000 shows as 13.4.
	 */
	private final DecimalFormat	sevenSigDigits		= new DecimalFormat( "0.#######" );
	private final DateFormat	timestampFormat		= new SimpleDateFormat( "yyyyMMddHHmmss" );
	/**
	 * Static, so every instance shares this reference; shutdownLoggerService uses it to unregister
	 * this instance's listener.
	 */
	private static LocationManager				lm;
	private LocationListener					locationListener;
	/**
	 * Last provider status seen by onStatusChanged, starting at 0.
	 */
	private int									lastStatus			= 0;
	/**
	 * Static switch shared by all instances; when true, onLocationChanged shows a toast for each
	 * fix.
	 */
	private static boolean						showingDebugToast	= false;
	private SharedPreferences					preferences;

	private String								fileName;
	/**
	 * Last fix that carried an accuracy; onSoapResponse reads its coordinates, and it is null
	 * until such a fix arrives.
	 */
	private Location							mLoc;
	/**
	 * Request code given to SoapContentTask and checked in onSoapResponse to recognise the
	 * position update reply.
	 */
	private static final int					UPDATETAXIPOSITION	= 106;
	private NotificationManager					mNM;

	private void startLoggerService()
	{
		// Loads the preferences that the listener and CallUpdateTaxiPosition later use, so this
		// must run before either.
		preferences = getSharedPreferences( PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE );
		fileName = PickPackCustomerUtility.getLanguageFileName( preferences );
		lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationListener = new MyLocationListener();
		// GPS is tried first; the network cache is read only when GPS is off or has no cached fix,
		// and if neither yields a location the stored coordinates stay as they were.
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

		// Registers on one provider only, GPS when enabled, else network; with both off no
		// listener is registered and only the seeded values remain.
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
		// Stops delivery to the listener registered in startLoggerService.
		lm.removeUpdates(locationListener);

	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Runs before showNotification so preferences are loaded as soon as the service exists.
		startLoggerService();
		showNotification();
	}

	@SuppressWarnings("unused")
	public void CallUpdateTaxiPosition()
	{
		// This service is passed as both context and listener, so the result comes back to
		// onSoapResponse tagged with UPDATETAXIPOSITION.
		SoapContentTask mReservationTask = new SoapContentTask( Constants.SOAP_ACTION_UPDATECURRIERPOSITION, this, UPDATETAXIPOSITION,
				preferences, this );
		mReservationTask.execute();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Unregisters the listener so no fixes are delivered to a destroyed service.
		shutdownLoggerService();
	}

	/**
	 * Creates the PendingIntent for this service; no notification is posted.
	 */
	private void showNotification()
	{
		PendingIntent contentIntent = PendingIntent.getActivity( this, 0, new Intent( this, GPSLoggerService.class ),
				PendingIntent.FLAG_IMMUTABLE  );
	}

	private final IBinder	mBinder	= new LocalBinder();

	/**
	 * Lets a client bound in the same process reach this instance directly through getService.
	 */
	public class LocalBinder extends Binder
	{
		GPSLoggerService getService()
		{
			return GPSLoggerService.this;
		}
	}

	@Override
	public IBinder onBind( Intent intent )
	{
		return mBinder;
	}

	public static void setMinTimeMillis( long minTimeMillis )
	{
		// The value is only read when updates are requested, so it takes effect on the next
		// startLoggerService.
		GPSLoggerService.minTimeMillis = minTimeMillis;
	}

	public static long getMinTimeMillis()
	{
		return minTimeMillis;
	}

	public static void setMinDistanceMeters( long minDistanceMeters )
	{
		GPSLoggerService.minDistanceMeters = minDistanceMeters;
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
		GPSLoggerService.minAccuracyMeters = minAccuracyMeters;
	}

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
					// A fix counts as valid whenever it reports an accuracy, of any size; fixes
					// without one are shown in the toast but not stored.
					isValid = loc.hasAccuracy();
					if( isValid )
					{
						// GMT-shifted calendar, not used further
						GregorianCalendar gc = new GregorianCalendar();
						int offset = gc.getTimeZone().getOffset( System.currentTimeMillis() );
						int offsetInSeconds = ( offset / 1000 ) * -1;
						gc.add( Calendar.SECOND, offsetInSeconds );
						// Refreshes the preferences handle before the coordinates are written.
						preferences = getSharedPreferences( PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE );

						mLoc = loc;
						double Latitude = mLoc.getLatitude();
						double Longitude = mLoc.getLongitude();
						// Stored as decimal strings from String.valueOf, so a latitude of 52.52 is
						// saved as "52.52".
						PickPackCustomerUtility.setCustomerPositionLat( preferences, String.valueOf( Latitude ) );
						PickPackCustomerUtility.setCustomerPositionLong( preferences, String.valueOf( Longitude ) );
					}
				}
				catch ( Exception e )
				{
					// Failures while storing are only logged; the toast below still runs.
					Log.e( tag, e.toString() );
				}

				// Builds the altitude and accuracy suffix, using "?" for a missing value, for
				// example " \nAlt: 34.0m \nAcc: ?".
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
				// The toast wording tells whether the fix was stored or rejected for lacking an
				// accuracy.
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
			// Remembered so the next call can tell whether the status changed.
			lastStatus = status;
		}
	}

	public static void setShowingDebugToast( boolean showingDebugToast )
	{
		GPSLoggerService.showingDebugToast = showingDebugToast;
	}

	public static boolean isShowingDebugToast()
	{
		return showingDebugToast;
	}

	private AlertDialog	alertDialog;

	@SuppressWarnings("unused")
	@Override
	public void onSoapResponse( GetData OutPut, String soapResponseMessage, int requestCodeSoap )
	{
		try
		{
			// Only the position update reply is handled; other request codes are ignored, and any
			// exception thrown below is caught and dropped.
			if( requestCodeSoap == UPDATETAXIPOSITION )
			{
				if( OutPut != null )
				{
					if( soapResponseMessage.equals( "OK" ) )
					{
						// Writes only when the transport message is "OK" and the response text is
						// exactly "true".
						if( OutPut.getResponse().equals( "true" ) )
						{
							// The coordinates come from mLoc, the last accepted fix, not from
							// anything in the reply.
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
