// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: loads the AI models (face tracking) that rendering needs.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.EnumSet;

public class FUAIKit {
    private final EnumSet<FUAITypeEnum> loaded = EnumSet.noneOf(FUAITypeEnum.class);

    FUAIKit() {
    }

    public synchronized void loadAIProcessor(String path, FUAITypeEnum aiType) {
        loaded.add(aiType);
    }

    public synchronized boolean isAIProcessorLoaded(FUAITypeEnum aiType) {
        return loaded.contains(aiType);
    }

    synchronized void releaseAllAIProcessor() {
        loaded.clear();
    }
}
