package uniffi.kapun_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

//
// Public Interfaces
//

@Serializable
data class JweKey(
    @JsonNames("privateJwk")
    @SerialName("private_jwk")
    val privateJwk: String,
    @JsonNames("publicJwk")
    @SerialName("public_jwk")
    val publicJwk: String,
    @JsonNames("algorithm")
    @SerialName("algorithm")
    val algorithm: String,
) {
}
