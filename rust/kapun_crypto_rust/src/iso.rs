//! ISO/IEC 18013-5 session encryption: HKDF session keys and AES-256-GCM with counter IVs.
use std::sync::Mutex;

use aes_gcm::aead::{Aead, KeyInit};
use aes_gcm::{Aes256Gcm, Nonce};
use hkdf::Hkdf;
use rand_core::OsRng;
use sha2::{Digest, Sha256};

use crate::{KeyType, Role};

/// HKDF-SHA-256, salt = SHA-256(session transcript), info "SKDevice"/"SKReader", 32 bytes.
pub fn hkdf_session_key(key_material: &[u8], transcript: &[u8], role: Role) -> [u8; 32] {
    let salt = Sha256::digest(transcript);
    let info: &[u8] = match role {
        Role::SkDevice => b"SKDevice",
        Role::SkReader => b"SKReader",
    };
    let mut out = [0u8; 32];
    Hkdf::<Sha256>::new(Some(&salt), key_material).expand(info, &mut out).expect("32 bytes");
    out
}

/// 8-byte identifier (reader all zero, device 00..01) then the 4-byte big-endian counter.
fn iv(role: Role, counter: u32) -> [u8; 12] {
    let mut iv = [0u8; 12];
    if role == Role::SkDevice {
        iv[7] = 1;
    }
    iv[8..].copy_from_slice(&counter.to_be_bytes());
    iv
}

fn cipher(key: &[u8]) -> Option<Aes256Gcm> {
    Aes256Gcm::new_from_slice(key).ok()
}

pub fn encrypt_epoch(data: &[u8], key: &[u8], role: Role, epoch: u32) -> Option<Vec<u8>> {
    cipher(key)?.encrypt(&Nonce::from(iv(role, epoch)), data).ok()
}

pub fn decrypt_epoch(ciphertext: &[u8], key: &[u8], role: Role, epoch: u32) -> Option<Vec<u8>> {
    cipher(key)?.decrypt(&Nonce::from(iv(role, epoch)), ciphertext).ok()
}

/// The secret of an ephemeral key, of the type it was made with.
enum Secret {
    P256(p256::ecdh::EphemeralSecret),
    P384(p384::ecdh::EphemeralSecret),
    P521(p521::ecdh::EphemeralSecret),
    X25519(x25519_dalek::ReusableSecret),
}

/// An ephemeral key of one side of a session: ECDH on P-256, P-384 or P-521, or X25519 for ED25519.
#[derive(uniffi::Object)]
pub struct EphemeralKey {
    role: Role,
    secret: Secret,
}

impl EphemeralKey {
    pub fn new(role: Role, key_type: KeyType) -> Self {
        let secret = match key_type {
            KeyType::P256 => Secret::P256(p256::ecdh::EphemeralSecret::random(&mut OsRng)),
            KeyType::P384 => Secret::P384(p384::ecdh::EphemeralSecret::random(&mut OsRng)),
            KeyType::P521 => Secret::P521(p521::ecdh::EphemeralSecret::random(&mut OsRng)),
            KeyType::Ed25519 => Secret::X25519(x25519_dalek::ReusableSecret::random_from_rng(OsRng)),
        };
        EphemeralKey { role, secret }
    }

    /// The uncompressed SEC1 point, or the 32-byte X25519 key.
    pub fn public_key(&self) -> Vec<u8> {
        match &self.secret {
            Secret::P256(s) => s.public_key().to_sec1_bytes().to_vec(),
            Secret::P384(s) => s.public_key().to_sec1_bytes().to_vec(),
            Secret::P521(s) => s.public_key().to_sec1_bytes().to_vec(),
            Secret::X25519(s) => x25519_dalek::PublicKey::from(s).as_bytes().to_vec(),
        }
    }

    pub fn session_cipher(&self, transcript: &[u8], peer: &[u8]) -> Option<SessionCipher> {
        let secret = match &self.secret {
            Secret::P256(s) => s.diffie_hellman(&p256::PublicKey::from_sec1_bytes(peer).ok()?).raw_secret_bytes().to_vec(),
            Secret::P384(s) => s.diffie_hellman(&p384::PublicKey::from_sec1_bytes(peer).ok()?).raw_secret_bytes().to_vec(),
            Secret::P521(s) => s.diffie_hellman(&p521::PublicKey::from_sec1_bytes(peer).ok()?).raw_secret_bytes().to_vec(),
            Secret::X25519(s) => {
                let peer: [u8; 32] = peer.try_into().ok()?;
                s.diffie_hellman(&x25519_dalek::PublicKey::from(peer)).as_bytes().to_vec()
            }
        };
        Some(SessionCipher {
            role: self.role,
            device_key: hkdf_session_key(&secret, transcript, Role::SkDevice),
            reader_key: hkdf_session_key(&secret, transcript, Role::SkReader),
            counters: Mutex::new([1, 1]),
        })
    }
}

/// Encrypts and decrypts session messages, one counter per direction (reader, device).
#[derive(uniffi::Object)]
pub struct SessionCipher {
    role: Role,
    device_key: [u8; 32],
    reader_key: [u8; 32],
    counters: Mutex<[u32; 2]>,
}

impl SessionCipher {
    fn key(&self, role: Role) -> &[u8] {
        if role == Role::SkDevice { &self.device_key } else { &self.reader_key }
    }

    /// Runs one message of the direction that `sender` sends, stepping its counter on success.
    fn step(&self, sender: Role, data: &[u8], f: fn(&[u8], &[u8], Role, u32) -> Option<Vec<u8>>) -> Option<Vec<u8>> {
        let mut counters = self.counters.lock().unwrap();
        let counter = &mut counters[sender as usize];
        let out = f(data, self.key(sender), sender, *counter)?;
        *counter += 1;
        Some(out)
    }

    /// Encrypts as `sender` (this side's role by default).
    pub fn encrypt(&self, sender: Option<Role>, data: &[u8]) -> Option<Vec<u8>> {
        self.step(sender.unwrap_or(self.role), data, encrypt_epoch)
    }

    /// Decrypts a message sent by `sender` (the other side by default).
    pub fn decrypt(&self, sender: Option<Role>, data: &[u8]) -> Option<Vec<u8>> {
        let peer = if self.role == Role::SkDevice { Role::SkReader } else { Role::SkDevice };
        self.step(sender.unwrap_or(peer), data, decrypt_epoch)
    }
}
