// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: texture/buffer transforms.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0, CCROT0_FLIPVERTICAL, CCROT0_FLIPHORIZONTAL
}
