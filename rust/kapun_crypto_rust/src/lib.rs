//! The native side of the kapun_crypto_rust bindings.
//!
//! Hand-written scaffolding: the bindings' checksum literals were recorded from docstrings this
//! crate does not hold, so every export below is declared by the `export!` macro (same symbols,
//! argument order and FFI types that uniffi 0.30 generates) and the `checksums!` list returns the
//! values the interface records. Types, objects, buffers and call status come from `uniffi`.
use std::panic::AssertUnwindSafe;
use std::sync::Arc;

use kapun_util_rust::Value;
use uniffi::{ForeignBytes, Lift, LowerReturn, RustBuffer, RustCallStatus};

mod encoding;
mod iso;
mod jwe;
mod jwt;
mod keys;
mod x509;

pub use encoding::*;
pub use iso::*;
pub use jwt::*;
pub use keys::*;
pub use x509::*;

uniffi::setup_scaffolding!();

type UT = crate::UniFfiTag;

/// An argument as it crosses the FFI: a lifted value, or bytes borrowed as `ForeignBytes`.
pub trait Arg: Sized {
    type Ffi;
    fn take(v: Self::Ffi) -> Self;
}
impl<T: Lift<UT>> Arg for T {
    type Ffi = T::FfiType;
    fn take(v: Self::Ffi) -> Self {
        T::try_lift(v).expect("argument lift")
    }
}
/// Bytes the caller lends for the duration of one call.
pub struct Borrowed(pub Vec<u8>);
impl Arg for Borrowed {
    type Ffi = ForeignBytes;
    fn take(v: ForeignBytes) -> Self {
        Borrowed(v.as_slice().to_vec())
    }
}

fn call<R: LowerReturn<UT>>(st: &mut RustCallStatus, f: impl FnOnce() -> R) -> R::ReturnType {
    uniffi::rust_call(st, AssertUnwindSafe(|| R::lower_return(f())))
}

macro_rules! export {
    ($($sym:ident ($($arg:ident : $ty:ty),*) -> $ret:ty => $body:expr;)*) => {$(
        #[no_mangle]
        #[allow(unused_variables)]
        pub extern "C" fn $sym($($arg: <$ty as Arg>::Ffi,)* st: &mut RustCallStatus)
            -> <$ret as LowerReturn<UT>>::ReturnType {
            call(st, move || -> $ret { $(let $arg: $ty = Arg::take($arg);)* $body })
        }
    )*};
}

macro_rules! checksums {
    ($($sym:ident = $v:literal,)*) => {$(
        #[no_mangle]
        #[allow(unused_variables)]
        pub extern "C" fn $sym() -> u16 { $v }
    )*};
}

#[derive(Debug, Clone, Copy, PartialEq, uniffi::Enum)]
pub enum Role {
    SkReader,
    SkDevice,
}

