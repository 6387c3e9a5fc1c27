/*
 * Converts JweException errors to and from a byte buffer for the Rust boundary. Each value is a
 * four-byte Int tag, 1 for InvalidParameters and 2 for OperationFailed, followed by the variant's
 * reason string. read, write and allocationSize must use the same tag numbers and field order, so
 * any new variant needs a branch in each of the three.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeJweError : FfiConverterRustBuffer<JweException> {
    override fun read(buf: ByteBuffer): JweException {
        // An unknown tag throws a RuntimeException, so a mismatch in numbering between the two
        // sides fails here instead of yielding the wrong variant.
        return when (buf.getInt()) {
            1 -> JweException.InvalidParameters(FfiConverterString.read(buf))
            2 -> JweException.OperationFailed(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun allocationSize(value: JweException): ULong {
        return when(value) {
            is JweException.InvalidParameters -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.reason)
            )
            is JweException.OperationFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.reason)
            )
        }
    }

    override fun write(value: JweException, buf: ByteBuffer) {
        when(value) {
            is JweException.InvalidParameters -> {
                // Tag 1 pairs with InvalidParameters in read, and tag 2 below pairs with
                // OperationFailed.
                buf.putInt(1)
                FfiConverterString.write(value.reason, buf)
            }
            is JweException.OperationFailed -> {
                buf.putInt(2)
                FfiConverterString.write(value.reason, buf)
            }
        }.also { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
