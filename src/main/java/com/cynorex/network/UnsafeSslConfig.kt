/*
 * Supplies the TLS pieces the client factory installs: a hostname verifier and a trust manager
 * that both hand their checks to the platform defaults, and an SSLContext built on that trust
 * manager.
 */
package com.cynorex.network

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The result is exactly the answer of the platform's default hostname verifier.
 */
fun verify(s: String?, sslSession: SSLSession?): Boolean {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
}

val hostnameVerifier: HostnameVerifier = HostnameVerifier { s, sslSession -> verify(s, sslSession) }

// Platform trust store used to validate certificate chains
private val systemTrustManager: X509TrustManager =
    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
        // A null KeyStore makes the factory load the platform's default trust store.
        init(null as KeyStore?)
        // first() throws NoSuchElementException if no X509TrustManager is returned, so
        // initialization of these values fails.
        trustManagers.filterIsInstance<X509TrustManager>().first()
    }

/**
 * Each check goes unchanged to the system trust manager, so any chain it rejects throws
 * CertificateException here too.
 */
val trustManager: X509TrustManager = object : X509TrustManager {
    override fun getAcceptedIssuers(): Array<out X509Certificate> {
        return systemTrustManager.acceptedIssuers
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        systemTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        systemTrustManager.checkServerTrusted(chain, authType)
    }

}

/**
 * The context is built once with the delegating trust manager and a new SecureRandom; null key
 * managers leave key selection to the installed providers.
 */
val sslContext: SSLContext = SSLContext.getInstance("SSL").apply { init(null, arrayOf(trustManager), SecureRandom()) }
