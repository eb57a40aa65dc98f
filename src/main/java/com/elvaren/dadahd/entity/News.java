/*
 * Plain holder for one home-page news item; NewsAdapter reads its title, content and img string to
 * fill a row.
 */
package com.elvaren.dadahd.entity;

/**
 * 资讯: one news item of the home page.
 */
public class News {

    private String title;
    private String content;
    private String img;
    private String iid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }
}
