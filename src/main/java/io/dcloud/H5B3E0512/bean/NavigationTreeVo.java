package io.dcloud.H5B3E0512.bean;

import java.util.List;

/**
 * On the root node url, path and icon hold the row count, column count and background colour;
 * on an entry icon is the image, path the web page or activity class, url the JSON array of extras.
 */
public class NavigationTreeVo {
    private String name;
    private String icon;
    private String url;
    private String path;
    private Long commonId;
    private List<NavigationTreeVo> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getCommonId() {
        return commonId;
    }

    public void setCommonId(Long commonId) {
        this.commonId = commonId;
    }

    public List<NavigationTreeVo> getChildren() {
        return children;
    }

    public void setChildren(List<NavigationTreeVo> children) {
        this.children = children;
    }
}
