package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/** The reply envelopes the app reads: main API {status, obj, msg, message}, live API {code, data}. */
public final class Reply {

    private Reply() {
    }

    public static String ok(Object obj) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", 200);
        reply.put("obj", obj);
        reply.put("msg", "成功");
        reply.put("message", "成功");
        return JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static String fail(String message) {
        return fail(400, message);
    }

    public static String fail(int status, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("msg", message);
        reply.put("message", message);
        return reply.toJSONString();
    }

    public static String live(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("data", data);
        return JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static String liveFail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 400);
        reply.put("data", message);
        return reply.toJSONString();
    }
}
