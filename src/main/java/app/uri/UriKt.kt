/*
 * Converts a file-scheme Uri to a File, throwing IllegalArgumentException for other schemes or a
 * null path.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
  return if (scheme == ContentResolver.SCHEME_FILE) {
    File(path ?: throw IllegalArgumentException("Uri path is null: $this"))
  }else {
    throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
  }
}
