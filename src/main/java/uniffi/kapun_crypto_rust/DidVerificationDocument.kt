/*
 * The verification methods of a parsed DID document.
 */
package uniffi.kapun_crypto_rust

data class DidVerificationDocument(
    val verificationMethod: List<VerificationMethod>,
)
