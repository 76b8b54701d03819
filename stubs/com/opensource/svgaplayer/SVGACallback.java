// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, JitPack only), which no registry serves:
// the playback callback of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
