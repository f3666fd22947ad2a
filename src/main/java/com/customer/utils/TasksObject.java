/*
 * Wraps an array of SOAP result objects in a Serializable holder; getTasks returns the same array
 * the constructor stored.
 */
package com.customer.utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class TasksObject implements Serializable
{
	public SoapObject[] DeliveryTasks;
	private static final long serialVersionUID = 7526472295622776147L;

	public TasksObject(SoapObject[] array) {
		DeliveryTasks = array;
	}

	public SoapObject[] getTasks() {
		return DeliveryTasks;
	}


	
}
