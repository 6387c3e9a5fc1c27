/*
 * Encodes the SanType cases as a 4-byte tag, 1 for Dns and 2 for Uri, followed by that case's
 * string. read, allocationSize and write must all use the same tags and field order.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeSanType : FfiConverterRustBuffer<SanType>{
    override fun read(buf: ByteBuffer): SanType {
        // The tag is read first and decides which case the following string belongs to. Unknown
        // tags such as 0 or 3 throw a RuntimeException.
        return when(buf.getInt()) {
            1 -> SanType.Dns(FfiConverterString.read(buf))
            2 -> SanType.Uri(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Both cases have the same layout, so the size is always 4 plus the string's encoded size,
     * whichever case it is.
     */
    override fun allocationSize(value: SanType): ULong {
        return when(value) {
            is SanType.Dns -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is SanType.Uri -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: SanType, buf: ByteBuffer) {
        when(value) {
            is SanType.Dns -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is SanType.Uri -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
