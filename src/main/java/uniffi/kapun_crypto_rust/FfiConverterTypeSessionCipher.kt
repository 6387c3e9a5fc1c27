/*
 * Carries a SessionCipher as a 64-bit handle. lower passes the handle from uniffiCloneHandle, and
 * lift wraps a received handle in a new SessionCipher.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeSessionCipher: FfiConverter<SessionCipher, Long> {
    override fun lower(value: SessionCipher): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): SessionCipher {
        return SessionCipher(UniffiWithHandle, value)
    }

    /**
     * The buffer form is just the 8-byte handle, so read and write reuse lift and lower.
     */
    override fun read(buf: ByteBuffer): SessionCipher {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: SessionCipher) = 8UL

    override fun write(value: SessionCipher, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
