/*
 * Sends blocking GET, POST or DELETE requests through HttpURLConnection and returns an
 * HttpRespData. The public methods all call request, which sets the timeouts and the non-empty
 * headers, writes the body for POST only, and reads the response in the request's charset. It also
 * copies Set-Cookie back to the caller. Only postReq catches an IOException; the other methods
 * pass it on to the caller.
 */
package io.dcloud.H5B3E0512.utils.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.utils.http.tool.URLtoUTF8;

/**
 * Blocking HTTP requests for AsyncTasks. The url carries the query; characters above 255 in it
 * are percent-encoded as UTF-8.
 */
public class HttpRequestUtil {
    /**
     * Milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 15000;

    public static HttpRespData getData(HttpReqData req) throws IOException {
        return request("GET", req);
    }

    public static HttpRespData postData(HttpReqData req) throws IOException {
        return request("POST", req);
    }

    public static HttpRespData deleteData(HttpReqData req) throws IOException {
        return request("DELETE", req);
    }

    /** A POST that does not throw: a failure leaves content empty and its message in err_msg. */
    public static HttpRespData postReq(HttpReqData req) {
        try {
            return request("POST", req);
        } catch (IOException e) {
            HttpRespData resp = new HttpRespData();
            resp.err_msg = e.toString();
            return resp;
        }
    }

    private static HttpRespData request(String method, HttpReqData req) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(URLtoUTF8.toUtf8String(req.url)).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Empty or null values are skipped, so the connection's defaults stay in place.
            header(conn, "Cookie", req.cookie);
            header(conn, "Referer", req.referer);
            header(conn, "Content-Type", req.content_type);
            header(conn, "X-Requested-With", req.x_requested_with);
            // Only POST writes a body: params.toString() encoded in req.charset. GET and DELETE
            // send only the url and headers.
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(req.params.toString().getBytes(req.charset));
                }
            }
            HttpRespData resp = new HttpRespData();
            // getResponseCode sends the request and waits for the status line, so every setting
            // must be made before this line.
            int code = conn.getResponseCode();
            // Codes of 400 and above take the body from the error stream, which may be null; read
            // then returns "".
            resp.content = read(code < 400 ? conn.getInputStream() : conn.getErrorStream(), req.charset);
            if (code >= 400) {
                resp.err_msg = code + " " + conn.getResponseMessage();
            }
            // If no Set-Cookie header comes back, resp.cookie keeps its default.
            String cookie = conn.getHeaderField("Set-Cookie");
            if (cookie != null) {
                resp.cookie = cookie;
            }
            return resp;
        } finally {
            // Runs on both success and exception, so no connection is left open.
            conn.disconnect();
        }
    }

    private static void header(HttpURLConnection conn, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            conn.setRequestProperty(name, value);
        }
    }

    /**
     * The whole body is gathered as bytes before decoding, so a multi-byte character split across
     * two 4096-byte reads still decodes whole.
     */
    private static String read(InputStream in, String charset) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        }
    }
}
