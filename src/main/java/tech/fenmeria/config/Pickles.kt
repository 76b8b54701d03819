package tech.fenmeria.config

import app.device.AppContext
import java.io.File

/**
 * Where the app's cached objects ("pickles") are kept by default: a folder in the app's files.
 */
object Pickles {
    @JvmStatic
    val DEFAULT_PICKLE_DIR: File by lazy { File(AppContext.getContext().filesDir, "pickles") }
}
