/*
 * Singleton marker object that carries no state and no behaviour.
 */
package uniffi.kapun_crypto_rust

object NoHandle
