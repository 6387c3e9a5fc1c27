/*
 * Turns the error buffer of a failed call into a MultiHashException, handing the decoding to
 * FfiConverterTypeMultiHashError.lift.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object MultiHashExceptionErrorHandler : UniffiRustCallStatusErrorHandler<MultiHashException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): MultiHashException = FfiConverterTypeMultiHashError.lift(errorBuf)
}
