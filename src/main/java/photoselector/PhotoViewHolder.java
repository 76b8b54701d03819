/*
 * View holder for one photo cell. create inflates the item layout; bind loads the photo file as a
 * square thumbnail and wires the cell's click to the listener.
 */
package photoselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.teltario.fjsh.R;
import com.quavatro.ingkee.photoselector.album.PhotoInfo;

import media.ImageUtil;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView imageView;
    public final int imageSize;

    public PhotoViewHolder(View itemView, int singleSize) {
        super(itemView);
        this.imageSize = singleSize;
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
    }

    public static PhotoViewHolder create(ViewGroup parent, int imageSize) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_photo_item, parent, false);
        return new PhotoViewHolder(itemView, imageSize);
    }

    public void bind(final PhotoInfo info, final int position, final OnPhotoClickListener listener) {
        ImageUtil.loadThumbnail(imageView, "file://" + info.path, imageSize, imageSize, ImageRequest.CacheChoice.SMALL);
        // Each bind replaces the previous click listener, so a recycled cell reports the position
        // and photo of its latest bind; the listener must not be null.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(position,info);
            }
        });
    }

}
