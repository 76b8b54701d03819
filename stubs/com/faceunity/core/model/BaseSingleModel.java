// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: base of the render items (such as FaceBeauty) built on one bundle.
package com.faceunity.core.model;

import com.faceunity.core.entity.FUBundleData;

public abstract class BaseSingleModel {
    private final FUBundleData controlBundle;

    public BaseSingleModel(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }
}
