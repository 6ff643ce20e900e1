/*
 * Reads the status, result and memo from the map an Alipay auth call returns, then searches the
 * "&"-joined result string for its result_code pair. The quotes and braces around that value can
 * be removed.
 */
package io.dcloud.H5B3E0512.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay auth request: resultStatus, result (key=value pairs joined by "&")
 * and memo.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * A null map leaves every field null. A null or empty result sets the three raw fields but
     * leaves resultCode null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // If several pairs start with result_code=, each one overwrites the last, so the final one
        // is kept.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private static String value(String value, boolean removeBrackets) {
        if (removeBrackets) {
            // Strips any run of leading quotes or opening braces and any run of trailing quotes or
            // closing braces, so "\"{9000}\"" becomes 9000.
            value = value.replaceAll("^[\"{]+|[\"}]+$", "");
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
