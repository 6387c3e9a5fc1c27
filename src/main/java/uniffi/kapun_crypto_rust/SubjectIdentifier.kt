/*
 * The distinguished-name parts of a certificate subject or issuer; only commonName is required.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable

@Serializable
data class SubjectIdentifier(
    val country: String?,
    val state: String?,
    val organization: String?,
    val locality: String?,
    val commonName: String,
)
