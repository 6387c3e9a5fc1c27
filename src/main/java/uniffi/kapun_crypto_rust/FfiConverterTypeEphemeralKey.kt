/*
 * Passes EphemeralKey objects across the boundary as Long handles: lower takes the result of
 * uniffiCloneHandle, lift wraps a Long back into an EphemeralKey, and read and write store that
 * Long in the buffer.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeEphemeralKey: FfiConverter<EphemeralKey, Long> {
    override fun lower(value: EphemeralKey): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): EphemeralKey {
        return EphemeralKey(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): EphemeralKey {
        return lift(buf.getLong())
    }

    /**
     * The size is fixed at eight bytes, the width of the single Long handle.
     */
    override fun allocationSize(value: EphemeralKey) = 8UL

    override fun write(value: EphemeralKey, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
