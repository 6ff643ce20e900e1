/*
 * Converts between strings and percent-encoded UTF-8. toUtf8String escapes characters above 255 as
 * %XX bytes. unescape turns %XX and '+' back into bytes and rebuilds multi-byte UTF-8 sequences
 * into chars.
 */
package io.dcloud.H5B3E0512.utils.http.tool;

import android.util.Log;

import java.util.Locale;

/**
 * 请求地址过程中Url和utf-8的转换.
 */
public class URLtoUTF8 {

    private final static String TAG = "URLtoUTF8";

    /**
     * Chars 0–255 pass through unchanged, spaces and reserved ASCII included. Any other char is
     * encoded on its own to UTF-8 and each byte is written as upper-case %XX, so U+4E2D becomes
     * %E4%B8%AD.
     */
    public static String toUtf8String(String s) {//地址url转换为utf-8编码的字符串.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    Log.d(TAG, ex.toString());
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so 0xE4 reads as -28; adding 256 restores 228, which
                    // prints as E4.
                    if (k < 0) k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase(Locale.getDefault()));
                }
            }
        }
        return sb.toString();
    }

    public static String unescape(String src) {//utf-8编码的字符串转换为string字符串.
        StringBuffer tmp = new StringBuffer();
        int length = src.length();
        int remaining = -1;
        int buildedChar = 0;
        for (int pos = 0; pos < length; pos++) {
            int ch = src.charAt(pos);
            // Precondition: two hex digits follow each '%'; a '%' among the last two characters
            // reads past the end of src.
            if (ch == '%') {
                // %后面两位十六进制数组成一个字节
                pos++;
                int high = src.charAt(pos);
                char highChar = (char) high;
                if (Character.isDigit(highChar)) {
                    high -= '0';
                } else {
                    high = Character.toLowerCase(highChar) + 10 - 'a';
                }
                int highBits = high & 0xf;
                pos++;
                int low = src.charAt(pos);
                char lowChar = (char) low;
                if (Character.isDigit(lowChar)) {
                    low -= '0';
                } else {
                    low = Character.toLowerCase(lowChar) + 10 - 'a';
                }
                ch = highBits << 4 | low & 0xf;
            } else if (ch == '+') {
                ch = ' ';
            }
            // Continuing %E4%B8%AD: E4 is a three-byte lead, so buildedChar=4 and remaining=2. B8
            // shifts in 0x38, giving 0x138. AD gives 0x4E2D, remaining reaches zero and the char
            // is appended.
            if ((ch & 0xc0) == 0x80) {
                // 多字节字符的后续字节
                buildedChar = buildedChar << 6 | ch & 0x3f;
                if (--remaining == 0) {
                    tmp.append((char) buildedChar);
                }
            } else if ((ch & 0x80) == 0) {
                tmp.append((char) ch);
            } else if ((ch & 0xe0) == 0xc0) {
                buildedChar = ch & 0x1f;
                remaining = 1;
            } else if ((ch & 0xf0) == 0xe0) {
                buildedChar = ch & 0x0f;
                remaining = 2;
            } else if ((ch & 0xf8) == 0xf0) {
                buildedChar = ch & 0x07;
                remaining = 3;
            } else if ((ch & 0xfc) == 0xf8) {
                buildedChar = ch & 0x03;
                remaining = 4;
            } else {
                buildedChar = ch & 0x01;
                remaining = 5;
            }
        }
        return tmp.toString();
    }

}
