// Stand-in for ksoap2's SoapObject: a SOAP element by namespace and name, with its child elements as properties.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

	final String namespace, name;
	final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo property) {
		properties.add(property);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	/**
	 * A String here; ksoap2 returns SoapPrimitive.
	 */
	public Object getProperty(int index) {
		return properties.get(index).value;
	}
}
