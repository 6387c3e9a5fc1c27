/*
 * The call-status struct every fallible native call fills in, and the checks that turn a non-zero
 * status into a Kotlin exception.
 */
package uniffi.runtime

import com.sun.jna.Structure

/** `{ code: i8, error_buf: RustBuffer }`: code 0 success, 1 declared error, 2 panic. */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatusStruct : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBufferStruct.ByValue = RustBufferStruct.ByValue()

    class ByReference : UniffiRustCallStatusStruct(), Structure.ByReference
}

/** Raised for panics and for errors that the call did not declare. */
class InternalException(message: String) : Exception(message)

/** Lifts the error buffer of a code-1 status into the call's declared error type. */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(errorBuf: RustBufferStruct.ByValue): E
}

/** For calls without a declared error type: a code-1 status is unexpected. */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): InternalException {
        RustBufferStruct.free(errorBuf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

object UniffiRustCallStatusHelper

/** Runs [block] with a fresh status struct, which JNA reads back after the native call. */
inline fun <U> UniffiRustCallStatusHelper.withReference(block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
    block(UniffiRustCallStatusStruct.ByReference())

fun <E : Throwable> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatusStruct) {
    when (status.code.toInt()) {
        0 -> return
        1 -> throw errorHandler.lift(status.error_buf)
        2 -> if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}
