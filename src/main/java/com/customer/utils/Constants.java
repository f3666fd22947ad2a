/*
 * String values shared across the app: a log tag, the parts of a place-details URL, a sender
 * filter for incoming SMS, server addresses, query-string fragments and a long list of SOAP
 * operations. Each operation is a pair, with METHOD_NAME_X holding the remote method name and
 * SOAP_ACTION_X holding a shared namespace URI, a slash and that same name, so the two values must
 * change together. Only the first five fields are final. The rest are plain public static fields
 * that any code can reassign at run time, and every later reader then sees the new value.
 */
package com.customer.utils;

public class Constants 
{
	
	/**
	 * A compile-time constant, so each class that reads it gets the literal copied in when it is
	 * compiled; changing it means rebuilding those classes too.
	 */
	public static final String LOG_TAG = "DemoAddress";
	/**
	 * The base has no trailing slash. TYPE_DETAILS and OUT_JSON start with "/", so joining base,
	 * TYPE_DETAILS and OUT_JSON in that order yields a path ending in "/details/json".
	 * The system property pickpack.places.url points it at another server.
	 */
	public static final String PLACE_DETAILS_API_BASE = System.getProperty("pickpack.places.url", "https://maps.googleapis.com/maps/api/place");
    /**
     * The base above calls System.getProperty once, when Constants is first initialized, so a
     * property set later is never seen. These two are compile-time constants instead and are
     * copied into their users.
     */
    public static final String TYPE_DETAILS = "/details";
    public static final String OUT_JSON = "/json";
    
    /**
     * IncomingSms lowercases both this value and each sender address and abandons the whole
     * broadcast unless the address contains it. It is a substring test, so a longer sender name
     * that merely includes this text still passes.
     */
    public static final String SMS_ORIGIN = "PickPack";
    
    /**
     * From here on the fields are not final, so none is a compile-time constant: each read goes
     * through the field, and an assignment anywhere changes what every later reader gets.
     */
    public static String CLIENT_LOGIN = "https://www.google.com/accounts/ClientLogin";
    public static String FRAGMENT_ORDERDETAILS_COMPLETE = "fragment_order_details_complete";
    public static String ISREGISTERED = "isRegistered";
    /**
     * Ends with a slash, so a file name with no leading slash, such as REGISTER_TOKEN_FILE, can be
     * appended directly.
     */
    public static String MY_SERVER_ADDRESS = "http://appserver.example/Team/demo/";
    public static String ERROR_NO_INTERNET = "NO INTERNET CONNECTIVITY";

    //soap client constants

    public static String DEVICEID = "deviceid=";
    /**
     * This and DEVICEID are query-string fragments: DEVICEID opens with its name and '=', and this
     * one adds '&' before its name. Appended after REGISTER_TOKEN_FILE, which ends in '?', they
     * give registertoken.php?deviceid=<id>&devicetoken=<token>. Neither fragment encodes the
     * values placed after it.
     */
    public static String DEVICETOKEN = "&devicetoken=";
    public static String SEND_NOTIFICATION = "";
    public static String REGISTER_TOKEN_FILE = "registertoken.php?";
    public static String REGISTRATION_COMPLETE = "registartionComplete";
    
    /**
     * First of the SOAP pairs: the action is the namespace plus "/GetCurrierPosition", matching
     * the method name exactly. Renaming a field is harmless, but changing a value changes which
     * remote operation is named, so the spellings in values stay as written.
     */
    public static String METHOD_NAME_GET_COURIER_POSITION = "GetCurrierPosition";
    public static String SOAP_ACTION_GET_COURIER_POSITION = "http://www.dispatch.example/GetCurrierPosition";
    
    public static String METHOD_NAME_LOGIN_DELIVER = "LoginDeliver";
    public static String SOAP_ACTION_LOGIN_DELIVER = "http://www.dispatch.example/LoginDeliver";
    
    public static String METHOD_NAME_UPDATECURRIERPOSITION = "UpdateCurrierPosition";
    public static String SOAP_ACTION_UPDATECURRIERPOSITION = "http://www.dispatch.example/UpdateCurrierPosition";
    
    
    
    /**
     * The field is spelled GETAPSSENGERPOSITION, so a search for PASSENGER misses it. The same
     * holds for GETCOMLETED further down.
     */
    public static String METHOD_NAME_GETAPSSENGERPOSITION = "GetPassengerPosition";
    public static String SOAP_ACTION_GETAPSSENGERPOSITION = "http://www.dispatch.example/GetPassengerPosition";

