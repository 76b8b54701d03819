package content;

import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;

/**
 * Share content of an image (shared as music/picture).
 */
public class ShareContentImage extends ShareContent {
    public ShareImage image;

    @Override
    public ShareImage getImage() {
        return image;
    }
}
