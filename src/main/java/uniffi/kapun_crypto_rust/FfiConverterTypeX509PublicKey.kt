/*
 * Encodes the X509PublicKey sealed type as a 4-byte int tag followed by that variant's fields. Tag
 * 1 is P256 with its x and y strings, and tag 2 is Other with a raw byte array. read dispatches on
 * the tag, write emits the tag first, and allocationSize counts it.
 */
package uniffi.kapun_crypto_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeX509PublicKey : FfiConverterRustBuffer<X509PublicKey>{
    override fun read(buf: ByteBuffer): X509PublicKey {
        // Any tag other than 1 or 2, such as one from a corrupted buffer, throws a
        // RuntimeException before anything else is read.
        return when(buf.getInt()) {
            1 -> X509PublicKey.P256(
                FfiConverterString.read(buf),
            FfiConverterString.read(buf),
                )
            2 -> X509PublicKey.Other(
                FfiConverterByteArray.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Example: an Other value costs 4 bytes for the tag plus the byte array converter's size for
     * data.
     */
    override fun allocationSize(value: X509PublicKey) = when(value) {
        is X509PublicKey.P256 -> (
            // Type
            4UL
                + FfiConverterString.allocationSize(value.x)
                + FfiConverterString.allocationSize(value.y)
            )
        is X509PublicKey.Other -> (
            // Type
            4UL
                + FfiConverterByteArray.allocationSize(value.data)
            )
    }

    override fun write(value: X509PublicKey, buf: ByteBuffer) {
        when(value) {
            is X509PublicKey.P256 -> {
                buf.putInt(1)
                FfiConverterString.write(value.x, buf)
                FfiConverterString.write(value.y, buf)
                Unit
            }
            is X509PublicKey.Other -> {
                buf.putInt(2)
                FfiConverterByteArray.write(value.data, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
