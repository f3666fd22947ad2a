/*
 * Holds, as public static fields, the key names and default values for the app's stored settings
 * and its cached order, courier and customer data. Most entries come in pairs: a key string and a
 * matching field ending in Value that holds its starting value, almost all kept as text even when
 * the content is a number or a flag. The fields are not final, so any code may overwrite them at
 * run time, and they then act as process-wide shared state rather than constants.
 * PickPack_Customer_PREFERENCES gives a store name for these keys; no reading or writing of any
 * store happens in this class.
 */
package com.customer.utils;

public class PickPackCustomerPreferences {

    /**
     * Name of the store the keys below belong to; the keys only address entries within the store
     * of this name.
     */
    public static String PickPack_Customer_PREFERENCES = "PickPackCustomerPreferences";

    /**
     * Language codes 0, 1 and 2. selectedlanguagevalue copies LANG_ENGLISH's value once when the
     * class initialises, so reassigning LANG_ENGLISH afterwards does not change it.
     */
    public static int LANG_ENGLISH = 0;
    public static int LANG_HEBREW = 1;
    public static int LANG_RUSSIAN = 2;
    public static String LANGUAGE_FONT_FILE_NAME = "language_font_file_name";
    public static String LANGUAGE_FILE_NAME = "language_file_name";
    public static String login = "login";
    /**
     * Defaults here are strings, so a flag like this one holds the text "0", not the int 0;
     * callers compare text or parse it first.
     */
    public static String loginValue = "0";

    //return user_selected page.
    public static String PlaceID_Selected = "PlaceID_Selected";
    public static String PlaceID_SelectedValue = "0";


    public static String CommentsForDetails = "CommentsForDetails";
    public static String CommentsForDetailsValue = "";
    /**
     * The key's own text is "false" and its default value is empty; the key is a plain string, not
     * a boolean.
     */
    public static String RememberCreditData = "false";
    public static String RememberCreditDataValue = "";

    public static String OrderID = "OrderID";
    public static String OrderIDValue = "";

    /**
     * firstLogin, isFirstTime (key "firsttime") and FirstTimeUsed are three separate keys, each
     * defaulting to "0".
     */
    public static String firstLogin = "firstLogin";
    public static String firstLoginValue = "0";

    public static String PaymentToken = "PaymentToken";
    public static String PaymentTokenValue = "";

    public static String Urgency = "Urgency";
    public static String UrgencyValue = "";

    public static String PackageType = "PackageType";
    public static String PackageTypeValue = "";

    public static String DriverIsSmoking = "DriverIsSmoking";
    /**
     * DriverIsSmoking and IsPetAllow default to "1", unlike most flags here, which start at "0" or
     * empty.
     */
    public static String DriverIsSmokingValue = "1";

    public static String IsPetAllow = "IsPetAllow";
    public static String IsPetAllowValue = "1";

    //OrderFromHour, OrderToHour is the value of spTimes spinner.
    public static String OrderFromHour = "OrderFromHour";
    /**
     * Both hour bounds default to "-1", which is negative and so differs from any spinner
     * position, since positions start at 0.
     */
    public static String OrderFromHourValue = "-1";
    public static String OrderToHour = "OrderToHour";
    public static String OrderToHourValue = "-1";

    public static String CustomerImage = "CustomerImage";
    public static String CustomerImageValue = "";

    //1st, 2nd, 3rd, etc. year.
    public static String Seniority = "1st year";
    /**
     * The key string is the text "1st year" itself, with an empty default value.
     */
    public static String SeniorityValue = "";


    public static String DriverImageBitMap = "DriverImageBitMap";
    public static String DriverImageBitMapValue = "";

    public static String CourierNameForDetails = "CourierNameForDetails";
    public static String CourierNameForDetailsValue = "";

    public static String CourierImageForDetails = "CourierImageForDetails";
    public static String CourierImageForDetailsValue = "";

    public static String CourierPhoneNumberForDetails = "CourierPhoneNumberForDetails";
    public static String CourierPhoneNumberForDetailsValue = "";

    public static String CourierRatingForDetails = "CourierRatingForDetails";
    public static String CourierRatingForDetailsValue = "0";

    public static String ISNEEDAUTHENTICATION = "IsNeedAuthentication";
    public static String ISNEEDAUTHENTICATIONVALUE = "0";
    //0 not need to authentication.


    public static String CourierETAForDetails = "CourierETAForDetails";
    public static String CourierETAForDetailsValue = "";

