package com.alipay.sdk.app;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Tests' Alipay that pays (the PayTask stand-in answers unpaid): while it is on, each order is
 * paid at once, Alipay's notice goes to the order's notify_url (the backend) as Alipay sends it,
 * and the app gets resultStatus 9000.
 */
public final class PaidAlipay {

    private static final PayTask.Cashier UNPAID = PayTask.cashier;

    private PaidAlipay() {
    }

    public static void on() {
        PayTask.cashier = PaidAlipay::pay;
    }

    /** Back to the stand-in's own answer; call it after each test that turned it on. */
    public static void off() {
        PayTask.cashier = UNPAID;
    }

    private static String pay(String orderInfo) {
        Map<String, String> order = new HashMap<String, String>();
        for (String field : orderInfo.split("&")) {
            int eq = field.indexOf('=');
            order.put(field.substring(0, eq), decode(field.substring(eq + 1)));
        }
        JsonObject biz = JsonParser.parseString(order.get("biz_content")).getAsJsonObject();
        String tradeNo = "2026" + System.nanoTime();
        String notice = "out_trade_no=" + encode(biz.get("out_trade_no").getAsString()) + "&trade_no=" + tradeNo
                + "&trade_status=TRADE_SUCCESS&total_amount=" + encode(biz.get("total_amount").getAsString());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner answer = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The backend answers "success" when it took the notice
                if (!answer.hasNext() || !answer.next().equals("success")) {
                    throw new IllegalStateException("the backend refused the notice of " + orderInfo);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "resultStatus={9000};memo={};result={\"alipay_trade_app_pay_response\":{\"trade_no\":\"" + tradeNo + "\"}}";
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
