/*
 * Plain holder for an image's name, URL and cover URL. coverUrl has a getter but no setter, so it
 * is set only through the public field.
 */
package com.teltario.fjsh;

/**
 * 详细信息
 */
public class ImageInfo2 {
    public String name;
    public String url;
    public String coverUrl;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
