/*
 * Maps an SMS sender and body to a filtered string result.
 */
package com.drareNix.tingche.receiver.sms;

public interface SmsFilter {

    String filter(String sender, String smsContent);

}
