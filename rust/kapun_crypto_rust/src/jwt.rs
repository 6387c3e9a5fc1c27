//! JWT and JWS (compact, base64url without padding): parsing, ES256/EdDSA validation, DID documents.
use base64::engine::general_purpose::STANDARD;
use base64::Engine;
use kapun_util_rust::Value;
use serde_json::Value as Json;

use crate::encoding::{base64_url_encode, try_base64_url_decode};
use crate::keys::p256_from_coords;
use crate::x509::{extract_certs, p256_key};
use crate::{DidVerificationDocument, EdDsaPublicKey, VerificationKey, VerificationMethod, X509Certificate, X509PublicKey};

/// A key that checks JWS signatures.
pub enum JwtKey {
    Es256(VerificationKey),
    EdDsa(EdDsaPublicKey),
}

impl JwtKey {
    fn ed25519(bytes: &[u8]) -> Option<JwtKey> {
        let key = ed25519_dalek::VerifyingKey::from_bytes(bytes.try_into().ok()?).ok()?;
        Some(JwtKey::EdDsa(EdDsaPublicKey { key }))
    }

    fn p256(key: p256::ecdsa::VerifyingKey) -> JwtKey {
        JwtKey::Es256(VerificationKey { key })
    }

    /// An EC P-256 or OKP Ed25519 JWK.
    fn from_jwk(jwk: &Json) -> Option<JwtKey> {
        let x = jwk["x"].as_str()?;
        match (jwk["kty"].as_str()?, jwk["crv"].as_str()?) {
            ("EC", "P-256") => p256_from_coords(x, jwk["y"].as_str()?).map(JwtKey::p256),
            ("OKP", "Ed25519") => JwtKey::ed25519(&try_base64_url_decode(x)?),
            _ => None,
        }
    }

    /// A certificate's key: P-256 coordinates, or the 32 raw bytes of an Ed25519 key.
    fn from_x509(key: &X509PublicKey) -> Option<JwtKey> {
        match key {
            X509PublicKey::Other { data } => JwtKey::ed25519(data),
            _ => p256_key(key).map(JwtKey::p256),
        }
    }

    /// Checks `signature_b64` over `input` for the JWS algorithm `alg`, which must suit the key.
    fn verify(&self, alg: &str, input: &str, signature_b64: &str) -> bool {
        let Some(sig) = try_base64_url_decode(signature_b64) else { return false };
        match (alg, self) {
            ("ES256", JwtKey::Es256(key)) => key.verify(&sig, input.as_bytes()),
            ("EdDSA", JwtKey::EdDsa(key)) => key.verify(input.as_bytes(), &sig).unwrap_or(false),
            _ => false,
        }
    }
}

/// A compact JWT taken apart; header and payload are the decoded JSON texts.
pub struct Jwt<'a> {
    input: &'a str,
    signature_b64: &'a str,
    pub header_text: String,
    pub payload_text: String,
    pub header: Json,
    pub payload: Json,
}

pub(crate) fn json_part(part: &str) -> Option<(String, Json)> {
    let text = String::from_utf8(try_base64_url_decode(part)?).ok()?;
    let json: Json = serde_json::from_str(&text).ok()?;
    json.is_object().then_some((text, json))
}

