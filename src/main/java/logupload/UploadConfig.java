package logupload;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 *  Logger2 日志上传配置
 */
public interface UploadConfig {

    /**
     * 获取 Application Context
     *
     * @return Application Context
     */
    Context getContext();

    /**
     * 获取负责网络请求的 OkHttpClient
     *
     * @return OkHttpClient
     */
    OkHttpClient getOkHttpClient();

    /**
     * 获取 appName
     */
    String getAppName();

    /**
     * 获取 uid
     */
    String getUid();

    /**
     * 获取文件上传服务域名，以http或https开头
     */
    String getBaseDomain();

}
