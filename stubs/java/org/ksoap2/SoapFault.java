// Stand-in for ksoap2's SoapFault: the Fault that a SOAP service answered, with its faultstring.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
