/*
 * Holds the string constants that name local broadcast actions and message tags for account setup,
 * incoming SMS, orders, price requests and courier status steps. Senders and receivers match on
 * these exact strings.
 */
package com.customer.actions;

public class MyActions {
	

	public static final String MY_CUSTOM_ACCOUNT_SETUP_ACTION = "AccountSetUpAction";
	public static final String MY_CUSTOM_ERROR_ACTION = "AccountSetUpErrorAction";
	public static final String MY_CUSTOM_NEW_INCOMING_SMS = "new_incoming_sms";
	public static final String MY_CUSTOM_PASSENGER_ORDER = "Passenger_Order";
	/**
	 * The courier and order status values are matched by substring in both the action and the
	 * message extra, so no one of them may contain another. As written, none does.
	 */
	public static final String MY_CUSTOM_ON_THE_WAY_PICK = "Currier_OnTheWayPick";
	public static final String MY_CUSTOM_ON_THE_WAY_PASS = "Currier_OnTheWayPass";
	public static final String MY_CUSTOM_PICKED = "Currier_PickedPackage";
	public static final String MY_CUSTOM_PASSED = "Currier_PassedPackage";
	public static final String MY_CUSTOM_OTHER_MESSAGE = "MY_CUSTOM_OTHER_MESSAGE";
	public static final String MY_CUSTOM_PRICE_REQUEST = "Price_Request";
	public static final String MY_CUSTOM_NEW_ORDER="New_Order";
	public static final String MY_CUSTOM_PASSENGERCANCELLED="Order_Canceled";
	public static final String ORDER_CONFIRMED = "Order_Confirmed";
	public static final String ORDER_NOTCONFIRMED = "Order_NoConfirm";

}
