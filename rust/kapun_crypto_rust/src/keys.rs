//! P-256 software keys, signature creators (own and foreign) and verification keys.
use std::sync::atomic::{AtomicPtr, Ordering};

use p256::ecdsa::signature::{Signer, Verifier};
use p256::ecdsa::{Signature, SigningKey, VerifyingKey};
use rand_core::OsRng;
use uniffi::{Lift, RustBuffer, RustCallStatus};

use crate::encoding::{base64_url_decode, base64_url_encode, try_base64_url_decode};

#[derive(Debug, thiserror::Error, uniffi::Error)]
pub enum SigningError {
    #[error("failed to sign")]
    FailedToSign,
    #[error("invalid secret")]
    InvalidSecret,
}

#[derive(Debug, thiserror::Error, uniffi::Error)]
pub enum EdDsaError {
    #[error("decode: {0}")]
    DecodeError(String),
    #[error("verification: {0}")]
    VerificationError(String),
}

/// ES256 signature as the 64-byte r || s.
pub fn es256_sign(key: &SigningKey, message: &[u8]) -> Vec<u8> {
    let sig: Signature = key.sign(message);
    sig.to_bytes().to_vec()
}

#[derive(uniffi::Object)]
pub struct SoftwareKeyPair {
    pub key: SigningKey,
    pub kid: Option<String>,
}

impl SoftwareKeyPair {
    pub fn generate(kid: Option<String>) -> Self {
        SoftwareKeyPair { key: SigningKey::random(&mut OsRng), kid }
    }

    pub fn from_jwk_string(jwk: &str) -> Self {
        let v: serde_json::Value = serde_json::from_str(jwk).expect("JWK is not JSON");
        let d = v["d"].as_str().expect("JWK has no private key d");
        let key = SigningKey::from_slice(&base64_url_decode(d, false)).expect("not a P-256 private key");
        SoftwareKeyPair { key, kid: v["kid"].as_str().map(String::from) }
    }

    pub fn from_private_key(bytes: &[u8]) -> Self {
        SoftwareKeyPair { key: SigningKey::from_slice(bytes).expect("not a P-256 private key"), kid: None }
    }

    pub fn public_key(&self, compressed: bool) -> Vec<u8> {
        self.key.verifying_key().to_encoded_point(compressed).as_bytes().to_vec()
    }

    pub fn jwk_string(&self, private: bool) -> String {
        let mut jwk = p256_jwk(&self.key.verifying_key().to_encoded_point(false));
        if let Some(kid) = &self.kid {
            jwk["kid"] = kid.clone().into();
        }
        if private {
            jwk["d"] = base64_url_encode(&self.key.to_bytes(), false).into();
        }
        jwk.to_string()
    }
}

/// The public JWK (EC, P-256, x, y) of an uncompressed point.
pub fn p256_jwk(point: &p256::EncodedPoint) -> serde_json::Value {
    serde_json::json!({
        "kty": "EC",
        "crv": "P-256",
        "x": base64_url_encode(point.x().unwrap(), false),
        "y": base64_url_encode(point.y().unwrap(), false),
    })
}

/// The P-256 key at the base64url (no padding) x and y coordinates, as a JWK holds them.
pub fn p256_from_coords(x: &str, y: &str) -> Option<VerifyingKey> {
    let (x, y) = (try_base64_url_decode(x)?, try_base64_url_decode(y)?);
    if x.len() != 32 || y.len() != 32 {
        return None;
    }
    let point = p256::EncodedPoint::from_affine_coordinates(x.as_slice().into(), y.as_slice().into(), false);
    VerifyingKey::from_encoded_point(&point).ok()
}

/// A signer handed to callers: a key of this library.
#[derive(uniffi::Object)]
pub enum SignatureCreator {
    Software(SigningKey),
}

impl SignatureCreator {
    pub fn alg(&self) -> String {
        "ES256".into()
    }

    pub fn sign(&self, bytes: &[u8]) -> Result<Vec<u8>, SigningError> {
        match self {
            SignatureCreator::Software(key) => key.try_sign(bytes).map(|s: Signature| s.to_bytes().to_vec()).map_err(|_| SigningError::FailedToSign),
        }
    }
}

/// The callback table of foreign SignatureCreator implementations, in the bindings' slot order.
#[repr(C)]
pub struct SignatureCreatorVTable {
    pub uniffi_free: extern "C" fn(u64),
    pub uniffi_clone: extern "C" fn(u64) -> u64,
    pub alg: extern "C" fn(u64, *mut RustBuffer, *mut RustCallStatus),
    pub sign: extern "C" fn(u64, RustBuffer, *mut RustBuffer, *mut RustCallStatus),
}

