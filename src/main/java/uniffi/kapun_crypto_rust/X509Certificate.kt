/*
 * A parsed X.509 certificate; originalCert holds its DER bytes. The field order matches
 * FfiConverterTypeX509Certificate, where issuer comes last.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable

@Serializable
data class X509Certificate(
    val serial: String,
    val subject: String,
    val authorityKeyIdentifier: String?,
    val publicKey: X509PublicKey,
    val algoOid: String,
    val san: List<SanType>,
    val originalCert: ByteArray,
    val issuer: String,
)