    public static String TimeLeftForDetails = "TimeLeftForDetails";
    public static String TimeLeftForDetailsValue = "";

    public static String MaxTimeToComleteInCity = "MaxTimeToComleteInCity";
    public static String MaxTimeToComleteInCityValue = "";

    /**
     * Courier positions and pictures default to empty text; Double.parseDouble or any numeric
     * parse of "" throws NumberFormatException, so the emptiness must be checked before parsing.
     */
    public static String AllCourierPositions = "AllCourierPositions";
    public static String AllCourierPositionsValue = "";

    public static String CouriersPicsBase64 = "CouriersPicsBase64";
    public static String CouriersPicsBase64Value = "";

    public static String Invoice_Name = "Invoice_Name";
    public static String Invoice_NameValue = "";


    public static String UpdateETA = "UpdateETA";
    public static String UpdateETAValue = "";

    /**
     * The PR_ entries form one group: an ID, a parent order, a start time, one key per weekday
     * from PR_Sunday to PR_Satursday, and pickup and destination addresses, all defaulting to
     * empty text.
     */
    public static String PR_ID = "PR_ID";
    public static String PR_IDValue = "";

    public static String Parent_OrderID = "Parent_OrderID";
    public static String Parent_OrderIDValue = "";

    public static String PR_StartTime = "PR_StartTime";
    public static String PR_StartTimeValue = "";

    public static String PR_Sunday = "PR_Sunday";
    public static String PR_SundayValue = "";

    public static String PR_Monday = "PR_Monday";
    public static String PR_MondayValue = "";

    public static String PR_Tuesday = "PR_Tuesday";
    public static String PR_TuesdayValue = "";

    public static String PR_Wednesday = "PR_Wednesday";
    public static String PR_WednesdayValue = "";

    public static String PR_Thursday = "PR_Thursday";
    public static String PR_ThursdayValue = "";

    public static String PR_Friday = "PR_Friday";
    public static String PR_FridayValue = "";

    public static String PR_Satursday = "PR_Satursday";
    public static String PR_SatursdayValue = "";

    public static String PR_PickupAddr = "PR_PickupAddr";
    public static String PR_PickupAddrValue = "";

    public static String PR_DestAddr = "PR_DestAddr";
    public static String PR_DestAddrValue = "";

    public static String NumberOfMissionsLeft = "NumberOfMissionsLeft";
    /**
     * Count kept as text: Integer.parseInt("0") gives 0.
     */
    public static String NumberOfMissionsLeftValue = "0";


    public static String isFirstTime = "firsttime";
    public static String isFirstTimevalue = "0";

    public static String FirstTimeUsed = "FirstTimeUsed";
    public static String FirstTimeUsedValue = "0";

    public static String CarColor = "";
    public static String CarColorValue = "";

    /**
     * DriverLicID and CountryCode both use the key string "countrycode", so within one store they
     * read and write the same entry; each defaults to a single space.
     */
    public static String DriverLicID = "countrycode";
    public static String DriverLicIDValue = " ";

    public static String DriverLicImage = "DrivingLicImage";
    /**
     * DriverLicImageValue, CarLicImageValue, TaxiImageValue and CustomerSignValue default to
     * non-empty text equal to their own field names, so an unset image reads back as that text and
     * an isEmpty() check returns false.
     */
    public static String DriverLicImageValue = "DriverLicImageValue";

    public static String CarLicImage = "CarLicImage";
    public static String CarLicImageValue = "CarLicImageValue";

    public static String CourierDistinct = "CourierDistinct";
    public static String CourierDistinctValue = "";

    public static String TaskType = "TaskType";
    public static String TaskTypeValue = "";

    public static String TaxiImage = "TaxiImage";
    public static String TaxiImageValue = "TaxiImageValue";

    public static String WasConfirmed = "WasConfirmed";
    /**
     * Default "-2" is neither of the 0 and 1 states the note below describes, so it differs from
     * both.
     */
    public static String WasConfirmedValue = "-2";
    //if Passenger hit the request then value is 0. else accepted or rejected = 1

    public static String CountryCode = "countrycode";
    public static String CountryCodeValue = " ";

    public static String CurrentDate = "CurrentDate";
    public static String CurrentDateValue = "";
    /**
     * SpinnerDateValue "1" is declared before its key; from here on several pairs list value
     * before key, and pairing goes by field name, not by position.
     */
    public static String SpinnerDateValue = "1";
    public static String SpinnerDate = "SpinnerDate";
    public static String COMMENTSVALUE = "";
    public static String COMMENTS = "comments";

