/*
 * Review summary of one goods: tag strings, a total count, praiseOf kept as text, and a list of
 * UserCommentsVo entries.
 */
package io.dcloud.H5B3E0512.bean;

import java.util.List;

public class GoodsCommentsVo {
    private List<String> tags;
    /**
     * commentsSum is held apart from userCommentsVoList, so the list's size need not match it.
     */
    private Integer commentsSum;
    private String praiseOf;
    private List<UserCommentsVo> userCommentsVoList;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Integer getCommentsSum() {
        return commentsSum;
    }

    public void setCommentsSum(Integer commentsSum) {
        this.commentsSum = commentsSum;
    }

    public String getPraiseOf() {
        return praiseOf;
    }

    public void setPraiseOf(String praiseOf) {
        this.praiseOf = praiseOf;
    }

    public List<UserCommentsVo> getUserCommentsVoList() {
        return userCommentsVoList;
    }

    public void setUserCommentsVoList(List<UserCommentsVo> userCommentsVoList) {
        this.userCommentsVoList = userCommentsVoList;
    }
}
