package reporting

import okhttp3.OkHttpClient

/**
 * What the client reports carry and go through: the user, channel, log upload URL, client and
 * environment.
 */
interface ClientInfo {
    fun getUid(): String
    fun getChannel(): String
    fun getLogUploadUrl(): String?
    fun getOkHttpClient(): OkHttpClient
    fun isTestEnv(): Boolean
}