    public static String OrderCommentValue = "";
    public static String OrderComment = "OrderComment";

    /**
     * Default customer position is a latitude and longitude kept as decimal text; STARTLATVALUE
     * and STARTLONGVALUE hold the same two strings, so both start at the same point until
     * overwritten.
     */
    public static String CustomerPositionLatValue = "31.7921225";
    public static String CustomerPositionLat = "CustomerPositionLat";

    public static String CustomerPositionLongValue = "34.7138378";
    public static String CustomerPositionLong = "CustomerPositionLong";

    /**
     * Courier coordinates start empty, so parsing them before a position arrives throws
     * NumberFormatException.
     */
    public static String CourierLatValue = "";
    public static String CourierLat = "CourierLat";

    public static String CourierLongValue = "";
    public static String CourierLong = "CourierLong";

    /**
     * ETA and distance default to "0", which parses cleanly, unlike the empty courier coordinates
     * above.
     */
    public static String courier_etaValue = "0";
    public static String courier_distanceValue = "0";
    public static String courier_eta = "courier_eta";
    public static String courier_distance = "courier_distance";

    public static String google_place_id_passValue = "";
    public static String google_place_id_pass = "google_place_id_pass";
    public static String google_place_id_pickupValue = "";
    public static String google_place_id_pickup = "google_place_id_pickup";

    public static String isTokenRegistered = "isTokenRegistered";
    /**
     * One of the few non-text defaults: a real boolean that starts false. DEVICE_TOKEN below is a
     * key with no default field.
     */
    public static boolean isTokenRegisteredValue = false;

    // Device token
    public static String DEVICE_TOKEN = "device_token";

    public static String TAXIMETER = "taximeter";
    /**
     * Flag kept as text; Boolean.parseBoolean("false") gives false, and so does any text other
     * than "true" ignoring case.
     */
    public static String TAXIMETERVALUE = "false";

    public static String PREF_LANGUAGE = "language_pref";

    public static String selectedlanguage = "language";
    public static int selectedlanguagevalue = LANG_ENGLISH;

    /**
     * An int default, paired by name with the key string alignment declared further down.
     */
    public static int alignmentValue = 3;

    /**
     * The _ACCOUNT keys use short key strings ("nseat", "stel", "stel1", "sname"), and their
     * defaults are text; STaxiNum_VALUE is a single space.
     */
    public static String NSeat_ACCOUNT = "nseat";
    public static String NSeat_ACCOUNT_VALUE = "1";

    public static String STELL_ACCOUNT = "stel";
    public static String STEL_ACCOUNT_VALUE = "12345";

    public static String STaxiNum_ACCOUNT = "stel1";
    public static String STaxiNum_VALUE = " ";

    /**
     * NAME and TOKEN further down have no paired key or value field.
     */
    public static String NAME = "ABC";

    public static String SNAME_ACCOUNT = "sname";
    public static String SNAME_ACCOUNT_VALUE = "ABC";

    /**
     * PASSWORD_ACCOUNT, PASSWORD and passwordSec all use the key string "password", so within one
     * store they share one entry.
     */
    public static String PASSWORD_ACCOUNT = "password";
    public static String PASSWORD_ACCOUNT_VALUE = "12345";

    public static String USER_NAME_ACCOUNT = "sUserName";

    public static String alignment = "alignment";

    public static String TOKEN = "";

    public static String welcomeMessage = "welcome";
    public static String welcomeMessageValue = "WELCOME...";

    /**
     * Start and destination points are pairs of decimal text; DESTINATIONLAT's default is the
     * field DESTINATIONVALUE, whose name drops LAT, and it pairs with DESTINATIONLONGVALUE.
     */
    public static String STARTLAT = "startlat";
    public static String STARTLATVALUE = "31.7921225";

    public static String STARTLONG = "startlong";
    public static String STARTLONGVALUE = "34.7138378";

    public static String ITAXI = "itaxiseq";
    /**
     * Kept as text; Integer.parseInt("1250") gives 1250.
     */
    public static String ITAXI_VALUE = "1250";

    public static String PICKUPADDRES = "pickupaddress";
    public static String PICKUPADDRESSVALUE = "MOHALI";

    public static String DESTINATIONLAT = "destinationlat";
    public static String DESTINATIONVALUE = "30.123456";

    public static String DESTINATIONLONG = "destinationlong";
    public static String DESTINATIONLONGVALUE = "76.123456";

