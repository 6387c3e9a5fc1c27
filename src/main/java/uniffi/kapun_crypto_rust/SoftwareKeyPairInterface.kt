/*
 * Methods a software key pair exposes.
 */
package uniffi.kapun_crypto_rust

/**
 * Key material comes back as raw bytes or JWK text. Only signWithKey declares a checked error,
 * SigningException.
 */
interface SoftwareKeyPairInterface {
    fun asSignatureCreator(): SignatureCreator

    fun jwkString(): String

    fun privateJwkString(): String

    fun privateKeyBytes(): ByteArray

    fun publicKeyCompressed(): ByteArray

    fun publicKeySec1(): ByteArray

    @Throws(SigningException::class)
    fun signWithKey(message: ByteArray): ByteArray

    companion object
}
