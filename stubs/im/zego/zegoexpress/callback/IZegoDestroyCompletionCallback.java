// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: called when destroyEngine has finished.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
