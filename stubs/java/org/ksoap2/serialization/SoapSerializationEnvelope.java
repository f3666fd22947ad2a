// Stands in for kSOAP2's SoapSerializationEnvelope.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject o = (SoapObject) bodyIn;
		// With several properties only the first comes back, where kSOAP2 returns a Vector of all
		// of them.
		return o == null || o.getPropertyCount() == 0 ? null : o.getProperty(0);
	}

	public String writeRequest() {
		SoapObject o = (SoapObject) bodyOut;
		String tag = dotNet ? o.name : "n0:" + o.name;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:i=\"")
				.append(XSI).append("\" xmlns:d=\"").append(XSD).append("\" xmlns:v=\"").append(ENV)
				.append("\"><v:Header /><v:Body><").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(o.namespace)).append("\">");
		for (PropertyInfo p : o.properties) {
			sb.append('<').append(p.name);
			if (p.value == null) {
				sb.append(" i:nil=\"true\" />");
				continue;
			}
			// Only strings get an i:type here, where kSOAP2 also writes it for its other known
			// types such as int.
			if ((p.type != null ? p.type : p.value.getClass()) == String.class) {
				sb.append(" i:type=\"d:string\"");
			}
			sb.append('>').append(escape(String.valueOf(p.value))).append("</").append(p.name).append('>');
		}
		return sb.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
	}

	public void parseResponse(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			doc = f.newDocumentBuilder().parse(in);
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("Bad SOAP reply: " + e.getMessage(), e);
		}
		Element body = child(doc.getDocumentElement(), "Body");
		Element first = body == null ? null : child(body, null);
		if (first == null || !ENV.equals(body.getNamespaceURI())) {
			throw new IOException("Bad SOAP reply: no Body element");
		}
		if ("Fault".equals(first.getLocalName()) && ENV.equals(first.getNamespaceURI())) {
			bodyIn = new SoapFault(text(child(first, "faultcode")), text(child(first, "faultstring")));
		} else {
			bodyIn = read(first, first.getLocalName());
		}
	}

	private static SoapObject read(Element e, String name) {
		SoapObject o = new SoapObject(e.getNamespaceURI(), name);
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				PropertyInfo p = new PropertyInfo();
				p.name = n.getLocalName();
				p.value = value((Element) n);
				o.properties.add(p);
			}
		}
		return o;
	}

	private static Object value(Element e) {
		if ("true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"))) {
			return null;
		}
		String text = text(e);
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return read(e, "anyType");
			}
		}
		return text.length() == 0 ? new SoapObject(e.getNamespaceURI(), "anyType") : new SoapPrimitive(text);
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element e) {
		if (e == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Text) {
				sb.append(((Text) n).getData());
			}
		}
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
