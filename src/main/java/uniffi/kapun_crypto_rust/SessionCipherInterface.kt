/*
 * Methods a session cipher exposes; each returns null when the native side produces no result.
 */
package uniffi.kapun_crypto_rust

interface SessionCipherInterface {
    fun decrypt(ciphertext: ByteArray): ByteArray?

    fun decryptDevice(ciphertext: ByteArray): ByteArray?

    fun decryptReader(ciphertext: ByteArray): ByteArray?

    fun encrypt(data: ByteArray): ByteArray?

    fun encryptDevice(data: ByteArray): ByteArray?

    fun encryptReader(data: ByteArray): ByteArray?

    companion object
}
