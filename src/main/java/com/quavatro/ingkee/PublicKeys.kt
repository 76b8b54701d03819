/*
 * Supplies two PEM-encoded public keys, a primary and a secondary one, as input streams built from
 * key text written into the code.
 */
package com.quavatro.ingkee

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * 公钥提供者
 */
object PublicKeys {

    fun openPrimaryPublicKey(): InputStream {
        // trimIndent removes the shared leading whitespace, so the header, body and footer lines
        // carry no indentation.
        val publicKeyPem = """
            -----BEGIN PUBLIC KEY-----
            MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmjZzbDPaO9tA7qMMoIZL
            E7JZDpaMe9mU3a1aATz+Mmi1PMzfmdOQQmsKipIkN05i9JwBP3bYnNQCHD6L/zsD
            QOcNrxVdyta1jn+Z2LqfOjCD9tm7nN36BlppShOnloKBO5459Eq6tT57djMxdbze
            B57YDuM4bA1FUNljSRSmGM3ecm+wPxNc3jatG4PVt54fBWrWb52xL7nAj6oBOe1g
            14xrdv70e4ruTkI6U8cfXMm6GYR7KwKGxGoHznBGalkYJXn5QPpKISDLIqwNYl/i
            kO0qoJvFlg7QAORXDGWK+RIhEPi3lSLGff5fZqqhtOOoW5vs0dFrAa7N7RkPHXvE
            /QIDAQAB
            -----END PUBLIC KEY-----
        """.trimIndent()
        // Each call returns a new UTF-8 stream over the text, which the caller owns and should
        // close.
        return publicKeyPem.byteInputStream()
    }

    fun openSecondaryPublicKey(): InputStream {
        val publicKeyPem = """
            -----BEGIN PUBLIC KEY-----
            MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0q5YkOM5HvEYpQiXdn00V6J/8
            JgQ45BYTznGInpixsATliGwp1ppqeDrHZJjEH/Xdc2Nc1WELEW4bxtiwL70bWewF
            vXdzUpgeqF4jifunVjWuUcunBVQNO5mzHzalmBEmdrBcNQeWHPAbM4dxCb6WOMlU
            DXbbm5pl0FQf9+GnvwIDAQAB
            -----END PUBLIC KEY-----
        """.trimIndent()
        // Like the primary key, this returns a fresh stream on every call.
        return publicKeyPem.byteInputStream()
    }
}
