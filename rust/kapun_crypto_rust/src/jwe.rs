//! Compact JWE (RFC 7516): ECDH-ES on P-256 with the Concat KDF (RFC 7518), AES-GCM content
//! encryption and optional DEF compression.
use std::io::{Read, Write};

use aes_gcm::aead::consts::U12;
use aes_gcm::aead::{Aead, AeadCore, KeyInit, Payload};
use aes_gcm::aes::{Aes128, Aes192, Aes256};
use aes_gcm::AesGcm;
use flate2::read::DeflateDecoder;
use flate2::write::DeflateEncoder;
use p256::ecdh::{diffie_hellman, EphemeralSecret};
use p256::elliptic_curve::sec1::ToEncodedPoint;
use p256::{PublicKey, SecretKey};
use rand_core::{OsRng, RngCore};
use serde_json::{json, Value as Json};
use sha2::{Digest, Sha256};

use crate::encoding::{base64_url_encode, try_base64_url_decode};
use crate::jwt::json_part;
use crate::keys::{p256_from_coords, p256_jwk};
use crate::{JweError, JweHeaderParameters, JweKey};

const ECDH_ES: &str = "ECDH-ES";

fn invalid(reason: &str) -> JweError {
    JweError::InvalidParameters { reason: reason.into() }
}

fn failed(reason: &str) -> JweError {
    JweError::OperationFailed { reason: reason.into() }
}

fn parse_jwk(jwk_json: &str) -> Result<Json, JweError> {
    let jwk: Json = serde_json::from_str(jwk_json).map_err(|_| invalid("JWK is not JSON"))?;
    if jwk["kty"] != "EC" || jwk["crv"] != "P-256" {
        return Err(invalid("JWK is not an EC P-256 key"));
    }
    Ok(jwk)
}

fn field(jwk: &Json, name: &str) -> Result<Vec<u8>, JweError> {
    jwk[name].as_str().and_then(try_base64_url_decode).ok_or_else(|| invalid(&format!("JWK has no valid {name}")))
}

fn public_key(jwk: &Json) -> Result<PublicKey, JweError> {
    let coords = jwk["x"].as_str().zip(jwk["y"].as_str());
    coords.and_then(|(x, y)| p256_from_coords(x, y)).map(PublicKey::from).ok_or_else(|| invalid("not a P-256 public key"))
}

fn secret_key(jwk: &Json) -> Result<SecretKey, JweError> {
    SecretKey::from_slice(&field(jwk, "d")?).map_err(|_| invalid("not a P-256 private key"))
}

fn public_jwk(key: &PublicKey) -> Json {
    p256_jwk(&key.to_encoded_point(false))
}

/// A fresh key pair for the key-agreement `algorithm`.
pub fn generate_key(algorithm: &str) -> Result<JweKey, JweError> {
    if algorithm != ECDH_ES {
        return Err(invalid(&format!("unsupported algorithm {algorithm}")));
    }
    let secret = SecretKey::random(&mut OsRng);
    let mut public = public_jwk(&secret.public_key());
    public["alg"] = algorithm.into();
    let mut private = public.clone();
    private["d"] = base64_url_encode(&secret.to_bytes(), false).into();
    Ok(JweKey { private_jwk: private.to_string(), public_jwk: public.to_string(), algorithm: algorithm.into() })
}

/// The public JWK of a private one, keeping its `kid`, `alg` and `use`.
pub fn public_of(jwk_json: &str) -> Result<String, JweError> {
    let jwk = parse_jwk(jwk_json)?;
    let mut public = public_jwk(&secret_key(&jwk)?.public_key());
    for name in ["kid", "alg", "use"] {
        if let Some(v) = jwk.get(name) {
            public[name] = v.clone();
        }
    }
    Ok(public.to_string())
}

/// The Concat KDF of RFC 7518 section 4.6.2 for direct key agreement with `enc`.
fn concat_kdf(z: &[u8], enc: &str, apu: &[u8], apv: &[u8], key_len: usize) -> Vec<u8> {
    let part = |b: &[u8]| [&(b.len() as u32).to_be_bytes()[..], b].concat();
    let other_info = [part(enc.as_bytes()), part(apu), part(apv), ((key_len * 8) as u32).to_be_bytes().to_vec()].concat();
    let mut out = Vec::new();
    for counter in 1u32.. {
        if out.len() >= key_len {
            break;
        }
        out.extend(Sha256::new().chain_update(counter.to_be_bytes()).chain_update(z).chain_update(&other_info).finalize());
    }
    out.truncate(key_len);
    out
}

fn key_len(enc: &str) -> Result<usize, JweError> {
    match enc {
        "A128GCM" => Ok(16),
        "A192GCM" => Ok(24),
        "A256GCM" => Ok(32),
        _ => Err(invalid(&format!("unsupported content encryption {enc}"))),
    }
}

/// AES-GCM of `data` (ciphertext || tag when decrypting).
fn gcm(key: &[u8], iv: &[u8], aad: &[u8], data: &[u8], encrypt: bool) -> Result<Vec<u8>, JweError> {
    fn run<C: KeyInit + Aead + AeadCore<NonceSize = U12>>(key: &[u8], iv: [u8; 12], payload: Payload, encrypt: bool) -> Result<Vec<u8>, JweError> {
        let cipher = C::new_from_slice(key).map_err(|_| invalid("bad content key"))?;
        let iv = aes_gcm::Nonce::from(iv);
        let out = if encrypt { cipher.encrypt(&iv, payload) } else { cipher.decrypt(&iv, payload) };
        out.map_err(|_| failed("content decryption failed"))
    }
    let iv: [u8; 12] = iv.try_into().map_err(|_| invalid("bad IV"))?;
    let payload = Payload { msg: data, aad };
    match key.len() {
        16 => run::<AesGcm<Aes128, U12>>(key, iv, payload, encrypt),
        24 => run::<AesGcm<Aes192, U12>>(key, iv, payload, encrypt),
        _ => run::<AesGcm<Aes256, U12>>(key, iv, payload, encrypt),
    }
}