static VTABLE: AtomicPtr<SignatureCreatorVTable> = AtomicPtr::new(std::ptr::null_mut());

#[no_mangle]
pub extern "C" fn uniffi_kapun_crypto_rust_fn_init_callback_vtable_signaturecreator(vtable: *mut SignatureCreatorVTable) {
    VTABLE.store(vtable, Ordering::SeqCst);
}

fn vtable() -> &'static SignatureCreatorVTable {
    unsafe { VTABLE.load(Ordering::SeqCst).as_ref() }.expect("SignatureCreator callbacks not registered")
}

/// Calls a foreign callback and reads back its result or error.
fn foreign_call(f: impl FnOnce(*mut RustBuffer, *mut RustCallStatus)) -> Result<RustBuffer, RustCallStatus> {
    let mut out = RustBuffer::new();
    let mut status = RustCallStatus::default();
    f(&mut out, &mut status);
    if status.code == uniffi::RustCallStatusCode::Success { Ok(out) } else { Err(status) }
}

pub fn foreign_alg(handle: u64) -> String {
    let out = foreign_call(|out, st| (vtable().alg)(handle, out, st)).unwrap_or_else(|_| panic!("foreign alg failed"));
    <String as Lift<crate::UniFfiTag>>::try_lift(out).expect("alg result")
}

pub fn foreign_sign(handle: u64, bytes: Vec<u8>) -> Result<Vec<u8>, SigningError> {
    let arg = <Vec<u8> as uniffi::Lower<crate::UniFfiTag>>::lower(bytes);
    match foreign_call(|out, st| (vtable().sign)(handle, arg, out, st)) {
        Ok(out) => Ok(<Vec<u8> as Lift<crate::UniFfiTag>>::try_lift(out).expect("sign result")),
        Err(status) if status.code == uniffi::RustCallStatusCode::Error => {
            let buf = unsafe { std::ptr::read(&*status.error_buf) };
            Err(match <i32 as Lift<crate::UniFfiTag>>::try_read(&mut buf.destroy_into_vec().as_slice()) {
                Ok(2) => SigningError::InvalidSecret,
                _ => SigningError::FailedToSign,
            })
        }
        Err(_) => panic!("foreign sign failed"),
    }
}

/// A P-256 public key that checks ES256 signatures.
#[derive(uniffi::Object)]
pub struct VerificationKey {
    pub key: VerifyingKey,
}

impl VerificationKey {
    /// From the base64url (no padding) x and y coordinates, as a JWK holds them.
    pub fn from_coords(x: &str, y: &str) -> Self {
        VerificationKey { key: p256_from_coords(x, y).expect("not a P-256 point") }
    }

    pub fn verify(&self, signature: &[u8], data: &[u8]) -> bool {
        Signature::from_slice(signature).map(|s| self.key.verify(data, &s).is_ok()).unwrap_or(false)
    }
}

/// An Ed25519 public key read from multibase (`z` + base58btc of 0xed 0x01 + 32 bytes).
#[derive(uniffi::Object)]
pub struct EdDsaPublicKey {
    pub key: ed25519_dalek::VerifyingKey,
}

impl EdDsaPublicKey {
    pub fn from_multibase(s: &str) -> Result<Self, EdDsaError> {
        let body = s.strip_prefix('z').ok_or_else(|| EdDsaError::DecodeError("not base58btc multibase".into()))?;
        let bytes = bs58::decode(body).into_vec().map_err(|e| EdDsaError::DecodeError(e.to_string()))?;
        let raw = bytes.strip_prefix(&[0xed, 0x01]).ok_or_else(|| EdDsaError::DecodeError("not an Ed25519 key".into()))?;
        let raw: [u8; 32] = raw.try_into().map_err(|_| EdDsaError::DecodeError("key is not 32 bytes".into()))?;
        let key = ed25519_dalek::VerifyingKey::from_bytes(&raw).map_err(|e| EdDsaError::DecodeError(e.to_string()))?;
        Ok(EdDsaPublicKey { key })
    }

    pub fn verify(&self, message: &[u8], signature: &[u8]) -> Result<bool, EdDsaError> {
        let sig = ed25519_dalek::Signature::from_slice(signature).map_err(|e| EdDsaError::VerificationError(e.to_string()))?;
        Ok(self.key.verify_strict(message, &sig).is_ok())
    }
}
