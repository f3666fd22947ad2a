/*
 * Sends one SOAP 1.1 request per call of getData to one web-service endpoint and turns the reply
 * into a GetData object, into stored preference values, or both. The action string picks one
 * branch of a long if-else chain. That branch reads its parameters from SharedPreferences through
 * PickPackCustomerUtility, attaches them as named PropertyInfo entries to a SoapObject in
 * NAMESPACE, wraps it in a .NET-style envelope and posts it to URL with the action as the
 * SOAPAction. Replies are read from envelope.bodyIn in one of three ways: as a single result
 * string, as a nested SoapObject handed whole to GetData, or field by field into GetData setters
 * and preference setters. The static getresponse field is the one GetData slot the branches
 * replace and return. Many branches send values that other calls stored in preferences, such as
 * order ids, courier sequence numbers and positions, so the order of calls decides what each
 * request carries.
 */
package com.customer.soap;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.util.Log;

import com.customer.model.GetData;
import com.customer.utils.Constants;
import com.customer.utils.PickPackCustomerUtility;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Has no instance state: every member is static and all work goes through getData, so the class is
 * used without creating an object.
 */
public class SoapClient {

	/**
	 * The one GetData reference shared by all calls. A successful branch assigns a fresh GetData
	 * here, fills it and returns it. A branch that fails before that assignment leaves the
	 * previous call's object in place, so callers should use the returned value and not read this
	 * field.
	 */
	private static GetData getresponse;
	private static int TIMEOUT = 1000*1;
	
	 /**
	  * Namespace given to every request SoapObject, paired with the method name the branch takes
	  * from Constants; together they name the request element in the SOAP body.
	  */
	 private static String NAMESPACE = "http://taxi-service.example/";
		 /**
		  * Read once, when the class is initialised: the system property pickpack.soap.url
		  * overrides the built-in endpoint. Setting the property after SoapClient has loaded has
		  * no effect, because this static initialiser has already run.
		  */
		 private static String URL = System.getProperty("pickpack.soap.url", "https://delivery-service.example/service.asmx?WSDL");
		 
