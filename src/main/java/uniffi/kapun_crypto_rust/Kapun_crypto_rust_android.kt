/*
 * Wraps a native library, loaded through JNA, in plain Kotlin functions for base58btc and
 * base64url coding, hashing, X.509 certificates, JWT, JWS and JWE checks, and epoch-based
 * encryption and key derivation. Each wrapper lowers its arguments with FfiConverter objects and
 * calls the matching symbol on UniffiLib.INSTANCE with a call-status reference. It then checks
 * that status with an error handler and lifts the raw return into a Kotlin value. findLibraryName
 * and loadIndirect choose and load the library, and two check functions compare its contract
 * version and per-symbol checksums with fixed values. Three functions hand byte arrays over
 * through temporary native memory instead of converters.
 */
package uniffi.kapun_crypto_rust

import com.sun.jna.Library
import com.sun.jna.Memory
import com.sun.jna.Native
import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt
import uniffi.runtime.FfiConverterULong
import uniffi.runtime.ForeignBytesStruct
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

@Synchronized
internal fun findLibraryName(componentName: kotlin.String): kotlin.String {
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    // Any non-null value is returned unchanged, and nothing here checks that a library by that
    // name exists; a bad override only fails when JNA tries to load it.
    if (libOverride != null) {
        return libOverride
    }
    // The component name plays no part here, so every component without an override resolves to
    // this same name. JNA turns it into the platform file name, such as libkapun_crypto_rust.so on
    // Android.
    return "kapun_crypto_rust"
}

/**
 * Loads the library named by findLibraryName and binds the Lib interface to it. The reified type
 * parameter makes Lib::class.java readable at runtime, which Native.load needs to build a proxy
 * whose methods map to native symbols of the same names. A missing library surfaces as a JNA link
 * error from Native.load, while a missing symbol only fails when its method is first called.
 */
