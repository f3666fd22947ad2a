/*
 * Callbacks SoapContentTask calls on the main thread, one per finished run, with its page id.
 */
package com.customer.soap;

import com.customer.model.GetData;

public interface SoapListener {
	void onSoapResponse(GetData response, String statusCode, int pageId);
	void onSoapError(GetData response, String statusCode, int pageId);
}
