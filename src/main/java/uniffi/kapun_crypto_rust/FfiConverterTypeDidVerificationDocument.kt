package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDidVerificationDocument: FfiConverterRustBuffer<DidVerificationDocument> {
    override fun read(buf: ByteBuffer): DidVerificationDocument {
        return DidVerificationDocument(
            FfiConverterSequenceTypeVerificationMethod.read(buf),
        )
    }

    /**
     * The size equals the list's size, including its 4-byte count.
     */
    override fun allocationSize(value: DidVerificationDocument) = (
            FfiConverterSequenceTypeVerificationMethod.allocationSize(value.verificationMethod)
    )

    override fun write(value: DidVerificationDocument, buf: ByteBuffer) {
            FfiConverterSequenceTypeVerificationMethod.write(value.verificationMethod, buf)
    }
}
