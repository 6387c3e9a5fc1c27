/*
 * Holds JWE header values that are written to JSON under snake_case keys, while decoding also
 * accepts the camelCase spellings given in @JsonNames.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only algorithm and contentEncryption are required; the other three fields default to null, so
 * JSON without them still decodes.
 */
@Serializable()
public data class JweHeaderParameters (
    @SerialName(value = "algorithm") @JsonNames("algorithm") 
    val algorithm: String,
    @SerialName(value = "content_encryption") @JsonNames("contentEncryption") 
    val contentEncryption: String,
    @SerialName(value = "key_id") @JsonNames("keyId") 
    val keyId: String? = null,
    @SerialName(value = "compression") @JsonNames("compression") 
    val compression: String? = null,
    @SerialName(value = "token_type") @JsonNames("tokenType") 
    val tokenType: String? = null
)
