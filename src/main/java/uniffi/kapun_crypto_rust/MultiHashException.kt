/*
 * Multihash errors; a decode failure shows its v1 detail as its message.
 */
package uniffi.kapun_crypto_rust

//
// Error Types
//

sealed class MultiHashException() : Exception() {
    class DecodeException(val v1: String) : MultiHashException() {
        override val message: String
            get() = "v1=$v1"
    }
}
