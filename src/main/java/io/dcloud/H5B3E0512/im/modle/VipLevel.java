/*
 * Maps each numeric membership code to its display name, with a lookup from code to constant and
 * an export of all levels as a JSON list. Codes run 0 to 3, then jump to 100.
 */
package io.dcloud.H5B3E0512.im.modle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public enum VipLevel {

    普通会员(0, "普通会员"),
    黄金会员(1, "黄金会员"),
    分红股东(2, "分红股东"),
    店长(3, "店长"),
    主播(100, "主播");

    private String name;
    private int code;

    VipLevel(int code, String name) {
        this.code = code;
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    /**
     * Returns null for a null code and for any code no constant carries. The Integer is unboxed
     * for the int comparison, so 100 returns 主播 and 4 returns null.
     */
    public static VipLevel getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (VipLevel item : VipLevel.values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return null;
    }
    /**
     * Builds one {code, name} object per constant, in declaration order, from 普通会员 through 主播.
     */
    public static JSONArray getVipLevelList() {
        JSONArray jsonArray = new JSONArray();
        for (VipLevel item : VipLevel.values()) {
            JSONObject object = new JSONObject();
            object.put("code", item.code);
            object.put("name", item.name);
            jsonArray.add(object);
        }
        return jsonArray;
    }
}
