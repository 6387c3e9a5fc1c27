/*
 * A certificate's public key: P-256 coordinates, or the raw key bytes of any other algorithm.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable

@Serializable
sealed class X509PublicKey {
    @Serializable
    data class P256(val x: String, val y: String) : X509PublicKey()

    @Serializable
    data class Other(val data: ByteArray) : X509PublicKey()
}
