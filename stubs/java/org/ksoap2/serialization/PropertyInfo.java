// Stands in for kSOAP2's PropertyInfo.
package org.ksoap2.serialization;

public class PropertyInfo {

	String name;
	Object value;
	/**
	 * Null by default, where kSOAP2 starts it as Object.class.
	 */
	Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
