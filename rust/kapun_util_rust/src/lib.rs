//! Shared types of the kapun libraries: `Value`, a JSON value carried as its JSON text.
uniffi::setup_scaffolding!();

/// A JSON value (a JWK, a DID document, ...) held as its JSON text.
#[derive(Debug, Clone, PartialEq, uniffi::Record)]
pub struct Value {
    pub json: String,
}

impl Value {
    /// The parsed JSON, or None where the text is not JSON.
    pub fn parse(&self) -> Option<serde_json::Value> {
        serde_json::from_str(&self.json).ok()
    }
}
