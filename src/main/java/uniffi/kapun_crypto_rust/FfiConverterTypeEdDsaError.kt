/*
 * Converts EdDsaException errors to and from a byte buffer so they can cross the Rust boundary.
 * Each value is a four-byte Int tag, 1 for DecodeException and 2 for VerificationException,
 * followed by the variant's single string message. read, write and allocationSize must agree on
 * this tag numbering and field order, so a new variant needs matching branches in all three.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeEdDsaError : FfiConverterRustBuffer<EdDsaException> {
    override fun read(buf: ByteBuffer): EdDsaException {
        // Any tag other than 1 or 2 throws a RuntimeException instead of producing a value.
        return when (buf.getInt()) {
            1 -> EdDsaException.DecodeException(FfiConverterString.read(buf))
            2 -> EdDsaException.VerificationException(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun allocationSize(value: EdDsaException): ULong {
        return when(value) {
            is EdDsaException.DecodeException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is EdDsaException.VerificationException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: EdDsaException, buf: ByteBuffer) {
        when(value) {
            is EdDsaException.DecodeException -> {
                // Tag 1 must match the read branch that builds DecodeException, and tag 2 below
                // must match VerificationException.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is EdDsaException.VerificationException -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
            }
        }.also { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
