package logconfig

/**
 * Settings of the file log that XlogComponent hands to Logger2.setup.
 */
class XlogConfig {
  var name: String = ""
  var logDir: String = ""
  var cacheDir: String = ""
  var consoleLog: Boolean = false
  var namePrefix: String = ""
  var maxFileSize: Long = 0
  var level: Int = 0
}