	/**
	 * Calls the SOAP web method that matches the given action and parses its result.
	 * 
	 * @param context 
	 * 			Application context required to get the last known location using LocationManager.
	 * @return the parsed response, or null when there is no response or the action is unknown
	 */
	public static GetData getData(String soap_action, SharedPreferences prefs, Context context) {
		
		
		
		
		
		// Dispatch is a chain of equals tests against Constants in source order, and the first
		// match wins. If two constants ever held the same text, only the earlier branch could run.
		// soap_action must not be null, since equals is called on it. An action that matches no
		// branch falls through to the final return null.
		if(soap_action.equals(Constants.SOAP_ACTION_LOGIN_DELIVER)){
			// Request building, the network call and parsing all sit in this try. Any Exception,
			// including a missing property or a failed cast, is rethrown as ClassCastException
			// with the message "Error in parsing", so callers see that type whatever the real
			// cause was.
			try{			
				
				String methodName = Constants.METHOD_NAME_LOGIN_DELIVER;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				// The login name is the stored phone number, normalised below before it is sent.
				property1.setName("sUserName");
				String driverphoneno = PickPackCustomerUtility.getphonehNo(prefs);
				// Removes the character at index 3 when the number contains a dash. This assumes
				// the dash sits there: "052-1234567" gives "052" plus "1234567", which is
				// "0521234567". Only one character is dropped, so a second dash stays. The logout
				// branch applies the same rule, so both send the same user name.
				if(driverphoneno.contains("-")){
					String prefix = driverphoneno.substring(0, 3);
					String suffix = driverphoneno.substring(4);
					driverphoneno = prefix + suffix;
				}
				
				// The normalised number is what the service receives as sUserName; the stored
				// preference keeps its dash.
				property1.setValue(driverphoneno);
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("sPassword");
				// The password is sent as stored, with no transformation, in the same envelope as
				// the user name.
				property2.setValue(PickPackCustomerUtility.getPassword(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("sDeviceToken");
				// The device token goes with the login so the service receives it together with
				// the credentials.
				property3.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property3);
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Switches ksoap2 to its .NET-compatible encoding, which the ASMX-style endpoint
				// in URL uses. Every branch sets this flag before attaching the request.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				// A new transport is made for each call, so no connection or session state
				// survives between getData calls.
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					// Posts the envelope with soap_action as the SOAPAction header and parses the
					// reply into envelope.bodyIn. IOException and XmlPullParserException from this
					// call are not caught here; they reach the outer catch and come out as
					// ClassCastException.
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					// Only UnknownError is handled here. It is logged and replaced by a new
					// UnknownError with a fixed message. Because UnknownError is an Error, not an
					// Exception, the outer catch does not convert it, and it reaches the caller as
					// UnknownError.
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				
				// A fault reply is detected, but parsing still goes on. A ksoap2 SoapFault is not
				// a SoapObject, so the cast on the next statement throws, and the outer catch
				// turns the fault into the "Error in parsing" ClassCastException.
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				// A null body, meaning nothing was parsed, is the only case that returns null from
				// this branch; every other failure throws.
				if(result != null) {
					// Replaces the shared GetData before any field is read, so a partly parsed
					// login that throws below still leaves this new, partly filled object in the
					// static field.
					getresponse = new GetData();
	
	
					// The method's reply is wrapped in a LoginDeliverResult element, which must
					// itself be a structure. If it is a plain value, the cast throws and the whole
					// login is reported as a parsing error.
					SoapObject obj = (SoapObject) result.getProperty("LoginDeliverResult");
					
						
						
						// Seq, Name and Phone are read with no guard, so the service must return
						// all three. A missing one throws before the optional fields below are
						// reached.
						getresponse.setResponse(obj.getProperty("Seq").toString());
						getresponse.setDriverName(obj.getProperty("Name").toString());
						getresponse.setPhoneNo(obj.getProperty("Phone").toString());
						
						// Pattern for the optional fields: first a substring test on the printed
						// structure, then a null check. A field that is present but null is stored
						// as an empty string. A field absent from the text is not set at all,
						// leaving GetData's default.
						if(obj.toString().contains("CarNumber")){
							if(obj.getProperty("CarNumber") != null){
								getresponse.setDriverCarID(obj.getProperty("CarNumber").toString());
							} else {
								getresponse.setDriverCarID("");
							}
						}
						// The c_image test only gates the step. The value actually stored is
						// DriverImage64bit, and it goes to preferences rather than to GetData, so
						// it outlives this response.
						if(obj.toString().contains("c_image")){
							if(obj.getProperty("c_image") != null){
								// Both "c_image" and "DriverImage64bit" must appear in the printed
								// structure before the 64-bit image is written.
								if(obj.toString().contains("DriverImage64bit"))
								PickPackCustomerUtility.setDriverImage(prefs, obj.getProperty("DriverImage64bit").toString());
							}
						}
						if(obj.toString().contains("c_driver_lic_img")){
							if(obj.getProperty("c_driver_lic_img") != null){
								// The driver licence image is written straight to preferences;
								// GetData never carries it.
								PickPackCustomerUtility.setDriverLicImage(prefs, obj.getProperty("c_driver_lic_img").toString());
							}
						}
						if(obj.toString().contains("c_car_lic_img")){
							if(obj.getProperty("c_car_lic_img") != null){
								// The car licence image is also stored only in preferences, where
								// the vehicle update branch reads it again through getCarLicImage.
								PickPackCustomerUtility.setCarLicImage(prefs, obj.getProperty("c_car_lic_img").toString());
							}
						}
						// "Image" is also a substring of "DriverImage64bit", so the text test
						// alone could pass without an Image property; hasProperty guards the
						// actual read. Because this runs after the DriverImage64bit step, an Image
						// value overwrites the driver image stored there when both arrive.
						if(obj.toString().contains("Image")){
							if(obj.hasProperty("Image")){
								if(obj.getProperty("Image") != null){
									PickPackCustomerUtility.setDriverImage(prefs, obj.getProperty("Image").toString());
								}
							}
						}
						// DriverLicenseId and, further down, DriverID both write setDriverLicID.
						// The DriverID step runs later, so when both are present DriverID's value
						// is the one kept.
						if(obj.toString().contains("DriverLicenseId")){
							if(obj.getProperty("DriverLicenseId") != null){
								getresponse.setDriverLicID(obj.getProperty("DriverLicenseId").toString());
							} else {
								getresponse.setDriverLicID("");
							}
						}
						// Email is copied to GetData only; an explicit null becomes an empty
						// string.
						if(obj.toString().contains("Email")){
							if(obj.getProperty("Email") != null){
								getresponse.setDriverEmail(obj.getProperty("Email").toString());
							} else {
								getresponse.setDriverEmail("");
							}
						}
						// CarType and CarModel follow the same present, null or absent rule as the
						// fields above.
						if(obj.toString().contains("CarType")){
							if(obj.getProperty("CarType") != null){
								getresponse.setDriverCarType(obj.getProperty("CarType").toString());
							} else {
								getresponse.setDriverCarType("");
							}
						}
						if(obj.toString().contains("CarModel")){
							if(obj.getProperty("CarModel") != null){
								getresponse.setDriverCarModel(obj.getProperty("CarModel").toString());
							} else {
								getresponse.setDriverCarModel("");
							}
						}
						// Seniority is kept as the raw string from the service, with no number
						// parsing here.
						if(obj.toString().contains("Seniority")){
							if(obj.getProperty("Seniority") != null){
								getresponse.setSeniority(obj.getProperty("Seniority").toString());
							} else {
								getresponse.setSeniority("");
							}
						}
						// Overrides the licence id set from DriverLicenseId: when both exist, the
						// last write, this one, wins.
						if(obj.toString().contains("DriverID")){
							if(obj.getProperty("DriverID") != null){
								getresponse.setDriverLicID(obj.getProperty("DriverID").toString());
							} else {
								getresponse.setDriverLicID("");
							}
						}
					
					
					// Returns the same object now held in the static getresponse field.
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// The original exception is printed before it is replaced, so its stack trace
				// appears only in the log.
				throw new ClassCastException("Error in parsing");
			}
		
		
		
		
		
		
		
		} else if(soap_action.equals(Constants.SOAP_ACTION_GETAPSSENGERPOSITION)){
			// Asks the service where a passenger is, keyed by the stored passenger sequence
			// number, and returns ETA and coordinates as strings.
			try{			
				
				String methodName = Constants.METHOD_NAME_GETAPSSENGERPOSITION;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iPassenger");
				// getPassengerSeq is expected to hold the value another branch stored; HaveTask,
				// for example, puts a Seq into GetData that a caller can save as the passenger
				// seq.
				property1.setValue(PickPackCustomerUtility.getPassengerSeq(prefs));
				request.addProperty(property1);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String xxxxxx = result.toString();
					// Replaced before the nested result is looked up; a missing
					// GetPassengerPositionResult then throws and is reported as a parsing error.
					getresponse = new GetData();
	
	
					// The position arrives wrapped in GetPassengerPositionResult, which is cast to
					// a structure.
					SoapObject obj = (SoapObject) result.getProperty("GetPassengerPositionResult");
					
						
						
						// ETA, Lat, Long and Alt are all required. Each is copied as text with no
						// numeric parsing, so a value such as "32.1" stays the string "32.1".
						getresponse.setPassengerETA(obj.getProperty("ETA").toString());
						getresponse.setPassengerLAT(obj.getProperty("Lat").toString());
						getresponse.setPassengerLONG(obj.getProperty("Long").toString());
						getresponse.setPassengerALT(obj.getProperty("Alt").toString());
						
				
				
					
					// The position lives only in the returned GetData; nothing is written to
					// preferences in this branch.
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// A fault body, a missing field or a failed cast all end here as
				// ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
		
		
		
		
		
		
		
		} else if(soap_action.equals(Constants.SOAP_ACTION_GETCOURIERPARAM)){
			// Fetches courier parameters with only the device token as input and returns the raw
			// GetCourierParamResult text.
			try{
				String methodName = Constants.METHOD_NAME_GETCOURIERPARAM;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sDeviceToken = new PropertyInfo();
				sDeviceToken.setName("sDeviceToken");	
				// The device token is the only identity sent, so the reply depends on which token
				// the preferences hold.
				sDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(sDeviceToken);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The result property is read twice. If it is missing, this first read throws
					// before a new GetData is assigned, so the static field keeps the previous
					// call's object.
					String yyy = result.getProperty("GetCourierParamResult").toString();
					getresponse = new GetData();
					// The raw result text becomes the response string; the caller interprets it.
					getresponse.setResponse(result.getProperty("GetCourierParamResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Unlike the login branch, this catch prints nothing, so the original cause of a
				// failure is lost.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_CREATE_CURRIER_USER)){
			// Registers a new courier account from values the caller stored in preferences
			// beforehand.
			try{
				String methodName = Constants.METHOD_NAME_CREATE_CURRIER_USER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sUserName = new PropertyInfo();
				sUserName.setName("sUserName");	
				// The phone number is sent as stored, with no dash removal, and is reused as sTel
				// below, so user name and phone carry the same text.
				sUserName.setValue(PickPackCustomerUtility.getphonehNo(prefs));
				request.addProperty(sUserName);
				
				PropertyInfo sPassword = new PropertyInfo();
				sPassword.setName("sPassword");	
				// The stored password is sent as entered, alongside the phone-number user name.
				sPassword.setValue(PickPackCustomerUtility.getPassword(prefs));
				request.addProperty(sPassword);
				
				PropertyInfo sName = new PropertyInfo();
				sName.setName("sName");	
				// The display name comes from the same getName preference that the profile and
				// detail updates send.
				sName.setValue(PickPackCustomerUtility.getName(prefs));
				request.addProperty(sName);
				
				PropertyInfo sTel = new PropertyInfo();
				sTel.setName("sTel");	
				// Same value as sUserName above: the account's phone doubles as its login name.
				sTel.setValue(PickPackCustomerUtility.getphonehNo(prefs));
				request.addProperty(sTel);
				
				if(	PickPackCustomerUtility.getDriverImage(prefs) != "TaxiImageValue") {
					PropertyInfo image = new PropertyInfo();
					image.setName("image");	
					image.setValue(PickPackCustomerUtility.getDriverImage(prefs));
					request.addProperty(image);
				}
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// Reads CreateCurrierUserResult; a missing element throws and becomes the
					// "Error in parsing" ClassCastException.
					String yyy = result.getProperty("CreateCurrierUserResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("CreateCurrierUserResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Any failure, network errors included, is reported as a parsing error with no
				// logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_HAVETASK)){
			// Polls for a task for this taxi and sends the device's last known position along with
			// the taxi id.
			try{			
				LocationManager myLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				Location myLastLocation;
				
				 // The position comes from the utility's last-known-location lookup. Null means no
				 // fix, which selects the fixed fallback values below.
				 myLastLocation = PickPackCustomerUtility.getMyLastKnownLocation(context);  
				
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_HAVETASK;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iTaxi");
				// iTaxi carries the stored taxi sequence number, the same value most courier
				// branches send under various names.
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				
				// With a fix, each coordinate is sent as String.valueOf(double): latitude 31.5 is
				// sent as "31.5", and an unknown altitude is sent as "0.0".
				if(myLastLocation != null){
				
					PropertyInfo property2_dLat = new PropertyInfo();
					property2_dLat.setName("dLat");
					property2_dLat.setValue(String.valueOf(myLastLocation.getLatitude()));
					request.addProperty(property2_dLat);
	
					PropertyInfo property3_dLong = new PropertyInfo();
					property3_dLong.setName("dLong");
					property3_dLong.setValue(String.valueOf(myLastLocation.getLongitude()));
					request.addProperty(property3_dLong);
	
					PropertyInfo property4_dAlt = new PropertyInfo();
					property4_dAlt.setName("dAlt");
					property4_dAlt.setValue(String.valueOf(myLastLocation.getAltitude()));
					request.addProperty(property4_dAlt);
				} else {
					// Without a fix, these fixed strings take the place of the coordinates, so the
					// request always carries dLat, dLong and dAlt.
					String latSample = "30.476"; String longSample = "34.25"; String altSample = "0.0"; 

					PropertyInfo property2_dLat = new PropertyInfo();
					property2_dLat.setName("dLat");
					property2_dLat.setValue(latSample);
					request.addProperty(property2_dLat);
	
					PropertyInfo property3_dLong = new PropertyInfo();
					property3_dLong.setName("dLong");
					property3_dLong.setValue(longSample);
					request.addProperty(property3_dLong);
	
					PropertyInfo property4_dAlt = new PropertyInfo();
					property4_dAlt.setName("dAlt");
					property4_dAlt.setValue(altSample);
					request.addProperty(property4_dAlt);
				}
					
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				// A null body returns null; a fault body fails the cast above and is caught below.
				if(result != null) {
					String xxxxxx = result.toString();
					getresponse = new GetData();
	
					// The task arrives wrapped in HaveTaskResult.
					SoapObject obj = (SoapObject) result.getProperty("HaveTaskResult");
					
						
						// Phone and MessageForDriver are optional and checked with hasProperty.
						// PickUpAddress, Destination, Task and Seq are required, and a missing one
						// throws.
						if(obj.hasProperty("Phone")){
							getresponse.setPhoneNo(obj.getProperty("Phone").toString());
						}
						getresponse.setPickUpAddress(obj.getProperty("PickUpAddress").toString());
						getresponse.setDestinationAddress(obj.getProperty("Destination").toString());
						getresponse.setTask(obj.getProperty("Task").toString());
						// The task's Seq is exposed as the passenger seq on GetData, which later
						// passenger-keyed calls can use once the caller stores it.
						getresponse.setPassengerSeq(obj.getProperty("Seq").toString());
						if(obj.hasProperty("MessageForDriver")){
							getresponse.setComments(obj.getProperty("MessageForDriver").toString());
						}
						
					
					
					// Returns the task details; nothing is written to preferences here.
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_LOGOUTCOURIER)){
			// Logs the courier out with the same user name and password pair the login branch
			// sends.
			try{
				String methodName = Constants.METHOD_NAME_LOGOUTCOURIER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sUserName = new PropertyInfo();
				sUserName.setName("sUserName");	
				
				String driverphoneno = PickPackCustomerUtility.getphonehNo(prefs);
				// Same index-3 dash removal as in login, so logout sends exactly the user name
				// used to log in.
				if(driverphoneno.contains("-")){
					String prefix = driverphoneno.substring(0, 3);
					String suffix = driverphoneno.substring(4);
					driverphoneno = prefix + suffix;
				}
				sUserName.setValue(driverphoneno);
				
				request.addProperty(sUserName);
				
				PropertyInfo sPassword = new PropertyInfo();
				sPassword.setName("sPassword");	
				// The stored password is sent again so the logout is authenticated like the login.
				sPassword.setValue(PickPackCustomerUtility.getPassword(prefs));
				request.addProperty(sPassword);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The reply element read here is LogOutTaxiResult, which must match what the
					// service names it.
					String yyy = result.getProperty("LogOutTaxiResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("LogOutTaxiResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Network, fault and missing-element errors all become ClassCastException with no
				// log output.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_ACCEPTPASSENGER)){
			// Accepts the current passenger for this taxi; the pair of stored sequence numbers
			// identifies the match.
			try{
				String methodName = Constants.METHOD_NAME_ACCEPTPASSENGER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo taxiseq = new PropertyInfo();
				taxiseq.setName("iTaxiSeq");	
				// Both ids come from preferences, so the passenger seq must be stored before this
				// call or whatever value is there is sent.
				taxiseq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(taxiseq);
				
				PropertyInfo passengerseq = new PropertyInfo();
				passengerseq.setName("iPassengerSeq");	
				passengerseq.setValue(PickPackCustomerUtility.getPassengerSeq(prefs));
				request.addProperty(passengerseq);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The result string is returned unparsed; success and failure codes are left
					// to the caller.
					String yyy = result.getProperty("AcceptPassengerResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("AcceptPassengerResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_REJECTPASSENGER)){
			// Same request shape as accepting a passenger; only the method name and the
			// RejectPassengerResult element differ.
			try{
				String methodName = Constants.METHOD_NAME_REJECTPASSENGER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo taxiseq = new PropertyInfo();
				taxiseq.setName("iTaxiSeq");	
				// Taxi and passenger seqs identify which offer is rejected.
				taxiseq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(taxiseq);
				
				PropertyInfo passengerseq = new PropertyInfo();
				passengerseq.setName("iPassengerSeq");	
				passengerseq.setValue(PickPackCustomerUtility.getPassengerSeq(prefs));
				request.addProperty(passengerseq);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// A missing RejectPassengerResult throws here and is reported as a parsing
					// error.
					String yyy = result.getProperty("RejectPassengerResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("RejectPassengerResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_SUGGESTPRICE)){
			// Sends a price offer from this taxi to the current passenger.
			try{
				String methodName = Constants.METHOD_NAME_SUGGESTPRICE;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iTaxi = new PropertyInfo();
				iTaxi.setName("iTaxi");	
				iTaxi.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(iTaxi);
				
				PropertyInfo iPassenger = new PropertyInfo();
				iPassenger.setName("iPassenger");	
				iPassenger.setValue(PickPackCustomerUtility.getPassengerSeq(prefs));
				request.addProperty(iPassenger);
				
				PropertyInfo dPrice = new PropertyInfo();
				dPrice.setName("dPrice");	
				// The price is sent in whatever text form getSuggestedPrice returns; it is not
				// formatted or validated here.
				dPrice.setValue(PickPackCustomerUtility.getSuggestedPrice(prefs));
				request.addProperty(dPrice);
				
				PropertyInfo isTaxiMeter = new PropertyInfo();
				isTaxiMeter.setName("isTaxiMeter");	
				// Sent as stored; this code does not interpret the taxi-meter flag.
				isTaxiMeter.setValue(PickPackCustomerUtility.getTaxiMeter(prefs));
				request.addProperty(isTaxiMeter);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The SuggestPriceResult text is returned as the response.
					String yyy = result.getProperty("SuggestPriceResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("SuggestPriceResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_PRICE_REQUEST_TIMEOUT)){
			// Reports that a price request timed out for this taxi and passenger, logging the
			// action for tracing.
			try{
				// Log output only; it does not change the request.
				Log.i("soap action", Constants.SOAP_ACTION_PRICE_REQUEST_TIMEOUT);
				String methodName = Constants.METHOD_NAME_PRICE_REQUEST_TIMEOUT;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iTaxi = new PropertyInfo();
				iTaxi.setName("iTaxi");	
				// Same taxi, passenger and device token trio as the order-timeout branch below.
				iTaxi.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(iTaxi);
				
				PropertyInfo iPassenger = new PropertyInfo();
				iPassenger.setName("iPassenger");	
				iPassenger.setValue(PickPackCustomerUtility.getPassengerSeq(prefs));
				request.addProperty(iPassenger);
				
				PropertyInfo sDeviceToken = new PropertyInfo();
				sDeviceToken.setName("sDeviceToken");	
				sDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(sDeviceToken);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					// Logs with an empty tag before the stack trace, then rethrows as
					// UnknownError.
					Log.i("", "unknown error");
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				if(result != null) {
				// The debug lines below print the result property, the body element name and
				// envelope.getResponse(). They run before the response is stored, and any
				// exception they raise sends the branch into the catch.
				Log.i("PriceRequest timeout property value",result.getProperty("PriceRequestTimeOutResult")+"" );
				Log.i("",result.getName() +"" );
				Log.i("result.getname",result.getName());
				Log.i("Envalop",envelope.getResponse().toString()+"");
					// The actual result read; the log lines above only read the same property.
					String yyy = result.getProperty("PriceRequestTimeOutResult").toString();
					Log.i("response",result.getProperty("PriceRequestTimeOutResult")+"" );
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("PriceRequestTimeOutResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// All errors, including those from the log lines, become ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_ORDER_TIMEOUT)){
			// Reports an order timeout; structurally the same as the price-request timeout branch,
			// with its own method and result names.
			try{
				Log.i("soap action", Constants.SOAP_ACTION_ORDER_TIMEOUT);
				String methodName = Constants.METHOD_NAME_ORDER_TIMEOUT;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iTaxi = new PropertyInfo();
				iTaxi.setName("iTaxi");	
				// Taxi seq, passenger seq and device token identify the expired order.
				iTaxi.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(iTaxi);
				
				PropertyInfo iPassenger = new PropertyInfo();
				iPassenger.setName("iPassenger");	
				iPassenger.setValue(PickPackCustomerUtility.getPassengerSeq(prefs));
				request.addProperty(iPassenger);
				
				PropertyInfo sDeviceToken = new PropertyInfo();
				sDeviceToken.setName("sDeviceToken");	
				sDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(sDeviceToken);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					Log.i("", "unknown error");
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				if(result != null) {
				// Debug logging of the reply, which runs before the response is stored.
				Log.i("OrderTimeOutResult property value",result.getProperty("OrderTimeOutResult")+"" );
				Log.i("",result.getName() +"" );
				Log.i("result.getname",result.getName());
				Log.i("Envalop",envelope.getResponse().toString()+"");
					String yyy = result.getProperty("OrderTimeOutResult").toString();
					Log.i("response",result.getProperty("OrderTimeOutResult")+"" );
					getresponse = new GetData();
					// The OrderTimeOutResult text is the response.
					getresponse.setResponse(result.getProperty("OrderTimeOutResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported as parsing errors without a log line.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_UPDATECURRIERPOSITION)){
			// Sends the courier's position, falling back to the device's last known location when
			// the stored position is "0".
			try{			
	//			create new method to hit
				
				String driverLat = PickPackCustomerUtility.getCustomerPositionLat(prefs);
				// Latitude and longitude strings come from the stored customer position; "0" in
				// either marks it as unset.
				String driverLong = PickPackCustomerUtility.getCustomerPositionLong(prefs);
				
				Location myLastLocation = null;
				LocationManager myLocationManager = null;
				// The location service is fetched only to ask which providers exist; the position
				// itself comes from the utility call below.
				myLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				
				LocationProvider gpsProvider = null;
				// A null provider means the device lacks it. Having neither provider means the
				// check below is skipped and the stored values, even "0", are sent as they are.
				gpsProvider = myLocationManager.getProvider(LocationManager.GPS_PROVIDER);
				LocationProvider networkProvider = myLocationManager.getProvider(LocationManager.NETWORK_PROVIDER);
				
				// without a location provider the stored position is sent as it is
				if("0".equals(driverLong) || "0".equals(driverLat)){
					// With at least one provider, the last known location replaces the stored
					// pair. Example: stored "0" and "0" with a fix at 31.5 and 34.8 gives "31.5"
					// and "34.8".
					if(networkProvider != null || gpsProvider != null){
						myLastLocation = PickPackCustomerUtility.getMyLastKnownLocation(context);
						if(myLastLocation != null){
							// String.valueOf(double) never yields "0", since a zero coordinate
							// becomes "0.0", so the "0" test below can only match when no fix was
							// found.
							driverLat = String.valueOf(myLastLocation.getLatitude());
							driverLong = String.valueOf(myLastLocation.getLongitude());
						}
						// Still "0" after the lookup means no position is known, and the call is
						// skipped, returning null without touching the network or the static
						// GetData.
						if("0".equals(driverLong) || "0".equals(driverLat)){
							return null;
						}
					}
				}
				
				String methodName = Constants.METHOD_NAME_UPDATECURRIERPOSITION;
					
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				// The courier is identified by the stored taxi sequence number sent as
				// iCurrierSeq.
				property1.setName("iCurrierSeq");
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				
				PropertyInfo property2_dLat = new PropertyInfo();
				property2_dLat.setName("dLat");
				property2_dLat.setValue(driverLat);
				request.addProperty(property2_dLat);

				PropertyInfo property3_dLong = new PropertyInfo();
				property3_dLong.setName("dLong");
				property3_dLong.setValue(driverLong);
				request.addProperty(property3_dLong);

				PropertyInfo property4_dAlt = new PropertyInfo();
				property4_dAlt.setName("dAlt");
				// Altitude is fixed at "0.0" here; unlike the HaveTask branch, the fix's altitude
				// is not sent.
				property4_dAlt.setValue("0.0");
				request.addProperty(property4_dAlt);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// A missing UpdateCurrierPositionResult throws before a new GetData is
					// assigned.
					String xxxxxx = result.getProperty("UpdateCurrierPositionResult").toString();
					getresponse = new GetData();
	
						
						// The service's text reply is the only data returned.
						getresponse.setResponse(result.getProperty("UpdateCurrierPositionResult").toString());
						
					
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors after the network call become ClassCastException; the early null return
				// above is not an error.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_SENDSMS_TO_PASSENGER)){
			// Asks the service to text the current passenger, using the passenger phone, the
			// device token, the driver's country code and the taxi seq.
			try{
				String methodName = Constants.METHOD_NAME_SENDSMS_TO_PASSENGER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sTel = new PropertyInfo();
				sTel.setName("sTel");	
				// The number comes from the stored passenger phone, not the courier's own.
				sTel.setValue(PickPackCustomerUtility.getPassengerphno(prefs));
				request.addProperty(sTel);
				
				PropertyInfo sDeviceToken = new PropertyInfo();
				sDeviceToken.setName("sDeviceToken");	
				sDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(sDeviceToken);
				
				PropertyInfo sCountryCode = new PropertyInfo();
				sCountryCode.setName("sCountryCode");	
				// The country code is read from the driver's stored setting and sent as stored.
				sCountryCode.setValue(PickPackCustomerUtility.getDriverCountryCode(prefs));
				request.addProperty(sCountryCode);
				
				PropertyInfo sTaxiNo = new PropertyInfo();
				sTaxiNo.setName("sTaxiNo");	
				// The taxi sequence number is sent under the name sTaxiNo; it is the seq, not the
				// vehicle plate from getTaxino.
				sTaxiNo.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(sTaxiNo);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					Log.i("", "unknown error");
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The reply element name must match SendDownloadAppSmsToPassaengerResult
					// exactly as spelled.
					String yyy = result.getProperty("SendDownloadAppSmsToPassaengerResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("SendDownloadAppSmsToPassaengerResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_SAVE_CAR_PROFILE_UPDATES)){
			// Saves car profile edits: plate, type, colour, seats, smoking and pets, all read from
			// preferences the edit screen is expected to have filled.
			try{
				String methodName = Constants.METHOD_NAME_SAVE_CAR_PROFILE_UPDATES;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sTaxiSeq = new PropertyInfo();
				sTaxiSeq.setName("sTaxiSeq");	
				sTaxiSeq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(sTaxiSeq);
				
				PropertyInfo sTaxiNumber = new PropertyInfo();
				sTaxiNumber.setName("sTaxiNumber");	
				// The plate comes from getTaxino, while sTaxiSeq above carries the sequence
				// number.
				sTaxiNumber.setValue(PickPackCustomerUtility.getTaxino(prefs));
				request.addProperty(sTaxiNumber);
				
				PropertyInfo sCarType = new PropertyInfo();
				sCarType.setName("sCarType");	
				sCarType.setValue(PickPackCustomerUtility.getDriverCarType(prefs));
				request.addProperty(sCarType);
				
				PropertyInfo sCarColor = new PropertyInfo();
				sCarColor.setName("sCarColor");	
				sCarColor.setValue(PickPackCustomerUtility.getCarColor(prefs));
				request.addProperty(sCarColor);
				
				PropertyInfo sNumberSeats = new PropertyInfo();
				sNumberSeats.setName("sNumberSeats");	
				// The seat count is sent as stored text; no range check happens here.
				sNumberSeats.setValue(PickPackCustomerUtility.getNoOfSeat(prefs));
				request.addProperty(sNumberSeats);
				
				PropertyInfo sIsSmoking = new PropertyInfo();
				sIsSmoking.setName("sIsSmoking");	
				// The smoking and pet flags are sent in whatever form the preferences hold them.
				sIsSmoking.setValue(PickPackCustomerUtility.getDriverIsSmoking(prefs));
				request.addProperty(sIsSmoking);
				
				PropertyInfo sIsPetAllow = new PropertyInfo();
				sIsPetAllow.setName("sIsPetAllow");	
				sIsPetAllow.setValue(PickPackCustomerUtility.getIsPetAllow(prefs));
				request.addProperty(sIsPetAllow);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					Log.i("", "unknown error");
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The result text is returned; the stored profile values are left as they
					// were.
					String yyy = result.getProperty("SaveCarProfileUpdatesResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("SaveCarProfileUpdatesResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Failures are reported as parsing errors without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_SAVE_DRIVER_PROFILE_UPDATES)){
			// Saves driver profile edits, including the stored driver image, keyed by the taxi
			// seq.
			try{
				String methodName = Constants.METHOD_NAME_SAVE_DRIVER_PROFILE_UPDATES;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				PropertyInfo sTaxiSeq = new PropertyInfo();
				sTaxiSeq.setName("sTaxiSeq");	
				sTaxiSeq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(sTaxiSeq);
				
				PropertyInfo sDriverName = new PropertyInfo();
				sDriverName.setName("sName");	
				sDriverName.setValue(PickPackCustomerUtility.getName(prefs));
				request.addProperty(sDriverName);
				
				PropertyInfo sPhoneNo = new PropertyInfo();
				sPhoneNo.setName("sPhoneNo");	
				// The phone is sent as stored, without the dash removal used at login.
				sPhoneNo.setValue(PickPackCustomerUtility.getphonehNo(prefs));
				request.addProperty(sPhoneNo);
				
				PropertyInfo sDriverLicId = new PropertyInfo();
				sDriverLicId.setName("sDriverLicId");	
				// The licence id sent is whatever login last stored via setDriverLicID, if the
				// caller saved it.
				sDriverLicId.setValue(PickPackCustomerUtility.getDriverLicID(prefs));
				request.addProperty(sDriverLicId);
				
				PropertyInfo sDriverEmail = new PropertyInfo();
				sDriverEmail.setName("sEmail");	
				sDriverEmail.setValue(PickPackCustomerUtility.getDriverEmail(prefs));
				request.addProperty(sDriverEmail);
				
				PropertyInfo sDriverImage = new PropertyInfo();
				sDriverImage.setName("sDriverImage");	
				// The image string is sent unchanged; its size is not checked before the request.
				sDriverImage.setValue(PickPackCustomerUtility.getDriverImage(prefs));
				request.addProperty(sDriverImage);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					Log.i("", "unknown error");
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The SaveDriverProfileUpdatesResult text becomes the response.
					String yyy = result.getProperty("SaveDriverProfileUpdatesResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("SaveDriverProfileUpdatesResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// All errors become ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		}  else if(soap_action.equals(Constants.SOAP_ACTION_GET_DELIVERY_TASKS)){
			// Lists delivery tasks for this taxi and hands the raw result structure to GetData.
			try{			
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_GET_DELIVERY_TASKS;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iTaxiSeq");
				// Tasks are looked up by the stored taxi sequence number.
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String xxxxxx = result.toString();
					getresponse = new GetData();
	
	
					// The task list arrives wrapped in GetDeliveryTasksResult and is cast to a
					// structure.
					SoapObject obj = (SoapObject) result.getProperty("GetDeliveryTasksResult");
					
						
						// The nested SoapObject is passed whole; this method does not walk it.
						getresponse.setDeliveryTasksList(obj);
						
					
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				// This catch only prints, so a failed call falls through to the final return null
				// instead of throwing; callers cannot tell a failure from an empty reply.
				e.printStackTrace();
			}
			
			
			
			
			
			
			
		}      else if(soap_action.equals(Constants.SOAP_ACTION_GET_DELIVERY_TASK_FOR_ORDER)){
		
			// Fetches the delivery tasks that belong to one order, identified by the stored parent
			// order id.
			try{			
				
//				create new method to hit
				String methodName = Constants.METHOD_NAME_GET_DELIVERY_TASK_FOR_ORDER;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property11 = new PropertyInfo();
				property11.setName("sOrderID");
				// Uses getParent_OrderID, not getOrderID, which the status updates below send.
				property11.setValue(PickPackCustomerUtility.getParent_OrderID(prefs));
				request.addProperty(property11);
				
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String xxxxxx = result.toString();
					getresponse = new GetData();
	
	
					// Same list handling as the task-list branch, but a failure here throws
					// instead of returning null.
					SoapObject obj = (SoapObject) result.getProperty("GetDeliveryTasksForOrderResult");
					
						
						// The nested structure is handed to GetData unparsed.
						getresponse.setDeliveryTasksList(obj);
						
					
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		}  else if(soap_action.equals(Constants.SOAP_ACTION_GET_NEW_MISSION)){

			// Polls for a new mission for this courier and stores the raw reply structure in
			// GetData.
			try{			
				//			create new method to hit
				String methodName = Constants.METHOD_NAME_GET_NEW_MISSION;
				//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iCourierSeq");
				// The courier seq sent as iCourierSeq is the same stored taxi seq.
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);

				//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}

				//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;

				if(result != null) {
					String xxxxxx = result.toString();
					getresponse = new GetData();


					// GetNewMissionResult is handed to the same task-list setter as the task
					// queries.
					SoapObject obj = (SoapObject) result.getProperty("GetNewMissionResult");


					getresponse.setDeliveryTasksList(obj);



					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				// Like the task list, a failure is only printed and ends in the final return null.
				e.printStackTrace();
			}







		}        else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_ON_THEWAY_PICK)){

			// Reports that the courier is on the way to the pickup for the stored order.
			try{			

				//			create new method to hit
				String methodName = Constants.METHOD_NAME_UPDATE_ON_THEWAY_PICK;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				// The four status branches that follow send the same trio: taxi seq, order id and
				// device token.
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("iOrderID");
				// The order id comes from getOrderID, which must hold the active order before any
				// status call.
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);
				
				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The status reply is the plain UpdateOnTheWayToPickStatusResult text.
					String response = result.getProperty("UpdateOnTheWayToPickStatusResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and reported as parsing errors.
				throw new ClassCastException("Error in parsing");
			}
		
		
		
		
		
		
			
		}        else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_TOOK_PACKAGE_STATUS)){

			// Reports that the package was picked up for the stored order.
			try{			
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_UPDATE_TOOK_PACKAGE_STATUS;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("iOrderID");
				// The same order id as the other status updates, so they all refer to one order.
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);
				
				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The UpdateTookPackageStatusResult text is returned.
					String response = result.getProperty("UpdateTookPackageStatusResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		}        else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_ON_THEWAY_PASS)){

			// Reports that the courier is on the way to the destination for the stored order.
			try{
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_UPDATE_ON_THEWAY_PASS;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("iOrderID");
				// Taxi seq and order id again identify the delivery.
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);
				
				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The UpdateOnTheWayToPassStatusResult text is returned as the response.
					String response = result.getProperty("UpdateOnTheWayToPassStatusResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
		
		
		
		
		
		
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_PASSED_PACKAGE_STATUS)){
			
			// Reports that the package was handed over; this is the last of the four status
			// branches.
			try{
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_UPDATE_PASSED_PACKAGE_STATUS;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("iOrderID");
				// The order id comes from the same preference as in the earlier status steps.
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);
				
				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The UpdatePassedThePackageStatusResult text is returned.
					String response = result.getProperty("UpdatePassedThePackageStatusResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_CANCEL_BY_CURRIER)){
		
			// Cancels the stored order on the courier's side.
			try{
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_CANCEL_BY_CURRIER;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				// Spelled iOrderId here, unlike iOrderID in the status branches; XML element names
				// are case-sensitive, so this spelling is what goes on the wire.
				property3.setName("iOrderId");
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);
				
				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The CancelByCurrierResult text is returned.
					String response = result.getProperty("CancelByCurrierResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				// This catch does not rethrow, so a failed cancel ends in the final return null.
				e.printStackTrace();
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_SET_SINETURE_IMG)){
			// Uploads the customer's signature image for the stored order.
			try{
				String methodName = Constants.METHOD_NAME_SET_SINETURE_IMG;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sSignatureImg = new PropertyInfo();
				sSignatureImg.setName("sSignatureImg");	
				// The signature is sent as stored by getCustomerSign; any encoding is done before
				// it reaches preferences.
				sSignatureImg.setValue(PickPackCustomerUtility.getCustomerSign(prefs));
				request.addProperty(sSignatureImg);
				
				PropertyInfo sOrderId = new PropertyInfo();
				sOrderId.setName("sOrderId");	
				// The order comes from getOrderID, the same id the status updates use.
				sOrderId.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(sOrderId);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// A missing SetSignatureImgResult throws before a new GetData is assigned.
					String yyy = result.getProperty("SetSignatureImgResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("SetSignatureImgResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and reported as parsing errors.
				throw new ClassCastException("Error in parsing");
			}
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_CURRIER_DETAILS)){
			// Updates the courier's personal details: name, email, licence id, seniority, photo
			// and licence image.
			try{
				String methodName = Constants.METHOD_NAME_UPDATE_CURRIER_DETAILS;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sCurrierSeq = new PropertyInfo();
				sCurrierSeq.setName("sCurrierSeq");	
				// Identifies the courier by the stored taxi seq, sent as sCurrierSeq.
				sCurrierSeq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(sCurrierSeq);
				
				PropertyInfo sCurrierName = new PropertyInfo();
				sCurrierName.setName("sCurrierName");	
				sCurrierName.setValue(PickPackCustomerUtility.getName(prefs));
				request.addProperty(sCurrierName);
				
				PropertyInfo sEmail = new PropertyInfo();
				sEmail.setName("sEmail");	
				sEmail.setValue(PickPackCustomerUtility.getDriverEmail(prefs));
				request.addProperty(sEmail);

				PropertyInfo sDriverId = new PropertyInfo();
				sDriverId.setName("sDriverId");	
				sDriverId.setValue(PickPackCustomerUtility.getDriverLicID(prefs));
				// The value sent as sDriverId is the stored licence id, the preference that login
				// fills from DriverLicenseId or DriverID.
				request.addProperty(sDriverId);
				
				PropertyInfo sSeniority = new PropertyInfo();
				sSeniority.setName("sSeniority");	
				sSeniority.setValue(PickPackCustomerUtility.getSeniority(prefs));
				// Seniority is sent as the stored text, like the value login returned.
				request.addProperty(sSeniority);
				
				PropertyInfo sCurrierImg = new PropertyInfo();
				sCurrierImg.setName("sCurrierImg");	
				
				// The photo comes from getDriverImage, the preference the login branch writes from
				// DriverImage64bit or Image.
				sCurrierImg.setValue(PickPackCustomerUtility.getDriverImage(prefs));
				request.addProperty(sCurrierImg);
				
				PropertyInfo sDriverLicImg = new PropertyInfo();
				sDriverLicImg.setName("sDriverLicImg");
				// The licence image is the one login stores from c_driver_lic_img unless it was
				// changed since.
				sDriverLicImg.setValue(PickPackCustomerUtility.getDriverLicImage(prefs));
				request.addProperty(sDriverLicImg);
				
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The UpdateCurrierDetailsResult text is returned.
					String yyy = result.getProperty("UpdateCurrierDetailsResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("UpdateCurrierDetailsResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
		}  else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_VEHICLE_DETAILS)){
			// Updates the courier's vehicle: plate, type, model and licence image.
			try{
				String methodName = Constants.METHOD_NAME_UPDATE_VEGICLE_DETAILS;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sCurrierSeq = new PropertyInfo();
				sCurrierSeq.setName("sCurrierSeq");	
				sCurrierSeq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(sCurrierSeq);
				
				PropertyInfo sVehicleNumber = new PropertyInfo();
				sVehicleNumber.setName("sVehicleNumber");	
				// The plate comes from getTaxino and goes out as sVehicleNumber.
				sVehicleNumber.setValue(PickPackCustomerUtility.getTaxino(prefs));
				request.addProperty(sVehicleNumber);
				
				PropertyInfo sVehicleType = new PropertyInfo();
				sVehicleType.setName("sVehicleType");	
				sVehicleType.setValue(PickPackCustomerUtility.getDriverCarType(prefs));
				request.addProperty(sVehicleType);
				
				PropertyInfo sVehicleModel = new PropertyInfo();
				sVehicleModel.setName("sVehicleModel");	
				sVehicleModel.setValue(PickPackCustomerUtility.getDriverCarModel(prefs));
				request.addProperty(sVehicleModel);
				
				PropertyInfo sVehicleLicenseImg = new PropertyInfo();
				sVehicleLicenseImg.setName("sVehicleLicenseImg");	
				
				// The licence image is read from getCarLicImage, which login fills from
				// c_car_lic_img.
				sVehicleLicenseImg.setValue(PickPackCustomerUtility.getCarLicImage(prefs));
				request.addProperty(sVehicleLicenseImg);
				
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The UpdateCurrierVehicleDetailsResult text is returned.
					String yyy = result.getProperty("UpdateCurrierVehicleDetailsResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("UpdateCurrierVehicleDetailsResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GETCOURIERSALLARY)){
			// Gets the courier's mission count and salary total for a date range held in
			// preferences.
			try{			
				
				String methodName = Constants.METHOD_NAME_GETCOURIERSALLARY;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iCourierSeq");
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("dFrom");
				// dFrom and dTo are sent as stored strings; their format is whatever the caller
				// saved.
				property2.setValue(PickPackCustomerUtility.getFromDate(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("dTo");
				property3.setValue(PickPackCustomerUtility.getToDate(prefs));
				request.addProperty(property3);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The totals arrive in the GetCourierSallaryResult structure.
					SoapObject obj = (SoapObject) result.getProperty("GetCourierSallaryResult");
					
					getresponse = new GetData();
					
					
					// A null mission count becomes an empty string but a null salary becomes "0",
					// so the salary can be shown as a number while the count may be blank.
					if(obj.getProperty("iTotalMissionsNum") != null){
						getresponse.setDeliveriesNum(obj.getProperty("iTotalMissionsNum").toString());
					} else {
						getresponse.setDeliveriesNum("");
					}
					
					if(obj.getProperty("dTotalSallary") != null){
						getresponse.setTotalSallary(obj.getProperty("dTotalSallary").toString());
					} else {
						getresponse.setTotalSallary("0");
					}
					
					
					// Only the two totals are set on the returned object.
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GETCOMLETED_MISSIONS_LIST)){
			// Lists the courier's completed orders for the stored date range.
			try{			
				
				String methodName = Constants.METHOD_NAME_GETCOMLETED_MISSIONS_LIST;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iCourierSeq");
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("dFrom");
				// Uses the same date range preferences as the salary query.
				property2.setValue(PickPackCustomerUtility.getFromDate(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("dTo");
				property3.setValue(PickPackCustomerUtility.getToDate(prefs));
				request.addProperty(property3);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				// A fault's message is logged here, but the cast below still fails and the branch
				// reports a parsing error.
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("", faultString);
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The completed orders are wrapped in GetCompletedCourierOrdersResult.
					SoapObject obj = (SoapObject) result.getProperty("GetCompletedCourierOrdersResult");
					
					getresponse = new GetData();
					
					// The nested structure is handed whole to GetData.
					getresponse.setCompletedTasksList(obj);
					
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_SETTINGS_PARAMS)){
			// Loads server settings for this courier and saves them to preferences; the returned
			// GetData carries no data.
			try{			
				
				String methodName = Constants.METHOD_NAME_GET_SETTINGS_PARAMS;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iCourierSeq");
				// Settings are requested per courier via the stored taxi seq.
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				// Fault reporting works as in the completed-orders branch: the message is logged,
				// and the cast then fails.
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("", faultString);
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The reply element name is built as the method name plus "Result": a method
					// named X is read from XResult, so renaming the constant also renames the
					// element looked up.
					SoapObject obj = (SoapObject) result.getProperty(methodName + "Result");
					
					getresponse = new GetData();
					
					// Each setting is saved only when its name appears in the reply and is not
					// null; absent settings keep their previous stored value.
					if(obj.toString().contains("WaitingTime")){
						if(obj.getProperty("WaitingTime") != null){
							PickPackCustomerUtility.setWaitingTime(prefs, obj.getProperty("WaitingTime").toString());
						}
					}
					if(obj.toString().contains("UpdatePositionFree_Time")){
						if(obj.getProperty("UpdatePositionFree_Time") != null){
							// The free-time update interval goes to setupadteFreeTaxiPosition as
							// the raw string.
							PickPackCustomerUtility.setupadteFreeTaxiPosition(prefs, obj.getProperty("UpdatePositionFree_Time").toString());
						}
					}
					if(obj.toString().contains("UpdatePositionBusy_Time")){
						if(obj.getProperty("UpdatePositionBusy_Time") != null){
							// The busy-time interval is stored the same way, as text.
							PickPackCustomerUtility.setupadteBusyTaxiPosition(prefs, obj.getProperty("UpdatePositionBusy_Time").toString());
						}
					}
					
					
					// The empty GetData only signals success; callers read the settings from
					// preferences.
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		}	 else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_CONFIRMED_MISSION_STATUS)){

			// Reports a confirmed mission status for the stored order with the usual taxi, order
			// and token trio.
			try{

				//			create new method to hit
				String methodName = Constants.METHOD_NAME_UPDATE_CONFIRMED_MISSION_STATUS;
				//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				// The same courier and order identifiers as the delivery status branches.
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);

				PropertyInfo property3 = new PropertyInfo();
				property3.setName("iOrderID");
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);


				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);


				//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}

				//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;

				if(result != null) {
					getresponse = new GetData();


					// The reply element is derived from the method name plus "Result", as in the
					// settings branch.
					String response = result.getProperty(methodName + "Result").toString();


					getresponse.setResponse(response);

					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}




		} else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_CANCELED_MISSION_STATUS)){

			// Reports a cancelled mission status; same shape as the confirmed-status branch apart
			// from the method.
			try{

				//			create new method to hit
				String methodName = Constants.METHOD_NAME_UPDATE_CANCELED_MISSION_STATUS;
				//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				//			add properties to request				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("iTaxi");
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);

				PropertyInfo property3 = new PropertyInfo();
				property3.setName("iOrderID");
				// The stored order id picks which mission is marked cancelled.
				property3.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property3);


				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sDeviceToken");
				property1.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property1);


				//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}

				//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;

				if(result != null) {
					getresponse = new GetData();


					// The element name is again the method name plus "Result".
					String response = result.getProperty(methodName + "Result").toString();


					getresponse.setResponse(response);

					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}




		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_ALL_PERMANENT_ROUTES)){
			// Lists the courier's permanent routes and hands the raw structure to GetData.
			try{			
				
				String methodName = Constants.METHOD_NAME_GET_ALL_PERMANENT_ROUTES;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sCourierSeq");
				// The courier is sent as sCourierSeq, from the stored taxi seq.
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				// A fault's message is logged, and the cast then fails into the catch.
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("", faultString);
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// Routes arrive in GetAllPermanentRoutesResult and are passed on whole.
					SoapObject obj = (SoapObject) result.getProperty("GetAllPermanentRoutesResult");
					
					getresponse = new GetData();
					
					getresponse.setPermanentRoutesList(obj);
					
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		}	 else if(soap_action.equals(Constants.SOAP_ACTION_ADD_NEW_PERMANENT_ROUTE)){
			// Creates a permanent route from addresses, a start time and seven day flags the
			// caller stored beforehand.
			try{			
				
				String methodName = Constants.METHOD_NAME_ADD_NEW_PERMANENT_ROUTE;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				
	//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sCourierSeq");
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("sPickUpAddress");
				// Pickup and destination addresses come from the route-editing preferences, not
				// from the order preferences.
				property2.setValue(PickPackCustomerUtility.getPR_PickUpAddr(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("sDestinationAddress");
				property3.setValue(PickPackCustomerUtility.getPR_DestAddr(prefs));
				request.addProperty(property3);
				
				PropertyInfo property4 = new PropertyInfo();
				property4.setName("StartTime");
				// The start time is sent as stored, with no time formatting here.
				property4.setValue(PickPackCustomerUtility.getPR_StartTime(prefs));
				request.addProperty(property4);
				
				PropertyInfo property5 = new PropertyInfo();
				property5.setName("bSunday");
				// The day flags are sent Sunday to Saturday, each in whatever form its preference
				// holds.
				property5.setValue(PickPackCustomerUtility.getPR_Sunday(prefs));
				request.addProperty(property5);
				
				PropertyInfo property6 = new PropertyInfo();
				property6.setName("bMonday");
				property6.setValue(PickPackCustomerUtility.getPR_Monday(prefs));
				request.addProperty(property6);
				
				PropertyInfo property7 = new PropertyInfo();
				property7.setName("bTuesday");
				property7.setValue(PickPackCustomerUtility.getPR_Tuesday(prefs));
				request.addProperty(property7);
				
				PropertyInfo property8 = new PropertyInfo();
				property8.setName("bWednesday");
				property8.setValue(PickPackCustomerUtility.getPR_Wednesday(prefs));
				request.addProperty(property8);
				
				PropertyInfo property9 = new PropertyInfo();
				property9.setName("bThursday");
				property9.setValue(PickPackCustomerUtility.getPR_Thursday(prefs));
				request.addProperty(property9);
				
				PropertyInfo property10 = new PropertyInfo();
				property10.setName("bFriday");
				property10.setValue(PickPackCustomerUtility.getPR_Friday(prefs));
				request.addProperty(property10);
				
				PropertyInfo property11 = new PropertyInfo();
				property11.setName("bSaturday");
				property11.setValue(PickPackCustomerUtility.getPR_Satursday(prefs));
				request.addProperty(property11);
				
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("", faultString);
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The new route's id arrives inside AddNewPermanentRouteResult.
					SoapObject obj = (SoapObject) result.getProperty("AddNewPermanentRouteResult");
					
					getresponse = new GetData();
					
					// Present and non-null gives the id; present but null gives ""; absent leaves
					// GetData's default.
					if(obj.toString().contains("N_PERMANENT_ROUTE")){
						if(obj.getProperty("N_PERMANENT_ROUTE") != null){
							getresponse.setPermanentRouteID(obj.getProperty("N_PERMANENT_ROUTE").toString());
						} else {
							getresponse.setPermanentRouteID("");
						}
					}
					
					// The caller gets the new route id in GetData; nothing is written to
					// preferences.
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_DELETE_PERMANENT_ROUTE)){
			// Deletes one permanent route by its id.
			try{			
				
				String methodName = Constants.METHOD_NAME_DELETE_PERMANENT_ROUTE;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("iN_PermanentRoute");
				// The route id comes from getPR_ID, which the caller sets to the route being
				// deleted.
				property1.setValue(PickPackCustomerUtility.getPR_ID(prefs));
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("sPassengerSeq");
				// Sent as sPassengerSeq but filled from the taxi seq, the same value the other
				// route calls send as sCourierSeq.
				property2.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				// A fault is logged, then the cast fails into the catch.
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("", faultString);
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The DeletePermanentRouteResult text is the response.
					String response = result.getProperty("DeletePermanentRouteResult").toString();
					
					getresponse = new GetData();

					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_PERMANENT_ROUTE)){
			// Rewrites an existing permanent route: the add-route fields plus the route id first.
			try{			
				
				String methodName = Constants.METHOD_NAME_UPDATE_PERMANENT_ROUTE;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				
	//			add properties to request
				PropertyInfo property0 = new PropertyInfo();
				property0.setName("iN_PermanentRoute");
				// Identifies the route being edited; every other field is sent again in full.
				property0.setValue(PickPackCustomerUtility.getPR_ID(prefs));
				request.addProperty(property0);
				
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sCourierSeq");
				property1.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("sPickUpAddress");
				property2.setValue(PickPackCustomerUtility.getPR_PickUpAddr(prefs));
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("sDestinationAddress");
				property3.setValue(PickPackCustomerUtility.getPR_DestAddr(prefs));
				request.addProperty(property3);
				
				PropertyInfo property4 = new PropertyInfo();
				property4.setName("StartTime");
				// The start time and the seven day flags follow in the same order as in the add
				// branch.
				property4.setValue(PickPackCustomerUtility.getPR_StartTime(prefs));
				request.addProperty(property4);
				
				PropertyInfo property5 = new PropertyInfo();
				property5.setName("bSunday");
				property5.setValue(PickPackCustomerUtility.getPR_Sunday(prefs));
				request.addProperty(property5);
				
				PropertyInfo property6 = new PropertyInfo();
				property6.setName("bMonday");
				property6.setValue(PickPackCustomerUtility.getPR_Monday(prefs));
				request.addProperty(property6);
				
				PropertyInfo property7 = new PropertyInfo();
				property7.setName("bTuesday");
				property7.setValue(PickPackCustomerUtility.getPR_Tuesday(prefs));
				request.addProperty(property7);
				
				PropertyInfo property8 = new PropertyInfo();
				property8.setName("bWednesday");
				property8.setValue(PickPackCustomerUtility.getPR_Wednesday(prefs));
				request.addProperty(property8);
				
				PropertyInfo property9 = new PropertyInfo();
				property9.setName("bThursday");
				property9.setValue(PickPackCustomerUtility.getPR_Thursday(prefs));
				request.addProperty(property9);
				
				PropertyInfo property10 = new PropertyInfo();
				property10.setName("bFriday");
				property10.setValue(PickPackCustomerUtility.getPR_Friday(prefs));
				request.addProperty(property10);
				
				PropertyInfo property11 = new PropertyInfo();
				property11.setName("bSaturday");
				property11.setValue(PickPackCustomerUtility.getPR_Satursday(prefs));
				request.addProperty(property11);
				
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				// A fault is logged, then the cast fails into the catch.
				if (envelope.bodyIn instanceof SoapFault)
				{
				    String faultString = ((SoapFault) envelope.bodyIn).faultstring;
				    Log.i("", faultString);
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The UpdatePermanentRouteResult text is returned.
					String response = result.getProperty("UpdatePermanentRouteResult").toString();
					
					getresponse = new GetData();

					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_ACCEPT_MISSION)){
			// Accepts the offered mission for the stored order.
			try{			
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_ACCEPT_MISSION;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property21 = new PropertyInfo();
				property21.setName("iCourierSeq");
				// The courier seq and order id pair identifies the offer being accepted.
				property21.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property21);
				
				PropertyInfo property_iOrderID = new PropertyInfo();
				property_iOrderID.setName("iOrderID");
				property_iOrderID.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property_iOrderID);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The AcceptMissionResult text is returned.
					String response = result.getProperty("AcceptMissionResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_DENY_MISSION)){
			// Declines the offered mission; same request as accepting it.
			try{			
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_DENY_MISSION;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property21 = new PropertyInfo();
				property21.setName("iCourierSeq");
				property21.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(property21);
				
				PropertyInfo property_iOrderID = new PropertyInfo();
				property_iOrderID.setName("iOrderID");
				// The same order id preference as the accept branch.
				property_iOrderID.setValue(PickPackCustomerUtility.getOrderID(prefs));
				request.addProperty(property_iOrderID);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The reply element is DeniedMissionResult, not a name derived from the method
					// constant.
					String response = result.getProperty("DeniedMissionResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_IS_NEED_AUTHENTICATION)){
			// Asks whether the customer's phone needs verification, sending phone, device token, a
			// fixed area code and the customer name.
			try{			
				
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_IS_NEED_AUTHENTICATION;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sTel");
				// The customer phone is sent as stored; no dash removal is applied on the customer
				// side.
				property1.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(property1);
				
				PropertyInfo propertysDeviceToken = new PropertyInfo();
				propertysDeviceToken.setName("sDeviceToken");
				propertysDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(propertysDeviceToken);

				PropertyInfo propertysAreaCode = new PropertyInfo();
				propertysAreaCode.setName("sAreaCode");
				// The area code is a fixed literal, not a stored preference, so every request
				// carries the same value.
				propertysAreaCode.setValue("972");
				request.addProperty(propertysAreaCode);
				
				PropertyInfo propertysName = new PropertyInfo();
				propertysName.setName("sName");
				propertysName.setValue(PickPackCustomerUtility.getCustomerName(prefs));
				request.addProperty(propertysName);

				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The IsNeedAuthentication2CustomerResult text is returned for the caller to
					// interpret.
					String response = result.getProperty("IsNeedAuthentication2CustomerResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_IS_VALID_CODE)){
			// Checks the verification code the customer entered, together with phone, token, name
			// and email.
			try{
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_IS_VALID_CODE;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property11 = new PropertyInfo();
				property11.setName("sTel");
				property11.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(property11);
				
				PropertyInfo sCode = new PropertyInfo();
				sCode.setName("sCode");
				// The code is read from the stored validation code, so it must be saved before
				// this call.
				sCode.setValue(PickPackCustomerUtility.getValidationCode(prefs));
				request.addProperty(sCode);
				
				PropertyInfo propertysDeviceToken = new PropertyInfo();
				propertysDeviceToken.setName("sDeviceToken");
				propertysDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(propertysDeviceToken);

				PropertyInfo propertysName = new PropertyInfo();
				propertysName.setName("sName");
				propertysName.setValue(PickPackCustomerUtility.getCustomerName(prefs));
				request.addProperty(propertysName);
				
				PropertyInfo sEmail = new PropertyInfo();
				sEmail.setName("sEmail");
				// The email goes with the code check, so the service gets it in the same request.
				sEmail.setValue(PickPackCustomerUtility.getCustomerEmail(prefs));
				request.addProperty(sEmail);
				
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
	
					
					// The IsValidCodeResult text is returned.
					String response = result.getProperty("IsValidCodeResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_LOGIN_PASSENGER)){
			// Logs the customer in by phone and copies the returned profile into preferences.
			try{			
	//			create new method to hit
				String methodName = Constants.METHOD_NAME_LOGIN_PASSENGER;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property1 = new PropertyInfo();
				property1.setName("sTel");
				property1.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(property1);
				
				PropertyInfo property2 = new PropertyInfo();
				property2.setName("sPickUpAddress");
				// The pickup and destination are sent as empty strings, since this login carries
				// no trip.
				property2.setValue("");
				request.addProperty(property2);
				
				PropertyInfo property3 = new PropertyInfo();
				property3.setName("sDestination");
				property3.setValue("");
				request.addProperty(property3);
				
				
				
				PropertyInfo property4 = new PropertyInfo();
				property4.setName("sDeviceToken");
				property4.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(property4);
				
				PropertyInfo property5 = new PropertyInfo();
				property5.setName("dLat");
				// The position comes from the stored customer latitude and longitude as strings.
				property5.setValue(PickPackCustomerUtility.getCustomerPositionLat(prefs));
				request.addProperty(property5);
				
				PropertyInfo property6 = new PropertyInfo();
				property6.setName("dLong");
				property6.setValue(PickPackCustomerUtility.getCustomerPositionLong(prefs));
				request.addProperty(property6);
				
				PropertyInfo property7 = new PropertyInfo();
				property7.setName("dAlt");
				// Altitude and culture are fixed at "0" for every login.
				property7.setValue("0");
				request.addProperty(property7);
				
				PropertyInfo property8 = new PropertyInfo();
				property8.setName("sCulture");
				property8.setValue("0");
				request.addProperty(property8);
				
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					
					// The profile arrives in LoginPassengerResult.
					SoapObject obj = (SoapObject) result.getProperty("LoginPassengerResult");
					
					getresponse = new GetData();
					
					// Each profile field uses the same rule. If it is absent from the printed
					// structure, nothing is written. If it is null, nothing is written. Text
					// containing "anyType", which is how ksoap2 prints an empty element, is stored
					// as "". Anything else is stored as given.
					if(obj.toString().contains("N_PHONE")){
						if(obj.getProperty("N_PHONE") != null){
							if(!obj.getProperty("N_PHONE").toString().contains("anyType")){
								PickPackCustomerUtility.setCustomerPhoneNumber(prefs, obj.getProperty("N_PHONE").toString());
							} else {
								PickPackCustomerUtility.setCustomerPhoneNumber(prefs, "");
							}
						}
					}
					
					// "NAME" is also a substring of "INVOICE_NAME", so this text test can pass on
					// the invoice field alone.
					if(obj.toString().contains("NAME")){
						if(obj.getProperty("NAME") != null){
							if(!obj.getProperty("NAME").toString().contains("anyType")){
								PickPackCustomerUtility.setCustomerName(prefs, obj.getProperty("NAME").toString());
							} else {
								PickPackCustomerUtility.setCustomerName(prefs, "");
							}
						}
					}
					
					if(obj.toString().contains("EMAIL")){
						if(obj.getProperty("EMAIL") != null){
							if(!obj.getProperty("EMAIL").toString().contains("anyType")){
								PickPackCustomerUtility.setCustomerEmail(prefs, obj.getProperty("EMAIL").toString());
							} else {
								PickPackCustomerUtility.setCustomerEmail(prefs, "");
							}
						}
					}
					if(obj.toString().contains("IMAGE")){
						if(obj.getProperty("IMAGE") != null){
							if(!obj.getProperty("IMAGE").toString().contains("anyType")){
								// The profile image string is stored unchanged.
								PickPackCustomerUtility.setCustomerImage(prefs, obj.getProperty("IMAGE").toString());
							} else {
								PickPackCustomerUtility.setCustomerImage(prefs, "");
							}
						}
					}
					if(obj.toString().contains("STREET")){
						if(obj.getProperty("STREET") != null){
							if(!obj.getProperty("STREET").toString().contains("anyType")){
								PickPackCustomerUtility.setCustomerAddress(prefs, obj.getProperty("STREET").toString());
							} else {
								PickPackCustomerUtility.setCustomerAddress(prefs, "");
							}
						}
					}
					if(obj.toString().contains("FLOOR")){
						if(obj.getProperty("FLOOR") != null){
							if(!obj.getProperty("FLOOR").toString().contains("anyType")){
								// The floor is stored via setCustomerFlour, the preference the
								// customer-details update later sends as sDefaultFlour.
								PickPackCustomerUtility.setCustomerFlour(prefs, obj.getProperty("FLOOR").toString());
							} else {
								PickPackCustomerUtility.setCustomerFlour(prefs, "");
							}
						}
					}
					
					// N_ORGANIZATION has one extra case: an explicit null clears the stored value,
					// while other fields keep it.
					if(obj.toString().contains("N_ORGANIZATION")){
						if(obj.getProperty("N_ORGANIZATION") != null){
							
							if(!obj.getProperty("N_ORGANIZATION").toString().contains("anyType")){
								// The organisation stored here decides whether the order and
								// courier-search branches put N_Organization into their JSON.
								PickPackCustomerUtility.setorder_N_Organization(prefs, obj.getProperty("N_ORGANIZATION").toString());
							} else {
								PickPackCustomerUtility.setorder_N_Organization(prefs, "");
							}
						} else {
							PickPackCustomerUtility.setorder_N_Organization(prefs, "");
						}
					}
					if(obj.toString().contains("INVOICE_NAME")){
						if(obj.getProperty("INVOICE_NAME") != null){
							if(!obj.getProperty("INVOICE_NAME").toString().contains("anyType")){
								// The invoice name stored here takes priority in the
								// NameForInvoice choice of the delivery branches.
								PickPackCustomerUtility.setInvoice_Name(prefs, obj.getProperty("INVOICE_NAME").toString());
							} else {
								PickPackCustomerUtility.setInvoice_Name(prefs, "");
							}
						}
					}
					// Success is signalled with the fixed text "true" rather than any value from
					// the reply.
					getresponse.setResponse("true");
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_PASSENGER_PARAM)){
			
		
			// Fetches passenger parameters by the stored passenger id and returns the raw result
			// text.
			try{
				
				String methodName = Constants.METHOD_NAME_GET_PASSENGER_PARAM;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request
				PropertyInfo property11 = new PropertyInfo();
				property11.setName("sPassengerSeq");
				// Sent as sPassengerSeq, from getPassengerID.
				property11.setValue(PickPackCustomerUtility.getPassengerID(prefs));
				request.addProperty(property11);
				
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
					
					// The GetPassengerParamResult text becomes the response.
					String response = result.getProperty("GetPassengerParamResult").toString();
					
					
					getresponse.setResponse(response);
					
					return getresponse;
				}
				else
					return null;
			}
			catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_PASSENGER_ORDERS)){
			// Lists the customer's orders. This branch never throws for an Exception: each failure
			// returns null.
			try {
//				create new method to hit
				String methodName = Constants.METHOD_NAME_GET_PASSENGER_ORDERS;
	//			create new soapObject to paste request paramenter if any
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
	//			add properties to request				
				PropertyInfo iPassenger = new PropertyInfo();
				// The parameter name iPassanger is kept exactly as spelled, since XML element
				// names are case- and spelling-sensitive.
				iPassenger.setName("iPassanger");
				iPassenger.setValue(PickPackCustomerUtility.getPassengerID(prefs));
				request.addProperty(iPassenger);
				
				PropertyInfo sDeviceToken = new PropertyInfo();
				sDeviceToken.setName("sDeviceToken");
				sDeviceToken.setValue(PickPackCustomerUtility.getDeviceToken(prefs));
				request.addProperty(sDeviceToken);
	//			envelope object to send soap request
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);
				
	//			Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					// Unlike the other branches, an UnknownError here is swallowed and null is
					// returned.
					return null;
				} catch(SocketTimeoutException e){
					// A socket timeout from the call also returns null quietly, with no stack
					// trace.
					return null;
				}
				
	//			create soapObject to get response value
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String xxxxxx = result.toString();
					getresponse = new GetData();
	
	
					// The orders arrive in GetPassangerOrdersResult, spelled that way in the
					// reply.
					SoapObject obj = (SoapObject) result.getProperty("GetPassangerOrdersResult");
					
					
					
						
						// The nested structure goes to GetData unparsed.
						getresponse.setMyOrdersList(obj);
						
					
					
					return getresponse;
				}
				else
					return null;
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure, a fault body included, is printed and returns null.
				return null;
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_COURIER_DETAILS)){
			// Fetches a courier's name, phone and image for display, writing each to both GetData
			// and preferences.
			try 
			{
				String methodName = Constants.METHOD_NAME_GET_COURIER_DETAILS;
				
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				//iTaxiSeq property add
				PropertyInfo sTaxiSeq = new PropertyInfo();
				sTaxiSeq.setName("iTaxiSeq");
				// The courier is identified by the stored taxi seq, which the order-details branch
				// sets from N_TAXI.
				sTaxiSeq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(sTaxiSeq);
				
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
					
					// A reply without GetCurrierDetailsFromDBResult returns null instead of
					// failing.
					if(result.hasProperty("GetCurrierDetailsFromDBResult")){
						SoapObject obj = (SoapObject) result.getProperty("GetCurrierDetailsFromDBResult");
						// For name, phone and image: present and real text is copied; "anyType" or
						// null becomes ""; absent leaves both GetData and preferences untouched.
						if(obj.toString().contains("Name")){
							if(obj.getProperty("Name") != null){
								if(!obj.getProperty("Name").toString().contains("anyType")){
									getresponse.setCourierName(obj.getProperty("Name").toString());
									PickPackCustomerUtility.setCourierNameForDetails(prefs,obj.getProperty("Name").toString());
								} else {
									getresponse.setCourierName("");
									PickPackCustomerUtility.setCourierNameForDetails(prefs,"");
								}
							} else {
								getresponse.setCourierName("");
								PickPackCustomerUtility.setCourierNameForDetails(prefs,"");
							}
						}

						if(obj.toString().contains("Phone")){
							if(obj.getProperty("Phone") != null){
								if(!obj.getProperty("Phone").toString().contains("anyType")){
									getresponse.setCourierPhoneNumber(obj.getProperty("Phone").toString());
									PickPackCustomerUtility.setCourierPhoneNumberForDetails(prefs,obj.getProperty("Phone").toString());
								} else {
									getresponse.setCourierPhoneNumber("");
									PickPackCustomerUtility.setCourierPhoneNumberForDetails(prefs,"");
								}
							} else {
								getresponse.setCourierPhoneNumber("");
								PickPackCustomerUtility.setCourierPhoneNumberForDetails(prefs,"");
							}
						}

						// "Image" is checked with hasProperty as well, because the substring test
						// alone could match another field's name.
						if(obj.toString().contains("Image")){
							if(obj.hasProperty("Image")){
								if(obj.getProperty("Image") != null){
									if(!obj.getProperty("Image").toString().contains("anyType")){
										getresponse.setCourierImage(obj.getProperty("Image").toString());
										PickPackCustomerUtility.setCourierImageForDetails(prefs,obj.getProperty("Image").toString());
									} else {
										getresponse.setCourierImage("");
										PickPackCustomerUtility.setCourierImageForDetails(prefs,"");
									}
								} else {
									getresponse.setCourierImage("");
									PickPackCustomerUtility.setCourierImageForDetails(prefs,"");
								}
							}
						}
						// The object is returned even if none of the three fields appeared.
						return getresponse;
					} else
						return null;
					
				}
				else
					return null;
			} catch 
			(Exception e) 

			{
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_LOGOUT_CUSTOMER)){
			// Logs the customer out by the stored passenger id.
			try{
				String methodName = Constants.METHOD_NAME_LOGOUT_CUSTOMER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iPassengerId = new PropertyInfo();
				iPassengerId.setName("iPassengerId");	
				// Only the passenger id is sent; no token or phone goes with it.
				iPassengerId.setValue(PickPackCustomerUtility.getPassengerID(prefs));
				request.addProperty(iPassengerId);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The reply element read is LogOutPassangerResult, in that spelling.
					String yyy = result.getProperty("LogOutPassangerResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("LogOutPassangerResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_CALC_PRICE)){
		
			// Asks the service to price a delivery from the stored pickup and destination
			// addresses, urgency and package type.
			try{
				String methodName = Constants.METHOD_NAME_CALC_PRICE;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo pickupaddressa = new PropertyInfo();
				pickupaddressa.setName("addressA");	
				// The addresses go out as addressA and addressB, taken from the order preferences.
				pickupaddressa.setValue(PickPackCustomerUtility.getOrderPickupAdrees(prefs));
				request.addProperty(pickupaddressa);
				
				PropertyInfo passaddress = new PropertyInfo();
				passaddress.setName("addressB");	
				passaddress.setValue(PickPackCustomerUtility.getOrderPassAdrees(prefs));
				request.addProperty(passaddress);
				
				PropertyInfo urgency = new PropertyInfo();
				urgency.setName("urgency");	
				urgency.setValue(PickPackCustomerUtility.getOrderUrgency(prefs));
				request.addProperty(urgency);
				
				PropertyInfo typesize = new PropertyInfo();
				typesize.setName("size");	
				// The package type is sent under the name size.
				typesize.setValue(PickPackCustomerUtility.getOrderPackageType(prefs));
				request.addProperty(typesize);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The CalcPriceResult text, presumably the price, is returned unparsed.
					String yyy = result.getProperty("CalcPriceResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("CalcPriceResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		}  else if(soap_action.equals(Constants.SOAP_ACTION_GET_DELIVERY)){
		
			// Places a delivery order from the order preferences: addresses, companies, pickup
			// coordinates, package, message, urgency, floors, price and pickup name.
			try{
				String methodName = Constants.METHOD_NAME_GET_DELIVERY;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iPassengerSeq = new PropertyInfo();
				iPassengerSeq.setName("iPassengerSeq");	
				iPassengerSeq.setValue(PickPackCustomerUtility.getPassengerID(prefs));
				// The customer is identified by the stored passenger id.
				request.addProperty(iPassengerSeq);
				
				
				PropertyInfo pickupaddress = new PropertyInfo();
				pickupaddress.setName("sPickupAddress");	
				pickupaddress.setValue(PickPackCustomerUtility.getOrderPickupAdrees(prefs));
				request.addProperty(pickupaddress);
				
				PropertyInfo passaddress = new PropertyInfo();
				passaddress.setName("sDestanasion");	
				passaddress.setValue(PickPackCustomerUtility.getOrderPassAdrees(prefs));
				request.addProperty(passaddress);
				
				PropertyInfo pickup_CompanyName = new PropertyInfo();
				pickup_CompanyName.setName("sPickUpCompanyName");	
				pickup_CompanyName.setValue(PickPackCustomerUtility.getPickup_CompanyName(prefs));
				request.addProperty(pickup_CompanyName);
				
				PropertyInfo pass_CompanyName = new PropertyInfo();
				pass_CompanyName.setName("sPassCompanyName");	
				pass_CompanyName.setValue(PickPackCustomerUtility.getPass_CompanyName(prefs));
				request.addProperty(pass_CompanyName);
				
				PropertyInfo pickupLat = new PropertyInfo();
				pickupLat.setName("dLat");	
				// dLat and dLong are the pickup coordinates of the order, not the device position.
				pickupLat.setValue(PickPackCustomerUtility.getOrderPickup_Lat(prefs));
				request.addProperty(pickupLat);
				
				PropertyInfo pickupLong = new PropertyInfo();
				pickupLong.setName("dLong");	
				pickupLong.setValue(PickPackCustomerUtility.getOrderPickup_Long(prefs));
				request.addProperty(pickupLong);
				
				PropertyInfo positionAlt = new PropertyInfo();
				positionAlt.setName("dAlt");	
				// Altitude is a fixed "0".
				positionAlt.setValue("0");
				request.addProperty(positionAlt);
				
				PropertyInfo packageType = new PropertyInfo();
				packageType.setName("sPackageType");	
				packageType.setValue(PickPackCustomerUtility.getOrderPackageType(prefs));
				request.addProperty(packageType);
				
				
				PropertyInfo message = new PropertyInfo();
				message.setName("sMessageForCurrier");	
				message.setValue(PickPackCustomerUtility.getOrderComment(prefs));
				request.addProperty(message);
				
				PropertyInfo urgency = new PropertyInfo();
				urgency.setName("sUrgency");	
				urgency.setValue(PickPackCustomerUtility.getOrderUrgency(prefs));
				request.addProperty(urgency);
				
				PropertyInfo sCity = new PropertyInfo();
				sCity.setName("sCity");	
				// City, street and house number are sent empty; only the free-text addresses carry
				// location.
				sCity.setValue("");
				request.addProperty(sCity);
				
				PropertyInfo sStreet = new PropertyInfo();
				sStreet.setName("sStreet");	
				sStreet.setValue("");
				request.addProperty(sStreet);
				
				PropertyInfo sHome = new PropertyInfo();
				sHome.setName("sHome");	
				sHome.setValue("");
				request.addProperty(sHome);
				
				PropertyInfo iPickUpFlour = new PropertyInfo();
				iPickUpFlour.setName("iPickUpFlour");
				// An empty stored pickup floor is replaced by "-10". Stored "" gives "-10"; stored
				// "3" is sent as "3".
				if(PickPackCustomerUtility.getPickup_Floor(prefs).toString().length() == 0){
					iPickUpFlour.setValue("-10");
				}else{
					iPickUpFlour.setValue(PickPackCustomerUtility.getPickup_Floor(prefs));
				}
				request.addProperty(iPickUpFlour);
				
				PropertyInfo iDestinationFlour = new PropertyInfo();
				iDestinationFlour.setName("iDestinationFlour");	
				// The destination floor follows the same rule: empty becomes "-10".
				if(PickPackCustomerUtility.getPass_Floor(prefs).toString().length() == 0){
					iDestinationFlour.setValue("-10");
				}else{
					iDestinationFlour.setValue(PickPackCustomerUtility.getPass_Floor(prefs));
				}
				request.addProperty(iDestinationFlour);

				PropertyInfo dPrice = new PropertyInfo();
				dPrice.setName("dDeliveryAmount");	
				// The amount is the stored order price text, normally the result of the price call
				// if the caller saved it.
				dPrice.setValue(PickPackCustomerUtility.getOrderPrice(prefs));
				request.addProperty(dPrice);
				
				PropertyInfo pickupName = new PropertyInfo();
				pickupName.setName("sPickUpCustomerName");	
				pickupName.setValue(PickPackCustomerUtility.getPickupCustomerName(prefs));
				request.addProperty(pickupName);
				
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The GetDeliveryResult text is the response.
					String yyy = result.getProperty("GetDeliveryResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("GetDeliveryResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_COURIER_POSITION)){
			// Fetches the courier's current coordinates and saves them to preferences.
			try 
			{
				String methodName = Constants.METHOD_NAME_GET_COURIER_POSITION;
				
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				//iCurrierSeq property add
				PropertyInfo iCurrierSeq = new PropertyInfo();
				iCurrierSeq.setName("iCurrierSeq");
				// The courier is the stored taxi seq.
				iCurrierSeq.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(iCurrierSeq);
				
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String yyy = result.toString();
					getresponse = new GetData();
					
					// No GetCurrierPositionResult means null; otherwise Lat and Long are both
					// required.
					if(result.hasProperty("GetCurrierPositionResult")){
						SoapObject obj = (SoapObject) result.getProperty("GetCurrierPositionResult");
						// The coordinates are stored as text; the returned GetData stays empty and
						// only signals success.
						PickPackCustomerUtility.setCourierLat(prefs, obj.getProperty("Lat").toString());
						PickPackCustomerUtility.setCourierLong(prefs, obj.getProperty("Long").toString());
						return getresponse;
					} else
						return null;
					
				}
				else
					return null;
			} catch 
			(Exception e) 

			{
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_ORDER_DETAILS)){
			// Fetches one order's details by the id saved for a notification and copies them into
			// the "ForDetails" preferences.
			try 
			{
				String methodName = Constants.METHOD_NAME_GET_ORDER_DETAILS;
				
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				//Orderid property add
				PropertyInfo Orderid = new PropertyInfo();
				Orderid.setName("Orderid");
				// The order id comes from getOrderIDForNotiAlert, not from the active order.
				Orderid.setValue(PickPackCustomerUtility.getOrderIDForNotiAlert(prefs));
				request.addProperty(Orderid);
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String yyy = result.toString();
					getresponse = new GetData();
					
					// No GetOrderDetailsResult means null.
					if(result.hasProperty("GetOrderDetailsResult")){
						SoapObject obj = (SoapObject) result.getProperty("GetOrderDetailsResult");
						
						
						// All ten properties read in this block are required; any missing one
						// throws, and the ones already written stay in preferences.
						PickPackCustomerUtility.setPickupAddressForDetails(prefs, obj.getProperty("PickupAddress").toString());
						PickPackCustomerUtility.setPassAddressForDetails(prefs, obj.getProperty("DestinationAddress").toString());
						PickPackCustomerUtility.setPackageTypeForDetails(prefs, obj.getProperty("PackageType").toString());
						PickPackCustomerUtility.setUrgencyForDetails(prefs, obj.getProperty("OrderUrgency").toString());
						PickPackCustomerUtility.setOrderDateForDetails(prefs, obj.getProperty("OrderDateTime").toString());
						PickPackCustomerUtility.setPriceForDetails(prefs, obj.getProperty("DeliveryAmount").toString());
						
						// Pickup and destination coordinates are stored as text for later display.
						PickPackCustomerUtility.setPickupLatForDetails(prefs, obj.getProperty("PickUpLat").toString());
						PickPackCustomerUtility.setPickupLongForDetails(prefs, obj.getProperty("PickUpLong").toString());
						
						PickPackCustomerUtility.setPassLatForDetails(prefs, obj.getProperty("DestinationLat").toString());
						PickPackCustomerUtility.setPassLongForDetails(prefs, obj.getProperty("DestinationLong").toString());
						// The returned object is empty; the data lives in preferences.
						return getresponse;
					} else
						return null;
					
				}
				else
					return null;
			} catch 
			(Exception e) 

			{
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_FIND_PERMANENTS_PERHOUR)){
			// Looks for permanent couriers for a route, day and hour window taken from
			// preferences.
			try 
			{
				
				String methodName = Constants.METHOD_NAME_FIND_PERMANENTS_PERHOUR;
				
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				
				PropertyInfo sFromAdress = new PropertyInfo();
				sFromAdress.setName("sFromAdress");
				sFromAdress.setValue(PickPackCustomerUtility.getOrderPickupAdrees(prefs));
				request.addProperty(sFromAdress);
				
				PropertyInfo sToAdress = new PropertyInfo();
				sToAdress.setName("sToAdress");
				sToAdress.setValue(PickPackCustomerUtility.getOrderPassAdrees(prefs));
				request.addProperty(sToAdress);
				
				PropertyInfo dDate = new PropertyInfo();
				dDate.setName("dDate");
				// The date sent is the stored current date, not one computed here.
				dDate.setValue(PickPackCustomerUtility.getCurrentDate(prefs));
				request.addProperty(dDate);
				
				
				PropertyInfo iFromTime = new PropertyInfo();
				iFromTime.setName("iFromTime");
				// The hour window bounds are sent as stored.
				iFromTime.setValue(PickPackCustomerUtility.getOrderFromHour(prefs));
				request.addProperty(iFromTime);
				
				
				PropertyInfo iToTime = new PropertyInfo();
				iToTime.setName("iToTime");
				iToTime.setValue(PickPackCustomerUtility.getOrderToHour(prefs));
				request.addProperty(iToTime);
				
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					String xxxxxx = result.toString();
					getresponse = new GetData();

					// The reply structure FindPermanentsPerHourForOrderResult is handed to GetData
					// whole.
					SoapObject obj = (SoapObject) result.getProperty("FindPermanentsPerHourForOrderResult");
					
					getresponse.setPermanentsPerHourList(obj);
						
					return getresponse;
				}
				else
					return null;
			} catch 
			(Exception e) 

			{
				// The catch only prints, so failures end in the final return null.
				e.printStackTrace();
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_FIND_COURIERS_FORORDER)){
				// Searches couriers for the current order by sending all search fields as one JSON
				// string.
				try 
				{
					
					String methodName = Constants.METHOD_NAME_FIND_COURIERS_FORORDER;
					SoapObject request = new SoapObject(NAMESPACE, methodName);
					// Produces dates like yyyy-MM-dd.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					
					Calendar cal = Calendar.getInstance();
					// Today is taken from the device clock in the default time zone.
					String todaysDate = dateFormat.format(cal.getTime());
				
					// Every field goes into this JSON, which becomes the single sData parameter.
					JSONObject json = new JSONObject();
					
					json.put("iPassengerSeq",PickPackCustomerUtility.getPassengerID(prefs));
					json.put("sFromAdress", PickPackCustomerUtility.getOrderPickupAdrees(prefs));
					json.put("sFromCountry", PickPackCustomerUtility.getpickupCountryName(prefs));
					json.put("sFromCity", PickPackCustomerUtility.getpickupCityName(prefs));
					
					json.put("sToAdress", PickPackCustomerUtility.getOrderPassAdrees(prefs));
					json.put("sToCountry", PickPackCustomerUtility.getpassCountryName(prefs));
					json.put("sToCity", PickPackCustomerUtility.getpassCityName(prefs));
					
					json.put("dDate", todaysDate);
					// The hour window is sent as "-1" to "-1", not from stored hours.
					json.put("iFromTime", "-1");
					json.put("iToTime", "-1");
					
					json.put("iIsInterCity", PickPackCustomerUtility.getOrderTypeOfDelivery(prefs));
					json.put("iPackageType", PickPackCustomerUtility.getOrderPackageType(prefs));
					// An organisation is included only if stored and non-empty. put with a null
					// value removes the key in org.json, so the else branch leaves N_Organization
					// out of the JSON entirely.
					if(PickPackCustomerUtility.getorder_N_Organization(prefs) != null && !PickPackCustomerUtility.getorder_N_Organization(prefs).isEmpty()){
						json.put("N_Organization", PickPackCustomerUtility.getorder_N_Organization(prefs).toString());
					}
					else{
						json.put("N_Organization", null);
					}
				
					// Delivery type "1" forces Urgency "1"; any other type sends the stored
					// spinner date as Urgency.
					if(PickPackCustomerUtility.getOrderTypeOfDelivery(prefs).equals("1")){
						json.put("Urgency", "1");
					}
					else{
						json.put("Urgency", PickPackCustomerUtility.getSpinnerDate(prefs));
					}
					
					
					PropertyInfo sData = new PropertyInfo();
					sData.setName("sData");
					// The whole JSON travels as one string; setType(String.class) makes ksoap2
					// serialise it as text.
					sData.setValue(json.toString());
					sData.setType(String.class);

					request.addProperty(sData);
					

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE transport = new HttpTransportSE(URL);

					//Make soapcall to get the response
					try {
						transport.call(soap_action, envelope);
					} catch (UnknownError e) {
						e.printStackTrace();
						throw new UnknownError("error in fetching data");
					}
					SoapObject result = (SoapObject) envelope.bodyIn;
					
					if(result != null) {
						String xxxxxx = result.toString();
						getresponse = new GetData();

						// The result is read from FindCouriersForOrder2Result and stored through
						// the same setter as the permanent-couriers list.
						SoapObject obj = (SoapObject) result.getProperty("FindCouriersForOrder2Result");
						
						getresponse.setPermanentsPerHourList(obj);
							
						return getresponse;
					}
					else
						return null;
				} catch 
				(Exception e) 

				{
					// Failures are printed and end in the final return null.
					e.printStackTrace();
				}
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_FIND_COURIERS_AROUND_CUSTOMER)){
			// Finds couriers near the customer's stored position, sent as a small JSON string.
			try 
			{
					
					String methodName = Constants.METHOD_NAME_FIND_COURIERS_AROUND_CUSTOMER;
					SoapObject request = new SoapObject(NAMESPACE, methodName);
					
					JSONObject json = new JSONObject();
					
					// Lat and Long are the stored customer position strings; there is no fallback
					// for a "0" value here.
					json.put("Lat",PickPackCustomerUtility.getCustomerPositionLat(prefs));
					json.put("Long", PickPackCustomerUtility.getCustomerPositionLong(prefs));
					
					
					PropertyInfo sData = new PropertyInfo();
					sData.setName("sData");
					// Sent as one string parameter named sData.
					sData.setValue(json.toString());
					sData.setType(String.class);

					request.addProperty(sData);
					

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE transport = new HttpTransportSE(URL);

					//Make soapcall to get the response
					try {
						transport.call(soap_action, envelope);
					} catch (UnknownError e) {
						e.printStackTrace();
						throw new UnknownError("error in fetching data");
					}
					SoapObject result = (SoapObject) envelope.bodyIn;
					
					if(result != null) {
						String xxxxxx = result.toString();
						getresponse = new GetData();

						// A missing FindCouriersAroundCustomerResult returns null.
						if(result.hasProperty("FindCouriersAroundCustomerResult")){
						SoapObject obj = (SoapObject) result.getProperty("FindCouriersAroundCustomerResult");
						
						// The nested structure goes to the GPS list setter unparsed.
						getresponse.setGPSValueList(obj);
							
						return getresponse;
						} else {
							return null;
						}
					}
					else
						return null;
			} catch 
			(Exception e) 

			{
				// Failures are printed and end in the final return null.
				e.printStackTrace();
			}
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_INTERCITY_DELIVERY)){
			// Places an intercity delivery. The order, address parts, payment tokens and contact
			// details all go into one JSON string.
			try{
				
				String methodName = Constants.METHOD_NAME_GET_INTERCITY_DELIVERY;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				
				Calendar cal = Calendar.getInstance();
				// Used as dPermanentDate: today in yyyy-MM-dd from the device clock.
				String todaysDate = dateFormat.format(cal.getTime());
				
				JSONObject json = new JSONObject();
				
				json.put("iPassengerSeq",PickPackCustomerUtility.getPassengerID(prefs));
				// The pickup phone is sent under both sCustomerPhone and sPhone.
				json.put("sCustomerPhone", PickPackCustomerUtility.getPickup_PhoneNumber(prefs));
				json.put("sPickupAddress", PickPackCustomerUtility.getOrderPickupAdrees(prefs));
				json.put("sPickUpCountry", PickPackCustomerUtility.getpickupCountryName(prefs));
				json.put("sPickUpCity", PickPackCustomerUtility.getpickupCityName(prefs));
				json.put("sPickUpStreet", PickPackCustomerUtility.getpickupStreetName(prefs));
				json.put("sPickUpStreetNumber", PickPackCustomerUtility.getpickupStreetNumber(prefs));
				json.put("sDestanasion", PickPackCustomerUtility.getOrderPassAdrees(prefs));
				json.put("sDestinationCountry", PickPackCustomerUtility.getpassCountryName(prefs));
				json.put("sDestinationCity", PickPackCustomerUtility.getpassCityName(prefs));
				json.put("sDestinationStreet", PickPackCustomerUtility.getpassStreetName(prefs));
				json.put("sDestinationStreetNumber", PickPackCustomerUtility.getpassStreetNumber(prefs));
				json.put("dPermanentDate", todaysDate);
				// The hour window is again "-1" to "-1".
				json.put("iFromTime", "-1");
				json.put("iToTime", "-1");
				// The stored order price is sent as iPermanentPrice, and the chosen route ids as
				// sPermanentRouteIDs.
				json.put("iPermanentPrice", PickPackCustomerUtility.getOrderPrice(prefs));
				json.put("sPermanentRouteIDs", PickPackCustomerUtility.getPermanentRouteID(prefs));
				json.put("sPhone", PickPackCustomerUtility.getPickup_PhoneNumber(prefs));
				json.put("sPackageType", PickPackCustomerUtility.getOrderPackageType(prefs));
				json.put("sMessageForCurrier", PickPackCustomerUtility.getOrderComment(prefs));
				
				
				// an empty floor is sent as -10
				if(PickPackCustomerUtility.getPickup_Floor(prefs).length() == 0){
					// Example: a stored pickup floor of "" is sent as "-10" and "2" is sent as
					// "2"; the destination floor follows the same test.
					json.put("iPickUpFlour","-10");
					
				}else{
					json.put("iPickUpFlour", PickPackCustomerUtility.getPickup_Floor(prefs));
				}
				if(PickPackCustomerUtility.getPass_Floor(prefs).length() == 0){
					json.put("iDestinationFlour","-10");
				}else{
					json.put("iDestinationFlour", PickPackCustomerUtility.getPass_Floor(prefs));
				}
				
				json.put("sPickUpCustomerName", PickPackCustomerUtility.getPickup_PersonName(prefs));
				
				json.put("sEmail", PickPackCustomerUtility.getPickupEmail(prefs));
				
				// The payment token, method token, method type and transaction id are copied as
				// stored; nothing here validates them.
				json.put("sToken", PickPackCustomerUtility.getPaymentToken(prefs));
				json.put("sPaymentMethodToken", PickPackCustomerUtility.getPaymentMethodToken(prefs));
				json.put("sPaymentMethodType", PickPackCustomerUtility.getPaymentMethodType(prefs));
				json.put("sUniqueTransactionID", PickPackCustomerUtility.getUniqueTransactionID(prefs));
				json.put("sDestinationCustomerName", PickPackCustomerUtility.getPass_PersonName(prefs));
				json.put("sDestinationPhoneNumber", PickPackCustomerUtility.getPass_PhoneNumber(prefs));
				json.put("sPickUpCompanyName", PickPackCustomerUtility.getPickup_CompanyName(prefs));
				json.put("sPassCompanyName", PickPackCustomerUtility.getPass_CompanyName(prefs));
				
				
				
				
				// without an invoice name, the company name or else the person name is used
				if(PickPackCustomerUtility.getInvoice_Name(prefs).isEmpty()){
					
					// Example: invoice name "", company "" gives the pickup person's name; invoice
					// name "" with a company gives the company name; any non-empty invoice name is
					// used as is.
					if(PickPackCustomerUtility.getPickup_CompanyName(prefs).isEmpty()){
					json.put("NameForInvoice", PickPackCustomerUtility.getPickup_PersonName(prefs).toString());
					}else{
					json.put("NameForInvoice", PickPackCustomerUtility.getPickup_CompanyName(prefs).toString());
					}
				}
				else{
					json.put("NameForInvoice", PickPackCustomerUtility.getInvoice_Name(prefs));
				}
				
				// A stored non-empty organisation is included; otherwise put(null) drops the key
				// from the JSON.
				if(PickPackCustomerUtility.getorder_N_Organization(prefs) != null && !PickPackCustomerUtility.getorder_N_Organization(prefs).isEmpty()){
					json.put("N_Organization", PickPackCustomerUtility.getorder_N_Organization(prefs).toString());
				}
				else{
					json.put("N_Organization", null);
				}
				
				
				PropertyInfo sData = new PropertyInfo();
				sData.setName("sData");
				sData.setValue(json.toString());
				// The JSON is serialised as plain text in sData.
				sData.setType(String.class);

				request.addProperty(sData);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The GetInterCityDeliveryMobile3Result text is returned.
					String yyy = result.getProperty("GetInterCityDeliveryMobile3Result").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("GetInterCityDeliveryMobile3Result").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_INCITY_DELIVERY)){
			// Places an in-city delivery with the same JSON approach as the intercity branch, plus
			// position and urgency fields.
			try{
				String methodName = Constants.METHOD_NAME_GET_INCITY_DELIVERY;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				JSONObject json = new JSONObject();
				
				json.put("iPassengerSeq",PickPackCustomerUtility.getPassengerID(prefs));
				// The pickup phone appears twice, under sCustomerPhone and sCustomerPhoneNumber.
				json.put("sCustomerPhone",PickPackCustomerUtility.getPickup_PhoneNumber(prefs));
				json.put("sCustomerPhoneNumber",PickPackCustomerUtility.getPickup_PhoneNumber(prefs));
				json.put("sPickupAddress", PickPackCustomerUtility.getOrderPickupAdrees(prefs));
				json.put("sPickUpCountry", PickPackCustomerUtility.getpickupCountryName(prefs));
				json.put("sPickUpCity", PickPackCustomerUtility.getpickupCityName(prefs));
				json.put("sPickUpStreet", PickPackCustomerUtility.getpickupStreetName(prefs));
				json.put("sPickUpStreetNumber", PickPackCustomerUtility.getpickupStreetNumber(prefs));
				
				json.put("sDestanasion", PickPackCustomerUtility.getOrderPassAdrees(prefs));
				json.put("sDestinationCountry", PickPackCustomerUtility.getpassCountryName(prefs));
				json.put("sDestinationCity", PickPackCustomerUtility.getpassCityName(prefs));
				json.put("sDestinationStreet", PickPackCustomerUtility.getpassStreetName(prefs));
				json.put("sDestinationStreetNumber", PickPackCustomerUtility.getpassStreetNumber(prefs));
				
				json.put("sPickUpCompanyName", PickPackCustomerUtility.getPickup_CompanyName(prefs));
				json.put("sPassCompanyName", PickPackCustomerUtility.getPass_CompanyName(prefs));
				
				// dLat and dLong here are the stored customer position, not pickup coordinates,
				// and altitude is "0".
				json.put("dLat", PickPackCustomerUtility.getCustomerPositionLat(prefs));
				json.put("dLong", PickPackCustomerUtility.getCustomerPositionLong(prefs));
				json.put("dAlt", "0");
				json.put("sPackageType", PickPackCustomerUtility.getOrderPackageType(prefs));
				json.put("sMessageForCurrier", PickPackCustomerUtility.getOrderComment(prefs));
				// Urgency is the stored spinner date, with no delivery-type override as in the
				// courier search.
				json.put("Urgency", PickPackCustomerUtility.getSpinnerDate(prefs));
				// City, street and home are sent empty.
				json.put("sCity", "");
				json.put("sStreet", "");
				json.put("sHome", "");
				// an empty floor is sent as -10
				if(PickPackCustomerUtility.getPickup_Floor(prefs).length() == 0){
					json.put("iPickUpFlour","-10");
					
				}else{
					// A non-empty pickup floor is sent as stored; the empty case is replaced with
					// "-10" above.
					json.put("iPickUpFlour", PickPackCustomerUtility.getPickup_Floor(prefs));
				}
				
				if(PickPackCustomerUtility.getPass_Floor(prefs).length() == 0){
					json.put("iDestinationFlour","-10");
				}else{
					json.put("iDestinationFlour", PickPackCustomerUtility.getPass_Floor(prefs));
				}
				// The delivery amount is the stored order price.
				json.put("dDeliveryAmount", PickPackCustomerUtility.getOrderPrice(prefs));
				json.put("sPickUpCustomerName", PickPackCustomerUtility.getPickup_PersonName(prefs));
				json.put("sEmail", PickPackCustomerUtility.getPickupEmail(prefs));
				json.put("sToken", PickPackCustomerUtility.getPaymentToken(prefs));
				json.put("sPaymentMethodToken", PickPackCustomerUtility.getPaymentMethodToken(prefs));
				json.put("sPaymentMethodType", PickPackCustomerUtility.getPaymentMethodType(prefs));
				json.put("sUniqueTransactionID", PickPackCustomerUtility.getUniqueTransactionID(prefs));
				json.put("sDestinationCustomerName", PickPackCustomerUtility.getPass_PersonName(prefs));
				json.put("sDestinationPhoneNumber", PickPackCustomerUtility.getPass_PhoneNumber(prefs));
				
				// The organisation is included only when stored and non-empty; put(null) removes
				// the key otherwise.
				if(PickPackCustomerUtility.getorder_N_Organization(prefs) != null && !PickPackCustomerUtility.getorder_N_Organization(prefs).isEmpty()){
					json.put("N_Organization", PickPackCustomerUtility.getorder_N_Organization(prefs).toString());
				}
				else{
					json.put("N_Organization", null);
				}
				
				// without an invoice name, the company name or else the person name is used
				if(PickPackCustomerUtility.getInvoice_Name(prefs).isEmpty()){
					
					// NameForInvoice falls back to the company name and then to the person name,
					// as in the intercity branch.
					if(PickPackCustomerUtility.getPickup_CompanyName(prefs).isEmpty()){
					json.put("NameForInvoice", PickPackCustomerUtility.getPickup_PersonName(prefs).toString());
					}else{
					json.put("NameForInvoice", PickPackCustomerUtility.getPickup_CompanyName(prefs).toString());
					}
				}
				else{
					json.put("NameForInvoice", PickPackCustomerUtility.getInvoice_Name(prefs));
				}
				
				PropertyInfo sData = new PropertyInfo();
				sData.setName("sData");
				sData.setValue(json.toString());
				sData.setType(String.class);
				request.addProperty(sData);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The GetInCityDelivery3Result text is returned.
					String yyy = result.getProperty("GetInCityDelivery3Result").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("GetInCityDelivery3Result").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_CHECK_DELIVERY_TYPE)){
		
			// Asks the service which delivery type applies to the stored pickup and destination
			// addresses.
			try{
				String methodName = Constants.METHOD_NAME_CHECK_DELIVERY_TYPE;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo pickupaddressa = new PropertyInfo();
				pickupaddressa.setName("sPickUpAddress");	
				// Only the two free-text addresses are sent.
				pickupaddressa.setValue(PickPackCustomerUtility.getOrderPickupAdrees(prefs));
				request.addProperty(pickupaddressa);
				
				PropertyInfo passaddress = new PropertyInfo();
				passaddress.setName("sDestinationAddress");	
				passaddress.setValue(PickPackCustomerUtility.getOrderPassAdrees(prefs));
				request.addProperty(passaddress);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The CheckDeliveryTypeResult text is returned for the caller to act on.
					String yyy = result.getProperty("CheckDeliveryTypeResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("CheckDeliveryTypeResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_OPEN_PAYMENT)){
			// Opens a payment for the stored order price, with a fixed currency code, the customer
			// phone and the pickup email.
			try{
				String methodName = Constants.METHOD_NAME_OPEN_PAYMENT;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sCurrency = new PropertyInfo();
				sCurrency.setName("sCurrency");	
				// The currency is the fixed ISO 4217 code "ILS", not a preference.
				sCurrency.setValue("ILS");
				request.addProperty(sCurrency);
				
				PropertyInfo dAmount = new PropertyInfo();
				dAmount.setName("dAmount");	
				// The amount is the stored order price text.
				dAmount.setValue(PickPackCustomerUtility.getOrderPrice(prefs));
				request.addProperty(dAmount);
				
				PropertyInfo sCustomerPhone = new PropertyInfo();
				sCustomerPhone.setName("sCustomerPhone");	
				sCustomerPhone.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(sCustomerPhone);
				
				PropertyInfo sEmail = new PropertyInfo();
				sEmail.setName("sEmail");	
				// The email sent is the pickup email, not the customer profile email.
				sEmail.setValue(PickPackCustomerUtility.getPickupEmail(prefs));
				request.addProperty(sEmail);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The OpenPaymentResult text is returned.
					String yyy = result.getProperty("OpenPaymentResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("OpenPaymentResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_PAYMENT_METHODS)){
			// Lists saved payment methods for the customer, whose login id is the stored phone
			// number.
			try{
				String methodName = Constants.METHOD_NAME_GET_PAYMENT_METHODS;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sCustomerLoginID = new PropertyInfo();
				sCustomerLoginID.setName("sCustomerLoginID");	
				// The customer phone doubles as the payment login id, as in the create and remove
				// branches.
				sCustomerLoginID.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(sCustomerLoginID);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The reply element read is GetPaymentMethodResult, singular.
					String yyy = result.getProperty("GetPaymentMethodResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("GetPaymentMethodResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_CREATE_PAYMENT_METHODS)){
			// Saves a payment method token for the customer.
			try{
				String methodName = Constants.METHOD_NAME_CREATE_PAYMENT_METHODS;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo customerID = new PropertyInfo();
				customerID.setName("customerID");	
				customerID.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(customerID);
				
				PropertyInfo token = new PropertyInfo();
				token.setName("token");	
				// The token comes from getPaymentMethodToken, the same preference the remove
				// branch and the delivery JSON send.
				token.setValue(PickPackCustomerUtility.getPaymentMethodToken(prefs));
				request.addProperty(token);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The CreatePaymentMethodResult text is returned.
					String yyy = result.getProperty("CreatePaymentMethodResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("CreatePaymentMethodResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_TOKEN)){
			// Requests a token for the customer by phone and name.
			try{
				
				String methodName = Constants.METHOD_NAME_GET_TOKEN;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sCustomerPhone = new PropertyInfo();
				sCustomerPhone.setName("sCustomerPhone");	
				sCustomerPhone.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(sCustomerPhone);
				
				PropertyInfo sCustomerName = new PropertyInfo();
				sCustomerName.setName("sCustomerName");	
				// The name comes from the stored customer name.
				sCustomerName.setValue(PickPackCustomerUtility.getCustomerName(prefs));
				request.addProperty(sCustomerName);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The GetTokenResult text is returned; storing it is left to the caller.
					String yyy = result.getProperty("GetTokenResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("GetTokenResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_REMOVE_PAYMENT_METHODS)){
			// Removes one saved payment method, identified by customer phone and method token.
			try{
				
				String methodName = Constants.METHOD_NAME_REMOVE_PAYMENT_METHODS;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo sCustomerLoginID = new PropertyInfo();
				sCustomerLoginID.setName("sCustomerLoginID");	
				sCustomerLoginID.setValue(PickPackCustomerUtility.getCustomerPhoneNumber(prefs));
				request.addProperty(sCustomerLoginID);
				
				PropertyInfo sPaymentMethodToken = new PropertyInfo();
				sPaymentMethodToken.setName("sPaymentMethodToken");	
				// The method removed is whichever token is currently stored.
				sPaymentMethodToken.setValue(PickPackCustomerUtility.getPaymentMethodToken(prefs));
				request.addProperty(sPaymentMethodToken);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The RemovePaymentMethodResult text is returned.
					String yyy = result.getProperty("RemovePaymentMethodResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("RemovePaymentMethodResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// Errors are reported without logging.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_UPDATE_CUSTOMER_DETAILS)){
		
			// Sends the customer profile as one JSON string: id, token, name, email, image,
			// default address, floor and invoice name.
			try {
				
				String methodName = Constants.METHOD_NAME_UPDATE_CUSTOMER_DETAILS;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				JSONObject json = new JSONObject();
				// Each value is the stored preference that login fills from the
				// LoginPassengerResult profile.
				json.put("iPassengerSeq", PickPackCustomerUtility.getPassengerID(prefs));
				json.put("sDeviceToken", PickPackCustomerUtility.getDeviceToken(prefs));
				json.put("sCustomerName", PickPackCustomerUtility.getCustomerName(prefs));
				json.put("sEmail", PickPackCustomerUtility.getCustomerEmail(prefs));
				json.put("sCustomerImage", PickPackCustomerUtility.getCustomerImage(prefs));
				json.put("sDefaultAddress", PickPackCustomerUtility.getCustomerAddress(prefs));
				json.put("sDefaultFlour", PickPackCustomerUtility.getCustomerFlour(prefs));
				json.put("sInvoiceName", PickPackCustomerUtility.getInvoice_Name(prefs));
				
				PropertyInfo sData = new PropertyInfo();
				sData.setName("sData");
				sData.setValue(json.toString());
				// Serialised as plain text in sData.
				sData.setType(String.class);

				request.addProperty(sData);
				

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The UpdateCustomerDetails2Result text is returned.
					String yyy = result.getProperty("UpdateCustomerDetails2Result").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("UpdateCustomerDetails2Result").toString());
					return getresponse;
				} else
					return null;
				
			} catch 
			(Exception e) 

			{
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB)){
			// Loads a full order record by the notification order id and copies it into the
			// "ForDetails" preferences, some fields with defaults.
			try 
			{
				String methodName = Constants.METHOD_NAME_GET_ORDER_DETAILS_FROM_DB;
				
				SoapObject request = new SoapObject(NAMESPACE, methodName);

				PropertyInfo iOrderId = new PropertyInfo();
				iOrderId.setName("iOrderID");
				// The order id comes from getOrderIDForNotiAlert.
				iOrderId.setValue(PickPackCustomerUtility.getOrderIDForNotiAlert(prefs));
				request.addProperty(iOrderId);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					getresponse = new GetData();
					
					// A reply without GetOrderDetailsFromDBResult returns null and writes nothing.
					if(result.hasProperty("GetOrderDetailsFromDBResult")){
						SoapObject obj = (SoapObject) result.getProperty("GetOrderDetailsFromDBResult");
						
						// The status is saved only when present and non-null; otherwise the old
						// stored status remains.
						if(obj.toString().contains("ORDER_STATUS")){
							if(obj.getProperty("ORDER_STATUS") != null){
								PickPackCustomerUtility.setOrderStatusForDetails(prefs, obj.getProperty("ORDER_STATUS").toString());
							}
						}
						if(obj.toString().contains("N_ORDER")){
							if(obj.getProperty("N_ORDER") != null){
								// The value goes to setOrderIDForDetails; the cancel, rating and
								// signature branches below send getOrderIDForDetails.
								PickPackCustomerUtility.setOrderIDForDetails(prefs, obj.getProperty("N_ORDER").toString());
							}
						}
						if(obj.toString().contains("PICKUP_CUSTOMER_NAME")){
							if(obj.getProperty("PICKUP_CUSTOMER_NAME") != null){
								// Pickup and destination names use the "anyType" rule: empty
								// elements become "".
								if(!obj.getProperty("PICKUP_CUSTOMER_NAME").toString().contains("anyType")){
									PickPackCustomerUtility.setPickupCustomerNameForDetails(prefs, obj.getProperty("PICKUP_CUSTOMER_NAME").toString());
								} else {
									PickPackCustomerUtility.setPickupCustomerNameForDetails(prefs, "");
								}
							} else {
								PickPackCustomerUtility.setPickupCustomerNameForDetails(prefs, "");
							}
						}
						if(obj.toString().contains("PASS_CUSTOMER_NAME")){
							if(obj.getProperty("PASS_CUSTOMER_NAME") != null){
								if(!obj.getProperty("PASS_CUSTOMER_NAME").toString().contains("anyType")){
									PickPackCustomerUtility.setPassCustomerNameForDetails(prefs, obj.getProperty("PASS_CUSTOMER_NAME").toString());
								} else {
									PickPackCustomerUtility.setPassCustomerNameForDetails(prefs, "");
								}
							} else {
								PickPackCustomerUtility.setPassCustomerNameForDetails(prefs, "");
							}
						}
						if(obj.toString().contains("PACKAGETYPE")){
							if(obj.getProperty("PACKAGETYPE") != null){
								// The package type and price overwrite what the
								// notification-details branch may have stored in the same
								// preferences.
								PickPackCustomerUtility.setPackageTypeForDetails(prefs, obj.getProperty("PACKAGETYPE").toString());
							}
						}
						if(obj.toString().contains("DELIVERY_PRICE")){
							if(obj.getProperty("DELIVERY_PRICE") != null){
								PickPackCustomerUtility.setPriceForDetails(prefs, obj.getProperty("DELIVERY_PRICE").toString());
							}
						}


						// The customer message is stored as "" when null.
						if(obj.toString().contains("CUSTOMER_MESSAGE")){
							if(obj.getProperty("CUSTOMER_MESSAGE") != null){
								PickPackCustomerUtility.setCommentsForDetails(prefs, obj.getProperty("CUSTOMER_MESSAGE").toString());
							} else {
								PickPackCustomerUtility.setCommentsForDetails(prefs, "");
							}
						}
						if(obj.toString().contains("PICKUP_ADDRESS")){
							if(obj.getProperty("PICKUP_ADDRESS") != null){
								PickPackCustomerUtility.setPickupAddressForDetails(prefs, obj.getProperty("PICKUP_ADDRESS").toString());
							}
						}
						// "DESTINATION" is also a substring of DESTINATION_FLOUR, DESTINATION_LAT
						// and DESTINATION_LONG, so this text test passes whenever any of them is
						// present.
						if(obj.toString().contains("DESTINATION")){
							if(obj.getProperty("DESTINATION") != null){
								PickPackCustomerUtility.setPassAddressForDetails(prefs, obj.getProperty("DESTINATION").toString());
							}
						}
						// Reformats the order time. A value of the form YYYY-MM-DDThh:mm:ss is
						// stored as "DD/MM/YYYY  hh:mm", with two spaces. Seconds and any zone
						// suffix are dropped.
						if(obj.toString().contains("D_ORDER")){
							if(obj.getProperty("D_ORDER") != null){

								try{
									String orderTime = obj.getProperty("D_ORDER").toString();

									// Splitting on "T" separates date from time; fewer than two
									// parts throws and is handled by the inner catch.
									String[] sCreationTime = orderTime.split("T"); //getting date, time etc
									String date = sCreationTime[0];

									String[] dateArr = date.replace("-", "/").replace("T", "").split("/");
									// The date parts are reversed: index 2, 1, 0 gives day, month,
									// year.
									String newSplitDate = dateArr[2] + "/" +dateArr[1] + "/"+dateArr[0];

									String[] time = sCreationTime[1].split(":");

									String finalTime = "";
									// Only hours and minutes are kept from the time part.
									finalTime = time[0] + ":" + time[1]; //getting hours, minutes etc

									PickPackCustomerUtility.setOrderDateForDetails(prefs,newSplitDate + "  " + finalTime);
								} catch(Exception e){
									// Any malformed time stores "" instead of failing the whole
									// branch.
									PickPackCustomerUtility.setOrderDateForDetails(prefs,"");
								}
							}
						}
						// Only the exact text "1" marks a permanent order.
						boolean isPermanentOrder = false;
						if(obj.toString().contains("B_PERMANENT_ORDER")){
							if(obj.getProperty("B_PERMANENT_ORDER") != null){
								if(obj.getProperty("B_PERMANENT_ORDER").toString().equals("1")){
									isPermanentOrder = true;
								}
							}
						}
						
						String orderType;
						// Permanent orders store urgency "-1" in place of the service's URGENCY
						// value.
						if(isPermanentOrder == true){
							orderType = "-1";
							PickPackCustomerUtility.setUrgencyForDetails(prefs, orderType);
						} else{
							// For other orders the URGENCY text is stored when present; an absent
							// value keeps the earlier stored urgency.
							if(obj.toString().contains("URGENCY")){
								if(obj.getProperty("URGENCY") != null){
									PickPackCustomerUtility.setUrgencyForDetails(prefs, obj.getProperty("URGENCY").toString());
								}
							}
						}
						
						
						if(obj.toString().contains("SIGNATURE_IMG")){
							if(obj.getProperty("SIGNATURE_IMG") != null){
								// The signature image string is stored as received.
								PickPackCustomerUtility.setSignatureImageForDetails(prefs, obj.getProperty("SIGNATURE_IMG").toString());
							}
						}
						if(obj.toString().contains("PICKUP_FLOUR")){
							if(obj.getProperty("PICKUP_FLOUR") != null){
								// Any floor text containing "-1" is stored as empty. "-10", the
								// value sent for an empty floor, contains "-1", so it comes back
								// as "". "-12" is cleared too, while "3" is kept.
								if(obj.getProperty("PICKUP_FLOUR").toString().contains("-1")){
									PickPackCustomerUtility.setPickupFloorForDetails(prefs,"");
								}else{
									PickPackCustomerUtility.setPickupFloorForDetails(prefs,obj.getProperty("PICKUP_FLOUR").toString());
								}
							} else {
								PickPackCustomerUtility.setPickupFloorForDetails(prefs,"");
							}
						}
						if(obj.toString().contains("DESTINATION_FLOUR")){
							if(obj.getProperty("DESTINATION_FLOUR") != null){
								// The destination floor uses the same "-1" substring rule.
								if(obj.getProperty("DESTINATION_FLOUR").toString().contains("-1")){
									PickPackCustomerUtility.setPassFloorForDetails(prefs,"");
								}else{
									PickPackCustomerUtility.setPassFloorForDetails(prefs,obj.getProperty("DESTINATION_FLOUR").toString());
								}
							} else {
								PickPackCustomerUtility.setPassFloorForDetails(prefs,"");
							}
						}
						// A missing or null N_TAXI clears the stored taxi seq, so an order without
						// a courier does not keep the previous courier's id for the position or
						// rating calls.
						if(obj.toString().contains("N_TAXI")){
							if(obj.getProperty("N_TAXI") != null){
								PickPackCustomerUtility.setTaxiSeq(prefs,obj.getProperty("N_TAXI").toString());
							} else {
								PickPackCustomerUtility.setTaxiSeq(prefs,"");
							}
						} else {
							PickPackCustomerUtility.setTaxiSeq(prefs,"");
						}
						
						// "LAT" also matches DESTINATION_LAT in the printed structure; pickup and
						// destination coordinates go to different setters.
						if(obj.toString().contains("LAT")){
							if(obj.getProperty("LAT") != null){
								PickPackCustomerUtility.setPickupLatForDetails(prefs, obj.getProperty("LAT").toString());
							}
						}
						if(obj.toString().contains("LONG")){
							if(obj.getProperty("LONG") != null){
								PickPackCustomerUtility.setPickupLongForDetails(prefs, obj.getProperty("LONG").toString());
							}
						}
						if(obj.toString().contains("DESTINATION_LAT")){
							if(obj.getProperty("DESTINATION_LAT") != null){
								PickPackCustomerUtility.setPassLatForDetails(prefs, obj.getProperty("DESTINATION_LAT").toString());
							}
						}
						if(obj.toString().contains("DESTINATION_LONG")){
							if(obj.getProperty("DESTINATION_LONG") != null){
								PickPackCustomerUtility.setPassLongForDetails(prefs, obj.getProperty("DESTINATION_LONG").toString());
							}
						}
						// An absent or null rating is stored as "-1", which the rating branch will
						// send unless the caller stores a new rating first.
						if(obj.toString().contains("COURIER_RATE")){
							if(obj.getProperty("COURIER_RATE") != null){
								PickPackCustomerUtility.setCourierRatingForDetails(prefs,obj.getProperty("COURIER_RATE").toString());
							} else {
								PickPackCustomerUtility.setCourierRatingForDetails(prefs,"-1");
							}
						} else {
							PickPackCustomerUtility.setCourierRatingForDetails(prefs,"-1");
						}
						
						// The returned object is empty; all details are in preferences.
						return getresponse;
					} else
						return null;
					
				}
				else
					return null;
			} catch 
			(Exception e) 

			{
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
			
			
			
			
			
			
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_CANCEL_ORDER_BY_CUSTOMER)){
			// Cancels an order on the customer's side by passenger id and the order id saved for
			// details.
			try{

				String methodName = Constants.METHOD_NAME_CANCEL_ORDER_BY_CUSTOMER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iCustomerID = new PropertyInfo();
				iCustomerID.setName("iCustomerID");	
				iCustomerID.setValue(PickPackCustomerUtility.getPassengerID(prefs));
				request.addProperty(iCustomerID);
				
				PropertyInfo sOrderID = new PropertyInfo();
				sOrderID.setName("sOrderID");	
				// The order comes from getOrderIDForDetails, which the order-details branch stores
				// from N_ORDER.
				sOrderID.setValue(PickPackCustomerUtility.getOrderIDForDetails(prefs));
				request.addProperty(sOrderID);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The CancelOrderByCustomerResult text is returned.
					String yyy = result.getProperty("CancelOrderByCustomerResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("CancelOrderByCustomerResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// The catch only prints, so a failed cancel ends in the final return null.
				e.printStackTrace();
			}
		
		
		
		
		
		
		
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_RATING_COURIER)){
			// Sends the customer's courier rating for an order.
			try{

				String methodName = Constants.METHOD_NAME_RATING_COURIER;
				SoapObject request = new SoapObject(NAMESPACE, methodName);
				
				PropertyInfo iPassengerSeq = new PropertyInfo();
				iPassengerSeq.setName("iPassengerSeq");	
				iPassengerSeq.setValue(PickPackCustomerUtility.getPassengerID(prefs));
				request.addProperty(iPassengerSeq);
				
				PropertyInfo iTaxi = new PropertyInfo();
				iTaxi.setName("iTaxi");	
				// The courier is the stored taxi seq, which the order-details branch sets from
				// N_TAXI or clears.
				iTaxi.setValue(PickPackCustomerUtility.getTaxiSeq(prefs));
				request.addProperty(iTaxi);
				
				PropertyInfo iRating = new PropertyInfo();
				iRating.setName("iRating");	
				// The rating comes from getCourierRatingForDetails, stored as "-1" when the order
				// had none.
				iRating.setValue(PickPackCustomerUtility.getCourierRatingForDetails(prefs));
				request.addProperty(iRating);
				
				PropertyInfo iOrderID = new PropertyInfo();
				iOrderID.setName("iOrderID");	
				iOrderID.setValue(PickPackCustomerUtility.getOrderIDForDetails(prefs));
				request.addProperty(iOrderID);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(URL);

				//Make soapcall to get the response
				try {
					transport.call(soap_action, envelope);
				} catch (UnknownError e) {
					e.printStackTrace();
					throw new UnknownError("error in fetching data");
				}
				
				SoapObject result = (SoapObject) envelope.bodyIn;
				
				if(result != null) {
					// The RatingCourierResult text is returned.
					String yyy = result.getProperty("RatingCourierResult").toString();
					getresponse = new GetData();
					getresponse.setResponse(result.getProperty("RatingCourierResult").toString());
					return getresponse;
				} else
					return null;
				
			}catch (Exception e) {
				// The catch only prints, so failures end in the final return null.
				e.printStackTrace();
			}
		
		
		
		
		
		
		
			
		} else if(soap_action.equals(Constants.SOAP_ACTION_GET_SIGNATURE_IMAGE)){
			// Downloads the signature image for the order saved for details.
			try{

					String methodName = Constants.METHOD_NAME_GET_SIGNATURE_IMAGE;
					SoapObject request = new SoapObject(NAMESPACE, methodName);
					
					PropertyInfo sOrderID = new PropertyInfo();
					sOrderID.setName("sOrderId");	
					// Sent as sOrderId from getOrderIDForDetails.
					sOrderID.setValue(PickPackCustomerUtility.getOrderIDForDetails(prefs));
					request.addProperty(sOrderID);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE transport = new HttpTransportSE(URL);

					//Make soapcall to get the response
					try {
						transport.call(soap_action, envelope);
					} catch (UnknownError e) {
						e.printStackTrace();
						throw new UnknownError("error in fetching data");
					}
					
					SoapObject result = (SoapObject) envelope.bodyIn;
					
					if(result != null) {
						// The GetSignatureImgResult text, the image data as returned, becomes the
						// response.
						String yyy = result.getProperty("GetSignatureImgResult").toString();
						getresponse = new GetData();
						getresponse.setResponse(result.getProperty("GetSignatureImgResult").toString());
						return getresponse;
					} else
						return null;
				
			}catch (Exception e) {
				e.printStackTrace();
				// Errors are logged and rethrown as ClassCastException.
				throw new ClassCastException("Error in parsing");
			}
		
		
		
		
			
			
		}
		// Reached when no action matched and when a branch's catch only prints (task lists, new
		// mission, courier cancel, courier searches, customer cancel, rating), so null means
		// either an unknown action or a swallowed failure.
		return null;
		
	}
	
	
}
