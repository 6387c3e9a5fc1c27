/*
 * Converts SigningException values to and from a buffer as a single 4-byte integer tag, 1 for
 * FailedToSign and 2 for InvalidSecret, with no payload fields. read, write and allocationSize
 * must all agree on these tags.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeSigningError: FfiConverterRustBuffer<SigningException> {
    override fun read(buf: ByteBuffer): SigningException {
        // Any tag other than 1 or 2 throws RuntimeException rather than falling back to a default
        // error.
        return when(buf.getInt()) {
            1 -> SigningException.FailedToSign()
            2 -> SigningException.InvalidSecret()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Neither variant carries fields, so every value needs exactly the 4 tag bytes.
     */
    override fun allocationSize(value: SigningException): ULong {
        when(value) {
            is SigningException.FailedToSign -> return (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is SigningException.InvalidSecret -> return (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: SigningException, buf: ByteBuffer) {
        when(value) {
            is SigningException.FailedToSign -> {
                buf.putInt(1)
                Unit
            }
            is SigningException.InvalidSecret -> {
                buf.putInt(2)
                Unit
            }
        }.let { /* makes the `when` an expression, so it has to be exhaustive */ }
    }

}
