/*
 * Optional SessionCipher (its handle): one byte, 0 for null or 1 followed by the value as FfiConverterTypeSessionCipher writes it.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * Null is the single byte 0. A cipher is a 1 followed by what FfiConverterTypeSessionCipher
 * writes, so allocationSize is 1 or one more than the inner size. read must consume the tag before
 * the inner value.
 */
public object FfiConverterOptionalTypeSessionCipher: FfiConverterRustBuffer<SessionCipher?> {
    override fun read(buf: ByteBuffer): SessionCipher? {
        // Only 0 means absent; other tag values go on to read a cipher.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSessionCipher.read(buf)
    }

    override fun allocationSize(value: SessionCipher?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeSessionCipher.allocationSize(value)
    }

    override fun write(value: SessionCipher?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSessionCipher.write(value, buf)
        }
    }
}
