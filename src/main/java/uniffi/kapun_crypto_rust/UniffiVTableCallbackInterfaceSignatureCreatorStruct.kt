/*
 * The function-pointer table through which native code calls Kotlin SignatureCreator
 * implementations, and the JNA callback shapes of its two method slots. Every slot takes the
 * Kotlin object's handle; results go through an out-pointer and a call status.
 */
package uniffi.kapun_crypto_rust

import com.sun.jna.Callback
import com.sun.jna.Structure
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct

/** alg: writes the algorithm name (a lowered String) to uniffiOutReturn. */
interface UniffiCallbackInterfaceSignatureCreatorMethod0 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: RustBufferStruct, uniffiCallStatus: UniffiRustCallStatusStruct)
}

/** sign: takes the bytes (a lowered ByteArray) and writes the signature to uniffiOutReturn. */
interface UniffiCallbackInterfaceSignatureCreatorMethod1 : Callback {
    fun callback(uniffiHandle: Long, bytes: RustBufferStruct.ByValue, uniffiOutReturn: RustBufferStruct, uniffiCallStatus: UniffiRustCallStatusStruct)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "alg", "sign")
open class UniffiVTableCallbackInterfaceSignatureCreatorStruct(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var alg: UniffiCallbackInterfaceSignatureCreatorMethod0? = null,
    @JvmField var sign: UniffiCallbackInterfaceSignatureCreatorMethod1? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        alg: UniffiCallbackInterfaceSignatureCreatorMethod0? = null,
        sign: UniffiCallbackInterfaceSignatureCreatorMethod1? = null,
    ) : UniffiVTableCallbackInterfaceSignatureCreatorStruct(uniffiFree, uniffiClone, alg, sign), Structure.ByValue
}
