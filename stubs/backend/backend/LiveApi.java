package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * The live API (under glmLive/, replies {code, data}): rooms, follows of anchors, the goods a room
 * brings; and the goods videos of the main API (findPage, setPlayNum).
 */
final class LiveApi {

    private LiveApi() {
    }

    static void register(MallServer server) {
        server.on("glmLive/getLiveRoomPageList", LiveApi::getLiveRoomPageList)
                .on("glmLive/getLiveRoom", LiveApi::getLiveRoom)
                .on("glmLive/isFollowed", LiveApi::isFollowed)
                .on("glmLive/followOrCancelFollow", LiveApi::followOrCancelFollow)
                .on("glmLive/getBringGoods", LiveApi::getBringGoods)
                .on("findPage", LiveApi::findPage)
                .on("setPlayNum", LiveApi::setPlayNum);
    }

    /**
     * JSON body {pageIndex, pageSize, state, keyword, pageSorts:[{column, asc}]}: the rooms in that
     * state whose title or host name holds the keyword, sorted, one page; data {total, records}.
     */
    static String getLiveRoomPageList(Request request, MallData data) {
        JSONObject query = request.json;
        Integer state = query.getInteger("state");
        String keyword = query.getString("keyword") == null ? "" : query.getString("keyword").trim();
        List<JSONObject> rooms = data.where("liveRooms", room -> (state == null || state.equals(room.getInteger("state")))
                && (room.getString("title").contains(keyword) || room.getString("nickname").contains(keyword)));
        JSONArray sorts = query.getJSONArray("pageSorts");
        // Stable sorts from the last key to the first leave the first key deciding.
        for (int i = sorts == null ? -1 : sorts.size() - 1; i >= 0; i--) {
            String column = sorts.getJSONObject(i).getString("column");
            Comparator<JSONObject> order = (a, b) -> compare(a.get(column), b.get(column));
            rooms.sort(sorts.getJSONObject(i).getBooleanValue("asc") ? order : order.reversed());
        }
        JSONArray records = new JSONArray();
        for (Object row : MallData.page(rooms, request.intParam("pageIndex", 1), request.intParam("pageSize", 10))) {
            records.add(room(data, (JSONObject) row));
        }
        JSONObject page = new JSONObject(true);
        page.put("total", rooms.size());
        page.put("records", records);
        return Reply.live(page);
    }

    /** Path /roomId: the room, or data null when there is no such room. */
    static String getLiveRoom(Request request, MallData data) {
        JSONObject room = data.find("liveRooms", "id", request.arg(0));
        return Reply.live(room == null ? null : room(data, room));
    }

    /** Path /userId/liverId: whether the user follows the anchor. */
    static String isFollowed(Request request, MallData data) {
        return Reply.live(follow(request, data) != null);
    }

    /** Path /userId/liverId: follows the anchor, or stops following; data whether followed now. */
    static String followOrCancelFollow(Request request, MallData data) {
        JSONObject follow = follow(request, data);
        if (follow != null) {
            data.table("follows").remove(follow);
            return Reply.live(false);
        }
        follow = new JSONObject(true);
        follow.put("userId", Long.parseLong(request.arg(0)));
        follow.put("liverId", Long.parseLong(request.arg(1)));
        data.insert("follows", follow);
        return Reply.live(true);
    }

    private static JSONObject follow(Request request, MallData data) {
        List<JSONObject> follows = data.where("follows", row -> row.getString("userId").equals(request.arg(0))
                && row.getString("liverId").equals(request.arg(1)));
        return follows.isEmpty() ? null : follows.get(0);
    }

    /** Path /accountNumber: the goods the room brings, in their order, as GoodsVo. */
    static String getBringGoods(Request request, MallData data) {
        List<JSONObject> rows = data.where("bringGoods", row -> row.getString("accountNumber").equals(request.arg(0)));
        rows.sort(Comparator.comparingInt(row -> row.getIntValue("sort")));
        JSONArray goods = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject item = data.find("goods", "id", row.get("itemId"));
            if (item != null && item.getIntValue("isSale") == 1) {
                goods.add(HomeApi.goodsVo(data, item));
            }
        }
        return Reply.live(goods);
    }

    /** pageNum, pageSize: a page of goods videos {videoId, path, playSum, item: the goods}. */
    static String findPage(Request request, MallData data) {
        JSONArray videos = new JSONArray();
        for (Object row : MallData.page(data.where("videos", video -> true), request.intParam("pageNum", 1),
                request.intParam("pageSize", 12))) {
            JSONObject video = (JSONObject) row;
            JSONObject bean = new JSONObject(true);
            bean.put("videoId", video.get("id"));
            bean.put("path", data.url(video.getString("path")));
            bean.put("playSum", video.get("playSum"));
            bean.put("item", HomeApi.goodsVo(data, data.find("goods", "id", video.get("itemId"))));
            videos.add(bean);
        }
        return Reply.ok(videos);
    }

    /** videoId: counts one play of the video; obj the plays now. */
    static String setPlayNum(Request request, MallData data) {
        JSONObject video = data.find("videos", "id", request.param("videoId"));
        if (video == null) {
            return Reply.fail("视频不存在");
        }
        video.put("playSum", video.getIntValue("playSum") + 1);
        return Reply.ok(video.getString("playSum"));
    }

    /** A room row as the app reads it: pictures and streams as URLs on this server. */
    private static JSONObject room(MallData data, JSONObject row) {
        JSONObject room = StartApi.copy(row);
        for (String key : new String[]{"img", "avatar", "url", "pullUrl"}) {
            room.put(key, data.url(room.getString(key)));
        }
        return room;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }
}
