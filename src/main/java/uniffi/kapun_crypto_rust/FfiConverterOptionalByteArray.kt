/*
 * Optional byte array: one byte, 0 for null or 1 followed by the value as FfiConverterByteArray writes it.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterByteArray

/**
 * A null value is the single byte 0. A present value is a 1 followed by the array, so
 * allocationSize is 1 for null and otherwise 1 more than FfiConverterByteArray reports. read must
 * take the tag before the payload, in the same order write puts them.
 */
public object FfiConverterOptionalByteArray: FfiConverterRustBuffer<kotlin.ByteArray?> {
    override fun read(buf: ByteBuffer): kotlin.ByteArray? {
        // Only 0 means null; any other tag byte is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterByteArray.read(buf)
    }

    override fun allocationSize(value: kotlin.ByteArray?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterByteArray.allocationSize(value)
    }

    override fun write(value: kotlin.ByteArray?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterByteArray.write(value, buf)
        }
    }
}
