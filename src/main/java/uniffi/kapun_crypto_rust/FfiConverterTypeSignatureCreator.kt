/*
 * Converts SignatureCreator values to and from 64-bit handles. A SignatureCreatorImpl passes its
 * own handle, while any other implementation is stored in handleMap and stands in as the key that
 * insert returns. lift tells the two kinds apart by the lowest bit of the handle.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap

// The ffiConverter which transforms the Callbacks in to Handles to pass to Rust.
public object FfiConverterTypeSignatureCreator: FfiConverter<SignatureCreator, Long> {
    /**
     * Entries are added by lower for non-SignatureCreatorImpl values and passed to remove by lift
     * when an odd handle comes back.
     */
    internal val handleMap = UniffiHandleMap<SignatureCreator>()

    override fun lower(value: SignatureCreator): Long {
        if (value is SignatureCreatorImpl) {
            // If the value is one of our implementations of SignatureCreator,
            // then we know that it is a `UniffiWithHandle`
            // and thus `uniffiCloneHandle()` will give us the underlying handle
            return value.uniffiCloneHandle()
        } else {
            // The value is a foreign implementation of SignatureCreator
            // so we have to create a callback handle from it
            return handleMap.insert(value)
        }
    }

    override fun lift(value: Long): SignatureCreator {
        // For example, handle 6 has lowest bit 0 and becomes a SignatureCreatorImpl, while handle
        // 7 has lowest bit 1 and is looked up in handleMap.
        if ((value and 1L) == 0L) {
            // This value had an LSB of 0, meaning that this is a rust-generated handle
            // constructed from a `UniffiWithHandle`. We can lift from this handle.
            return SignatureCreatorImpl(UniffiWithHandle, value)
        } else {
            // This is an opaque, odd-numbered handle, so it must have been a handle created by
            // the foreign language bindings, as we never generate those.
            // In that case, return the stored foreign implementation.
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer): SignatureCreator {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: SignatureCreator) = 8UL

    override fun write(value: SignatureCreator, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
