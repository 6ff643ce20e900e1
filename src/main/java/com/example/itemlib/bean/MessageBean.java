/*
 * Serializable record of one message: id, title, content, an int read flag, a reply name and a
 * creation time as a long.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization, as ACache.put uses, needs
 * no custom code.
 */
public class MessageBean implements Serializable {

    private long id;
    private String title;
    private String messageContent;
    /**
     * A plain int rather than a boolean; a new instance holds 0 until setIsRead is called.
     */
    private int isRead;
    private String replyName;
    private long creationTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getReplyName() {
        return replyName;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
