/*
 * Objects backed by a native handle: destroy() releases the owner's reference, and close() lets
 * them be used as AutoCloseable.
 */
package uniffi.kapun_crypto_rust

interface Disposable : AutoCloseable {
    fun destroy()
}
