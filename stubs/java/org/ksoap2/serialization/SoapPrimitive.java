// Stands in for kSOAP2's SoapPrimitive.
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
