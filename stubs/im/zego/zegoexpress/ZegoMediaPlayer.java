// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: the media player. It decodes
// nothing; it keeps the player state (load, start, pause, resume, stop) and reports each change to its event handler
// on the main looper, as the SDK does.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoCanvas;

/**
 * Keeps only the player's state, volume and progress and posts each state change to the handler on
 * the main looper; unlike the SDK's player it plays nothing, so progress moves only through seekTo
 * or stop, getTotalDuration always gives 0, and the canvas, aux, repeat and cache settings are
 * ignored.
 */
public class ZegoMediaPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IZegoMediaPlayerEventHandler eventHandler;
    private volatile ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private volatile String resource;
    private volatile int volume = 60;
    private volatile long progress;

    ZegoMediaPlayer() {
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        eventHandler = handler;
    }

    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        resource = path;
        int errorCode = path == null || path.isEmpty() ? 1008001 : 0;
        if (callback != null) {
            mainHandler.post(() -> callback.onLoadResourceCallback(errorCode));
        }
    }

    public void start() {
        if (resource != null) {
            setState(ZegoMediaPlayerState.PLAYING);
        }
    }

    public void pause() {
        if (state == ZegoMediaPlayerState.PLAYING) {
            setState(ZegoMediaPlayerState.PAUSING);
        }
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            setState(ZegoMediaPlayerState.PLAYING);
        }
    }

    public void stop() {
        progress = 0;
        if (state != ZegoMediaPlayerState.NO_PLAY) {
            setState(ZegoMediaPlayerState.NO_PLAY);
        }
    }

    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        progress = millisecond;
        if (callback != null) {
            mainHandler.post(() -> callback.onSeekToTimeCallback(0));
        }
    }

    public ZegoMediaPlayerState getCurrentState() {
        return state;
    }

    public long getCurrentProgress() {
        return progress;
    }

    public long getTotalDuration() {
        return 0;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getPlayVolume() {
        return volume;
    }

    public void setPlayerCanvas(ZegoCanvas canvas) {
    }

    public void enableAux(boolean enable) {
    }

    public void enableRepeat(boolean enable) {
    }

    public void enableLocalCache(boolean enable, String cacheDir) {
    }

    private void setState(ZegoMediaPlayerState newState) {
        state = newState;
        mainHandler.post(() -> {
            IZegoMediaPlayerEventHandler handler = eventHandler;
            if (handler != null) {
                handler.onMediaPlayerStateUpdate(this, newState, 0);
            }
        });
    }
}