internal inline fun <reified Lib : Library> loadIndirect(
    componentName: kotlin.String
): Lib {
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 30
    // Get the scaffolding contract version by calling into the dylib
    val scaffolding_contract_version = lib.ffi_kapun_crypto_rust_uniffi_contract_version()
    // The comparison is equality only, so a library reporting 29 fails exactly like one reporting
    // 31. A passing result is not recorded anywhere; the throw is the function's only effect.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Calls one checksum symbol for each exported function, object method and constructor, and
 * compares each Short result with a fixed literal. The first mismatch throws, so later symbols are
 * not checked. The order runs through the 34 top-level functions, then 23 methods, then 10
 * constructors.
 */
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // Int.toShort keeps only the low 16 bits, so literals above 32767 wrap negative. For example,
    // 62945.toShort() is 62945 − 65536 = −2591, which equals a native 16-bit return with the same
    // bit pattern.
    if (lib.uniffi_kapun_crypto_rust_checksum_func_base58btc_decode() != 62945.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_base58btc_encode() != 20923.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_base64_url_decode() != 7709.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_base64_url_decode_pad() != 35938.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_base64_url_encode() != 30219.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_base64_url_encode_pad() != 57259.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_blake3_hash() != 24421.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_sha256_rs() != 32915.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_truncated_hash() != 19798.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_create_cert() != 15695.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_extract_certs() != 31364.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_verify_chain() != 51066.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_decrypt_epoch_iso_180135() != 1964.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_encrypt_epoch_iso_180135() != 17378.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_hkdf_iso_180135() != 18748.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_detached_jws_with_jwk() != 54733.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_get_kid_from_jwt() != 61704.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_get_x509_from_jwt() != 49161.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_parse_and_verify_encoded_jwt_payload() != 4316.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_parse_did_verification_document() != 1940.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_parse_encoded_jwt_header() != 32447.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_parse_encoded_jwt_payload() != 11977.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_jwt_signature() != 1068.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_did() != 41290.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_did_document() != 17181.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_jwk() != 2407.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_pub_key() != 21772.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_kb_jwt_with_jwk() != 1930.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_validate_sd_jwt_with_did_document() != 56408.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_decrypt_jwe() != 41660.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_encrypt_jwe() != 38521.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_generate_jwe_key() != 59216.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_parse_jwe_header() != 39606.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_func_public_jwe_jwk() != 10731.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // From here on, the checks cover methods on object types rather than top-level functions; each
    // symbol name carries the lowercased type name, as in signaturecreator.
    if (lib.uniffi_kapun_crypto_rust_checksum_method_signaturecreator_alg() != 43000.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_signaturecreator_sign() != 53145.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_eddsapublickey_verify() != 63072.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_multihash_code() != 62792.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_multihash_hash() != 31264.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_multihash_to_base58btc() != 23115.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_multihash_to_bytes() != 42358.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_as_signature_creator() != 24347.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_jwk_string() != 52655.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_private_jwk_string() != 38597.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_private_key_bytes() != 12908.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_public_key_compressed() != 36268.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_public_key_sec1() != 38053.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_sign_with_key() != 57695.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_verificationkey_verify() != 31305.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_ephemeralkey_get_session_cipher() != 41458.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_ephemeralkey_public_key() != 58108.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt() != 23896.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt_device() != 49502.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt_reader() != 46299.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt() != 21370.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt_device() != 51864.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt_reader() != 17663.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Constructor checksums follow; these are the last group, and the function returns normally
    // once all of them match.
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_eddsapublickey_from_multibase() != 39115.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_multihash_create() != 33286.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_multihash_from_base58btc() != 57711.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_multihash_from_bytes() != 62707.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_from_jwk_string() != 7367.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_from_private_key() != 59187.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_new() != 41768.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_new_with_key_id() != 56150.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_verificationkey_from_coords() != 15914.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_crypto_rust_checksum_constructor_ephemeralkey_new() != 22579.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

const val IDX_CALLBACK_FREE = 0

// Accessors for the fields of the SignatureCreator callback vtable
var UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) {
        // The setter takes Any? and casts it to the slot's callback type. Null passes the cast and
        // clears the slot, while an object of any other type throws ClassCastException. The getter
        // reads the struct member of the same name.
        this.uniffiFree = value as UniffiCallbackInterfaceFree?
    }

/**
 * Same cast rule for the clone slot, which only accepts UniffiCallbackInterfaceClone or null.
 */
var UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) {
        this.uniffiClone = value as UniffiCallbackInterfaceClone?
    }

/**
 * The alg slot only accepts UniffiCallbackInterfaceSignatureCreatorMethod0, and the sign slot
 * below only accepts Method1, so a callback assigned to the wrong slot fails at the cast.
 */
var UniffiVTableCallbackInterfaceSignatureCreatorStruct.alg: Any?
    get() = this.alg
    set(value) {
        this.alg = value as UniffiCallbackInterfaceSignatureCreatorMethod0?
    }

var UniffiVTableCallbackInterfaceSignatureCreatorStruct.sign: Any?
    get() = this.sign
    set(value) {
        this.sign = value as UniffiCallbackInterfaceSignatureCreatorMethod1?
    }

/**
 * Copies all four vtable slots from another struct, so afterwards both structs refer to the same
 * callback objects. Nothing is cloned or validated beyond the setter casts.
 */
fun UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSignatureCreatorStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    alg = other.alg
    sign = other.sign
}

/**
 * Same four-slot copy from the by-value variant, reading through the read-only accessors declared
 * below.
 */
fun UniffiVTableCallbackInterfaceSignatureCreatorStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    alg = other.alg
    sign = other.sign
}

/**
 * Read-only views of the by-value struct's slots, typed as Any? to match what the setters above
 * accept.
 */
val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.uniffiFree: Any? get() = this.uniffiFree
val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.uniffiClone: Any? get() = this.uniffiClone
val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.alg: Any? get() = this.alg
val UniffiVTableCallbackInterfaceSignatureCreatorStruct.UniffiByValue.sign: Any? get() = this.sign

@Suppress("UNUSED_PARAMETER")
/**
 * Top level initializers, called once per library.
 */
internal fun uniffiEnsureInitialized() {
    // Only the side effect of reading INSTANCE matters. The value is dropped, and later calls find
    // the object already initialized.
    UniffiLib.INSTANCE
}

