package content;

import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;

/**
 * What a share carries: title, summary, target url, text (with its subject, for text shares) and
 * the text put on the clipboard, plus an image for the kinds that have one.
 */
public abstract class ShareContent {
    public String title;
    public String summary;
    public String targetUrl;
    public String text;
    public String subject;
    public String copyText;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getText() {
        return text;
    }

    public String getSubject() {
        return subject;
    }

    public String getCopyText() {
        return copyText;
    }

    public ShareImage getImage() {
        return null;
    }
}
