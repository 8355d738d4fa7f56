package com.drareNix.tingche.utils;

/**
 * 银行卡号校验
 */
public class GetBank {

    /**
     * 卡号是否有效：16-19 位数字，且末位校验位符合 Luhn（模 10）算法。
     * The bank name itself is looked up by the server (/mobile/bankcard/getBankInfo).
     */
    public static boolean checkBankCard(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleDigit = false;
        // From the rightmost digit (the check digit) leftwards, every second digit is doubled.
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubleDigit) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }
}
