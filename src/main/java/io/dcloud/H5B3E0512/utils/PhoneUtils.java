package io.dcloud.H5B3E0512.utils;

public class PhoneUtils {

    /** Hides the middle four digits of an 11-digit phone number (138****1234); other text is returned as it is. */
    public static String phoneEncrypt(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
