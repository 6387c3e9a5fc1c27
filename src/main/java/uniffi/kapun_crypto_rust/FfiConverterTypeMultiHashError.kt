/*
 * Serializes MultiHashException as a 4-byte variant tag followed by that variant's fields. The
 * only variant, DecodeException, has tag 1 and carries a single string.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

// Error
public object FfiConverterTypeMultiHashError : FfiConverterRustBuffer<MultiHashException> {
    override fun read(buf: ByteBuffer): MultiHashException {

        // Any tag other than 1 matches no known variant, so read throws a RuntimeException instead
        // of returning an error value.
        return when(buf.getInt()) {
            1 -> MultiHashException.DecodeException(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * This must agree byte for byte with write: 4 bytes for the tag plus whatever
     * FfiConverterString reports for the message string.
     */
    override fun allocationSize(value: MultiHashException): ULong {
        return when(value) {
            is MultiHashException.DecodeException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: MultiHashException, buf: ByteBuffer) {
        when(value) {
            is MultiHashException.DecodeException -> {
                // This tag must equal the one read expects for DecodeException, or a round trip
                // fails.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
