/*
 * Singleton marker that selects the object constructors taking an existing native handle.
 */
package uniffi.kapun_crypto_rust

object UniffiWithHandle
