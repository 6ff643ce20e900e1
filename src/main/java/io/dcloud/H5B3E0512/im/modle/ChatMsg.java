package io.dcloud.H5B3E0512.im.modle;

import com.alibaba.fastjson.JSON;

/**
 * One chat line as it travels in the "msg" of a live-room frame.
 */
public class ChatMsg {
    private String userName;
    private String content;
    private long sendTime;
    private String level;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /** The JSON that is sent to the room. */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
