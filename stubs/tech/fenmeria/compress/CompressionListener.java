// Stand-in for the video compression library's progress callback, which no registry serves.
package tech.fenmeria.compress;

public interface CompressionListener {
    void onStart(int index);

    void onProgress(int index, float percent);

    void onCancelled(int index);

    void onSuccess(int index, long size, String outputPath);

    void onFailure(int index, String failureMessage);
}
