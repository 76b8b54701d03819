package content;

import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;

/**
 * Share content of a web link with its image.
 */
public class ShareContentWithImage extends ShareContent {
    public ShareImage image;

    @Override
    public ShareImage getImage() {
        return image;
    }
}
