/*
 * Signing errors; neither variant carries data.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * Both variants carry no data, so callers can only tell them apart by type. Inside a
 * SignatureCreator callback, throwing one of these is reported to native code separately from any
 * other Throwable.
 */
sealed class SigningException : Exception() {
    class FailedToSign : SigningException() {
        override val message: String
            get() = "FailedToSign"
    }

    class InvalidSecret : SigningException() {
        override val message: String
            get() = "InvalidSecret"
    }
}

/**
 * uniffiCheckCallStatus hands this handler the error_buf of a code-1 status from a signing call,
 * and its result is thrown.
 */
object SigningExceptionErrorHandler : UniffiRustCallStatusErrorHandler<SigningException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): SigningException = FfiConverterTypeSigningError.lift(errorBuf)
}
