/*
 * The kapun_util_rust component, which lives in the same native library as kapun_crypto_rust:
 * the Value record and the one-time contract check of the util scaffolding.
 */
package uniffi.kapun_util_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.kapun_crypto_rust.findLibraryName
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * A JSON value (object, array, string, number, boolean or null) held as its JSON text, for
 * example `Value("{\"kty\":\"EC\"}")`. It crosses the boundary as the record `Value { json }`.
 */
data class Value(val json: String)

public object FfiConverterTypeValue : FfiConverterRustBuffer<Value> {
    override fun read(buf: ByteBuffer): Value = Value(FfiConverterString.read(buf))
    override fun allocationSize(value: Value) = FfiConverterString.allocationSize(value.json)
    override fun write(value: Value, buf: ByteBuffer) {
        FfiConverterString.write(value.json, buf)
    }
}

internal interface UniffiUtilLib : Library {
    fun ffi_kapun_util_rust_uniffi_contract_version(): Int

    companion object {
        val INSTANCE: UniffiUtilLib by lazy {
            Native.load(findLibraryName("kapun_crypto_rust"), UniffiUtilLib::class.java).also { lib ->
                if (lib.ffi_kapun_util_rust_uniffi_contract_version() != 30) {
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }
    }
}

/** Loads the native library and checks the util contract version, once. */
fun uniffiEnsureInitialized() {
    UniffiUtilLib.INSTANCE
}
