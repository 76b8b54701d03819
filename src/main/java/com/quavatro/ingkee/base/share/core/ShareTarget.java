package com.quavatro.ingkee.base.share.core;

/**
 * Where a share goes: QQ, QQ Zone, a WeChat chat or Moments, the clipboard (link, text, invite
 * code, record), the gallery (save or generated picture) or the system chooser.
 */
public enum ShareTarget {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_MONMENT,
    COPY_LINK,
    COPY,
    INCODE,
    RECORD,
    SAVE_PIC,
    SYSTEM,
    GENERATE_PIC
}
