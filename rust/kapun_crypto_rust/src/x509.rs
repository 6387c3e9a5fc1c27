//! X.509: certificates made with P-256 keys, read into records, and chains checked.
use std::time::Duration;

use p256::ecdsa::signature::Verifier;
use p256::ecdsa::{DerSignature, SigningKey, VerifyingKey};
use rand_core::{OsRng, RngCore};
use x509_cert::builder::{Builder, CertificateBuilder, Profile};
use x509_cert::der::asn1::{Any, GeneralizedTime, PrintableStringRef, SetOfVec, Utf8StringRef};
use x509_cert::der::oid::db::rfc4519::{COMMON_NAME, COUNTRY_NAME, LOCALITY_NAME, ORGANIZATION_NAME, ST};
use x509_cert::der::oid::ObjectIdentifier;
use x509_cert::der::{Decode, Encode, Reader, SliceReader};
use x509_cert::ext::pkix::name::GeneralName;
use x509_cert::ext::pkix::{AuthorityKeyIdentifier, SubjectAltName};
use x509_cert::name::{Name, RdnSequence, RelativeDistinguishedName};
use x509_cert::attr::AttributeTypeAndValue;
use x509_cert::serial_number::SerialNumber;
use x509_cert::spki::SubjectPublicKeyInfoOwned;
use x509_cert::time::{Time, Validity};
use x509_cert::Certificate;

use crate::encoding::base64_url_encode;
use crate::keys::p256_from_coords;
use crate::{CertificateData, SanType, SubjectIdentifier, X509Certificate, X509PublicKey};

const EC_PUBLIC_KEY: ObjectIdentifier = ObjectIdentifier::new_unwrap("1.2.840.10045.2.1");
const SECP256R1: ObjectIdentifier = ObjectIdentifier::new_unwrap("1.2.840.10045.3.1.7");
const ECDSA_WITH_SHA256: ObjectIdentifier = ObjectIdentifier::new_unwrap("1.2.840.10045.4.3.2");

fn hex(bytes: &[u8]) -> String {
    bytes.iter().map(|b| format!("{b:02x}")).collect()
}

fn name(id: &SubjectIdentifier) -> Option<Name> {
    let parts = [
        (COUNTRY_NAME, &id.country),
        (ST, &id.state),
        (LOCALITY_NAME, &id.locality),
        (ORGANIZATION_NAME, &id.organization),
        (COMMON_NAME, &Some(id.common_name.clone())),
    ];
    let mut rdns = Vec::new();
    for (oid, value) in parts {
        let Some(value) = value else { continue };
        let value = if oid == COUNTRY_NAME {
            Any::encode_from(&PrintableStringRef::new(value).ok()?)
        } else {
            Any::encode_from(&Utf8StringRef::new(value).ok()?)
        }
        .ok()?;
        let atv = AttributeTypeAndValue { oid, value };
        rdns.push(RelativeDistinguishedName(SetOfVec::try_from(vec![atv]).ok()?));
    }
    Some(RdnSequence(rdns))
}

fn time(unix_seconds: i64) -> Option<Time> {
    let secs = u64::try_from(unix_seconds).ok()?;
    Some(Time::GeneralTime(GeneralizedTime::from_unix_duration(Duration::from_secs(secs)).ok()?))
}

/// A DER certificate for the P-256 `pubkey` (SEC1), signed by the P-256 scalar `signing_key`.
/// A subject that equals its issuer makes a root, any other a leaf of that issuer.
pub fn create_cert(data: &CertificateData, pubkey: &[u8], signing_key: &[u8]) -> Option<Vec<u8>> {
    let public = p256::PublicKey::from_sec1_bytes(pubkey).ok()?;
    let signer = SigningKey::from_slice(signing_key).ok()?;
    let subject = name(&data.subject)?;
    let issuer = name(&data.issuer)?;
    let validity = Validity { not_before: time(data.not_before)?, not_after: time(data.not_after)? };
    let mut serial = [0u8; 16];
    OsRng.fill_bytes(&mut serial);
    serial[0] = serial[0] & 0x7f | 0x01;
    let profile = if subject == issuer {
        Profile::Root
    } else {
        Profile::Leaf { issuer, enable_key_agreement: false, enable_key_encipherment: false }
    };
    let spki = SubjectPublicKeyInfoOwned::from_key(public).ok()?;
    let builder = CertificateBuilder::new(profile, SerialNumber::new(&serial).ok()?, validity, subject, spki, &signer).ok()?;
    builder.build::<DerSignature>().ok()?.to_der().ok()
}