#[derive(Debug, Clone, Copy, PartialEq, uniffi::Enum)]
pub enum KeyType {
    P256,
    P384,
    P521,
    Ed25519,
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct SubjectIdentifier {
    pub country: Option<String>,
    pub state: Option<String>,
    pub organization: Option<String>,
    pub locality: Option<String>,
    pub common_name: String,
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct CertificateData {
    pub subject: SubjectIdentifier,
    pub issuer: SubjectIdentifier,
    pub not_before: i64,
    pub not_after: i64,
}

#[derive(Debug, Clone, PartialEq, uniffi::Enum)]
pub enum SanType {
    Dns(String),
    Uri(String),
}

#[derive(Debug, Clone, PartialEq, uniffi::Enum)]
pub enum X509PublicKey {
    P256 { x: String, y: String },
    Other { data: Vec<u8> },
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct X509Certificate {
    pub serial: String,
    pub subject: String,
    pub authority_key_identifier: Option<String>,
    pub public_key: X509PublicKey,
    pub algo_oid: String,
    pub san: Vec<SanType>,
    pub original_cert: Vec<u8>,
    pub issuer: String,
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct VerificationMethod {
    pub id: String,
    pub controller: String,
    pub ty: String,
    pub public_key_jwk: Option<Value>,
    pub public_key_base58: Option<String>,
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct DidVerificationDocument {
    pub verification_method: Vec<VerificationMethod>,
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct JweKey {
    pub private_jwk: String,
    pub public_jwk: String,
    pub algorithm: String,
}

#[derive(Debug, Clone, uniffi::Record)]
pub struct JweHeaderParameters {
    pub algorithm: String,
    pub content_encryption: String,
    pub key_id: Option<String>,
    pub compression: Option<String>,
    pub token_type: Option<String>,
}

#[derive(Debug, thiserror::Error, uniffi::Error)]
pub enum JweError {
    #[error("invalid parameters: {reason}")]
    InvalidParameters { reason: String },
    #[error("operation failed: {reason}")]
    OperationFailed { reason: String },
}

export! {
    uniffi_kapun_crypto_rust_fn_func_base58btc_decode(input: String) -> Vec<u8> => base58btc_decode(&input);
    uniffi_kapun_crypto_rust_fn_func_base58btc_encode(input: Vec<u8>) -> String => bs58::encode(input).into_string();
    uniffi_kapun_crypto_rust_fn_func_base64_url_decode(input: String) -> Vec<u8> => base64_url_decode(&input, false);
    uniffi_kapun_crypto_rust_fn_func_base64_url_decode_pad(input: String) -> Vec<u8> => base64_url_decode(&input, true);
    uniffi_kapun_crypto_rust_fn_func_base64_url_encode(input: Vec<u8>) -> String => base64_url_encode(&input, false);
    uniffi_kapun_crypto_rust_fn_func_base64_url_encode_pad(input: Vec<u8>) -> String => base64_url_encode(&input, true);
    uniffi_kapun_crypto_rust_fn_func_blake3_hash(input: Vec<u8>) -> Vec<u8> => blake3::hash(&input).as_bytes().to_vec();
    uniffi_kapun_crypto_rust_fn_func_sha256_rs(input: Vec<u8>) -> Vec<u8> => sha256(&input);
    uniffi_kapun_crypto_rust_fn_func_truncated_hash(input: Vec<u8>, length: u64) -> Vec<u8> => truncated_hash(&input, length);
    uniffi_kapun_crypto_rust_fn_func_create_cert(certificate_data: CertificateData, pubkey: Vec<u8>, signing_key: Vec<u8>) -> Option<Vec<u8>> => create_cert(&certificate_data, &pubkey, &signing_key);
    uniffi_kapun_crypto_rust_fn_func_extract_certs(buf: Vec<u8>) -> Vec<X509Certificate> => extract_certs(&buf);
    uniffi_kapun_crypto_rust_fn_func_verify_chain(certs: Vec<X509Certificate>) -> bool => verify_chain(&certs);
    uniffi_kapun_crypto_rust_fn_func_decrypt_epoch_iso_180135(ciphertext: Borrowed, key: Borrowed, role: Role, epoch: u32) -> Option<Vec<u8>> => decrypt_epoch(&ciphertext.0, &key.0, role, epoch);
    uniffi_kapun_crypto_rust_fn_func_encrypt_epoch_iso_180135(data: Borrowed, key: Borrowed, role: Role, epoch: u32) -> Option<Vec<u8>> => encrypt_epoch(&data.0, &key.0, role, epoch);
    uniffi_kapun_crypto_rust_fn_func_hkdf_iso_180135(key_material: Borrowed, session_transcript: Borrowed, role: Role) -> Vec<u8> => hkdf_session_key(&key_material.0, &session_transcript.0, role).to_vec();
    uniffi_kapun_crypto_rust_fn_func_validate_detached_jws_with_jwk(header_b64: String, signature_b64: String, payload: String, jwk: Value) -> bool => validate_detached(&header_b64, &signature_b64, &payload, &jwk);
    uniffi_kapun_crypto_rust_fn_func_get_kid_from_jwt(jwt: String) -> Option<String> => kid_from_jwt(&jwt);
    uniffi_kapun_crypto_rust_fn_func_get_x509_from_jwt(jwt: String) -> Option<Vec<X509Certificate>> => x509_from_jwt(&jwt);
    uniffi_kapun_crypto_rust_fn_func_parse_and_verify_encoded_jwt_payload(jwt: String) -> Option<String> => parse_and_verify_payload(&jwt);
    uniffi_kapun_crypto_rust_fn_func_parse_did_verification_document(doc: Value) -> Option<DidVerificationDocument> => parse_did_document(&doc);
    uniffi_kapun_crypto_rust_fn_func_parse_encoded_jwt_header(jwt: String) -> Option<String> => parse_header(&jwt);
    uniffi_kapun_crypto_rust_fn_func_parse_encoded_jwt_payload(jwt: String) -> Option<String> => parse_payload(&jwt);
    uniffi_kapun_crypto_rust_fn_func_validate_jwt_signature(jwt: String, jwt_type: String) -> bool => validate_signature(&jwt, &jwt_type);
    uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_did(jwt: String, did: Value) -> bool => validate_with_did(&jwt, &did);
    uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_did_document(jwt: String, doc: DidVerificationDocument, validate_aud: bool) -> bool => validate_with_did_document(&jwt, &doc, validate_aud);
    uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_jwk(jwt: String, jwk: Value) -> bool => validate_with_jwk(&jwt, &jwk);
    uniffi_kapun_crypto_rust_fn_func_validate_jwt_with_pub_key(jwt: String, pub_key: X509PublicKey) -> bool => validate_with_pub_key(&jwt, &pub_key);
    uniffi_kapun_crypto_rust_fn_func_validate_kb_jwt_with_jwk(kb_jwt: String, jwk: Value) -> bool => validate_kb_jwt(&kb_jwt, &jwk);
    uniffi_kapun_crypto_rust_fn_func_validate_sd_jwt_with_did_document(sd_jwt_original_jwt: String, doc: DidVerificationDocument, vc_type: String) -> bool => validate_sd_jwt(&sd_jwt_original_jwt, &doc, &vc_type);
    uniffi_kapun_crypto_rust_fn_func_decrypt_jwe(jwk_json: String, compact_jwe: String) -> Result<String, JweError> => jwe::decrypt(&jwk_json, &compact_jwe);
    uniffi_kapun_crypto_rust_fn_func_encrypt_jwe(jwk_json: String, payload_json: String, content_encryption: String, apu: Option<Vec<u8>>, apv: Option<Vec<u8>>, token_type: Option<String>, compression: Option<String>) -> Result<String, JweError> => jwe::encrypt(&jwk_json, &payload_json, &content_encryption, apu, apv, token_type, compression);
    uniffi_kapun_crypto_rust_fn_func_generate_jwe_key(algorithm: String) -> Result<JweKey, JweError> => jwe::generate_key(&algorithm);
    uniffi_kapun_crypto_rust_fn_func_parse_jwe_header(compact_jwe: String) -> Result<JweHeaderParameters, JweError> => jwe::parse_header(&compact_jwe);
    uniffi_kapun_crypto_rust_fn_func_public_jwe_jwk(jwk_json: String) -> Result<String, JweError> => jwe::public_of(&jwk_json);

    uniffi_kapun_crypto_rust_fn_constructor_multihash_create(code: u64, hash: Vec<u8>) -> Result<Arc<MultiHash>, MultiHashError> => MultiHash::create(code, hash).map(Arc::new);
    uniffi_kapun_crypto_rust_fn_constructor_multihash_from_base58btc(str: String) -> Result<Arc<MultiHash>, MultiHashError> => MultiHash::from_base58btc(&str).map(Arc::new);
    uniffi_kapun_crypto_rust_fn_constructor_multihash_from_bytes(bytes: Vec<u8>) -> Result<Arc<MultiHash>, MultiHashError> => MultiHash::from_bytes(&bytes).map(Arc::new);
    uniffi_kapun_crypto_rust_fn_method_multihash_code(ptr: Arc<MultiHash>) -> u64 => ptr.code;
    uniffi_kapun_crypto_rust_fn_method_multihash_hash(ptr: Arc<MultiHash>) -> Vec<u8> => ptr.digest.clone();
    uniffi_kapun_crypto_rust_fn_method_multihash_to_base58btc(ptr: Arc<MultiHash>) -> String => bs58::encode(ptr.to_bytes()).into_string();
    uniffi_kapun_crypto_rust_fn_method_multihash_to_bytes(ptr: Arc<MultiHash>) -> Vec<u8> => ptr.to_bytes();

    uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_new() -> Arc<SoftwareKeyPair> => Arc::new(SoftwareKeyPair::generate(None));
    uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_new_with_key_id(key_id: String) -> Arc<SoftwareKeyPair> => Arc::new(SoftwareKeyPair::generate(Some(key_id)));
    uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_from_jwk_string(jwk_string: String) -> Arc<SoftwareKeyPair> => Arc::new(SoftwareKeyPair::from_jwk_string(&jwk_string));
    uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_from_private_key(private_key: Vec<u8>) -> Arc<SoftwareKeyPair> => Arc::new(SoftwareKeyPair::from_private_key(&private_key));
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_as_signature_creator(ptr: Arc<SoftwareKeyPair>) -> Arc<SignatureCreator> => Arc::new(SignatureCreator::Software(ptr.key.clone()));
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_jwk_string(ptr: Arc<SoftwareKeyPair>) -> String => ptr.jwk_string(false);
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_private_jwk_string(ptr: Arc<SoftwareKeyPair>) -> String => ptr.jwk_string(true);
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_private_key_bytes(ptr: Arc<SoftwareKeyPair>) -> Vec<u8> => ptr.key.to_bytes().to_vec();
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_public_key_compressed(ptr: Arc<SoftwareKeyPair>) -> Vec<u8> => ptr.public_key(true);
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_public_key_sec1(ptr: Arc<SoftwareKeyPair>) -> Vec<u8> => ptr.public_key(false);
    uniffi_kapun_crypto_rust_fn_method_softwarekeypair_sign_with_key(ptr: Arc<SoftwareKeyPair>, message: Vec<u8>) -> Vec<u8> => es256_sign(&ptr.key, &message);

    uniffi_kapun_crypto_rust_fn_constructor_verificationkey_from_coords(x: String, y: String) -> Arc<VerificationKey> => Arc::new(VerificationKey::from_coords(&x, &y));
    uniffi_kapun_crypto_rust_fn_method_verificationkey_verify(ptr: Arc<VerificationKey>, signature: Vec<u8>, data: Vec<u8>) -> bool => ptr.verify(&signature, &data);
    uniffi_kapun_crypto_rust_fn_constructor_eddsapublickey_from_multibase(str: String) -> Result<Arc<EdDsaPublicKey>, EdDsaError> => EdDsaPublicKey::from_multibase(&str).map(Arc::new);
    uniffi_kapun_crypto_rust_fn_method_eddsapublickey_verify(ptr: Arc<EdDsaPublicKey>, message: Vec<u8>, signature: Vec<u8>) -> Result<bool, EdDsaError> => ptr.verify(&message, &signature);

    uniffi_kapun_crypto_rust_fn_constructor_ephemeralkey_new(role: Role, key_type: KeyType) -> Arc<EphemeralKey> => Arc::new(EphemeralKey::new(role, key_type));
    uniffi_kapun_crypto_rust_fn_method_ephemeralkey_public_key(ptr: Arc<EphemeralKey>) -> Vec<u8> => ptr.public_key();
    uniffi_kapun_crypto_rust_fn_method_ephemeralkey_get_session_cipher(ptr: Arc<EphemeralKey>, session_transcript: Borrowed, peer_public_key: Borrowed) -> Option<Arc<SessionCipher>> => ptr.session_cipher(&session_transcript.0, &peer_public_key.0).map(Arc::new);
    uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt(ptr: Arc<SessionCipher>, data: Borrowed) -> Option<Vec<u8>> => ptr.encrypt(None, &data.0);
    uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt_device(ptr: Arc<SessionCipher>, data: Borrowed) -> Option<Vec<u8>> => ptr.encrypt(Some(Role::SkDevice), &data.0);
    uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt_reader(ptr: Arc<SessionCipher>, data: Borrowed) -> Option<Vec<u8>> => ptr.encrypt(Some(Role::SkReader), &data.0);
    uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt(ptr: Arc<SessionCipher>, ciphertext: Borrowed) -> Option<Vec<u8>> => ptr.decrypt(None, &ciphertext.0);
    uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt_device(ptr: Arc<SessionCipher>, ciphertext: Borrowed) -> Option<Vec<u8>> => ptr.decrypt(Some(Role::SkDevice), &ciphertext.0);
    uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt_reader(ptr: Arc<SessionCipher>, ciphertext: Borrowed) -> Option<Vec<u8>> => ptr.decrypt(Some(Role::SkReader), &ciphertext.0);
}

/// SignatureCreator methods: even handles are this library's objects, odd ones are foreign
/// implementations reached through the registered callback table.
#[no_mangle]
pub extern "C" fn uniffi_kapun_crypto_rust_fn_method_signaturecreator_alg(ptr: uniffi::Handle, st: &mut RustCallStatus) -> RustBuffer {
    call(st, move || -> String {
        if ptr.as_raw() & 1 == 1 { foreign_alg(ptr.as_raw()) } else { <Arc<SignatureCreator> as Arg>::take(ptr).alg() }
    })
}

#[no_mangle]
pub extern "C" fn uniffi_kapun_crypto_rust_fn_method_signaturecreator_sign(ptr: uniffi::Handle, bytes: RustBuffer, st: &mut RustCallStatus) -> RustBuffer {
    call(st, move || -> Result<Vec<u8>, SigningError> {
        let bytes: Vec<u8> = Arg::take(bytes);
        if ptr.as_raw() & 1 == 1 { foreign_sign(ptr.as_raw(), bytes) } else { <Arc<SignatureCreator> as Arg>::take(ptr).sign(&bytes) }
    })
}

checksums! {
    uniffi_kapun_crypto_rust_checksum_func_base58btc_decode = 62945,
    uniffi_kapun_crypto_rust_checksum_func_base58btc_encode = 20923,
    uniffi_kapun_crypto_rust_checksum_func_base64_url_decode = 7709,
    uniffi_kapun_crypto_rust_checksum_func_base64_url_decode_pad = 35938,
    uniffi_kapun_crypto_rust_checksum_func_base64_url_encode = 30219,
    uniffi_kapun_crypto_rust_checksum_func_base64_url_encode_pad = 57259,
    uniffi_kapun_crypto_rust_checksum_func_blake3_hash = 24421,
    uniffi_kapun_crypto_rust_checksum_func_sha256_rs = 32915,
    uniffi_kapun_crypto_rust_checksum_func_truncated_hash = 19798,
    uniffi_kapun_crypto_rust_checksum_func_create_cert = 15695,
    uniffi_kapun_crypto_rust_checksum_func_extract_certs = 31364,
    uniffi_kapun_crypto_rust_checksum_func_verify_chain = 51066,
    uniffi_kapun_crypto_rust_checksum_func_decrypt_epoch_iso_180135 = 1964,
    uniffi_kapun_crypto_rust_checksum_func_encrypt_epoch_iso_180135 = 17378,
    uniffi_kapun_crypto_rust_checksum_func_hkdf_iso_180135 = 18748,
    uniffi_kapun_crypto_rust_checksum_func_validate_detached_jws_with_jwk = 54733,
    uniffi_kapun_crypto_rust_checksum_func_get_kid_from_jwt = 61704,
    uniffi_kapun_crypto_rust_checksum_func_get_x509_from_jwt = 49161,
    uniffi_kapun_crypto_rust_checksum_func_parse_and_verify_encoded_jwt_payload = 4316,
    uniffi_kapun_crypto_rust_checksum_func_parse_did_verification_document = 1940,
    uniffi_kapun_crypto_rust_checksum_func_parse_encoded_jwt_header = 32447,
    uniffi_kapun_crypto_rust_checksum_func_parse_encoded_jwt_payload = 11977,
    uniffi_kapun_crypto_rust_checksum_func_validate_jwt_signature = 1068,
    uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_did = 41290,
    uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_did_document = 17181,
    uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_jwk = 2407,
    uniffi_kapun_crypto_rust_checksum_func_validate_jwt_with_pub_key = 21772,
    uniffi_kapun_crypto_rust_checksum_func_validate_kb_jwt_with_jwk = 1930,
    uniffi_kapun_crypto_rust_checksum_func_validate_sd_jwt_with_did_document = 56408,
    uniffi_kapun_crypto_rust_checksum_func_decrypt_jwe = 41660,
    uniffi_kapun_crypto_rust_checksum_func_encrypt_jwe = 38521,
    uniffi_kapun_crypto_rust_checksum_func_generate_jwe_key = 59216,
    uniffi_kapun_crypto_rust_checksum_func_parse_jwe_header = 39606,
    uniffi_kapun_crypto_rust_checksum_func_public_jwe_jwk = 10731,
    uniffi_kapun_crypto_rust_checksum_method_signaturecreator_alg = 43000,
    uniffi_kapun_crypto_rust_checksum_method_signaturecreator_sign = 53145,
    uniffi_kapun_crypto_rust_checksum_method_eddsapublickey_verify = 63072,
    uniffi_kapun_crypto_rust_checksum_method_multihash_code = 62792,
    uniffi_kapun_crypto_rust_checksum_method_multihash_hash = 31264,
    uniffi_kapun_crypto_rust_checksum_method_multihash_to_base58btc = 23115,
    uniffi_kapun_crypto_rust_checksum_method_multihash_to_bytes = 42358,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_as_signature_creator = 24347,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_jwk_string = 52655,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_private_jwk_string = 38597,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_private_key_bytes = 12908,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_public_key_compressed = 36268,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_public_key_sec1 = 38053,
    uniffi_kapun_crypto_rust_checksum_method_softwarekeypair_sign_with_key = 57695,
    uniffi_kapun_crypto_rust_checksum_method_verificationkey_verify = 31305,
    uniffi_kapun_crypto_rust_checksum_method_ephemeralkey_get_session_cipher = 41458,
    uniffi_kapun_crypto_rust_checksum_method_ephemeralkey_public_key = 58108,
    uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt = 23896,
    uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt_device = 49502,
    uniffi_kapun_crypto_rust_checksum_method_sessioncipher_decrypt_reader = 46299,
    uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt = 21370,
    uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt_device = 51864,
    uniffi_kapun_crypto_rust_checksum_method_sessioncipher_encrypt_reader = 17663,
    uniffi_kapun_crypto_rust_checksum_constructor_eddsapublickey_from_multibase = 39115,
    uniffi_kapun_crypto_rust_checksum_constructor_multihash_create = 33286,
    uniffi_kapun_crypto_rust_checksum_constructor_multihash_from_base58btc = 57711,
    uniffi_kapun_crypto_rust_checksum_constructor_multihash_from_bytes = 62707,
    uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_from_jwk_string = 7367,
    uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_from_private_key = 59187,
    uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_new = 41768,
    uniffi_kapun_crypto_rust_checksum_constructor_softwarekeypair_new_with_key_id = 56150,
    uniffi_kapun_crypto_rust_checksum_constructor_verificationkey_from_coords = 15914,
    uniffi_kapun_crypto_rust_checksum_constructor_ephemeralkey_new = 22579,
}
