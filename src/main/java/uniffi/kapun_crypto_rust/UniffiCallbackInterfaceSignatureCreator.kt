/*
 * Lets native code call Kotlin SignatureCreator implementations. A Kotlin object is lowered as an
 * odd handle into FfiConverterTypeSignatureCreator.handleMap; the vtable's callbacks look it up,
 * run the method and report the outcome through the call status: 0 with the result written to
 * uniffiOutReturn, 1 with a lowered SigningException in error_buf, or 2 with the message of any
 * other Throwable.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct

internal object uniffiCallbackInterfaceSignatureCreator {
    private inline fun <T> uniffiTraitInterfaceCall(
        callStatus: UniffiRustCallStatusStruct,
        makeCall: () -> T,
        writeReturn: (T) -> Unit,
    ) {
        try {
            writeReturn(makeCall())
        } catch (e: SigningException) {
            callStatus.code = UNIFFI_CALLBACK_ERROR.toByte()
            callStatus.error_buf = FfiConverterTypeSigningError.lower(e)
        } catch (e: Throwable) {
            callStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
            callStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }

    internal object alg : UniffiCallbackInterfaceSignatureCreatorMethod0 {
        override fun callback(uniffiHandle: Long, uniffiOutReturn: RustBufferStruct, uniffiCallStatus: UniffiRustCallStatusStruct) {
            uniffiTraitInterfaceCall(uniffiCallStatus, {
                FfiConverterTypeSignatureCreator.handleMap.get(uniffiHandle).alg()
            }) { value -> uniffiOutReturn.setValue(FfiConverterString.lower(value)) }
        }
    }

    internal object sign : UniffiCallbackInterfaceSignatureCreatorMethod1 {
        override fun callback(uniffiHandle: Long, bytes: RustBufferStruct.ByValue, uniffiOutReturn: RustBufferStruct, uniffiCallStatus: UniffiRustCallStatusStruct) {
            uniffiTraitInterfaceCall(uniffiCallStatus, {
                FfiConverterTypeSignatureCreator.handleMap.get(uniffiHandle).sign(FfiConverterByteArray.lift(bytes))
            }) { value -> uniffiOutReturn.setValue(FfiConverterByteArray.lower(value)) }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeSignatureCreator.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long = FfiConverterTypeSignatureCreator.handleMap.clone(handle)
    }

    // Native code keeps a pointer to this struct, so it (and the callbacks) must stay reachable.
    internal val vtable = UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue(uniffiFree, uniffiClone, alg, sign)

    internal fun register(lib: UniffiLib) {
        lib.uniffi_kapun_crypto_rust_fn_init_callback_vtable_signaturecreator(vtable)
    }
}
