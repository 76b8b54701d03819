/*
 * Callback for a tapped photo, giving its list position and PhotoInfo.
 */
package photoselector;

import com.quavatro.ingkee.photoselector.album.PhotoInfo;

public interface OnPhotoClickListener {
    void onPhotoClick(int position, PhotoInfo photoInfo);
}
