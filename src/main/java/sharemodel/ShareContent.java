package sharemodel;

import android.graphics.Bitmap;

/**
 * A web page sent to WeChat: its link, title, summary and thumbnail.
 */
public class ShareContent {
    public String url;
    public String title;
    public String summary;
    public Bitmap thumbnail;

    public ShareContent() {
    }

    public ShareContent(String url, String title, String summary, Bitmap thumbnail) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.thumbnail = thumbnail;
    }
}
