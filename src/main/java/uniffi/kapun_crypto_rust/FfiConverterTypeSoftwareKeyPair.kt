/*
 * Passes SoftwareKeyPair across the boundary as a Long handle. lower clones the object's handle,
 * lift wraps a handle in a new object, and read and write store that handle as 8 bytes.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeSoftwareKeyPair: FfiConverter<SoftwareKeyPair, Long> {
    override fun lower(value: SoftwareKeyPair): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): SoftwareKeyPair {
        return SoftwareKeyPair(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): SoftwareKeyPair {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: SoftwareKeyPair) = 8UL

    override fun write(value: SoftwareKeyPair, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