    public static String METHOD_NAME_GETCOURIERPARAM = "GetCourierParam";
    public static String SOAP_ACTION_GETCOURIERPARAM = "http://www.dispatch.example/GetCourierParam";
    
    public static String METHOD_NAME_HAVETASK = "HaveTask";
    public static String SOAP_ACTION_HAVETASK = "http://www.dispatch.example/HaveTask";
    
    public static String METHOD_NAME_UPDATE_ON_THEWAY_PICK = "UpdateOnTheWayToPickStatus";
    public static String SOAP_ACTION_UPDATE_ON_THEWAY_PICK = "http://www.dispatch.example/UpdateOnTheWayToPickStatus";
    
    public static String METHOD_NAME_UPDATE_TOOK_PACKAGE_STATUS = "UpdateTookPackageStatus";
    public static String SOAP_ACTION_UPDATE_TOOK_PACKAGE_STATUS = "http://www.dispatch.example/UpdateTookPackageStatus";
    
    public static String METHOD_NAME_UPDATE_ON_THEWAY_PASS = "UpdateOnTheWayToPassStatus";
    public static String SOAP_ACTION_UPDATE_ON_THEWAY_PASS = "http://www.dispatch.example/UpdateOnTheWayToPassStatus";

    public static String METHOD_NAME_UPDATE_PASSED_PACKAGE_STATUS = "UpdatePassedThePackageStatus";
    public static String SOAP_ACTION_UPDATE_PASSED_PACKAGE_STATUS = "http://www.dispatch.example/UpdatePassedThePackageStatus";
    
    public static String METHOD_NAME_RATING_COURIER = "RatingCourier";
    public static String SOAP_ACTION_RATING_COURIER = "http://www.dispatch.example/RatingCourier";
    
    public static String METHOD_NAME_GETCOURIERSALLARY = "GetCourierSallary";
    public static String SOAP_ACTION_GETCOURIERSALLARY = "http://www.dispatch.example/GetCourierSallary";

    public static String METHOD_NAME_GETCOMLETED_MISSIONS_LIST = "GetCompletedCourierOrders";
    public static String SOAP_ACTION_GETCOMLETED_MISSIONS_LIST = "http://www.dispatch.example/GetCompletedCourierOrders";
    
    public static String METHOD_NAME_GETDISTANCEETA = "GetDistanceEta";
    public static String SOAP_ACTION_GETDISTANCEETA = "http://www.dispatch.example/GetDistanceEta";
    
    public static String METHOD_NAME_CREATE_CURRIER_USER = "CreateCurrierUser";
    public static String SOAP_ACTION_CREATE_CURRIER_USER = "http://www.dispatch.example/CreateCurrierUser";

    /**
     * Despite the field name, the value is UpdateCurrierDetails, identical to the
     * UPDATE_CURRIER_DETAILS pair below, so code using either pair invokes the same remote method.
     */
    public static String METHOD_NAME_GET_SETTINGS_PARAMS = "UpdateCurrierDetails";
    public static String SOAP_ACTION_GET_SETTINGS_PARAMS = "http://www.dispatch.example/UpdateCurrierDetails";
    
    public static String METHOD_NAME_UPDATE_CURRIER_DETAILS = "UpdateCurrierDetails";
    public static String SOAP_ACTION_UPDATE_CURRIER_DETAILS = "http://www.dispatch.example/UpdateCurrierDetails";
    
    /**
     * Same value as UPDATE_ON_THEWAY_PASS above and as the canceled pair below. All three pairs
     * name one remote method, so anything that tells these calls apart has to come from what is
     * sent with them, not from this name.
     */
    public static String METHOD_NAME_UPDATE_CONFIRMED_MISSION_STATUS = "UpdateOnTheWayToPassStatus";
    public static String SOAP_ACTION_UPDATE_CONFIRMED_MISSION_STATUS = "http://www.dispatch.example/UpdateOnTheWayToPassStatus";
    
    public static String METHOD_NAME_UPDATE_CANCELED_MISSION_STATUS = "UpdateOnTheWayToPassStatus";
    public static String SOAP_ACTION_UPDATE_CANCELED_MISSION_STATUS = "http://www.dispatch.example/UpdateOnTheWayToPassStatus";
    
