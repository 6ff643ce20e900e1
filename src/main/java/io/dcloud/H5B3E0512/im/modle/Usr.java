/*
 * Holds a user's id, name, avatar and level as plain Strings with getters and setters. As in
 * ChatMsg and ChatMessage, the level is kept as text, not as a number.
 */
package io.dcloud.H5B3E0512.im.modle;

public class Usr {
    private String id;
    private String userName;
    private String avatar;
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
