/*
 * Passes VerificationKey across the boundary as a Long handle. lower clones the object's handle,
 * lift wraps a handle in a new VerificationKey, and read and write store it as 8 bytes.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeVerificationKey: FfiConverter<VerificationKey, Long> {
    override fun lower(value: VerificationKey): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): VerificationKey {
        return VerificationKey(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): VerificationKey {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: VerificationKey) = 8UL

    override fun write(value: VerificationKey, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