    public static String METHOD_NAME_GET_COURIER_DETAILS = "GetCurrierDetailsFromDB";
    public static String SOAP_ACTION_GET_COURIER_DETAILS = "http://www.dispatch.example/GetCurrierDetailsFromDB";
    
    public static String METHOD_NAME_CHECK_DELIVERY_TYPE = "CheckDeliveryType";
    public static String SOAP_ACTION_CHECK_DELIVERY_TYPE = "http://www.dispatch.example/CheckDeliveryType";
    
    public static String METHOD_NAME_GET_DELIVERY = "GetDelivery";
    public static String SOAP_ACTION_GET_DELIVERY = "http://www.dispatch.example/GetDelivery";
    
    public static String METHOD_NAME_GET_NEW_MISSION = "GetNewMission";
    public static String SOAP_ACTION_GET_NEW_MISSION = "http://www.dispatch.example/GetNewMission";
    
    public static String METHOD_NAME_ACCEPT_MISSION = "AcceptMission";
    public static String SOAP_ACTION_ACCEPT_MISSION = "http://www.dispatch.example/AcceptMission";
    
    /**
     * The value carries a numeric suffix that the field name lacks, so the field stands for
     * whichever numbered operation is written here. Code using it picks up a new number without
     * any change of its own. The same holds for the next two pairs, FIND_COURIERS_FORORDER and
     * IS_NEED_AUTHENTICATION.
     */
    public static String METHOD_NAME_UPDATE_CUSTOMER_DETAILS = "UpdateCustomerDetails2";
    public static String SOAP_ACTION_UPDATE_CUSTOMER_DETAILS = "http://www.dispatch.example/UpdateCustomerDetails2";

    public static String METHOD_NAME_GET_INCITY_DELIVERY = "GetInCityDelivery3";
    public static String SOAP_ACTION_GET_INCITY_DELIVERY = "http://www.dispatch.example/GetInCityDelivery3";

    public static String METHOD_NAME_GET_INTERCITY_DELIVERY = "GetInterCityDeliveryMobile3";
    public static String SOAP_ACTION_GET_INTERCITY_DELIVERY = "http://www.dispatch.example/GetInterCityDeliveryMobile3";

    public static String METHOD_NAME_GET_TAXI_ORDERS = "GetTaxiOrders";
    public static String SOAP_ACTION_GET_TAXI_ORDERS = "http://www.dispatch.example/GetTaxiOrders";

    /**
     * GET_ORDER_DETAILS_FROM_DB further down has a different value, GetOrderDetailsFromDB, so the
     * two pairs reach separate remote methods.
     */
    public static String METHOD_NAME_GET_ORDER_DETAILS = "GetOrderDetails";
    public static String SOAP_ACTION_GET_ORDER_DETAILS = "http://www.dispatch.example/GetOrderDetails";

    public static String METHOD_NAME_ORDER_TIMEOUT = "OrderTimeOut";
    public static String SOAP_ACTION_ORDER_TIMEOUT = "http://www.dispatch.example/OrderTimeOut";

    public static String METHOD_NAME_CALC_PRICE = "CalcPrice";
    public static String SOAP_ACTION_CALC_PRICE = "http://www.dispatch.example/CalcPrice";
    
    
    public static String METHOD_NAME_CANCEL_ORDER_BY_CUSTOMER = "CancelOrderByCustomer";
    public static String SOAP_ACTION_CANCEL_ORDER_BY_CUSTOMER = "http://www.dispatch.example/CancelOrderByCustomer";
    
    public static String METHOD_NAME_PRICE_REQUEST_TIMEOUT = "PriceRequestTimeOut";
    public static String SOAP_ACTION_PRICE_REQUEST_TIMEOUT = "http://www.dispatch.example/PriceRequestTimeOut";
    
    public static String METHOD_NAME_FIND_COURIERS_FORORDER = "FindCouriersForOrder2";
    public static String SOAP_ACTION_FIND_COURIERS_FORORDER = "http://www.dispatch.example/FindCouriersForOrder2";
    
