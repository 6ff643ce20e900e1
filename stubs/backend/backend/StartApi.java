package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** What the app asks for at start: banners, home tabs, splash advert, app version, popup. */
final class StartApi {

    private StartApi() {
    }

    static void register(MallServer server) {
        server.on("bannerAndCapsule", StartApi::bannerAndCapsule)
                .on("getQueryInterfaceList", StartApi::getQueryInterfaceList)
                .on("getAdvert", StartApi::getAdvert)
                .on("updateApp", StartApi::updateApp)
                .on("getBulletFrame", StartApi::getBulletFrame);
    }

    static String bannerAndCapsule(Request request, MallData data) {
        JSONObject banners = copy(data.setting("banners"));
        banners.put("background", data.url(banners.getString("background")));
        for (Object banner : banners.getJSONArray("bannerVoList")) {
            pictureUrl(data, (JSONObject) banner);
        }
        // The single pictures' values are full addresses; the carousel's stay relative to baseUrl.
        for (String key : new String[]{"promotionalPictures", "bottomCapsule", "bottomBanner"}) {
            JSONObject picture = pictureUrl(data, banners.getJSONObject(key));
            picture.put("value", data.url(picture.getString("value")));
        }
        return Reply.ok(banners);
    }

    /** The home tabs in their order; each tab's url is the goods list it shows. */
    static String getQueryInterfaceList(Request request, MallData data) {
        JSONArray tabs = new JSONArray();
        for (Object row : data.table("tabs")) {
            JSONObject tab = copy((JSONObject) row);
            tab.put("url", data.url(tab.getString("url")));
            tabs.add(tab);
        }
        tabs.sort((a, b) -> ((JSONObject) a).getIntValue("sort") - ((JSONObject) b).getIntValue("sort"));
        return Reply.ok(tabs);
    }

    /** The first enabled advert; its url is the JSON text of its target {type, id, url}. */
    static String getAdvert(Request request, MallData data) {
        for (Object row : data.table("adverts")) {
            JSONObject advert = (JSONObject) row;
            if (advert.getBooleanValue("enabled")) {
                JSONObject target = copy(advert.getJSONObject("target"));
                target.put("url", data.url(target.getString("url")));
                JSONObject item = new JSONObject(true);
                item.put("picture", data.url(advert.getString("picture")));
                item.put("url", target.toJSONString());
                return Reply.ok(item);
            }
        }
        return Reply.fail("暂无广告");
    }

    static String updateApp(Request request, MallData data) {
        JSONObject version = copy(data.setting("appVersion"));
        version.put("downloadLink", data.url(version.getString("downloadLink")));
        return Reply.ok(version);
    }

    /** The start-up popup (BulletFrameVo: type, image, url); type "0" when none is set. */
    static String getBulletFrame(Request request, MallData data) {
        JSONObject frame = data.setting("bulletFrame");
        if (frame == null) {
            frame = new JSONObject();
            frame.put("type", "0");
        }
        frame = copy(frame);
        frame.put("image", data.url(frame.getString("image")));
        frame.put("url", data.url(frame.getString("url")));
        return Reply.ok(frame);
    }

    private static JSONObject pictureUrl(MallData data, JSONObject row) {
        if (row != null) {
            row.put("picture", data.url(row.getString("picture")));
        }
        return row;
    }

    static JSONObject copy(JSONObject row) {
        return JSON.parseObject(row.toJSONString());
    }
}
