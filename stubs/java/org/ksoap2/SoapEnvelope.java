// Stand-in for ksoap2's SoapEnvelope (ksoap2 is served by no registry here): the SOAP version and its envelope namespace.
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
