/*
 * Optional list of X509Certificate: one byte, 0 for null or 1 followed by the value as FfiConverterSequenceTypeX509Certificate writes it.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * write puts a 1 before a list and a lone 0 for null. allocationSize adds that one tag byte to
 * what FfiConverterSequenceTypeX509Certificate reports, or returns 1 for null. read consumes the
 * tag first, then the sequence.
 */
public object FfiConverterOptionalSequenceTypeX509Certificate: FfiConverterRustBuffer<List<X509Certificate>?> {
    override fun read(buf: ByteBuffer): List<X509Certificate>? {
        // Only a 0 tag gives null; every other byte value means a list follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeX509Certificate.read(buf)
    }

    override fun allocationSize(value: List<X509Certificate>?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterSequenceTypeX509Certificate.allocationSize(value)
    }

    override fun write(value: List<X509Certificate>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeX509Certificate.write(value, buf)
        }
    }
}
