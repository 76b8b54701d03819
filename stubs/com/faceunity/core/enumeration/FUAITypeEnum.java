// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: AI model kinds.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR
}
