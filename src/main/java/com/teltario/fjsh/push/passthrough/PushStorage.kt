package com.teltario.fjsh.push.passthrough

import com.quavatro.ingkee.storage.StorageDir

/**
 * The push module's directory under the app's cache root ("Push"); registered with
 * InkeStorageManager at start so its files older than 7 days are cleared.
 */
@JvmField
val PushStorage: StorageDir = StorageDir.builder("Push")
    .setDirSupplier(StorageDir.defaultCacheDirSupplier)
    .addMaxAgeDays(7)
    .build()
