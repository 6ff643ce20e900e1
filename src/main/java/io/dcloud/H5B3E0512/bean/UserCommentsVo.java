/*
 * Holds one user comment as shown with its author's avatar and name, the comment text and images,
 * the time it was made, the spec, a star rating and an optional reply, all with getters and
 * setters.
 */
package io.dcloud.H5B3E0512.bean;

import java.util.Date;

/**
 * commentImages holds the image URLs separated by commas.
 */
public class UserCommentsVo {
    private String avatar;
    private String userName;
    private String comment;
    private String commentImages;
    /**
     * getCreationTime returns the same mutable Date object the bean holds, so changing it from
     * outside changes the stored time too.
     */
    private Date creationTime;
    private String spec;
    /**
     * A boxed Integer, so a missing rating is null; unboxing it to draw stars throws
     * NullPointerException.
     */
    private Integer star;
    /**
     * The reply marker is a boxed Byte rather than a boolean, so it can hold null or a numeric
     * code; unboxing a null throws NullPointerException.
     */
    private Byte hasReply;
    private String replyComment;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentImages() {
        return commentImages;
    }

    public void setCommentImages(String commentImages) {
        this.commentImages = commentImages;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Byte getHasReply() {
        return hasReply;
    }

    public void setHasReply(Byte hasReply) {
        this.hasReply = hasReply;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }
}
