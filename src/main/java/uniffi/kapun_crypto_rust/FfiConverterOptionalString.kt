/*
 * Optional string: one byte, 0 for null or 1 followed by the value as FfiConverterString writes it.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Null takes one byte, 0. A string takes a 1 plus what FfiConverterString needs, so allocationSize
 * is 1 for null and otherwise one more than the inner size. read and write handle the tag before
 * the string, in the same order.
 */
public object FfiConverterOptionalString: FfiConverterRustBuffer<kotlin.String?> {
    override fun read(buf: ByteBuffer): kotlin.String? {
        // Any tag other than 0 is taken as a present string.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: kotlin.String?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterString.allocationSize(value)
    }

    override fun write(value: kotlin.String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
