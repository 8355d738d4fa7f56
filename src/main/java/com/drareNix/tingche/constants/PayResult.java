package com.drareNix.tingche.constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果。
 * Parses the text PayTask.pay returns, "resultStatus={9000};memo={...};result={...}":
 * resultStatus "9000" means paid, "8000" processing, "6001" cancelled, "4000" failed.
 */
public class PayResult {
    /**
     * A field runs from "key={" to the "}" that ends the text or is followed by the next
     * ";key={", so braces or ";" inside result do not end it early.
     */
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = FIELD.matcher(rawResult.trim());
        while (matcher.find()) {
            String key = matcher.group(1);
            if ("resultStatus".equals(key)) {
                resultStatus = matcher.group(2);
            } else if ("result".equals(key)) {
                result = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
