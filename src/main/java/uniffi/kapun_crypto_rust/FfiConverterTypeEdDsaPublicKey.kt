/*
 * Passes EdDsaPublicKey objects across the boundary as Long handles rather than by value: lower
 * returns the result of uniffiCloneHandle, and lift wraps a Long in a new EdDsaPublicKey.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeEdDsaPublicKey: FfiConverter<EdDsaPublicKey, Long> {
    override fun lower(value: EdDsaPublicKey): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): EdDsaPublicKey {
        return EdDsaPublicKey(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): EdDsaPublicKey {
        return lift(buf.getLong())
    }

    /**
     * This is always eight bytes, the width of the Long handle that write stores, whatever the
     * key.
     */
    override fun allocationSize(value: EdDsaPublicKey) = 8UL

    override fun write(value: EdDsaPublicKey, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
