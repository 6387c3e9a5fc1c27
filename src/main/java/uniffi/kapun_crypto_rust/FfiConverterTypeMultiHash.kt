/*
 * Passes a MultiHash as a 64-bit handle. lower takes the handle from uniffiCloneHandle, lift wraps
 * a received handle in a new MultiHash, and buffer reads and writes go through those two.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeMultiHash: FfiConverter<MultiHash, Long> {
    override fun lower(value: MultiHash): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MultiHash {
        return MultiHash(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): MultiHash {
        return lift(buf.getLong())
    }

    /**
     * Only the 8-byte handle goes into the buffer, never the object's contents.
     */
    override fun allocationSize(value: MultiHash) = 8UL

    override fun write(value: MultiHash, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
