// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: result of an operation such as FURenderManager.registerFURender.
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
