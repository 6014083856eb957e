// Stand-in for ksoap2's SoapSerializationEnvelope: writes a SOAP 1.1 request holding the method and its
// properties, and reads the reply: the result element with its strings, or the Fault.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;
	SoapObject bodyOut;
	Object bodyIn;

	/**
	 * The version is ignored; a SOAP 1.1 envelope is always written.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	/** The result element of the reply, or null when no reply came. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn;
	}

	public void write(XmlSerializer xml) throws IOException {
		// .NET services take the parameters in the method's namespace
		String propertyNamespace = dotNet ? bodyOut.namespace : "";
		xml.setPrefix("soap", ENV);
		xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
		xml.setPrefix("", bodyOut.namespace);
		xml.startTag(bodyOut.namespace, bodyOut.name);
		for (PropertyInfo property : bodyOut.properties) {
			xml.startTag(propertyNamespace, property.name).text(String.valueOf(property.value))
					.endTag(propertyNamespace, property.name);
		}
		xml.endTag(bodyOut.namespace, bodyOut.name);
		xml.endTag(ENV, "Body").endTag(ENV, "Envelope");
	}

	public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
		while (!(xml.next() == XmlPullParser.START_TAG && ENV.equals(xml.getNamespace()) && "Body".equals(xml.getName()))) {
			if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body");
			}
		}
		xml.nextTag();
		if ("Fault".equals(xml.getName())) {
			String faultstring = null;
			while (xml.nextTag() == XmlPullParser.START_TAG) {
				String text = xml.nextText();
				if ("faultstring".equals(xml.getName())) {
					faultstring = text;
				}
			}
			bodyIn = new SoapFault(faultstring);
			return;
		}
		xml.nextTag();
		SoapObject result = new SoapObject(xml.getNamespace(), xml.getName());
		while (xml.nextTag() == XmlPullParser.START_TAG) {
			PropertyInfo property = new PropertyInfo();
			property.setName(xml.getName());
			// Children must hold only text; nextText throws on a nested element.
			property.setValue(xml.nextText());
			result.addProperty(property);
		}
		bodyIn = result;
	}
}