fn record(cert: &Certificate, der: Vec<u8>) -> X509Certificate {
    let tbs = &cert.tbs_certificate;
    let spki = &tbs.subject_public_key_info;
    let key_bytes = spki.subject_public_key.raw_bytes();
    let curve = spki.algorithm.parameters.as_ref().and_then(|p| p.decode_as::<ObjectIdentifier>().ok());
    let point = p256::EncodedPoint::from_bytes(key_bytes).ok().filter(|_| spki.algorithm.oid == EC_PUBLIC_KEY && curve == Some(SECP256R1));
    let public_key = match point.as_ref().and_then(|p| Some((p.x()?, p.y()?))) {
        Some((x, y)) => X509PublicKey::P256 { x: base64_url_encode(x, false), y: base64_url_encode(y, false) },
        None => X509PublicKey::Other { data: key_bytes.to_vec() },
    };
    let aki = tbs.get::<AuthorityKeyIdentifier>().ok().flatten().and_then(|(_, a)| a.key_identifier);
    let names = tbs.get::<SubjectAltName>().ok().flatten().map(|(_, s)| s.0).unwrap_or_default();
    let san = names
        .into_iter()
        .filter_map(|n| match n {
            GeneralName::DnsName(s) => Some(SanType::Dns(s.to_string())),
            GeneralName::UniformResourceIdentifier(s) => Some(SanType::Uri(s.to_string())),
            _ => None,
        })
        .collect();
    X509Certificate {
        serial: hex(tbs.serial_number.as_bytes()),
        subject: tbs.subject.to_string(),
        authority_key_identifier: aki.map(|k| hex(k.as_bytes())),
        public_key,
        algo_oid: cert.signature_algorithm.oid.to_string(),
        san,
        original_cert: der,
        issuer: tbs.issuer.to_string(),
    }
}

/// The certificates of `buf` (DER, one after another, or PEM); reading stops at the first bytes
/// that are not a certificate.
pub fn extract_certs(buf: &[u8]) -> Vec<X509Certificate> {
    if buf.starts_with(b"-----BEGIN") {
        let certs = Certificate::load_pem_chain(buf).unwrap_or_default();
        return certs.iter().filter_map(|c| Some(record(c, c.to_der().ok()?))).collect();
    }
    let mut out = Vec::new();
    let Ok(mut reader) = SliceReader::new(buf) else { return out };
    while !reader.is_finished() {
        let start = u32::from(reader.position()) as usize;
        let Ok(cert) = Certificate::decode(&mut reader) else { break };
        let end = u32::from(reader.position()) as usize;
        out.push(record(&cert, buf[start..end].to_vec()));
    }
    out
}

/// The P-256 key of a certificate record.
pub fn p256_key(key: &X509PublicKey) -> Option<VerifyingKey> {
    match key {
        X509PublicKey::P256 { x, y } => p256_from_coords(x, y),
        X509PublicKey::Other { .. } => None,
    }
}

fn signed_by(cert: &X509Certificate, issuer: &X509Certificate) -> Option<bool> {
    let parsed = Certificate::from_der(&cert.original_cert).ok()?;
    if parsed.signature_algorithm.oid != ECDSA_WITH_SHA256 {
        return Some(false);
    }
    let key = p256_key(&issuer.public_key)?;
    let signature = p256::ecdsa::Signature::from_der(parsed.signature.raw_bytes()).ok()?;
    Some(key.verify(&parsed.tbs_certificate.to_der().ok()?, &signature).is_ok())
}

/// True when every certificate is signed (ECDSA P-256 with SHA-256) by the one after it.
pub fn verify_chain(certs: &[X509Certificate]) -> bool {
    !certs.is_empty() && certs.windows(2).all(|pair| signed_by(&pair[0], &pair[1]) == Some(true))
}

