// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: the renderer singleton. It holds the beauty item and hands each frame back unchanged, as no native renderer runs.
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    private final FUAIKit aiController = new FUAIKit();
    private volatile FaceBeauty faceBeauty;

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public FUAIKit getFUAIController() {
        return aiController;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public FURenderOutputData renderWithInput(FURenderInputData input) {
        FURenderInputData.FUTexture in = input.getTexture();
        return new FURenderOutputData(in == null ? null
                : new FURenderOutputData.FUTexture(in.getTexId(), input.getWidth(), input.getHeight()));
    }

    public void release() {
        faceBeauty = null;
        aiController.releaseAllAIProcessor();
    }
}
