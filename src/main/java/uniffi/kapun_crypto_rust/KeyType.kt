/*
 * Four key type constants, serialized by kotlinx under their constant names.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable

//
// Public Interfaces
//

@Serializable
enum class KeyType {
    P256, P384, P521, ED25519;
}
