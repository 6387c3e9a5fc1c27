/*
 * Binds the kapun_crypto_rust native library through JNA. Each abstract function maps by name to
 * an exported C symbol, and the single INSTANCE, loaded on first use, is the one entry point that
 * higher-level wrappers call. First access loads the library, checks its contract version and
 * per-function checksums, registers the SignatureCreator callback table and initializes the util
 * component, in that order. Objects cross the boundary as opaque Long handles and data as
 * RustBuffer or ForeignBytes structs. Fallible calls report errors through a call-status struct
 * passed by reference, and the rust_future groups drive asynchronous results through poll,
 * complete and free.
 */
package uniffi.kapun_crypto_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.kapun_util_rust.uniffiEnsureInitialized
import uniffi.runtime.ForeignBytesStruct
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.create

/**
 * JNA builds a proxy for this interface at Native.load and looks up each function by its exact
 * method name when that function is first invoked. Because of this, renaming a method or changing
 * a parameter's width, such as Long to Int, still compiles. The mistake only shows up at call
 * time, as an UnsatisfiedLinkError or as corrupted arguments.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so loading and checking run once even when
         * several threads touch INSTANCE at the same moment. If any step in the block throws, the
         * exception reaches the caller that triggered it, the value stays uninitialized, and the
         * next access tries the whole sequence again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "kapun_crypto_rust"
            // findLibraryName supplies the name handed to Native.load. The also block then runs on
            // the loaded proxy before lazy publishes it, so code reading INSTANCE only ever gets a
            // proxy that has finished every step listed below.
            findLibraryName(componentName).let { name ->
                Native.load(name, UniffiLib::class.java)
            }.also { lib: UniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // Both checks run before callback registration and util initialization.
                // uniffiCheckContractApiVersion receives lib, which exposes the contract_version
                // function declared at the end of this interface. uniffiCheckApiChecksums receives
                // lib, which exposes the checksum functions. A throw from either stops the
                // sequence before the vtable is handed to native code.
                uniffiCheckApiChecksums(lib)
                // Register gateway for callback-interface signature creation
                uniffiCallbackInterfaceSignatureCreator.register(lib)
                // Make sure the shared util component is initialized too
                uniffiEnsureInitialized()
            }
        }

        /**
         * CLEANER is a separate lazy value and its block never touches INSTANCE, so creating the
         * cleaner does not load the native library. Reading INSTANCE does not create the cleaner
         * either.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * clone returns a new Long handle for the same native object, and free releases one handle.
     * Every handle obtained from a constructor or a clone is released by exactly one free call and
     * is not used afterwards. This clone and free pair repeats for every object type below.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_signaturecreator(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_signaturecreator(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * This call has no call-status parameter, so it cannot report failure. The struct supplies the
     * function pointers that native code uses to reach SignatureCreator implementations written in
     * Kotlin. JNA frees a callback stub once its Java object is collected, so the struct and its
     * callbacks must stay strongly reachable for as long as native code may call them.
     */
    fun uniffi_kapun_crypto_rust_fn_init_callback_vtable_signaturecreator(`vtable`: UniffiVTableCallbackInterfaceSignatureCreatorStruct,
    ): Unit
    /**
     * Method functions take the receiver's handle as ptr. A returned RustBufferStruct.ByValue
     * holds bytes allocated on the native side. After reading it, the caller releases it with
     * ffi_kapun_crypto_rust_rustbuffer_free, otherwise that memory is never reclaimed.
     */
    fun uniffi_kapun_crypto_rust_fn_method_signaturecreator_alg(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * A RustBuffer argument is passed by value and ownership moves to the native side. The caller
     * therefore does not free an argument buffer after the call, whether or not the call
     * succeeded.
     */
    fun uniffi_kapun_crypto_rust_fn_method_signaturecreator_sign(`ptr`: Long,
        `bytes`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * These are the EdDSA public key handles, following the same clone and free rules as
     * SignatureCreator.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_eddsapublickey(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_eddsapublickey(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * A constructor returns a fresh handle. When the call status reports an error, the returned
     * Long carries no object, so it must be ignored and nothing is freed for it.
     */
    fun uniffi_kapun_crypto_rust_fn_constructor_eddsapublickey_from_multibase(`str`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * Boolean results come back as a Byte, where 0 means false and any other value means true. The
     * argument order is message then signature, the reverse of verificationkey_verify below.
     */
    fun uniffi_kapun_crypto_rust_fn_method_eddsapublickey_verify(`ptr`: Long,
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * Multihash handles can be built three ways: from a code and raw hash, from a base58btc
     * string, or from encoded bytes.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_multihash(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_multihash(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * The code crosses as a signed 64-bit Long. The hash arrives as a separate buffer, so the two
     * parts are combined on the native side.
     */
    fun uniffi_kapun_crypto_rust_fn_constructor_multihash_create(`code`: Long,
        `hash`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_constructor_multihash_from_base58btc(`str`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * from_bytes is the inverse direction of to_bytes below, and from_base58btc pairs the same way
     * with to_base58btc.
     */
    fun uniffi_kapun_crypto_rust_fn_constructor_multihash_from_bytes(`bytes`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * The code comes back as a raw Long with no buffer to free, unlike hash, to_base58btc and
     * to_bytes, which return RustBuffers the caller must release.
     */
    fun uniffi_kapun_crypto_rust_fn_method_multihash_code(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_method_multihash_hash(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_multihash_to_base58btc(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_multihash_to_bytes(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * These are the software key pair handles, following the same clone and free rules as the
     * other objects.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_softwarekeypair(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_softwarekeypair(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    fun uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_from_jwk_string(`jwkString`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_from_private_key(`privateKey`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * The only parameter is the call status, because the key material is produced on the native
     * side. new_with_key_id does the same but also takes a key identifier buffer.
     */
    fun uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_new(uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_new_with_key_id(`keyId`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * The returned Long is a SignatureCreator handle rather than a key pair handle. It is released
     * through free_signaturecreator, and freeing the key pair does not release it.
     */
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_as_signature_creator(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * jwk_string and private_jwk_string share one signature, so the compiler cannot catch a call
     * to the wrong one.
     */
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_jwk_string(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_private_jwk_string(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_private_key_bytes(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * public_key_compressed and public_key_sec1 return the same public key in two encodings, each
     * in its own RustBuffer that must be freed.
     */
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_public_key_compressed(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_public_key_sec1(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * sign_with_key consumes the message buffer and returns the signature bytes in a new
     * RustBuffer.
     */
    fun uniffi_kapun_crypto_rust_fn_method_softwarekeypair_sign_with_key(`ptr`: Long,
        `message`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * These are the verification key handles, following the same clone and free rules.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_verificationkey(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_verificationkey(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * x and y arrive as two independent buffers, so the native side receives each coordinate
     * separately and swapping them still compiles.
     */
    fun uniffi_kapun_crypto_rust_fn_constructor_verificationkey_from_coords(`x`: RustBufferStruct.ByValue,
        `y`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * The argument order is signature then data, the reverse of eddsapublickey_verify. Swapping
     * the two buffers is not caught by the compiler.
     */
    fun uniffi_kapun_crypto_rust_fn_method_verificationkey_verify(`ptr`: Long,
        `signature`: RustBufferStruct.ByValue,
        `data`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * These are the ephemeral key handles, following the same clone and free rules.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_ephemeralkey(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_ephemeralkey(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * role and keyType are consumed by the call, and the result is a new handle.
     */
    fun uniffi_kapun_crypto_rust_fn_constructor_ephemeralkey_new(`role`: RustBufferStruct.ByValue,
        `keyType`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    /**
     * ForeignBytes arguments borrow memory owned by the Kotlin side for the duration of this call
     * only. Native code does not free them, so the caller keeps ownership and must keep that
     * memory valid until the call returns. The result, by contrast, is a RustBuffer the caller
     * must free.
     */
    fun uniffi_kapun_crypto_rust_fn_method_ephemeralkey_get_session_cipher(`ptr`: Long,
        `sessionTranscript`: ForeignBytesStruct.ByValue,
        `peerPublicKey`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * The public key is returned in a new RustBuffer, which is the value a peer would pass back as
     * peerPublicKey.
     */
    fun uniffi_kapun_crypto_rust_fn_method_ephemeralkey_public_key(`ptr`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * These are the session cipher handles, following the same clone and free rules.
     */
    fun uniffi_kapun_crypto_rust_fn_clone_sessioncipher(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun uniffi_kapun_crypto_rust_fn_free_sessioncipher(`handle`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * The plain, device and reader decrypt variants share one signature, so the compiler cannot
     * catch a call to the wrong variant. Ciphertext is borrowed as ForeignBytes, and the plaintext
     * comes back in a RustBuffer to free.
     */
    fun uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt(`ptr`: Long,
        `ciphertext`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt_device(`ptr`: Long,
        `ciphertext`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt_reader(`ptr`: Long,
        `ciphertext`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * The encrypt variants mirror the three decrypt variants, each with borrowed input and a
     * returned RustBuffer.
     */
    fun uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt(`ptr`: Long,
        `data`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt_device(`ptr`: Long,
        `data`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt_reader(`ptr`: Long,
        `data`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * Top-level functions use the func_ segment and take no receiver handle. The base58btc and
     * base64 url codecs come in decode and encode pairs, and the base64 url pair also has _pad
     * forms.
     */
    fun uniffi_kapun_crypto_rust_fn_func_base58btc_decode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_base58btc_encode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_base64_url_decode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_base64_url_decode_pad(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_base64_url_encode(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_base64_url_encode_pad(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * Each hash function consumes its input buffer and returns the digest in a new RustBuffer.
     */
    fun uniffi_kapun_crypto_rust_fn_func_blake3_hash(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_sha256_rs(`input`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * truncated_hash takes length as a plain Long, passed by value next to the consumed input
     * buffer.
     */
    fun uniffi_kapun_crypto_rust_fn_func_truncated_hash(`input`: RustBufferStruct.ByValue,
        `length`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * create_cert consumes three buffers passed positionally. Because they all share one type, a
     * reordering is only noticed at runtime.
     */
    fun uniffi_kapun_crypto_rust_fn_func_create_cert(`certificateData`: RustBufferStruct.ByValue,
        `pubkey`: RustBufferStruct.ByValue,
        `signingKey`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_extract_certs(`buf`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * verify_chain receives the whole certificate list in a single buffer and returns a Byte
     * boolean, where 0 means false.
     */
    fun uniffi_kapun_crypto_rust_fn_func_verify_chain(`certs`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * The arguments mix ownership. ciphertext and key are borrowed ForeignBytes, role is a
     * RustBuffer consumed by the call, and epoch is a plain Int copied by value.
     */
    fun uniffi_kapun_crypto_rust_fn_func_decrypt_epoch_iso_180135(`ciphertext`: ForeignBytesStruct.ByValue,
        `key`: ForeignBytesStruct.ByValue,
        `role`: RustBufferStruct.ByValue,
        `epoch`: Int,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * encrypt_epoch_iso_180135 mirrors decrypt_epoch_iso_180135 argument for argument, with data
     * in place of ciphertext.
     */
    fun uniffi_kapun_crypto_rust_fn_func_encrypt_epoch_iso_180135(`data`: ForeignBytesStruct.ByValue,
        `key`: ForeignBytesStruct.ByValue,
        `role`: RustBufferStruct.ByValue,
        `epoch`: Int,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * keyMaterial and sessionTranscript are borrowed, role is consumed, and the result comes back
     * in a RustBuffer.
     */
    fun uniffi_kapun_crypto_rust_fn_func_hkdf_iso_180135(`keyMaterial`: ForeignBytesStruct.ByValue,
        `sessionTranscript`: ForeignBytesStruct.ByValue,
        `role`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * The four buffers go in this order: headerB64, signatureB64, payload, jwk. The result is a
     * Byte boolean.
     */
    fun uniffi_kapun_crypto_rust_fn_func_validate_detached_jws_with_jwk(`headerB64`: RustBufferStruct.ByValue,
        `signatureB64`: RustBufferStruct.ByValue,
        `payload`: RustBufferStruct.ByValue,
        `jwk`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * The JWT helpers below each consume one jwt buffer and return a RustBuffer for the caller to
     * free.
     */
    fun uniffi_kapun_crypto_rust_fn_func_get_kid_from_jwt(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_get_x509_from_jwt(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * parse_and_verify_encoded_jwt_payload differs from parse_encoded_jwt_payload only in name,
     * and both have the same signature.
     */
    fun uniffi_kapun_crypto_rust_fn_func_parse_and_verify_encoded_jwt_payload(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_parse_did_verification_document(`doc`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_parse_encoded_jwt_header(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_parse_encoded_jwt_payload(`jwt`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * Every validate_jwt function returns a Byte boolean, and any error arrives through the call
     * status.
     */
    fun uniffi_kapun_crypto_rust_fn_func_validate_jwt_signature(`jwt`: RustBufferStruct.ByValue,
        `jwtType`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    fun uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_did(`jwt`: RustBufferStruct.ByValue,
        `did`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * validateAud is a boolean lowered to a Byte. 1 means true and 0 means false.
     */
    fun uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_did_document(`jwt`: RustBufferStruct.ByValue,
        `doc`: RustBufferStruct.ByValue,
        `validateAud`: Byte,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    fun uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_jwk(`jwt`: RustBufferStruct.ByValue,
        `jwk`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    fun uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_pub_key(`jwt`: RustBufferStruct.ByValue,
        `pubKey`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    fun uniffi_kapun_crypto_rust_fn_func_validate_kb_jwt_with_jwk(`kbJwt`: RustBufferStruct.ByValue,
        `jwk`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * sdJwtOriginalJwt, doc and vcType are consumed in that order.
     */
    fun uniffi_kapun_crypto_rust_fn_func_validate_sd_jwt_with_did_document(`sdJwtOriginalJwt`: RustBufferStruct.ByValue,
        `doc`: RustBufferStruct.ByValue,
        `vcType`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    /**
     * jwkJson comes first and compactJwe second, the same order as in encrypt_jwe.
     */
    fun uniffi_kapun_crypto_rust_fn_func_decrypt_jwe(`jwkJson`: RustBufferStruct.ByValue,
        `compactJwe`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * Seven RustBuffers are passed positionally and all share one type. Swapping apu with apv, or
     * tokenType with compression, therefore compiles cleanly and shows up only in the output.
     */
    fun uniffi_kapun_crypto_rust_fn_func_encrypt_jwe(`jwkJson`: RustBufferStruct.ByValue,
        `payloadJson`: RustBufferStruct.ByValue,
        `contentEncryption`: RustBufferStruct.ByValue,
        `apu`: RustBufferStruct.ByValue,
        `apv`: RustBufferStruct.ByValue,
        `tokenType`: RustBufferStruct.ByValue,
        `compression`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * generate_jwe_key consumes the algorithm buffer and returns the new key in a RustBuffer.
     * public_jwe_jwk takes such a key and returns another RustBuffer.
     */
    fun uniffi_kapun_crypto_rust_fn_func_generate_jwe_key(`algorithm`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_parse_jwe_header(`compactJwe`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun uniffi_kapun_crypto_rust_fn_func_public_jwe_jwk(`jwkJson`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * rustbuffer_alloc creates a native buffer with capacity for size bytes, which the Kotlin side
     * can fill before passing it on.
     */
    fun ffi_kapun_crypto_rust_rustbuffer_alloc(`size`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * rustbuffer_from_bytes copies borrowed ForeignBytes into a new RustBuffer, so the source
     * memory can be released once the call returns.
     */
    fun ffi_kapun_crypto_rust_rustbuffer_from_bytes(`bytes`: ForeignBytesStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * Every RustBuffer received from a function above and not passed back to native code ends here
     * exactly once. Calling free twice on the same buffer, or freeing a buffer that was already
     * passed as an argument, releases memory that native code no longer owns.
     */
    fun ffi_kapun_crypto_rust_rustbuffer_free(`buf`: RustBufferStruct.ByValue,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * reserve consumes buf and returns a buffer with at least additional more bytes of room. Only
     * the returned struct is used afterwards, because the data may have moved.
     */
    fun ffi_kapun_crypto_rust_rustbuffer_reserve(`buf`: RustBufferStruct.ByValue,
        `additional`: Long,
    uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    /**
     * Each result type has a poll, cancel, free and complete group of functions. A caller polls
     * with a callback and callbackData, and native code calls back when the future may have
     * progressed. Once the future is ready, complete yields the value and fills the status, and
     * free follows in every case, including after cancel. callback is typed Any here, but JNA
     * needs a Callback instance at runtime.
     */
    fun ffi_kapun_crypto_rust_rust_future_poll_u8(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * An unsigned 8-bit result arrives in a signed Byte. For example, 200 reads as -56 unless it
     * is masked with 0xFF.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_u8(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    fun ffi_kapun_crypto_rust_rust_future_poll_i8(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_i8(`handle`: Long,
    ): Unit
    /**
     * The i8 group returns a signed Byte, so no masking is needed.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_i8(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte
    fun ffi_kapun_crypto_rust_rust_future_poll_u16(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_u16(`handle`: Long,
    ): Unit
    /**
     * An unsigned 16-bit result in a Short reads 40000 as -25536, so it is masked with 0xFFFF.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_u16(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Short
    fun ffi_kapun_crypto_rust_rust_future_poll_i16(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_complete_i16(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Short
    fun ffi_kapun_crypto_rust_rust_future_poll_u32(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * An unsigned 32-bit result in an Int reads 3000000000 as -1294967296, so it is masked with
     * 0xFFFFFFFFL.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_u32(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Int
    fun ffi_kapun_crypto_rust_rust_future_poll_i32(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_complete_i32(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Int
    fun ffi_kapun_crypto_rust_rust_future_poll_u64(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * An unsigned 64-bit result in a Long reads 2^63 as Long.MIN_VALUE, and there is no wider
     * primitive left to mask into.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_u64(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun ffi_kapun_crypto_rust_rust_future_poll_i64(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_complete_i64(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long
    fun ffi_kapun_crypto_rust_rust_future_poll_f32(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_f32(`handle`: Long,
    ): Unit
    /**
     * The float groups return Float and Double directly, with no reinterpretation.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_f32(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Float
    fun ffi_kapun_crypto_rust_rust_future_poll_f64(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_complete_f64(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Double
    fun ffi_kapun_crypto_rust_rust_future_poll_rust_buffer(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * A completed buffer future yields a RustBuffer that the caller frees like any other returned
     * buffer.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_rust_buffer(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue
    fun ffi_kapun_crypto_rust_rust_future_poll_void(`handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_kapun_crypto_rust_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * complete_void returns nothing, so its call status is the only sign of success or failure.
     */
    fun ffi_kapun_crypto_rust_rust_future_complete_void(`handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit
    /**
     * Each checksum function returns a 16-bit value for one exported function, and lib exposes
     * them to uniffiCheckApiChecksums at load. They take no call status. A missing symbol surfaces
     * as an UnsatisfiedLinkError when that checksum is invoked.
     */
    fun uniffi_kapun_crypto_rust_checksum_func_base58btc_decode(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_base58btc_encode(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_base64_url_decode(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_base64_url_decode_pad(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_base64_url_encode(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_base64_url_encode_pad(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_blake3_hash(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_sha256_rs(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_truncated_hash(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_create_cert(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_extract_certs(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_verify_chain(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_decrypt_epoch_iso_180135(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_encrypt_epoch_iso_180135(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_hkdf_iso_180135(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_detached_jws_with_jwk(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_get_kid_from_jwt(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_get_x509_from_jwt(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_parse_and_verify_encoded_jwt_payload(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_parse_did_verification_document(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_parse_encoded_jwt_header(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_parse_encoded_jwt_payload(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_jwt_signature(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_did(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_did_document(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_jwk(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_pub_key(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_kb_jwt_with_jwk(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_validate_sd_jwt_with_did_document(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_decrypt_jwe(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_encrypt_jwe(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_generate_jwe_key(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_parse_jwe_header(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_func_public_jwe_jwk(
    ): Short
    /**
     * These method checksums follow the same pattern, one per method declared above.
     */
    fun uniffi_kapun_crypto_rust_checksum_method_signaturecreator_alg(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_signaturecreator_sign(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_eddsapublickey_verify(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_multihash_code(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_multihash_hash(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_multihash_to_base58btc(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_multihash_to_bytes(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_as_signature_creator(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_jwk_string(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_private_jwk_string(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_private_key_bytes(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_public_key_compressed(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_public_key_sec1(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_sign_with_key(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_verificationkey_verify(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_ephemeralkey_get_session_cipher(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_ephemeralkey_public_key(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt_device(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt_reader(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt_device(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt_reader(
    ): Short
    /**
     * The constructor checksums cover every constructor above, including the four software key
     * pair constructors.
     */
    fun uniffi_kapun_crypto_rust_checksum_constructor_eddsapublickey_from_multibase(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_multihash_create(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_multihash_from_base58btc(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_multihash_from_bytes(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_from_jwk_string(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_from_private_key(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_new(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_new_with_key_id(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_verificationkey_from_coords(
    ): Short
    fun uniffi_kapun_crypto_rust_checksum_constructor_ephemeralkey_new(
    ): Short
    /**
     * The contract version is read through lib by uniffiCheckContractApiVersion before any other
     * check. It is the first native call made after Native.load.
     */
    fun ffi_kapun_crypto_rust_uniffi_contract_version(
    ): Int

}
