/*
 * Methods a multihash value exposes; the empty companion allows extension functions.
 */
package uniffi.kapun_crypto_rust

interface MultiHashInterface {
    fun code(): ULong
    
    fun hash(): ByteArray
    
    fun toBase58btc(): String
    
    fun toBytes(): ByteArray
    
    companion object
}