/// A compact JWE of `payload_json` for the public key `jwk_json`.
#[allow(clippy::too_many_arguments)]
pub fn encrypt(jwk_json: &str, payload_json: &str, enc: &str, apu: Option<Vec<u8>>, apv: Option<Vec<u8>>, token_type: Option<String>, compression: Option<String>) -> Result<String, JweError> {
    let jwk = parse_jwk(jwk_json)?;
    let alg = jwk["alg"].as_str().unwrap_or(ECDH_ES);
    if alg != ECDH_ES {
        return Err(invalid(&format!("unsupported algorithm {alg}")));
    }
    let recipient = public_key(&jwk)?;
    let len = key_len(enc)?;
    let mut plaintext = payload_json.as_bytes().to_vec();
    match compression.as_deref() {
        None => {}
        Some("DEF") => {
            let mut encoder = DeflateEncoder::new(Vec::new(), flate2::Compression::default());
            encoder.write_all(&plaintext).map_err(|_| failed("compression failed"))?;
            plaintext = encoder.finish().map_err(|_| failed("compression failed"))?;
        }
        Some(other) => return Err(invalid(&format!("unsupported compression {other}"))),
    }
    let ephemeral = EphemeralSecret::random(&mut OsRng);
    let mut header = json!({ "alg": ECDH_ES, "enc": enc, "epk": public_jwk(&ephemeral.public_key()) });
    let optional = [
        ("kid", jwk["kid"].as_str().map(String::from)),
        ("apu", apu.as_deref().map(|b| base64_url_encode(b, false))),
        ("apv", apv.as_deref().map(|b| base64_url_encode(b, false))),
        ("typ", token_type),
        ("zip", compression),
    ];
    for (name, value) in optional {
        if let Some(value) = value {
            header[name] = value.into();
        }
    }
    let shared = ephemeral.diffie_hellman(&recipient);
    let cek = concat_kdf(shared.raw_secret_bytes(), enc, apu.as_deref().unwrap_or_default(), apv.as_deref().unwrap_or_default(), len);
    let header_b64 = base64_url_encode(header.to_string().as_bytes(), false);
    let mut iv = [0u8; 12];
    OsRng.fill_bytes(&mut iv);
    let mut sealed = gcm(&cek, &iv, header_b64.as_bytes(), &plaintext, true)?;
    let tag = sealed.split_off(sealed.len() - 16);
    Ok(format!("{header_b64}..{}.{}.{}", base64_url_encode(&iv, false), base64_url_encode(&sealed, false), base64_url_encode(&tag, false)))
}

fn split(compact: &str) -> Result<(Vec<&str>, Json), JweError> {
    let parts: Vec<&str> = compact.split('.').collect();
    match json_part(parts[0]).map(|(_, header)| header) {
        Some(header) if parts.len() == 5 => Ok((parts, header)),
        _ => Err(invalid("not a compact JWE")),
    }
}

/// The payload of `compact_jwe`, decrypted with the private key `jwk_json`.
pub fn decrypt(jwk_json: &str, compact_jwe: &str) -> Result<String, JweError> {
    let secret = secret_key(&parse_jwk(jwk_json)?)?;
    let (parts, header) = split(compact_jwe)?;
    if header["alg"] != ECDH_ES || !parts[1].is_empty() {
        return Err(invalid("unsupported algorithm"));
    }
    let enc = header["enc"].as_str().unwrap_or_default();
    let len = key_len(enc)?;
    let epk = public_key(&header["epk"])?;
    let party = |name: &str| match header.get(name) {
        None => Ok(Vec::new()),
        Some(v) => v.as_str().and_then(try_base64_url_decode).ok_or_else(|| invalid(&format!("bad {name}"))),
    };
    let shared = diffie_hellman(secret.to_nonzero_scalar(), epk.as_affine());
    let cek = concat_kdf(shared.raw_secret_bytes(), enc, &party("apu")?, &party("apv")?, len);
    let decode = |p: &str| try_base64_url_decode(p).ok_or_else(|| invalid("bad base64url"));
    let sealed = [decode(parts[3])?, decode(parts[4])?].concat();
    let mut plaintext = gcm(&cek, &decode(parts[2])?, parts[0].as_bytes(), &sealed, false)?;
    match header["zip"].as_str() {
        None => {}
        Some("DEF") => {
            let mut inflated = Vec::new();
            DeflateDecoder::new(plaintext.as_slice()).read_to_end(&mut inflated).map_err(|_| failed("decompression failed"))?;
            plaintext = inflated;
        }
        Some(other) => return Err(invalid(&format!("unsupported compression {other}"))),
    }
    String::from_utf8(plaintext).map_err(|_| failed("payload is not UTF-8"))
}

pub fn parse_header(compact_jwe: &str) -> Result<JweHeaderParameters, JweError> {
    let (_, header) = split(compact_jwe)?;
    let text = |name: &str| header[name].as_str().map(String::from);
    Ok(JweHeaderParameters {
        algorithm: text("alg").ok_or_else(|| invalid("header has no alg"))?,
        content_encryption: text("enc").ok_or_else(|| invalid("header has no enc"))?,
        key_id: text("kid"),
        compression: text("zip"),
        token_type: text("typ"),
    })
}
