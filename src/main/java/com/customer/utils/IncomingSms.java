/*
 * Receives SMS broadcasts, takes the last four characters of a message from an accepted sender and
 * rebroadcasts them within the app as the "Code" extra of a "new_incoming_sms" intent.
 */
package com.customer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class IncomingSms extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		
		if (bundle != null)
		{
			try
			{
				// One PDU per message part, so a long SMS yields several, all handled by the loop
				// below.
				Object[] pdus = (Object[]) bundle.get("pdus");
				Intent intnt = new Intent(
						"new_incoming_sms");
				
				for (int i = 0; i < pdus.length; i++)
				{
					SmsMessage smsMessage = SmsMessage
							.createFromPdu((byte[]) pdus[i]);
					
					// Any part from a sender whose address lacks SMS_ORIGIN, ignoring case, ends
					// the whole receive with no broadcast.
					if (!smsMessage
							.getDisplayOriginatingAddress()
							.toLowerCase()
							.contains(
									Constants.SMS_ORIGIN.toLowerCase()))
					{
						return;
					}
					
					String messageBody = smsMessage
								.getDisplayMessageBody();
					// the last four characters of the message are the code
					if(messageBody != null && messageBody.length()>3)						
					{
						// Each qualifying part overwrites "Code", so the last part wins; for
						// example, a body of "code 4821" yields "4821".
						intnt.putExtra("Code",
								messageBody.substring(messageBody.length()-4, messageBody.length()));
					}					
				}
				
				// Sent even when no part was long enough, in which case the intent carries no
				// "Code" extra.
				LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intnt);

			}
			catch(Exception e)
			{
				Log.e("SmsReceiver", "Exception smsReceiver" +e);
			}
		}
	}
	private String getRegistrationCode(String messageBody)
	{
		return messageBody.substring(46);
	}

}
