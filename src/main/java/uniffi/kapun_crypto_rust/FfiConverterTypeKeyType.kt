/*
 * Moves KeyType across the buffer as a 4-byte int holding its ordinal plus one.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeKeyType: FfiConverterRustBuffer<KeyType> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting one maps the stored value back, so 1 gives values()[0], while 0 or too large
        // a value is out of range and is rethrown as a RuntimeException.
        KeyType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: KeyType) = 4UL

    override fun write(value: KeyType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
