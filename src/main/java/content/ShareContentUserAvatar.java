package content;

import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;

/**
 * Share content of a user's avatar; the gender picks the default avatar when the picture cannot be
 * loaded.
 */
public class ShareContentUserAvatar extends ShareContent {
    public ShareImage image;
    public int gender;

    @Override
    public ShareImage getImage() {
        return image;
    }

    public int getGender() {
        return gender;
    }
}
