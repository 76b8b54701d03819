package content;

import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;

/**
 * Share content of the app itself, with its icon.
 */
public class ShareAppContent extends ShareContent {
    public ShareImage image;

    @Override
    public ShareImage getImage() {
        return image;
    }
}
