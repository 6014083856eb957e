/*
 * Fetches lists of strings from remote SOAP services over HTTP with ksoap2 and returns them as
 * arrays. Each method builds a request for one operation, adds its named parameters, and sends it
 * as a SOAP 1.1 envelope in .NET mode. It then copies every property of the response object, in
 * order, into a String array. Every method first installs the shared permit-all StrictMode policy,
 * so the blocking network call is not flagged on the calling thread. Transport errors are only
 * printed, and a missing or faulted response ends as an empty array rather than null.
 */
package com.telvalio.nameonlovepics;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Smart_URLsearch {
	/**
	 * Shared by all four methods; permitAll lifts every StrictMode check for the thread that
	 * installs it, and that setting stays on the thread after the method returns.
	 */
	static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();

	/**
	 * StrictMode first appears at API 9, hence the target annotation. Calls the operation with no
	 * parameters.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public String[] get_url_as_asked() {
		// Must run before the transport call so that network access on this thread passes
		// StrictMode.
		StrictMode.setThreadPolicy(policy);
		String SOAP_ACTIONname = "ns_wallpapersappbynamephoto/get_url_as_asked";
		String METHOD_NAMEname = "get_url_as_asked";
		String NAMESPACE = "ns_wallpapersappbynamephoto";
		String URL = "http://www.soap-service.example/wallpapersappbyname/ws_wallpapersappbynamephoto.asmx?WSDL";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		// Makes ksoap2 encode the request in the form .NET web services expect.
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		// These three failures are printed and swallowed, so control still reaches the parsing
		// below; with no response body the parsing fails and a catch turns that into an empty
		// array.
		try {
			androidHttpTransport.call(SOAP_ACTIONname, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String[] mStringsmyurls = null;

		try {
			String outputstring;
			// Get the SoapResult from the envelope
			SoapObject response = (SoapObject) envelope.getResponse();
			// Sized from the property count, so a reply with three items gives a three-slot array
			// filled at index 0, 1 and 2 with each item's toString text. A null response throws
			// here and is caught below.
			mStringsmyurls = new String[response.getPropertyCount()];

			for (int count = 0; count < response.getPropertyCount(); count++) {
				// Get the values and add them to the array
				outputstring = response.getProperty(count).toString();

				mStringsmyurls[count] = outputstring;
			}
		} catch (SoapFault e) {
			// A server fault yields an empty array, so callers can loop over the result without a
			// null check.
			mStringsmyurls = new String[0];
		} catch (NullPointerException e) {
			// Covers a missing response: it is logged under the tag main, and an empty array is
			// returned.
			Log.e("main", "null pointer " + e);
			mStringsmyurls = new String[0];
		}
		return mStringsmyurls;

	}

	/**
	 * Sends category and subcategory as named parameters to a second service and returns the items
	 * of its reply.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public String[] get_url_as_asked(String category, String subCategory,
			int pos) {
		StrictMode.setThreadPolicy(policy);
		String SOAP_ACTIONname = "ns_pipcameraeffect/get_url_as_asked";
		String METHOD_NAMEname = "get_url_as_asked";
		String NAMESPACE = "ns_pipcameraeffect";
		String URL = "http://www.soap-service.example/ws_pipcameraeffect.asmx?WSDL";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		// The names set here are the argument names the server reads, so they must match its
		// operation; the second one is spelled subcategory in lower case.
		PropertyInfo picategory = new PropertyInfo();
		picategory.setName("category");
		picategory.setValue(category);
		request.addProperty(picategory);

		PropertyInfo pisubcategory = new PropertyInfo();
		pisubcategory.setName("subcategory");
		pisubcategory.setValue(subCategory);
		request.addProperty(pisubcategory);

		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTIONname, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String[] mStringsmyurls = null;

		try {
			String outputstring;
			// Get the SoapResult from the envelope
			SoapObject response = (SoapObject) envelope.getResponse();
			mStringsmyurls = new String[response.getPropertyCount()];

			for (int count = 0; count < response.getPropertyCount(); count++) {
				// Get the values and add them to the array
				outputstring = response.getProperty(count).toString();

				mStringsmyurls[count] = outputstring;
			}
		} catch (SoapFault e) {
			mStringsmyurls = new String[0];
		} catch (Exception e) {
			mStringsmyurls = new String[0];
		}
		return mStringsmyurls;

	}

	/**
	 * Calls the notification operation of the same service as the two-argument lookup, passing
	 * only category.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public String[] get_notification_url_as_asked(String category) {
		StrictMode.setThreadPolicy(policy);
		String SOAP_ACTIONname = "ns_pipcameraeffect/get_url_at_notification_android";
		String METHOD_NAMEname = "get_url_at_notification_android";
		String NAMESPACE = "ns_pipcameraeffect";
		String URL = "http://www.soap-service.example/ws_pipcameraeffect.asmx?WSDL";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		PropertyInfo picategory = new PropertyInfo();
		picategory.setName("category");
		picategory.setValue(category);
		request.addProperty(picategory);

		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTIONname, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String[] mStringsmyurls = null;

		try {
			String outputstring;
			// Get the SoapResult from the envelope
			SoapObject response = (SoapObject) envelope.getResponse();
			mStringsmyurls = new String[response.getPropertyCount()];

			for (int count = 0; count < response.getPropertyCount(); count++) {
				// Get the values and add them to the array
				outputstring = response.getProperty(count).toString();

				mStringsmyurls[count] = outputstring;
			}
		} catch (SoapFault e) {
			mStringsmyurls = new String[0];
		} catch (Exception e) {
			mStringsmyurls = new String[0];
		}
		return mStringsmyurls;

	}

	/**
	 * Sends a fixed literal as the appname parameter, so every call asks for the same category
	 * list.
	 */
	public String[] get_subcategory_namelist() {
		StrictMode.setThreadPolicy(policy);
		String SOAP_ACTIONname = "ns_wallpapersappbyname/get_category_by_appname";
		String METHOD_NAMEname = "get_category_by_appname";
		String NAMESPACE = "ns_wallpapersappbyname";
		String URL = "http://www.soap-service.example/wallpapersappbyname/ws_wallpapersappbyname.asmx?WSDL";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		PropertyInfo picategory = new PropertyInfo();
		picategory.setName("appname");
		picategory.setValue("aishwarya");
		request.addProperty(picategory);

		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTIONname, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		String[] mStringsmyurls = null;

		try {
			String outputstring;
			// Get the SoapResult from the envelope
			SoapObject response = (SoapObject) envelope.getResponse();
			mStringsmyurls = new String[response.getPropertyCount()];

			for (int count = 0; count < response.getPropertyCount(); count++) {
				// Get the values and add them to the array
				outputstring = response.getProperty(count).toString();

				mStringsmyurls[count] = outputstring;
			}
		} catch (SoapFault e) {
			mStringsmyurls = new String[0];
		} catch (NullPointerException e) {
			// no response body, e.g. when the call failed
			mStringsmyurls = new String[0];
		}
		return mStringsmyurls;

	}

}
