/*
 * Pass-through SmsFilter that ignores the sender and returns the body unchanged.
 */
package com.drareNix.tingche.receiver.sms;

public class DefaultSmsFilter implements SmsFilter {
    @Override
    public String filter(String sender, String smsContent) {
        return smsContent;
    }
}
