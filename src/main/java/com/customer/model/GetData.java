/*
 * Holds a flat, mutable set of String values about a driver, a passenger, a courier and an order
 * or task, plus several ksoap2 SoapObject trees, each reachable only through its own getter and
 * setter. No method does more than read or write one field, so nothing is validated, converted or
 * defaulted, and a getter returns null until its setter has run. Callers fill an instance through
 * setters and read it back later; the class keeps no other state and needs no call order beyond
 * that. A few accessor names differ from the field they touch, as noted below.
 */
package com.customer.model;

import org.ksoap2.serialization.SoapObject;

public class GetData {

	/**
	 * Both start null; setResponse and setComments store the given text unchanged, so a caller
	 * checking for a reply must test for null as well as content.
	 */
	private String response;
	private String comments;
	private String driver_name;	
	private String driver_carid;
	private String driver_licid;	
	private String driver_numberseat;
	private String driver_cartype;
	private String driver_email;	
	/**
	 * Values that read as numbers, such as these two, are kept as String; nothing here parses
	 * them, so a caller converting with Integer.parseInt or similar must handle null and
	 * non-numeric text itself.
	 */
	private String DeliveriesNum;
	private String TotalSallary;	
	private String phoneNo;
	private String pickUpAddress;	
	private String destinationAddress;
	private String task;
	private String passengerSeq;	
	private String isTaxiMeter;
	private String passengerALT;	
	/**
	 * Coordinates for the passenger, and the courier ones further down, are also plain strings;
	 * any conversion to double happens outside this class.
	 */
	private String passengerLONG;
	private String passengerLAT;	
	private String passengerDistinct;
	private String passengerETA;
	private String DestinationAddress;
	private String CustomerMessage;
	private String Price;
	private String PackageType;
	private String PassCustomerName;
	private String PickupCustomerName;
	private String TaskType;
	private String Urgency;	
	private String OrderID;
	private String Seniority;
	private String PassengerId;	
	private String TaxiId;
	private String driver_carmodel;
	private String CustomerPhoneNumber;
	private String CustomerName;
	private String CourierName;
	private String CourierPhoneNumber;
	private String CourierImage;
	private String CourierLat;
	private String CourierLong;
	private String CourierDistinct;
	private String CourierETA;	
	/**
	 * Read and written through getPermanentRouteID and setPermanentRouteID, whose names do not
	 * match this field's.
	 */
	private String nPermanentRoute;
	
