/*
 * Turns an error RustBuffer into a JweException by handing the decoding to
 * FfiConverterTypeJweError.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

public object JweExceptionErrorHandler : UniffiRustCallStatusErrorHandler<JweException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): JweException = FfiConverterTypeJweError.lift(errorBuf)
}
