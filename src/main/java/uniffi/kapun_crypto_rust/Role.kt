/*
 * Two role constants, serialized by kotlinx under their constant names.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable

@Serializable
enum class Role {
    SK_READER, SK_DEVICE;
}
