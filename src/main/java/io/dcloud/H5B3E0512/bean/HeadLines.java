/*
 * One headline item: its title and its articleCover image reference, both plain strings that may
 * be null.
 */
package io.dcloud.H5B3E0512.bean;

public class HeadLines {
    private String title;
    private String articleCover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleCover() {
        return articleCover;
    }

    public void setArticleCover(String articleCover) {
        this.articleCover = articleCover;
    }
}
