/*
 * Holds one chat line as Adapter_ChatMessage shows it: sender name, content, level code, time and
 * the isMeSend and isRead markers, with getters and setters.
 */
package io.dcloud.H5B3E0512.im.modle;

public class ChatMessage {
    private String userName;
    private String content;
    /**
     * Kept as a String, but the adapter parses it with Integer.valueOf, so it must hold digits for
     * user lines.
     */
    private String level;
    private String time;
    /**
     * Boxed; the adapter unboxes it to compare with 1, so a null value throws NullPointerException
     * there.
     */
    private Integer isMeSend;
    private Integer isRead;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getIsMeSend() {
        return isMeSend;
    }

    public void setIsMeSend(Integer isMeSend) {
        this.isMeSend = isMeSend;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