    public static String DESTINATIONADDRESS = "destinationaddress";
    public static String DESTINATIONADDRESSVALUE = "CHD";

    public static String PHONENO = "phoneno";
    public static String PHONENOVALUE = " ";

    public static String SUGGESTEDPRICE = "suggestedprice";
    /**
     * Price default as text, "50"; parse before any arithmetic.
     */
    public static String SUGGESTEDPRICEVALUE = "50";

    public static String APPNAME = "APPNAME";
    public static String APPNAMEVALUE = "DriverApp";

    public static String WAITFORACCEPT = "waitForAccept";
    /**
     * Wait defaults as text: Integer.parseInt gives 30 for accept and 60 for price, so the price
     * wait starts at twice the accept wait.
     */
    public static String WAITFORACCEPTVALUE = "30";

    public static String WAITFORPRICE = "waitForPrice";
    public static String WAITFORPRICEVALUE = "60";

    public static String OK = "OK";
    public static String OKVALUE = "OK";

    /**
     * The three date defaults hold the placeholder text "dd-mm-yyyy" rather than a date, so they
     * must be replaced before being parsed as one.
     */
    public static String TODATEVALUE = "dd-mm-yyyy";
    public static String TODATE = "todate";

    public static String FROMDATEVALUE = "dd-mm-yyyy";
    public static String FROMDATE = "fromdate";

    public static String DATETIME_PR_VALUE = "dd-mm-yyyy";
    public static String DATETIME_PR = "prdatetime";

    /**
     * USER_NAME ("user_name"), USER_NAME_ACCOUNT ("sUserName") and userNameSec ("username") are
     * three different keys.
     */
    public static String USER_NAME = "user_name";

    public static String USERNAMEVALUE = "ABC";

    public static String PASSWORD = "password";

    public static String PASSWORDVALUE = "12345";

    /**
     * Sequence number as text, "93", declared before its key PASSENGERSEQ.
     */
    public static String PASSENGERSEQVALUE = "93";

    public static String PASSENGERSEQ = "passengerseq";


    /**
     * CourierETA is a separate key from CourierETAForDetails and courier_eta above; the three hold
     * separate entries.
     */
    public static String CourierETA = "CourierETA";
    public static String CourierETAValue = "";

    public static String CustomerAddress = "CustomerAddress";
    public static String CustomerAddressValue = "";

    public static String CustomerPhoneNumber = "CustomerPhoneNumber";
    public static String CustomerPhoneNumberValue = "";

    public static String CustomerEmail = "CustomerEmail";
    public static String CustomerEmailValue = "";

    public static String CustomerFlour = "CustomerFlour";
    public static String CustomerFlourValue = "";

    public static String CallCenterNumber = "CallCenterNumber";
    public static String CallCenterNumberValue = "";


    /**
     * The ForDetails keys form one group describing a single order: package, drop-off and pickup
     * names, addresses and coordinates, price, signature, status, ID and dates, each defaulting to
     * empty text.
     */
    public static String PackageTypeForDetails = "PackageTypeForDetails";
    public static String PackageTypeForDetailsValue = "";

    public static String PassLatForDetails = "PassLatForDetails";
    public static String PassLatForDetailsValue = "";

    public static String PassLongForDetails = "PassLongForDetails";
    public static String PassLongForDetailsValue = "";

    public static String PassAddressForDetails = "PassAddressForDetails";
    public static String PassAddressForDetailsValue = "";

    public static String PassCustomerNameForDetails = "PassCustomerNameForDetails";
    public static String PassCustomerNameForDetailsValue = "";

    public static String PriceForDetails = "PriceForDetails";
    public static String PriceForDetailsValue = "";

    public static String SignatureImageForDetails = "SignatureImageForDetails";
    public static String SignatureImageForDetailsValue = "";

    public static String OrderStatusForDetails = "OrderStatusForDetails";
    public static String OrderStatusForDetailsValue = "";


    public static String PickupCustomerNameForDetails = "PickupCustomerNameForDetails";
    public static String PickupCustomerNameForDetailsValue = "";

    public static String PickupAddressForDetails = "PickupAddressForDetails";
    public static String PickupAddressForDetailsValue = "";

    public static String PickupLatForDetails = "PickupLatForDetails";
    public static String PickupLatForDetailsValue = "";

    public static String PickupLongForDetails = "PickupLongForDetails";
    public static String PickupLongForDetailsValue = "";

