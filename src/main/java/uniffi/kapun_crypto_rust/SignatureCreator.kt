/*
 * Something that signs bytes with a named algorithm. It can be implemented in Kotlin and handed to
 * the native side (see uniffiCallbackInterfaceSignatureCreator), or come from the native side as a
 * SignatureCreatorImpl.
 */
package uniffi.kapun_crypto_rust

interface SignatureCreator {
    /** The JWS algorithm name, for example "ES256". */
    fun alg(): String

    @Throws(SigningException::class)
    fun sign(bytes: ByteArray): ByteArray

    companion object
}
