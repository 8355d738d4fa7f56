/*
 * Masks a card number as its last four characters behind twelve asterisks in groups of four; input
 * of four or fewer characters comes back unchanged.
 */
package com.drareNix.tingche.depositlibrary.utils;

public class BankCardUtils {
    public static String maskBankCard(String bankCard){
        if (bankCard.length() <= 0){
            bankCard = "";
        }else if (bankCard.length() > 4){
            bankCard = bankCard.substring(bankCard.length() - 4, bankCard.length());
            StringBuilder stringBuilder = new StringBuilder(bankCard);
            for (int i = 0; i < 12; i++) {
                stringBuilder.insert(0,"*");

            }
            // For input ending in 0123, spaces go in at 4, 10 and 16, giving "****  ****  ****
            // 0123"; at length 22 the loop ends.
            for (int j = 0; j < stringBuilder.length(); j++) {
                if (j == 4 || j == 10 || j == 16 || j == 22 || j == 28){
                    stringBuilder.insert(j, ' ');
                    stringBuilder.insert(j, ' ');

                }
            }
            bankCard = stringBuilder.toString();
        }
        return bankCard;
    }
}
