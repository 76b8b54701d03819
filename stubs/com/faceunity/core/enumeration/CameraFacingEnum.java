// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: camera facing.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
