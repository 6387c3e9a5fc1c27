/*
 * Input for createCert: subject, issuer and the validity window as Unix timestamps in seconds.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable

@Serializable
data class CertificateData(
    val subject: SubjectIdentifier,
    val issuer: SubjectIdentifier,
    val notBefore: Long,
    val notAfter: Long,
)
