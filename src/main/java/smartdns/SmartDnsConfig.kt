package smartdns

import okhttp3.OkHttpClient

/**
 * Settings of the smart DNS: the client builder its lookups go through.
 */
class SmartDnsConfig private constructor(val okHttpBuilder: OkHttpClient.Builder?) {

    class Builder {
        private var okHttpBuilder: OkHttpClient.Builder? = null

        fun okHttpBuilder(builder: OkHttpClient.Builder): Builder {
            okHttpBuilder = builder
            return this
        }

        fun build(): SmartDnsConfig = SmartDnsConfig(okHttpBuilder)
    }
}
