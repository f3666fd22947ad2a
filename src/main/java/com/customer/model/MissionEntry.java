/*
 * Carries one mission's fields as Strings, all fixed at construction since the class has getters
 * and no setters. The constructor copies its fifteen arguments into the matching fields, and each
 * getter returns its field unchanged, with no parsing of prices, coordinates or the order time.
 * Implementing Serializable lets an instance travel through Java serialization, which works
 * because every field is a String.
 */
package com.customer.model;

import java.io.Serializable;

public class MissionEntry implements Serializable{
	private String OrderID;
	private String TaskType;
	private String PickupCustomerName;
	private String PassCustomerName;
	private String PackageType;
	private String DestinationAddress;
	private String PickupFlour;
	private String DestinationFlour;
	private String Urgency;
	private String Price;
	private String CustomerMessage;
	private String CustomerPhoneNumber;
	/**
	 * Latitude and longitude stay text; a caller building a map position must parse them and
	 * handle null or malformed values.
	 */
	private String DestinationLat;
	private String DestinationLong;
	private String OrderDateTime;
	
	/**
	 * Arguments are positional and all String, so passing two of them in swapped order still
	 * compiles and silently stores each in the other's field; null arguments are kept as null.
	 */
	public MissionEntry(String OrderID,String TaskType,String PickupCustomerName,String PassCustomerName,String PackageType,
			String DestinationAddress,String PickupFlour,String DestinationFlour,String Urgency,
			String Price,String CustomerMessage,String CustomerPhoneNumber,String DestinationLat,String DestinationLong,
			String OrderDateTime) {
		this.OrderID = OrderID;
		this.TaskType = TaskType;
		this.PickupCustomerName = PickupCustomerName;
		this.PassCustomerName = PassCustomerName;
		this.PackageType = PackageType;
		this.DestinationAddress = DestinationAddress;
		this.PickupFlour = PickupFlour;
		this.DestinationFlour = DestinationFlour;
		this.Urgency = Urgency;
		this.Price = Price;
		this.CustomerMessage = CustomerMessage;
		this.CustomerPhoneNumber = CustomerPhoneNumber;
		this.DestinationLat = DestinationLat;
		this.DestinationLong = DestinationLong;
		this.OrderDateTime = OrderDateTime;
		
	}
	public String getOrderID() {
		return OrderID;
	}
	public  String getTaskType() {
		return TaskType;
	}
	public  String getPickupCustomerName() {
		return PickupCustomerName;
	}
	public  String getPassCustomerName() {
		return PassCustomerName;
	}
	public  String getPackageType() {
		return PackageType;
	}
	public  String getDestinationAddress() {
		return DestinationAddress;
	}
	public  String getPickupFlour() {
		return PickupFlour;
	}
	public  String getDestinationFlour() {
		return DestinationFlour;
	}
	public  String getUrgency() {
		return Urgency;
	}
	public String getPrice() {
		return Price;
	}
	public String getCustomerMessage() {
		return CustomerMessage;
	}
	public String getCustomerPhoneNumber() {
		return CustomerPhoneNumber;
	}
	public String getDestinationLat() {
		return DestinationLat;
	}
	public String getDestinationLong() {
		return DestinationLong;
	}
	public String getOrderDateTime() {
		return OrderDateTime;
	}
	
}
