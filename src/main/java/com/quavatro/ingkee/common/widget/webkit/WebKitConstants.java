/*
 * Holds the request code openGallery passes to startActivityForResult.
 */
package com.quavatro.ingkee.common.widget.webkit;

public final class WebKitConstants {
    public static final int WEB_MY_REQUEST_CODE = 4; // 打开相册的request_code值
}
