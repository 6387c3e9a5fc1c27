//! base58btc, base64url, hashes and multihash.
use base64::engine::general_purpose::{URL_SAFE, URL_SAFE_NO_PAD};
use base64::Engine;
use sha2::{Digest, Sha256};

pub fn base58btc_decode(input: &str) -> Vec<u8> {
    bs58::decode(input).into_vec().expect("not base58btc")
}

pub fn base64_url_encode(input: &[u8], pad: bool) -> String {
    if pad { URL_SAFE.encode(input) } else { URL_SAFE_NO_PAD.encode(input) }
}

pub fn base64_url_decode(input: &str, pad: bool) -> Vec<u8> {
    let engine = if pad { &URL_SAFE } else { &URL_SAFE_NO_PAD };
    engine.decode(input).expect("not base64url")
}

/// base64url without padding, None where the text is not that.
pub fn try_base64_url_decode(input: &str) -> Option<Vec<u8>> {
    URL_SAFE_NO_PAD.decode(input).ok()
}

pub fn sha256(input: &[u8]) -> Vec<u8> {
    Sha256::digest(input).to_vec()
}

/// The SHA-256 of input, cut to its first `length` bytes (at most the whole digest).
pub fn truncated_hash(input: &[u8], length: u64) -> Vec<u8> {
    let mut digest = sha256(input);
    digest.truncate(length.min(digest.len() as u64) as usize);
    digest
}

#[derive(Debug, thiserror::Error, uniffi::Error)]
pub enum MultiHashError {
    #[error("invalid multihash: {0}")]
    DecodeError(String),
}

/// A multihash: unsigned-varint code, unsigned-varint digest length, digest.
#[derive(Debug, uniffi::Object)]
pub struct MultiHash {
    pub code: u64,
    pub digest: Vec<u8>,
}

fn put_varint(out: &mut Vec<u8>, mut v: u64) {
    while v >= 0x80 {
        out.push((v as u8) | 0x80);
        v >>= 7;
    }
    out.push(v as u8);
}

fn read_varint(buf: &mut &[u8]) -> Result<u64, MultiHashError> {
    let mut v = 0u64;
    for i in 0..10 {
        let (&b, rest) = buf.split_first().ok_or_else(|| MultiHashError::DecodeError("truncated varint".into()))?;
        *buf = rest;
        v |= ((b & 0x7f) as u64) << (7 * i);
        if b & 0x80 == 0 {
            return Ok(v);
        }
    }
    Err(MultiHashError::DecodeError("varint too long".into()))
}

impl MultiHash {
    pub fn create(code: u64, digest: Vec<u8>) -> Result<Self, MultiHashError> {
        Ok(MultiHash { code, digest })
    }

    pub fn from_bytes(bytes: &[u8]) -> Result<Self, MultiHashError> {
        let mut buf = bytes;
        let code = read_varint(&mut buf)?;
        let len = read_varint(&mut buf)?;
        if len != buf.len() as u64 {
            return Err(MultiHashError::DecodeError(format!("length {len} but {} digest bytes", buf.len())));
        }
        Ok(MultiHash { code, digest: buf.to_vec() })
    }

    pub fn from_base58btc(s: &str) -> Result<Self, MultiHashError> {
        let bytes = bs58::decode(s).into_vec().map_err(|e| MultiHashError::DecodeError(e.to_string()))?;
        Self::from_bytes(&bytes)
    }

    pub fn to_bytes(&self) -> Vec<u8> {
        let mut out = Vec::new();
        put_varint(&mut out, self.code);
        put_varint(&mut out, self.digest.len() as u64);
        out.extend_from_slice(&self.digest);
        out
    }
}
