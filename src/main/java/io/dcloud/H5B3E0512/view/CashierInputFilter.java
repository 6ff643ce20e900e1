/*
 * Limits what can be typed into an amount field. Only digits and a single decimal point are
 * allowed, with no leading point and nothing but a point after a lone "0". Text placed more than
 * two positions after the existing point is refused, and so is a total above Integer.MAX_VALUE.
 * Returning "" drops the inserted text. Returning the replaced dest span keeps the old text
 * unchanged.
 */
package io.dcloud.H5B3E0512.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int MAX_VALUE = 2147483647;
    private static final int POINTER_LENGTH = 2;

    /**
     * Matches any run of digits and dots, including an empty one. It is used with matches(), so
     * the whole inserted text must fit.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // A deletion arrives with an empty source, and returning "" lets the removal of the dest
        // span go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);

        //已經存在小數點的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(POINTER)) { //只能输入一个小数点
                    return "";
                }
            }

            //验证小數點精度，保证小数点后只能输入两位
            int index = destText.indexOf(POINTER);
            // Measures the distance from the existing point to the end of the replaced span. For
            // dest "12.34" the point is at index 2; typing at the end gives dend 5, so length is 3
            // > 2 and the old (empty) span is returned.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            //没有输入小數點的情况下，可以输入小数点和数字
            if (!matcher.matches() || sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {
                return "";
            } else {
                // The first check stops a point being typed into an empty field. The second means
                // "0" may only be followed by ".".
                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText)) { //第一个不能输入小数点
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) { //如果第一个是0，则接下来不能输入除"."以外的字符
                    return "";
                }
            }
        }

        //验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // For a plain insertion dstart equals dend, so this returns just the new text and the
        // input is accepted.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