    public static String OrderIDForDetails = "OrderIDForDetails";
    public static String OrderIDForDetailsValue = "";

    public static String OrderDateForDetails = "OrderDateForDetails";
    public static String OrderDateForDetailsValue = "";

    public static String OrderDateForDetailsExecution = "OrderDateForDetailsExecution";
    public static String OrderDateForDetailsExecutionValue = "";

    /**
     * PassengerId and PassengerID differ only in the case of the last letter; string keys are
     * case-sensitive, so these are two separate entries.
     */
    public static String PassengerId = "PassengerId";
    public static String PassengerIdValue = "";

    public static String PassengerID = "PassengerID";
    public static String PassengerIDValue = "";

    public static String CustomerSign = "CustomerSign";
    public static String CustomerSignValue = "CustomerSignValue";

    public static String CustomerMessage = "CustomerMessage";
    public static String CustomerMessageValue = "";

    public static String CustomerName = "CustomerName";
    public static String CustomerNameValue = "";

    public static String DriverCarType = "type";
    /**
     * These three driver fields default to a single space: trim() on it gives empty text, while
     * isEmpty() on the raw value is false.
     */
    public static String DriverCarTypeValue = " ";

    public static String DriverCarModel = "Volvo";
    public static String DriverCarModelValue = " ";

    public static String DriverEmail = "Email";
    public static String DriverEmailValue = " ";


    /**
     * Payment method token and type start empty, separate from the PaymentToken key above.
     */
    public static String PaymentMethodToken = "PaymentMethodToken";
    public static String PaymentMethodTokenValue = "";


    public static String PaymentMethodType = "PaymentMethodType";
    public static String PaymentMethodTypeValue = "";

    /**
     * Order pickup and drop-off fields, as named in the code, each default to empty text,
     * including the coordinates at OrderPickup_Lat and OrderPickup_Long.
     */
    public static String OrderPickupAdrees = "OrderPickupAdrees";
    public static String OrderPickupAdreesValue = "";


    public static String PickupEmail = "PickupEmail";
    public static String PickupEmailValue = "";

    public static String OrderIDForNotiAlert = "OrderIDForNotiAlert";
    public static String OrderIDForNotiAlertValue = "";

    /**
     * The Permanent entries (couriers, date, price, hour and route ID) all start empty.
     */
    public static String PermanentCouriers = "PermanentCouriers";
    public static String PermanentCouriersValue = "";

    public static String PermanentDate = "PermanentDate";
    public static String PermanentDateValue = "";

    public static String PermanentPrice = "PermanentPrice";
    public static String PermanentPriceValue = "";

    public static String PermanentHour = "PermanentHour";
    public static String PermanentHourValue = "";

    public static String TaxiId = "TaxiId";
    public static String TaxiIdValue = "";

    public static String PickupCustomerName = "PickupCustomerName";
    public static String PickupCustomerNameValue = "";

    public static String PassCustomerName = "PassCustomerName";
    public static String PassCustomerNameValue = "";

    public static String OrderPassAdrees = "OrderPassAdrees";
    public static String OrderPassAdreesValue = "";

    public static String OrderPickup_Lat = "OrderPickup_Lat";
    public static String OrderPickup_LatValue = "";

    public static String OrderPickup_Long = "OrderPickup_Long";
    public static String OrderPickup_LongValue = "";

    public static String PermanentRouteID = "PermanentRouteID";
    public static String PermanentRouteIDValue = "";

    public static String OrderPrice = "OrderPrice";
    public static String OrderPriceValue = "";

    /**
     * Pickup_ and Pass_ contact fields each hold one part of the sender or receiver details as
     * text, defaulting to empty.
     */
    public static String Pickup_PersonName = "Pickup_PersonName";
    public static String Pickup_PersonNameValue = "";


    public static String Pickup_CompanyName = "Pickup_CompanyName";
    public static String Pickup_CompanyNameValue = "";


    public static String Pickup_Floor = "Pickup_Floor";
    public static String Pickup_FloorValue = "";


    public static String Pickup_PhoneNumber = "Pickup_PhoneNumber";
    public static String Pickup_PhoneNumberValue = "";

    public static String OrderUrgency = "OrderUrgency";
    public static String OrderUrgencyValue = "";

    public static String OrderTypeOfDelivery = "OrderTypeOfDelivery";
    public static String OrderTypeOfDeliveryValue = "";

    public static String OrderPackageType = "OrderPackageType";
    public static String OrderPackageTypeValue = "";

