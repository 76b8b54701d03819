// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: input texture kinds.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE, FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
