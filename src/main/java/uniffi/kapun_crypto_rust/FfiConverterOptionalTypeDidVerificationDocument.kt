/*
 * Optional DidVerificationDocument: one byte, 0 for null or 1 followed by the value as FfiConverterTypeDidVerificationDocument writes it.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * write emits a 1 followed by the document, or a lone 0 for null. allocationSize counts that tag
 * byte on top of FfiConverterTypeDidVerificationDocument's size, and returns 1 for null. read
 * takes the tag before decoding the document.
 */
public object FfiConverterOptionalTypeDidVerificationDocument: FfiConverterRustBuffer<DidVerificationDocument?> {
    override fun read(buf: ByteBuffer): DidVerificationDocument? {
        // A tag of 0 yields null; any other value means a document follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDidVerificationDocument.read(buf)
    }

    override fun allocationSize(value: DidVerificationDocument?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeDidVerificationDocument.allocationSize(value)
    }

    override fun write(value: DidVerificationDocument?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDidVerificationDocument.write(value, buf)
        }
    }
}
