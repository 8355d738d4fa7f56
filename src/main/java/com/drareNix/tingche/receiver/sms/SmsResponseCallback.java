/*
 * Receives one string taken from an SMS, passed as code.
 */
package com.drareNix.tingche.receiver.sms;

public interface SmsResponseCallback {

    void onCallbackSmsContent(String code);

}
