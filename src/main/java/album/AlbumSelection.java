/*
 * Keeps a shared cache of photo albums and of the album picked among them, reached through
 * getInstance and the nested holder. Callers fill it with the setters and read it back, and clear
 * drops both.
 */
package album;

import com.quavatro.ingkee.photoselector.album.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中的相册的缓存
 */
public class AlbumSelection {
    public List<PhotoAlbum> albums;

    public PhotoAlbum selectedAlbum;

    public AlbumSelection() {
    }

    public static AlbumSelection getInstance() {
        return AlbumSelection.Holder.getInstance();
    }

    public PhotoAlbum getSelectedAlbum() {
        return selectedAlbum;
    }

    /**
     * The list is created lazily, so callers never get null.
     */
    public List<PhotoAlbum> getAlbums() {
        if (albums == null) {
            albums = new ArrayList<>();
        }
        return albums;
    }

    public void clear() {
        if (albums != null) {
            albums.clear();
            albums = null;
        }
        selectedAlbum = null;
    }

    public void setSelectedAlbum(PhotoAlbum selectedAlbum) {
        this.selectedAlbum = selectedAlbum;
    }

    /**
     * Null or empty input is ignored, so this never empties the cache; the items are copied into
     * the cache's own list.
     */
    public void setAlbums(List<PhotoAlbum> albums) {
        if (albums == null || albums.isEmpty()) {
            return;
        }
        if (this.albums == null) {
            this.albums = new ArrayList<>();
        }
        this.albums.clear();
        this.albums.addAll(albums);
    }

    public static class Holder {

        public static final AlbumSelection INSTANCE = new AlbumSelection();


        public static AlbumSelection getInstance() {
            return INSTANCE;
        }
    }

}
