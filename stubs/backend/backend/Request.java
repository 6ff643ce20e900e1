package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: the path arguments after the endpoint name, the parameters of the query string and
 * of a form or multipart body (text parts), and a JSON body.
 */
public class Request {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String method;
    public final String[] args;
    public final Map<String, String> params = new HashMap<>();
    public JSONObject json = new JSONObject();
    /** The file names of the multipart file parts, by part name, in their order. */
    public final Map<String, List<String>> files = new HashMap<>();
    /** The contents of the multipart file parts, by part name, in their order. */
    public final Map<String, List<byte[]>> fileContents = new HashMap<>();

    private Request(String method, String[] args) {
        this.method = method;
        this.args = args;
    }

    static Request read(HttpExchange exchange, int nameLength) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        Request request = new Request(exchange.getRequestMethod(),
                Arrays.copyOfRange(parts, Math.min(nameLength, parts.length), parts.length));
        request.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return request;
        }
        if (type.startsWith("multipart/form-data")) {
            Matcher m = BOUNDARY.matcher(type);
            if (m.find()) {
                request.parseMultipart(body, m.group(1));
            }
        } else if (type.startsWith("application/json")) {
            request.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        } else {
            request.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    /** A parameter; null when absent or blank. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** A whole-number parameter of the query or form, or of the JSON body; the fallback when absent. */
    public int intParam(String name, int fallback) {
        String value = param(name);
        if (value != null) {
            return Integer.parseInt(value);
        }
        return json.containsKey(name) ? json.getIntValue(name) : fallback;
    }

    public String arg(int index) {
        return index < args.length ? args[index] : null;
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text parts become parameters; file parts (with a filename) are listed in files and fileContents. */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher file = FILE_NAME.matcher(headers);
            if (file.find()) {
                files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(file.group(1));
                String content = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                fileContents.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(content.getBytes(StandardCharsets.ISO_8859_1));
                continue;
            }
            String value = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