impl<'a> Jwt<'a> {
    pub fn parse(jwt: &'a str) -> Option<Jwt<'a>> {
        let (input, signature_b64) = jwt.rsplit_once('.')?;
        let (header_b64, payload_b64) = input.split_once('.')?;
        let (header_text, header) = json_part(header_b64)?;
        let (payload_text, payload) = json_part(payload_b64)?;
        Some(Jwt { input, signature_b64, header_text, payload_text, header, payload })
    }

    fn verify(&self, key: &JwtKey) -> bool {
        key.verify(self.header["alg"].as_str().unwrap_or_default(), self.input, self.signature_b64)
    }

    /// The key the JWT carries itself: its `jwk` header, else the first certificate of `x5c`.
    fn own_key(&self) -> Option<JwtKey> {
        match self.header.get("jwk") {
            Some(jwk) => JwtKey::from_jwk(jwk),
            None => JwtKey::from_x509(&self.x5c()?.first()?.public_key),
        }
    }

    fn x5c(&self) -> Option<Vec<X509Certificate>> {
        let mut certs = Vec::new();
        for der in self.header["x5c"].as_array()? {
            certs.extend(extract_certs(&STANDARD.decode(der.as_str()?).ok()?));
        }
        Some(certs)
    }

    fn typ_is(&self, typ: &str) -> bool {
        self.header["typ"].as_str() == Some(typ)
    }
}

pub fn parse_header(jwt: &str) -> Option<String> {
    Jwt::parse(jwt).map(|j| j.header_text)
}

pub fn parse_payload(jwt: &str) -> Option<String> {
    Jwt::parse(jwt).map(|j| j.payload_text)
}

pub fn kid_from_jwt(jwt: &str) -> Option<String> {
    Jwt::parse(jwt)?.header["kid"].as_str().map(String::from)
}

pub fn x509_from_jwt(jwt: &str) -> Option<Vec<X509Certificate>> {
    Jwt::parse(jwt)?.x5c()
}

pub fn parse_and_verify_payload(jwt: &str) -> Option<String> {
    let jwt = Jwt::parse(jwt)?;
    jwt.verify(&jwt.own_key()?).then_some(jwt.payload_text)
}

pub fn validate_signature(jwt: &str, jwt_type: &str) -> bool {
    Jwt::parse(jwt).is_some_and(|j| j.typ_is(jwt_type) && j.own_key().is_some_and(|k| j.verify(&k)))
}

fn jwk_key(jwk: &Value) -> Option<JwtKey> {
    JwtKey::from_jwk(&jwk.parse()?)
}

pub fn validate_with_jwk(jwt: &str, jwk: &Value) -> bool {
    Jwt::parse(jwt).zip(jwk_key(jwk)).is_some_and(|(j, k)| j.verify(&k))
}

pub fn validate_with_pub_key(jwt: &str, pub_key: &X509PublicKey) -> bool {
    Jwt::parse(jwt).zip(JwtKey::from_x509(pub_key)).is_some_and(|(j, k)| j.verify(&k))
}

pub fn validate_kb_jwt(kb_jwt: &str, jwk: &Value) -> bool {
    Jwt::parse(kb_jwt).zip(jwk_key(jwk)).is_some_and(|(j, k)| j.typ_is("kb+jwt") && j.verify(&k))
}

/// A JWS whose payload travels apart; with `"b64": false` in the header it is signed as is.
pub fn validate_detached(header_b64: &str, signature_b64: &str, payload: &str, jwk: &Value) -> bool {
    let (Some((_, header)), Some(key)) = (json_part(header_b64), jwk_key(jwk)) else { return false };
    let payload = if header["b64"] == Json::Bool(false) { payload.to_string() } else { base64_url_encode(payload.as_bytes(), false) };
    key.verify(header["alg"].as_str().unwrap_or_default(), &format!("{header_b64}.{payload}"), signature_b64)
}

/// The `verificationMethod` entries of a DID document; None where it has none.
pub fn parse_did_document(doc: &Value) -> Option<DidVerificationDocument> {
    let doc = doc.parse()?;
    let text = |m: &Json, k: &str| m[k].as_str().map(String::from);
    let verification_method: Vec<VerificationMethod> = doc["verificationMethod"]
        .as_array()?
        .iter()
        .filter_map(|m| {
            Some(VerificationMethod {
                id: text(m, "id")?,
                controller: text(m, "controller")?,
                ty: text(m, "type")?,
                public_key_jwk: m.get("publicKeyJwk").map(|j| Value { json: j.to_string() }),
                public_key_base58: text(m, "publicKeyBase58"),
            })
        })
        .collect();
    (!verification_method.is_empty()).then_some(DidVerificationDocument { verification_method })
}

fn method_key(method: &VerificationMethod) -> Option<JwtKey> {
    if let Some(jwk) = &method.public_key_jwk {
        return jwk_key(jwk);
    }
    let bytes = bs58::decode(method.public_key_base58.as_ref()?).into_vec().ok()?;
    match bytes.len() {
        32 => JwtKey::ed25519(&bytes),
        _ => p256::ecdsa::VerifyingKey::from_sec1_bytes(&bytes).ok().map(JwtKey::p256),
    }
}

/// Verifies with the method that the header's `kid` names (whole, or as its `#fragment`); with
/// `validate_aud`, the `aud` claim must name that method's controller.
pub fn validate_with_did_document(jwt: &str, doc: &DidVerificationDocument, validate_aud: bool) -> bool {
    Jwt::parse(jwt).is_some_and(|jwt| verified_by_document(&jwt, doc, validate_aud))
}

fn verified_by_document(jwt: &Jwt, doc: &DidVerificationDocument, validate_aud: bool) -> bool {
    let Some(kid) = jwt.header["kid"].as_str() else { return false };
    let names = |id: &str| id == kid || (kid.starts_with('#') && id.ends_with(kid)) || (id.starts_with('#') && kid.ends_with(id));
    let Some(method) = doc.verification_method.iter().find(|m| names(&m.id)) else { return false };
    let aud_ok = !validate_aud
        || match &jwt.payload["aud"] {
            Json::String(aud) => *aud == method.controller,
            Json::Array(auds) => auds.iter().any(|a| a.as_str() == Some(&method.controller)),
            _ => false,
        };
    aud_ok && method_key(method).is_some_and(|k| jwt.verify(&k))
}

pub fn validate_with_did(jwt: &str, did: &Value) -> bool {
    parse_did_document(did).is_some_and(|doc| validate_with_did_document(jwt, &doc, false))
}

/// The issuer JWT of an SD-JWT (before the first `~`), verified with the document, whose `vct`,
/// `type` or `vc.type` names `vc_type`.
pub fn validate_sd_jwt(sd_jwt: &str, doc: &DidVerificationDocument, vc_type: &str) -> bool {
    let issuer_jwt = sd_jwt.split('~').next().unwrap_or_default();
    let Some(jwt) = Jwt::parse(issuer_jwt) else { return false };
    let names = |t: &Json| match t {
        Json::String(s) => s == vc_type,
        Json::Array(types) => types.iter().any(|t| t.as_str() == Some(vc_type)),
        _ => false,
    };
    let typed = names(&jwt.payload["vct"]) || names(&jwt.payload["type"]) || names(&jwt.payload["vc"]["type"]);
    typed && verified_by_document(&jwt, doc, false)
}