/**
 * Decodes a base58btc string into bytes in native code. The string is lowered, the native function
 * runs with a status reference, and the raw buffer is lifted into a ByteArray only after the
 * status check returns. With no declared error type, the status goes to
 * UniffiNullRustCallStatusErrorHandler.
 */
fun `base58btcDecode`(`input`: kotlin.String): kotlin.ByteArray {
    return FfiConverterByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_base58btc_decode(
        FfiConverterString.lower(`input`),
        _status)
    // The check sits before returnValue leaves the block, so if it throws, lift never runs on the
    // result of a failed call.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Reverse of base58btcDecode: the bytes are lowered with FfiConverterByteArray and the returned
 * buffer is lifted as a String.
 */
fun `base58btcEncode`(`input`: kotlin.ByteArray): kotlin.String {
    return FfiConverterString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_base58btc_encode(
        FfiConverterByteArray.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * base64UrlDecode and base64UrlDecodePad have identical Kotlin bodies and differ only in the
 * native symbol they call, so any padding behaviour comes entirely from the library.
 */
fun `base64UrlDecode`(`input`: kotlin.String): kotlin.ByteArray {
    return FfiConverterByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_base64_url_decode(
        FfiConverterString.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

fun `base64UrlDecodePad`(`input`: kotlin.String): kotlin.ByteArray {
    return FfiConverterByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_base64_url_decode_pad(
        FfiConverterString.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Encoding counterpart of the pair above; base64UrlEncode and base64UrlEncodePad likewise differ
 * only in the symbol called.
 */
fun `base64UrlEncode`(`input`: kotlin.ByteArray): kotlin.String {
    return FfiConverterString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_base64_url_encode(
        FfiConverterByteArray.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

fun `base64UrlEncodePad`(`input`: kotlin.ByteArray): kotlin.String {
    return FfiConverterString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_base64_url_encode_pad(
        FfiConverterByteArray.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Hashes bytes in native code; the digest length is whatever buffer the library returns, lifted as
 * a ByteArray.
 */
fun `blake3Hash`(`input`: kotlin.ByteArray): kotlin.ByteArray {
    return FfiConverterByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_blake3_hash(
        FfiConverterByteArray.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Same shape as blake3Hash, calling the sha256_rs symbol instead.
 */
fun `sha256Rs`(`input`: kotlin.ByteArray): kotlin.ByteArray {
    return FfiConverterByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_sha256_rs(
        FfiConverterByteArray.lower(`input`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * length goes through FfiConverterULong, so the Kotlin type already rules out negative values. How
 * lengths larger than the hash output are treated is decided by the library.
 */
fun `truncatedHash`(`input`: kotlin.ByteArray, `length`: kotlin.ULong): kotlin.ByteArray {
    return FfiConverterByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_truncated_hash(
        FfiConverterByteArray.lower(`input`),
        FfiConverterULong.lower(`length`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Builds a certificate from CertificateData, a public key and a signing key, each lowered
 * separately. The result is lifted through FfiConverterOptionalByteArray, so null is a normal
 * outcome the caller must handle. That case is separate from a failure reported through the status
 * check.
 */
fun `createCert`(`certificateData`: CertificateData, `pubkey`: kotlin.ByteArray, `signingKey`: kotlin.ByteArray): kotlin.ByteArray? {
    return FfiConverterOptionalByteArray.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_create_cert(
        FfiConverterTypeCertificateData.lower(`certificateData`),
        FfiConverterByteArray.lower(`pubkey`),
        FfiConverterByteArray.lower(`signingKey`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Turns a byte buffer into X509Certificate values lifted as a list. The same sequence converter
 * lowers verifyChain's argument, so this list can be passed straight to it.
 */
fun `extractCerts`(`buf`: kotlin.ByteArray): List<X509Certificate> {
    return FfiConverterSequenceTypeX509Certificate.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_extract_certs(
        FfiConverterByteArray.lower(`buf`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * The list is lowered as one sequence, so its order reaches the native side as given. The Boolean
 * is lifted only after the status check passes.
 */
fun `verifyChain`(`certs`: List<X509Certificate>): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_verify_chain(
        FfiConverterSequenceTypeX509Certificate.lower(`certs`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Decrypts using a key, a Role and an epoch counter. ciphertext and key are passed as by-reference
 * byte structs rather than converted buffers. Each array gets its own native Memory that lives
 * only inside its use block, and the blocks are nested so both buffers stay valid for the whole
 * native call. The result is optional, so null is a normal outcome to handle.
 */
fun `decryptEpochIso180135`(`ciphertext`: kotlin.ByteArray, `key`: kotlin.ByteArray, `role`: Role, `epoch`: kotlin.UInt): kotlin.ByteArray? {
    // Byte arrays go by reference: an empty one as a null pointer, otherwise copied into native memory for the call
    val uniffiByRefBytesCiphertext = ForeignBytesStruct.ByValue()
    // use on a nullable Memory closes it when the block ends, whether normally or by exception,
    // and does nothing when it is null. The struct's pointer is therefore valid only for the
    // duration of this call.
    val value: RustBufferStruct.ByValue = (if (`ciphertext`.isEmpty()) null else Memory(`ciphertext`.size.toLong())).use { ciphertextMemory ->
        if (ciphertextMemory == null) {
            // Empty arrays skip allocation because JNA's Memory rejects a size of zero. They go
            // over as length 0 with a null data pointer.
            uniffiByRefBytesCiphertext.len = 0
            uniffiByRefBytesCiphertext.data = null
        } else {
            // Copies the whole array to offset 0. For a 3-byte ciphertext this allocates
            // Memory(3), writes bytes 0 to 2, and sets len to 3.
            ciphertextMemory.write(0L, `ciphertext`, 0, `ciphertext`.size)
            uniffiByRefBytesCiphertext.len = `ciphertext`.size
            uniffiByRefBytesCiphertext.data = ciphertextMemory
        }
        // The key gets the same treatment in a nested block, so the ciphertext memory is still
        // open while the key is prepared and during the call.
        val uniffiByRefBytesKey = ForeignBytesStruct.ByValue()
        (if (`key`.isEmpty()) null else Memory(`key`.size.toLong())).use { keyMemory ->
            if (keyMemory == null) {
                uniffiByRefBytesKey.len = 0
                uniffiByRefBytesKey.data = null
            } else {
                keyMemory.write(0L, `key`, 0, `key`.size)
                uniffiByRefBytesKey.len = `key`.size
                uniffiByRefBytesKey.data = keyMemory
            }
            // The call sits in the innermost block, the only place where both buffers are
            // allocated; moving it outward would hand the library a pointer to freed memory.
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_decrypt_epoch_iso_180135(
                    uniffiByRefBytesCiphertext,
                    uniffiByRefBytesKey,
                    FfiConverterTypeRole.lower(`role`),
                    FfiConverterUInt.lower(`epoch`),
                    _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
        }
    }
    // Lifting happens after both input buffers are closed. value is the RustBufferStruct returned
    // by the native call, not either input.
    return FfiConverterOptionalByteArray.lift(value)
}

/**
 * Encrypts data with the same by-reference handling as decryptEpochIso180135, with data in place
 * of ciphertext. role and epoch are lowered by their converters, and the result is again an
 * optional byte array.
 */
fun `encryptEpochIso180135`(`data`: kotlin.ByteArray, `key`: kotlin.ByteArray, `role`: Role, `epoch`: kotlin.UInt): kotlin.ByteArray? {
    // Byte arrays go by reference: an empty one as a null pointer, otherwise copied into native memory for the call
    val uniffiByRefBytesData = ForeignBytesStruct.ByValue()
    // With an empty data array and a 16-byte key, data goes over as length 0 with a null pointer,
    // while the key gets Memory(16) with len 16.
    val value: RustBufferStruct.ByValue = (if (`data`.isEmpty()) null else Memory(`data`.size.toLong())).use { dataMemory ->
        if (dataMemory == null) {
            uniffiByRefBytesData.len = 0
            uniffiByRefBytesData.data = null
        } else {
            dataMemory.write(0L, `data`, 0, `data`.size)
            uniffiByRefBytesData.len = `data`.size
            uniffiByRefBytesData.data = dataMemory
        }
        val uniffiByRefBytesKey = ForeignBytesStruct.ByValue()
        (if (`key`.isEmpty()) null else Memory(`key`.size.toLong())).use { keyMemory ->
            if (keyMemory == null) {
                uniffiByRefBytesKey.len = 0
                uniffiByRefBytesKey.data = null
            } else {
                keyMemory.write(0L, `key`, 0, `key`.size)
                uniffiByRefBytesKey.len = `key`.size
                uniffiByRefBytesKey.data = keyMemory
            }
            // Both Memory blocks are still open here, and the status check runs before the raw
            // buffer leaves the block.
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_encrypt_epoch_iso_180135(
                    uniffiByRefBytesData,
                    uniffiByRefBytesKey,
                    FfiConverterTypeRole.lower(`role`),
                    FfiConverterUInt.lower(`epoch`),
                    _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
        }
    }
    return FfiConverterOptionalByteArray.lift(value)
}

/**
 * Derives bytes from key material, a session transcript and a Role. Both arrays go through the
 * same nested by-reference blocks as the epoch functions. Unlike those functions, the result is
 * lifted with FfiConverterByteArray, so its Kotlin type is never null.
 */
fun `hkdfIso180135`(`keyMaterial`: kotlin.ByteArray, `sessionTranscript`: kotlin.ByteArray, `role`: Role): kotlin.ByteArray {
    // Byte arrays go by reference: an empty one as a null pointer, otherwise copied into native memory for the call
    val uniffiByRefBytesKeyMaterial = ForeignBytesStruct.ByValue()
    val value: RustBufferStruct.ByValue = (if (`keyMaterial`.isEmpty()) null else Memory(`keyMaterial`.size.toLong())).use { keyMaterialMemory ->
        if (keyMaterialMemory == null) {
            // An empty keyMaterial also takes this null-pointer path; whether an empty input is
            // accepted is left to the library's status result.
            uniffiByRefBytesKeyMaterial.len = 0
            uniffiByRefBytesKeyMaterial.data = null
        } else {
            keyMaterialMemory.write(0L, `keyMaterial`, 0, `keyMaterial`.size)
            uniffiByRefBytesKeyMaterial.len = `keyMaterial`.size
            uniffiByRefBytesKeyMaterial.data = keyMaterialMemory
        }
        val uniffiByRefBytesSessionTranscript = ForeignBytesStruct.ByValue()
        (if (`sessionTranscript`.isEmpty()) null else Memory(`sessionTranscript`.size.toLong())).use { sessionTranscriptMemory ->
            if (sessionTranscriptMemory == null) {
                uniffiByRefBytesSessionTranscript.len = 0
                uniffiByRefBytesSessionTranscript.data = null
            } else {
                sessionTranscriptMemory.write(0L, `sessionTranscript`, 0, `sessionTranscript`.size)
                uniffiByRefBytesSessionTranscript.len = `sessionTranscript`.size
                uniffiByRefBytesSessionTranscript.data = sessionTranscriptMemory
            }
            // role needs no native memory of its own; it is lowered inline as an argument while
            // both byte buffers are still allocated.
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_hkdf_iso_180135(
                    uniffiByRefBytesKeyMaterial,
                    uniffiByRefBytesSessionTranscript,
                    FfiConverterTypeRole.lower(`role`),
                    _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
        }
    }
    return FfiConverterByteArray.lift(value)
}

/**
 * Checks a detached signature built from headerB64, signatureB64 and a separately supplied
 * payload, against a JWK given as a Value from kapun_util_rust. All four arguments are lowered
 * independently, and the Boolean comes back through FfiConverterBoolean.
 */
fun `validateDetachedJwsWithJwk`(`headerB64`: kotlin.String, `signatureB64`: kotlin.String, `payload`: kotlin.String, `jwk`: Value): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_detached_jws_with_jwk(
        FfiConverterString.lower(`headerB64`),
        FfiConverterString.lower(`signatureB64`),
        FfiConverterString.lower(`payload`),
        FfiConverterTypeValue.lower(`jwk`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Returns a String or null through FfiConverterOptionalString. A null is a normal result, while
 * failures reported through the status take the handler path instead.
 */
fun `getKidFromJwt`(`jwt`: kotlin.String): kotlin.String? {
    return FfiConverterOptionalString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_get_kid_from_jwt(
        FfiConverterString.lower(`jwt`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * The result has two empty forms that must both be handled: null from the optional converter, and
 * an empty list. A non-null list has the same type verifyChain accepts.
 */
fun `getX509FromJwt`(`jwt`: kotlin.String): List<X509Certificate>? {
    return FfiConverterOptionalSequenceTypeX509Certificate.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_get_x509_from_jwt(
        FfiConverterString.lower(`jwt`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Returns an optional String. The Kotlin body matches parseEncodedJwtPayload apart from the native
 * symbol, so any extra checking happens in the library.
 */
fun `parseAndVerifyEncodedJwtPayload`(`jwt`: kotlin.String): kotlin.String? {
    return FfiConverterOptionalString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_parse_and_verify_encoded_jwt_payload(
        FfiConverterString.lower(`jwt`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Converts a generic Value into a DidVerificationDocument or null. validateJwtWithDidDocument and
 * validateSdJwtWithDidDocument take a non-null document, so callers must check for null before
 * passing the result on.
 */
fun `parseDidVerificationDocument`(`doc`: Value): DidVerificationDocument? {
    return FfiConverterOptionalTypeDidVerificationDocument.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_parse_did_verification_document(
        FfiConverterTypeValue.lower(`doc`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Same shape as getKidFromJwt, returning the header as an optional String.
 */
fun `parseEncodedJwtHeader`(`jwt`: kotlin.String): kotlin.String? {
    return FfiConverterOptionalString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_parse_encoded_jwt_header(
        FfiConverterString.lower(`jwt`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Identical in Kotlin to parseAndVerifyEncodedJwtPayload apart from the symbol called.
 */
fun `parseEncodedJwtPayload`(`jwt`: kotlin.String): kotlin.String? {
    return FfiConverterOptionalString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_parse_encoded_jwt_payload(
        FfiConverterString.lower(`jwt`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * jwtType is lowered as a plain String and passed alongside the token; the Kotlin side does not
 * restrict its values.
 */
fun `validateJwtSignature`(`jwt`: kotlin.String, `jwtType`: kotlin.String): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_jwt_signature(
        FfiConverterString.lower(`jwt`),
        FfiConverterString.lower(`jwtType`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * The DID arrives as a generic Value rather than a parsed DidVerificationDocument;
 * validateJwtWithDidDocument below takes the parsed form.
 */
fun `validateJwtWithDid`(`jwt`: kotlin.String, `did`: Value): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_did(
        FfiConverterString.lower(`jwt`),
        FfiConverterTypeValue.lower(`did`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Takes a parsed document plus validateAud, which is lowered with FfiConverterBoolean. All three
 * arguments reach the native call in declaration order.
 */
fun `validateJwtWithDidDocument`(`jwt`: kotlin.String, `doc`: DidVerificationDocument, `validateAud`: kotlin.Boolean): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_did_document(
        FfiConverterString.lower(`jwt`),
        FfiConverterTypeDidVerificationDocument.lower(`doc`),
        FfiConverterBoolean.lower(`validateAud`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Same shape as validateJwtWithDid, with the key given as a JWK Value.
 */
fun `validateJwtWithJwk`(`jwt`: kotlin.String, `jwk`: Value): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_jwk(
        FfiConverterString.lower(`jwt`),
        FfiConverterTypeValue.lower(`jwk`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * The key type is written fully qualified as uniffi.kapun_crypto_rust.X509PublicKey and lowered
 * with FfiConverterTypeX509PublicKey.
 */
fun `validateJwtWithPubKey`(`jwt`: kotlin.String, `pubKey`: uniffi.kapun_crypto_rust.X509PublicKey): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_pub_key(
        FfiConverterString.lower(`jwt`),
        FfiConverterTypeX509PublicKey.lower(`pubKey`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Takes kbJwt and a JWK Value; the Kotlin body matches validateJwtWithJwk except for the symbol
 * called.
 */
fun `validateKbJwtWithJwk`(`kbJwt`: kotlin.String, `jwk`: Value): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_kb_jwt_with_jwk(
        FfiConverterString.lower(`kbJwt`),
        FfiConverterTypeValue.lower(`jwk`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

/**
 * Takes sdJwtOriginalJwt, a parsed DidVerificationDocument and a vcType string, each lowered by
 * its own converter.
 */
fun `validateSdJwtWithDidDocument`(`sdJwtOriginalJwt`: kotlin.String, `doc`: DidVerificationDocument, `vcType`: kotlin.String): kotlin.Boolean {
    return FfiConverterBoolean.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_validate_sd_jwt_with_did_document(
        FfiConverterString.lower(`sdJwtOriginalJwt`),
        FfiConverterTypeDidVerificationDocument.lower(`doc`),
        FfiConverterString.lower(`vcType`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
}

@Throws(JweException::class)
fun `decryptJwe`(`jwkJson`: kotlin.String, `compactJwe`: kotlin.String): kotlin.String {
    return FfiConverterString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_decrypt_jwe(
        FfiConverterString.lower(`jwkJson`),
        FfiConverterString.lower(`compactJwe`),
        _status)
    uniffiCheckCallStatus(JweExceptionErrorHandler, _status)
    returnValue
})
}

/**
 * Takes jwkJson, payloadJson, a contentEncryption name and four optional fields. apu and apv are
 * lowered through FfiConverterOptionalByteArray, and tokenType and compression through
 * FfiConverterOptionalString, so each of the four can be left null.
 */
@Throws(JweException::class)
fun `encryptJwe`(`jwkJson`: kotlin.String, `payloadJson`: kotlin.String, `contentEncryption`: kotlin.String, `apu`: kotlin.ByteArray?, `apv`: kotlin.ByteArray?, `tokenType`: kotlin.String?, `compression`: kotlin.String?): kotlin.String {
    return FfiConverterString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_encrypt_jwe(
        FfiConverterString.lower(`jwkJson`),
        FfiConverterString.lower(`payloadJson`),
        FfiConverterString.lower(`contentEncryption`),
        FfiConverterOptionalByteArray.lower(`apu`),
        FfiConverterOptionalByteArray.lower(`apv`),
        FfiConverterOptionalString.lower(`tokenType`),
        FfiConverterOptionalString.lower(`compression`),
        _status)
    uniffiCheckCallStatus(JweExceptionErrorHandler, _status)
    returnValue
})
}

/**
 * The algorithm string is passed as is, and the result is lifted into a JweKey. Failures go
 * through JweExceptionErrorHandler like the other JWE wrappers.
 */
@Throws(JweException::class)
fun `generateJweKey`(`algorithm`: kotlin.String): JweKey {
    return FfiConverterTypeJweKey.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_generate_jwe_key(
        FfiConverterString.lower(`algorithm`),
        _status)
    uniffiCheckCallStatus(JweExceptionErrorHandler, _status)
    returnValue
})
}

/**
 * Reads the header of a compact JWE into JweHeaderParameters. Only compactJwe is passed, so no key
 * is involved.
 */
@Throws(JweException::class)
fun `parseJweHeader`(`compactJwe`: kotlin.String): JweHeaderParameters {
    return FfiConverterTypeJweHeaderParameters.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_parse_jwe_header(
        FfiConverterString.lower(`compactJwe`),
        _status)
    uniffiCheckCallStatus(JweExceptionErrorHandler, _status)
    returnValue
})
}

/**
 * Takes jwkJson and returns a String lifted by FfiConverterString. Failures are routed through
 * JweExceptionErrorHandler, as in the other JWE wrappers.
 */
@Throws(JweException::class)
fun `publicJweJwk`(`jwkJson`: kotlin.String): kotlin.String {
    return FfiConverterString.lift(UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_func_public_jwe_jwk(
        FfiConverterString.lower(`jwkJson`),
        _status)
    uniffiCheckCallStatus(JweExceptionErrorHandler, _status)
    returnValue
})
}

// Callback return codes
const val UNIFFI_CALLBACK_SUCCESS = 0
const val UNIFFI_CALLBACK_ERROR = 1
const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2
