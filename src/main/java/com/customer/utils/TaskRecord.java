/*
 * Serializable holder for one delivery order's fields, so it can be put in an Intent or Bundle.
 * Every value is kept as a String, including the price, the coordinates and the order time. The
 * constructor sets all fifteen fields, and the getters and setters read and replace them one at a
 * time.
 */
package com.customer.utils;

import java.io.Serializable;

public class TaskRecord implements Serializable {
	/**
	 * Every field is a String and none is checked, so null or empty values pass through unchanged.
	 */
	private String OrderID;
	private String ParentOrderID;
	private String TaskType;
	private String PickupCustomerName;
	private String PassCustomerName;
	private String PackageType;
	private String DestinationAddress;
	private String Flour;
	private String Urgency;
	/**
	 * Kept as text, so any number format or currency handling is left to the code that reads it.
	 */
	private String Price;
	private String CustomerMessage;
	private String CustomerPhoneNumber;
	/**
	 * Latitude and longitude are text; callers must parse them before using them as numbers.
	 */
	private String DestinationLat;
	private String DestinationLong;
	/**
	 * Stored as given; this class neither parses nor formats the date.
	 */
	private String OrderDateTime;
	
	/**
	 * All fifteen parameters are Strings, so the compiler cannot catch two arguments passed in the
	 * wrong order; match this sequence exactly.
	 */
	public TaskRecord(String orderID, String parentOrderID, String taskType,
			String pickupCustomerName, String passCustomerName,
			String packageType, String destinationAddress, String flour,
			String urgency, String price, String customerMessage,
			String customerPhoneNumber, String destinationLat,
			String destinationLong, String orderDateTime) {
		super();
		OrderID = orderID;
		ParentOrderID = parentOrderID;
		TaskType = taskType;
		PickupCustomerName = pickupCustomerName;
		PassCustomerName = passCustomerName;
		PackageType = packageType;
		DestinationAddress = destinationAddress;
		Flour = flour;
		Urgency = urgency;
		Price = price;
		CustomerMessage = customerMessage;
		CustomerPhoneNumber = customerPhoneNumber;
		DestinationLat = destinationLat;
		DestinationLong = destinationLong;
		OrderDateTime = orderDateTime;
	}
	
	public String getOrderID() {
		return OrderID;
	}
	/**
	 * Setters overwrite a field with no checks and affect only this instance.
	 */
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getParentOrderID() {
		return ParentOrderID;
	}
	public void setParentOrderID(String parentOrderID) {
		ParentOrderID = parentOrderID;
	}
	public String getTaskType() {
		return TaskType;
	}
	public void setTaskType(String taskType) {
		TaskType = taskType;
	}
	public String getPickupCustomerName() {
		return PickupCustomerName;
	}
	public void setPickupCustomerName(String pickupCustomerName) {
		PickupCustomerName = pickupCustomerName;
	}
	public String getPassCustomerName() {
		return PassCustomerName;
	}
	public void setPassCustomerName(String passCustomerName) {
		PassCustomerName = passCustomerName;
	}
	public String getPackageType() {
		return PackageType;
	}
	public void setPackageType(String packageType) {
		PackageType = packageType;
	}
	public String getDestinationAddress() {
		return DestinationAddress;
	}
	public void setDestinationAddress(String destinationAddress) {
		DestinationAddress = destinationAddress;
	}
	public String getFlour() {
		return Flour;
	}
	public void setFlour(String flour) {
		Flour = flour;
	}
	public String getUrgency() {
		return Urgency;
	}
	public void setUrgency(String urgency) {
		Urgency = urgency;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getCustomerMessage() {
		return CustomerMessage;
	}
	public void setCustomerMessage(String customerMessage) {
		CustomerMessage = customerMessage;
	}
	public String getCustomerPhoneNumber() {
		return CustomerPhoneNumber;
	}
	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		CustomerPhoneNumber = customerPhoneNumber;
	}
	public String getDestinationLat() {
		return DestinationLat;
	}
	public void setDestinationLat(String destinationLat) {
		DestinationLat = destinationLat;
	}
	public String getDestinationLong() {
		return DestinationLong;
	}
	public void setDestinationLong(String destinationLong) {
		DestinationLong = destinationLong;
	}
	public String getOrderDateTime() {
		return OrderDateTime;
	}
	public void setOrderDateTime(String orderDateTime) {
		OrderDateTime = orderDateTime;
	}
	
	
	
}