    public static String Pass_PersonName = "Pass_PersonName";
    public static String Pass_PersonNameValue = "";

    public static String Pass_CompanyName = "Pass_CompanyName";
    public static String Pass_CompanyNameValue = "";


    public static String Pass_Floor = "Pass_Floor";
    public static String Pass_FloorValue = "";


    public static String IsOnTheWay = "IsOnTheWay";
    /**
     * Flag as text, "0" by default.
     */
    public static String IsOnTheWayValue = "0";

    public static String VisibleActivity = "VisibleActivity";
    /**
     * Holds text naming the visible screen; empty until set.
     */
    public static String VisibleActivityValue = "";

    public static String ValidationCode = "ValidationCode";
    public static String ValidationCodeValue = "";

    public static String Price = "Price";
    public static String PriceValue = "";

    public static String Pass_PhoneNumber = "Pass_PhoneNumber";
    public static String Pass_PhoneNumberValue = "";

    public static String UniqueTransactionID = "UniqueTransactionID";
    /**
     * Transaction ID, empty until set.
     */
    public static String UniqueTransactionIDValue = "";

    public static String PickupFloorForDetails = "PickupFloorForDetails";
    public static String PickupFloorForDetailsValue = "";

    public static String UrgencyForDetails = "UrgencyForDetails";
    public static String UrgencyForDetailsValue = "";

    public static String PassFloorForDetails = "PassFloorForDetails";
    public static String PassFloorForDetailsValue = "";

    public static String WaitingTime = "WaitingTime";
    /**
     * Numeric defaults as text: WaitingTime parses to 5 and UpdateBusyCourierPos to 15.
     */
    public static String WaitingTimeValue = "5";

    public static String UpdateBusyCourierPos = "UpdateBusyCourierPos";
    public static String UpdateBusyCourierPosValue = "15";


    // Service Specific Constants
    public static String UPDATEFREETAXIPOSITION = "updatefreetaxiposition";
    /**
     * Update intervals kept as text: the free-position default 3 is one fifth of the busy and
     * passenger defaults of 15.
     */
    public static String UPDATEFREETAXIPOSITIONVALUE = "3";

    // Service Specific Constants
    public static String UPDATEBUSYTAXIPOSITION = "updatebusytaxiposition";
    public static String UPDATEBUSYTAXIPOSITIONVALUE = "15";

    // Service Specific Constants
    public static String UPDATEPASSENGERPOSITION = "updatepassengerposition";
    public static String UPDATEPASSENGERPOSITIONVALUE = "15";


    public static String userNameSec = "username";
    /**
     * Defaults for the username and password keys; passwordSec shares its key string with the
     * other password fields above.
     */
    public static String userNameSecValue = "taxi100";

    public static String passwordSec = "password";
    public static String passwordValueSec = "123456";


    public static String pickupCountryName = "pickupCountryName";
    /**
     * Address part defaults are non-empty text equal to each field's own name, so an unset part
     * reads back as that text and isEmpty() on it returns false.
     */
    public static String pickupCountryNameValue = "pickupCountryNameValue";

    public static String pickupCityName = "pickupCityName";
    public static String pickupCityNameValue = "pickupCityNameValue";


    public static String pickupStreetName = "pickupStreetName";
    public static String pickupStreetNameValue = "pickupStreetNameValue";


    public static String pickupStreetNumber = "pickupStreetNumber";
    public static String pickupStreetNumberValue = "pickupStreetNumberValue";


    public static String passCountryName = "passCountryName";
    public static String passCountryNameValue = "passCountryNameValue";

    public static String passCityName = "passCityName";
    public static String passCityNameValue = "passCityNameValue";


    public static String passStreetName = "passStreetName";
    public static String passStreetNameValue = "passStreetNameValue";


    public static String passStreetNumber = "passStreetNumber";
    public static String passStreetNumberValue = "passStreetNumberValue";


    public static String save_sender_details_switch = "save_sender_details_switch";
    /**
     * The three save switches default to "1".
     */
    public static String save_sender_details_switchValue = "1";

    public static String save_reciever_details_switch = "save_reciever_details_switch";
    public static String save_reciever_details_switchValue = "1";

    public static String save_payment_switch = "save_payment_switch";
    public static String save_payment_switchValue = "1";


    public static String order_N_Organization = "order_N_Organization";
    /**
     * Starts empty, like most order fields.
     */
    public static String order_N_OrganizationValue = "";
}
