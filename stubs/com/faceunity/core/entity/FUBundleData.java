// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: a bundle file (a model or a beauty item) by path.
package com.faceunity.core.entity;

public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