    public static String METHOD_NAME_FIND_COURIERS_AROUND_CUSTOMER = "FindCouriersAroundCustomer";
    public static String SOAP_ACTION_FIND_COURIERS_AROUND_CUSTOMER = "http://www.dispatch.example/FindCouriersAroundCustomer";
    
    
    /**
     * Field names don't always echo their values. LOGOUT_CUSTOMER names LogOutPassanger here, and
     * LOGOUTCOURIER further down names LogOutTaxi, so search by value when matching a field to an
     * operation.
     */
    public static String METHOD_NAME_LOGOUT_CUSTOMER = "LogOutPassanger";
    public static String SOAP_ACTION_LOGOUT_CUSTOMER = "http://www.dispatch.example/LogOutPassanger";
    
    public static String METHOD_NAME_IS_NEED_AUTHENTICATION = "IsNeedAuthentication2Customer";
    public static String SOAP_ACTION_IS_NEED_AUTHENTICATION = "http://www.dispatch.example/IsNeedAuthentication2Customer";
    
    public static String METHOD_NAME_LOGIN_PASSENGER = "LoginPassenger";
    public static String SOAP_ACTION_LOGIN_PASSENGER = "http://www.dispatch.example/LoginPassenger";
    
    public static String METHOD_NAME_ADD_NEW_PERMANENT_ROUTE = "AddNewPermanentRoute";
    public static String SOAP_ACTION_ADD_NEW_PERMANENT_ROUTE = "http://www.dispatch.example/AddNewPermanentRoute";
    
    public static String METHOD_NAME_UPDATE_PERMANENT_ROUTE = "UpdatePermanentRoute";
    public static String SOAP_ACTION_UPDATE_PERMANENT_ROUTE = "http://www.dispatch.example/UpdatePermanentRoute";
    
    public static String METHOD_NAME_DELETE_PERMANENT_ROUTE = "DeletePermanentRoute";
    public static String SOAP_ACTION_DELETE_PERMANENT_ROUTE = "http://www.dispatch.example/DeletePermanentRoute";
    
    public static String METHOD_NAME_FIND_PERMANENTS_PERHOUR = "FindPermanentsPerHourForOrder";
    public static String SOAP_ACTION_FIND_PERMANENTS_PERHOUR = "http://www.dispatch.example/FindPermanentsPerHourForOrder";
    
    public static String METHOD_NAME_GET_PASSENGER_PARAM = "GetPassengerParam";
    public static String SOAP_ACTION_GET_PASSENGER_PARAM = "http://www.dispatch.example/GetPassengerParam";
    
    /**
     * The field spells PASSENGER while the value spells Passanger. Only the value is sent, so the
     * field's spelling can change freely but the value's cannot.
     */
    public static String METHOD_NAME_GET_PASSENGER_ORDERS = "GetPassangerOrders";
    public static String SOAP_ACTION_GET_PASSENGER_ORDERS = "http://www.dispatch.example/GetPassangerOrders";
    
    public static String METHOD_NAME_CANCEL_BY_CURRIER = "CancelByCurrier";
    public static String SOAP_ACTION_CANCEL_BY_CURRIER = "http://www.dispatch.example/CancelByCurrier";
    
    public static String METHOD_NAME_GET_DELIVERY_TASKS = "GetDeliveryTasks";
    public static String SOAP_ACTION_GET_DELIVERY_TASKS = "http://www.dispatch.example/GetDeliveryTasks";
    
    public static String METHOD_NAME_GET_DELIVERY_TASK_FOR_ORDER = "GetDeliveryTasksForOrder";
    public static String SOAP_ACTION_GET_DELIVERY_TASK_FOR_ORDER = "http://www.dispatch.example/GetDeliveryTasksForOrder";
    
    public static String METHOD_NAME_SENDSMS_TO_PASSENGER = "SendDownloadAppSmsToPassaenger";
    public static String SOAP_ACTION_SENDSMS_TO_PASSENGER = "http://www.dispatch.example/SendDownloadAppSmsToPassaenger";
    
    public static String METHOD_NAME_LOGOUTCOURIER = "LogOutTaxi";
    public static String SOAP_ACTION_LOGOUTCOURIER = "http://www.dispatch.example/LogOutTaxi";
    
    public static String METHOD_NAME_ACCEPTPASSENGER = "AcceptPassenger";
    public static String SOAP_ACTION_ACCEPTPASSENGER = "http://www.dispatch.example/AcceptPassenger";
    
    public static String METHOD_NAME_SUGGESTPRICE = "SuggestPrice";
    public static String SOAP_ACTION_SUGGESTPRICE = "http://www.dispatch.example/SuggestPrice";
    
