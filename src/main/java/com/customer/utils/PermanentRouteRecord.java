/*
 * Holds one permanent route as plain strings: an ID, two address fields, a start time, one value
 * per weekday and an active value. All fields are set together through the constructor. Each field
 * has its own getter and setter with no checks, so null or any text is accepted. Because the class
 * is Serializable, an instance can pass whole through Java serialization, for example as an Intent
 * extra.
 */
package com.customer.utils;

import java.io.Serializable;

public class PermanentRouteRecord implements Serializable
{
	/**
	 * The weekday and active fields are strings, so their format is whatever the caller stores;
	 * this class never interprets them.
	 */
	private String PR_ID,PR_PickupAddr,PR_DestAddr,PR_StartTime,PR_Sunday,PR_Monday,PR_Tuesday,PR_Wednesday,PR_Thursday,
			PR_Friday,PR_Saturday,PR_IsActive;

	/**
	 * Parameters come in the same order as the fields. Since all twelve are String, swapping two
	 * arguments compiles silently and shows up only as wrong values.
	 */
	public PermanentRouteRecord(String PR_ID, String PR_PickupAddr,String PR_DestAddr,
                                String PR_StartTime, String PR_Sunday, String PR_Monday,
                                String PR_Tuesday, String PR_Wednesday, String PR_Thursday,
                                String PR_Friday, String PR_Saturday, String PR_IsActive)
	{
		this.PR_ID = PR_ID;
		this.PR_PickupAddr = PR_PickupAddr;
		this.PR_DestAddr = PR_DestAddr;
		this.PR_StartTime = PR_StartTime;
		this.PR_Sunday = PR_Sunday;
		this.PR_Monday = PR_Monday;
		this.PR_Tuesday = PR_Tuesday;
		this.PR_Wednesday = PR_Wednesday;
		this.PR_Thursday = PR_Thursday;
		this.PR_Friday = PR_Friday;
		this.PR_Saturday = PR_Saturday;
		this.PR_IsActive = PR_IsActive;
	}

	public String getPR_ID() {
		return PR_ID;
	}

	public void setPR_ID(String PR_ID) {
		this.PR_ID = PR_ID;
	}

	public String getPR_PickupAddr() {
		return PR_PickupAddr;
	}

	public void setPR_PickupAddr(String PR_PickupAddr) {
		this.PR_PickupAddr = PR_PickupAddr;
	}

	public String getPR_DestAddr() {
		return PR_DestAddr;
	}

	public void setPR_DestAddr(String PR_DestAddr) {
		this.PR_DestAddr = PR_DestAddr;
	}

	public String getPR_StartTime() {
		return PR_StartTime;
	}

	public void setPR_StartTime(String PR_StartTime) {
		this.PR_StartTime = PR_StartTime;
	}

	public String getPR_Sunday() {
		return PR_Sunday;
	}

	public void setPR_Sunday(String PR_Sunday) {
		this.PR_Sunday = PR_Sunday;
	}

	public String getPR_Monday() {
		return PR_Monday;
	}

	public void setPR_Monday(String PR_Monday) {
		this.PR_Monday = PR_Monday;
	}

	public String getPR_Tuesday() {
		return PR_Tuesday;
	}

	public void setPR_Tuesday(String PR_Tuesday) {
		this.PR_Tuesday = PR_Tuesday;
	}

	public String getPR_Wednesday() {
		return PR_Wednesday;
	}

	public void setPR_Wednesday(String PR_Wednesday) {
		this.PR_Wednesday = PR_Wednesday;
	}

	public String getPR_Thursday() {
		return PR_Thursday;
	}

	public void setPR_Thursday(String PR_Thursday) {
		this.PR_Thursday = PR_Thursday;
	}

	public String getPR_Friday() {
		return PR_Friday;
	}

	public void setPR_Friday(String PR_Friday) {
		this.PR_Friday = PR_Friday;
	}

	public String getPR_Saturday() {
		return PR_Saturday;
	}

	public void setPR_Saturday(String PR_Saturday) {
		this.PR_Saturday = PR_Saturday;
	}

	public String getPR_IsActive() {
		return PR_IsActive;
	}

	public void setPR_IsActive(String PR_IsActive) {
		this.PR_IsActive = PR_IsActive;
	}

}
