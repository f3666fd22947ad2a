// Stands in for kSOAP2's HttpTransportSE.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

	/**
	 * Fixed at 5 seconds, where kSOAP2 defaults to 20 seconds and takes a timeout in another
	 * constructor.
	 */
	private static final int TIMEOUT = 5000;

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		byte[] request = env.writeRequest().getBytes("UTF-8");
		env.bodyIn = null;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("SOAPAction", soapAction);
			c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			c.setFixedLengthStreamingMode(request.length);
			OutputStream out = c.getOutputStream();
			out.write(request);
			out.close();
			int status = c.getResponseCode();
			boolean ok = status / 100 == 2;
			InputStream in = ok ? c.getInputStream() : c.getErrorStream();
			try {
				if (in != null) {
					env.parseResponse(in);
				}
			} catch (IOException e) {
				if (ok) {
					throw e;
				}
			}
			if (!ok && !(env.bodyIn instanceof SoapFault)) {
				// kSOAP2 throws HttpResponseException carrying the status code; this is a plain
				// IOException.
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
		} finally {
			c.disconnect();
		}
	}
}
