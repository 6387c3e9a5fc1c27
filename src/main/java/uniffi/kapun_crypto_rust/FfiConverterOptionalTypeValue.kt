/*
 * Optional JSON Value: one byte, 0 for null or 1 followed by the value as FfiConverterTypeValue writes it.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value

/**
 * A present Value is written as 1 plus the encoding from kapun_util_rust's FfiConverterTypeValue,
 * and null as a single 0. allocationSize is 1 for null and one more than the inner size otherwise.
 */
public object FfiConverterOptionalTypeValue: FfiConverterRustBuffer<Value?> {
    override fun read(buf: ByteBuffer): Value? {
        // Any nonzero tag is treated as present and read with FfiConverterTypeValue.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValue.read(buf)
    }

    override fun allocationSize(value: Value?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeValue.allocationSize(value)
    }

    override fun write(value: Value?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValue.write(value, buf)
        }
    }
}
