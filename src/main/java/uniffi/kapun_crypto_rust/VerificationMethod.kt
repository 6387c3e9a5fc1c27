/*
 * One verification method of a DID document; the key is given as a JWK Value or as base58.
 */
package uniffi.kapun_crypto_rust

import uniffi.kapun_util_rust.Value

data class VerificationMethod(
    val id: String,
    val controller: String,
    val ty: String,
    val publicKeyJwk: Value?,
    val publicKeyBase58: String?,
)
