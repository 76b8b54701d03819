package social;

import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the web share panel shares: title, image, link and text, the channels offered, a tip shown
 * above them, per-channel overrides and the ticker reported with the click.
 */
public class ShareEntity implements Serializable {
    public String title;
    public String imageUrl;
    /** A local image file, when the image is already on the device. */
    public String imagePath;
    public String url;
    public String content;
    public ArrayList<String> channels;
    public String tip;
    public List<InkeJavaScriptShareModel.ShareData> shareDataList;
    public String ticker;

    public ShareEntity() {
    }

    public ShareEntity(String title, String imageUrl, String imagePath, String url, String content) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
        this.url = url;
        this.content = content;
    }
}
