package share;

import java.io.Serializable;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a web page asks to share: title, image, link, text, platform, subtitle, extra infos and where it came from.
 */
public class ShareEntity implements Serializable {
    public String title;
    public String image;
    public String url;
    public String msg;
    public ArrayList<String> platform;
    public String subtitle;
    public List<InkeJavaScriptShareModel.ShareData> infos;
    public String from;
}
