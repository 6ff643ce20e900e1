/*
 * Holds one review of a goods item: the reviewer's avatar and name, a creation time, the comment
 * text and a star rating.
 */
package com.example.itemlib.bean;

public class GoodsEvaluationBean {

    private String avatar;
    private String name;
    private long creationTime;
    private String comment;
    /**
     * A float, so half stars such as 4.5 fit; no range is enforced here.
     */
    private float star;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
