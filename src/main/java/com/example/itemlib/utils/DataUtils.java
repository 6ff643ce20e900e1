package com.example.itemlib.utils;

public class DataUtils {

    /**
     * Keeps the first left and the last right characters and puts "..." between them; a text
     * that short is returned as it is.
     */
    public static String leftAndRight(String text, int left, int right) {
        if (text == null || text.length() <= left + right) {
            return text;
        }
        return text.substring(0, left) + "..." + text.substring(text.length() - right);
    }

    /**
     * Masks a card number so that only its last keep digits show, e.g. "**** **** **** 1234".
     */
    public static String replaceCode(String cardNumber, int keep) {
        if (cardNumber == null || cardNumber.length() <= keep) {
            return cardNumber;
        }
        return "**** **** **** " + cardNumber.substring(cardNumber.length() - keep);
    }
}
