// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: the rendered frame.
package com.faceunity.core.entity;

/**
 * Carries only a texture, unlike the SDK's output, which can also carry an image buffer.
 */
public class FURenderOutputData {
    private final FUTexture texture;

    public FURenderOutputData(FUTexture texture) {
        this.texture = texture;
    }

    public FUTexture getTexture() {
        return texture;
    }

    public static class FUTexture {
        private final int texId;
        private final int width;
        private final int height;

        public FUTexture(int texId, int width, int height) {
            this.texId = texId;
            this.width = width;
            this.height = height;
        }

        public int getTexId() {
            return texId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