    public static String METHOD_NAME_REJECTPASSENGER = "RejectPassenger";
    public static String SOAP_ACTION_REJECTPASSENGER = "http://www.dispatch.example/RejectPassenger";

    public static String METHOD_NAME_GET_SIGNATURE_IMAGE = "GetSignatureImg";
    public static String SOAP_ACTION_GET_SIGNATURE_IMAGE = "http://www.dispatch.example/GetSignatureImg";

    public static String METHOD_NAME_GET_ORDER_DETAILS_FROM_DB = "GetOrderDetailsFromDB";
    /**
     * The value adds FromDB to the GetOrderDetails pair above. The shared prefix makes the two
     * easy to confuse, but they name separate operations.
     */
    public static String SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB = "http://www.dispatch.example/GetOrderDetailsFromDB";

    public static String METHOD_NAME_OPEN_PAYMENT = "OpenPayment";
    public static String SOAP_ACTION_OPEN_PAYMENT = "http://www.dispatch.example/OpenPayment";

    /**
     * The payment pairs use singular method names, such as GetPaymentMethod, although their fields
     * end in METHODS.
     */
    public static String METHOD_NAME_GET_PAYMENT_METHODS = "GetPaymentMethod";
    public static String SOAP_ACTION_GET_PAYMENT_METHODS = "http://www.dispatch.example/GetPaymentMethod";

    public static String METHOD_NAME_CREATE_PAYMENT_METHODS = "CreatePaymentMethod";
    public static String SOAP_ACTION_CREATE_PAYMENT_METHODS = "http://www.dispatch.example/CreatePaymentMethod";

    public static String METHOD_NAME_REMOVE_PAYMENT_METHODS = "RemovePaymentMethod";
    public static String SOAP_ACTION_REMOVE_PAYMENT_METHODS = "http://www.dispatch.example/RemovePaymentMethod";

    public static String METHOD_NAME_GET_ALL_PERMANENT_ROUTES = "GetAllPermanentRoutes";
    public static String SOAP_ACTION_GET_ALL_PERMANENT_ROUTES = "http://www.dispatch.example/GetAllPermanentRoutes";

    public static String METHOD_NAME_IS_VALID_CODE = "IsValidCode";
    public static String SOAP_ACTION_IS_VALID_CODE = "http://www.dispatch.example/IsValidCode";

    public static String METHOD_NAME_GET_TOKEN = "GetToken";
    public static String SOAP_ACTION_GET_TOKEN = "http://www.dispatch.example/GetToken";

    /**
     * The two field names of this pair differ in spelling (VEGICLE in the method field, VEHICLE in
     * the action field), so a search on one suffix misses its partner. Both values name
     * UpdateCurrierVehicleDetails.
     */
    public static String METHOD_NAME_UPDATE_VEGICLE_DETAILS = "UpdateCurrierVehicleDetails";
    public static String SOAP_ACTION_UPDATE_VEHICLE_DETAILS = "http://www.dispatch.example/UpdateCurrierVehicleDetails";

    public static String METHOD_NAME_SAVE_DRIVER_PROFILE_UPDATES = "SaveDriverProfileUpdates";
    public static String SOAP_ACTION_SAVE_DRIVER_PROFILE_UPDATES = "http://www.dispatch.example/SaveDriverProfileUpdates";

    public static String METHOD_NAME_SAVE_CAR_PROFILE_UPDATES = "SaveCarProfileUpdates";
    public static String SOAP_ACTION_SAVE_CAR_PROFILE_UPDATES = "http://www.dispatch.example/SaveCarProfileUpdates";

    /**
     * The field spells SINETURE while the value is SetSignatureImg, so a search for SIGNATURE
     * finds only GET_SIGNATURE_IMAGE among the fields.
     */
    public static String METHOD_NAME_SET_SINETURE_IMG = "SetSignatureImg";
    public static String SOAP_ACTION_SET_SINETURE_IMG = "http://www.dispatch.example/SetSignatureImg";

    /**
     * Last pair. The field says DENY while the value is DeniedMission, so a search on one word
     * doesn't find the other.
     */
    public static String METHOD_NAME_DENY_MISSION = "DeniedMission";
    public static String SOAP_ACTION_DENY_MISSION = "http://www.dispatch.example/DeniedMission";

}
