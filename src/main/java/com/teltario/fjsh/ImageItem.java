package com.teltario.fjsh;

import java.io.Serializable;

/**
 * One photo in a photo viewer: its url, its storage key, its name (for the saved file) and, for a
 * video, the video url.
 */
public class ImageItem implements Serializable {
    private String url;
    private String key;
    private String videoUrl;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
