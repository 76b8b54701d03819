/*
 * Grid adapter showing a list of PhotoInfo, each bound to a PhotoViewHolder sized imageSize. The
 * adapter passes itself as each holder's click listener and forwards clicks to the outside
 * listener when one is set.
 */
package photoselector;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ingkee.photoselector.album.PhotoAlbum;
import com.quavatro.ingkee.photoselector.album.PhotoInfo;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> implements OnPhotoClickListener {
    public List<PhotoInfo> photos;
    public OnPhotoClickListener listener;
    public int imageSize;

    public PhotoAdapter(List<PhotoInfo> photos, int imageSize, OnPhotoClickListener listener) {
        this.photos = photos;
        this.imageSize = imageSize;
        this.listener = listener;
    }

    @Override
    public void onPhotoClick(int position, PhotoInfo photoInfo) {
        if (listener != null) {
            listener.onPhotoClick(position, photoInfo);
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.bind(photos.get(position), position, this);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PhotoViewHolder.create(parent, imageSize);
    }

    /**
     * Keeps the album's own list reference rather than a copy, and redraws every item.
     */
    public void setAlbum(PhotoAlbum photoAlbum) {
        photos = photoAlbum.photoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return photos == null ? 0 : photos.size();
    }
}
