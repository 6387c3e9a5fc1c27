/*
 * EdDSA errors; each variant shows its v1 detail as its message.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * The class is sealed, so a when over its two subclasses needs no else branch. Each message is
 * built on demand from v1, so DecodeException("bad key") reports "v1=bad key".
 */
sealed class EdDsaException : Exception() {
    class DecodeException(val v1: String) : EdDsaException() {
        override val message: String
            get() = "v1=$v1"
    }

    class VerificationException(val v1: String) : EdDsaException() {
        override val message: String
            get() = "v1=$v1"
    }
}

/**
 * EdDsaPublicKey's verify and fromMultibase pass this handler to uniffiCheckCallStatus.
 */
object EdDsaExceptionErrorHandler : UniffiRustCallStatusErrorHandler<EdDsaException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): EdDsaException = FfiConverterTypeEdDsaError.lift(errorBuf)
}
