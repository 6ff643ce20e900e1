package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/** The live API (under glmLive/, replies {code, data}): the room list. */
final class LiveApi {

    private LiveApi() {
    }

    static void register(MallServer server) {
        server.on("glmLive/getLiveRoomPageList", LiveApi::getLiveRoomPageList);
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
            JSONObject room = StartApi.copy((JSONObject) row);
            for (String key : new String[]{"img", "avatar", "url", "pullUrl"}) {
                room.put(key, data.url(room.getString(key)));
            }
            records.add(room);
        }
        JSONObject page = new JSONObject(true);
        page.put("total", rooms.size());
        page.put("records", records);
        return Reply.live(page);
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