	/**
	 * Each list field keeps whatever SoapObject reference its setter received, with no copy, so
	 * changes made to that SoapObject elsewhere show through the getter.
	 */
	private SoapObject DeliveryTaskForOrderList;
	private SoapObject NewMissionList;
	private SoapObject CompletedTasksList;
	private SoapObject TasksList;
	private SoapObject PermanentRoutesList;
	/**
	 * Exposed as getDriverOrdersList and setDriverOrdersList; MyOrdersList below is a separate
	 * field with its own pair, so setting one never affects the other.
	 */
	private SoapObject OrdersList;
	private SoapObject MyOrdersList;	
	private SoapObject PermanentsPerHourList;
	private SoapObject GPSValueList;
	
	
	/**
	 * Returns driver_carmodel, which sits apart from the other driver_ accessors further down.
	 */
	public String getDriverCarModel() {
		return driver_carmodel;
	}
	public void setDriverCarModel(String driver_carmodel) {
		this.driver_carmodel = driver_carmodel;
	}
	public String getTaxiId() {
		return TaxiId;
	}
	public void setTaxiId(String taxiId) {
		this.TaxiId = taxiId;
	}
	public String getPassengerId() {
		return PassengerId;
	}
	public void setPassengerId(String passengerId) {
		this.PassengerId = passengerId;
	}
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String orderID) {
		this.OrderID = orderID;
	}
	public String getTaskType() {
		return TaskType;
	}
	public void setTaskType(String taskType) {
		this.TaskType = taskType;
	}
	public String getUrgency() {
		return Urgency;
	}
	public void setUrgency(String urgency) {
		this.Urgency = urgency;
	}	
	public String getPickupCustomerName() {
		return PickupCustomerName;
	}
	public void setPickupCustomerName(String pickupCustomerName) {
		this.PickupCustomerName = pickupCustomerName;
	}
	public String getPassCustomerName() {
		return PassCustomerName;
	}
	public void setPassCustomerName(String passCustomerName) {
		this.PassCustomerName = passCustomerName;
	}
	public String getPackageType() {
		return PackageType;
	}
	public void setPackageType(String packageType) {
		this.PackageType = packageType;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		this.Price = price;
	}
	public String getCustomerMessage() {
		return CustomerMessage;
	}
	public void setCustomerMessage(String customerMessage) {
		this.CustomerMessage = customerMessage;
	}
	public String getSeniority() {
		return Seniority;
	}
	public void setSeniority(String seniority) {
		this.Seniority = seniority;
	}	
	/**
	 * ETA and Distinct values are strings as received; nothing here relates them to the coordinate
	 * fields.
	 */
	public String getPassengerETA() {
		return passengerETA;
	}
	public void setPassengerETA(String passengerETA) {
		this.passengerETA = passengerETA;
	}
	public String getPassengerDistinct() {
		return passengerDistinct;
	}
	public void setPassengerDistinct(String passengerDistinct) {
		this.passengerDistinct = passengerDistinct;
	}
	public String getPassengerLAT() {
		return passengerLAT;
	}
	public void setPassengerLAT(String passengerLAT) {
		this.passengerLAT = passengerLAT;
	}
	public String getPassengerLONG() {
		return passengerLONG;
	}
	public void setPassengerLONG(String passengerLONG) {
		this.passengerLONG = passengerLONG;
	}
	public String getPassengerALT() {
		return passengerALT;
	}
	public void setPassengerALT(String passengerALT) {
		this.passengerALT = passengerALT;
	}
	/**
	 * isTaxiMeter is a String, not a boolean, so a caller must compare its text itself; a null
	 * here means it was never set.
	 */
	public String getIsTaxiMeter() {
		return isTaxiMeter;
	}
	public void setIsTaxiMeter(String isTaxiMeter) {
		this.isTaxiMeter = isTaxiMeter;
	}
	public String getPassengerSeq() {
		return passengerSeq;
	}
	public void setPassengerSeq(String passengerSeq) {
		this.passengerSeq = passengerSeq;
	}
	public String getTask() {
		return task;
	}
	public void setTask(String task) {
		this.task = task;
	}	
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getPickUpAddress() {
		return pickUpAddress;
	}
	public void setPickUpAddress(String pickUpAddress) {
		this.pickUpAddress = pickUpAddress;
	}
	public String getDestinationAddress() {
		return destinationAddress;
	}
	public void setDestinationAddress(String destinationAddress) {
		this.destinationAddress = destinationAddress;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	/**
	 * Returns the OrdersList field; the getter's name adds Driver, the field's does not.
	 */
	public SoapObject getDriverOrdersList() {
		return OrdersList;
	}
	public void setDriverOrdersList(SoapObject ordersList) {
		this.OrdersList = ordersList;
	}
	public SoapObject getPermanentRoutesList() {
		return PermanentRoutesList;
	}
	public void setPermanentRoutesList(SoapObject permanentRoutesList) {
		this.PermanentRoutesList = permanentRoutesList;
	}
	/**
	 * Named for delivery tasks, this pair backs TasksList, while CompletedTasksList and
	 * DeliveryTaskForOrderList are separate fields.
	 */
	public SoapObject getDeliveryTasksList() {
		return TasksList;
	}
	public void setDeliveryTasksList(SoapObject tasksList) {
		this.TasksList = tasksList;
	}
	public SoapObject getNewMissionList() {
		return NewMissionList;
	}
	public void setNewMissionList(SoapObject newMissionList) {
		this.NewMissionList = newMissionList;
	}
	public SoapObject getDeliveryTaskForOrderList() {
		return DeliveryTaskForOrderList;
	}
	public void setDeliveryTaskForOrderList(SoapObject deliveryTaskForOrderList) {
		this.DeliveryTaskForOrderList = deliveryTaskForOrderList;
	}
	public SoapObject getCompletedTasksList() {
		return CompletedTasksList;
	}
	public void setCompletedTasksList(SoapObject completedTasksList) {
		this.CompletedTasksList = completedTasksList;
	}
	/**
	 * Accessor names for the driver_ fields use camel case (DriverName, DriverCarID and so on)
	 * while the fields keep underscores, so a search by field name will not find the accessors.
	 */
	public String getDriverName() {
		return driver_name;
	}
	public void setDriverName(String driver_name) {
		this.driver_name = driver_name;
	}
	public String getDriverCarID() {
		return driver_carid;
	}
	public void setDriverCarID(String driver_carid) {
		this.driver_carid = driver_carid;
	}
	public String getDriverLicID() {
		return driver_licid;
	}
	public void setDriverLicID(String driver_licid) {
		this.driver_licid = driver_licid;
	}
	public String getDriverNumberSeat() {
		return driver_numberseat;
	}
	public void setDriverNumberSeat(String driver_numberseat) {
		this.driver_numberseat = driver_numberseat;
	}
	public String getDriverCarType() {
		return driver_cartype;
	}
	public void setDriverCarType(String driver_cartype) {
		this.driver_cartype = driver_cartype;
	}
	public String getDriverEmail() {
		return driver_email;
	}
	public void setDriverEmail(String driver_email) {
		this.driver_email = driver_email;
	}
	public String getDeliveriesNum() {
		return DeliveriesNum;
	}
	/**
	 * The parameter shares the field's name, so the this. prefix is what makes this a field write
	 * rather than a self-assignment of the parameter.
	 */
	public void setDeliveriesNum(String DeliveriesNum) {
		this.DeliveriesNum = DeliveriesNum;
	}
	public String getTotalSallary() {
		return TotalSallary;
	}
	public void setTotalSallary(String TotalSallary) {
		this.TotalSallary = TotalSallary;
	}
	/**
	 * Returns nPermanentRoute, the only field behind the PermanentRouteID name.
	 */
	public String getPermanentRouteID() {
		return nPermanentRoute;
	}
	public void setPermanentRouteID(String nPermanentRoute) {
		this.nPermanentRoute = nPermanentRoute;
	}
	public String getCustomerPhoneNumber() {
		return CustomerPhoneNumber;
	}
	public void setCustomerPhoneNumber(String CustomerPhoneNumber) {
		this.CustomerPhoneNumber = CustomerPhoneNumber;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String CustomerName) {
		this.CustomerName = CustomerName;
	}
	public SoapObject getMyOrdersList() {
		return MyOrdersList;
	}
	public void setMyOrdersList(SoapObject MyOrdersList) {
		this.MyOrdersList = MyOrdersList;
	}
	public String getCourierName() {
		return CourierName;
	}
	/**
	 * Assigns without this. because the parameter's lowercase first letter makes it a different
	 * name from the field; renaming the parameter to CourierName would turn this line into a no-op
	 * self-assignment, and the same holds for each Courier setter below.
	 */
	public void setCourierName(String courierName) {
		CourierName = courierName;
	}
	public String getCourierPhoneNumber() {
		return CourierPhoneNumber;
	}
	public void setCourierPhoneNumber(String courierPhoneNumber) {
		CourierPhoneNumber = courierPhoneNumber;
	}
	public String getCourierImage() {
		return CourierImage;
	}
	public void setCourierImage(String courierImage) {
		CourierImage = courierImage;
	}
	public String getCourierLat() {
		return CourierLat;
	}
	public void setCourierLat(String courierLat) {
		CourierLat = courierLat;
	}
	public String getCourierLong() {
		return CourierLong;
	}
	public void setCourierLong(String courierLong) {
		CourierLong = courierLong;
	}
	public String getCourierDistinct() {
		return CourierDistinct;
	}
	public void setCourierDistinct(String courierDistinct) {
		CourierDistinct = courierDistinct;
	}
	public String getCourierETA() {
		return CourierETA;
	}
	public void setCourierETA(String courierETA) {
		CourierETA = courierETA;
	}
	/**
	 * Like the other list setters, this one and setGPSValueList store the reference as given,
	 * including null, which clears the field.
	 */
	public SoapObject getPermanentsPerHourList() {
		return PermanentsPerHourList;
	}
	public void setPermanentsPerHourList(SoapObject PermanentsPerHourList) {
		this.PermanentsPerHourList = PermanentsPerHourList;
	}
	public SoapObject getGPSValueList() {
		return GPSValueList;
	}
	public void setGPSValueList(SoapObject GPSValueList) {
		this.GPSValueList = GPSValueList;
	}	
}
