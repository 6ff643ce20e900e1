/*
 * A category node that nests itself through children, so a tree of any depth arrives as one
 * object. Walk it recursively and treat a null children list as having no children.
 */
package io.dcloud.H5B3E0512.bean;

import java.util.List;

public class CategoryTreeVo {
    private Long id;
    private String name;
    private String picture;
    private List<CategoryTreeVo> children;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<CategoryTreeVo> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryTreeVo> children) {
        this.children = children;
    }
}
