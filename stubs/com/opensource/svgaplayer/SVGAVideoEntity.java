// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, JitPack only), which no registry serves:
// a parsed animation, reduced to what playback timing needs (frame count and frame rate).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;
    private final int FPS;

    public SVGAVideoEntity(int frames, int FPS) {
        this.frames = frames;
        this.FPS = FPS;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return FPS;
    }
}
