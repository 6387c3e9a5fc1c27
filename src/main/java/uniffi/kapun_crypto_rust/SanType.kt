/*
 * Models SanType as a sealed pair of cases that each wrap one string v1; SanTypePolySerializer
 * handles the base type, and each case has its own serializer.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

//
// Public Interfaces
//

@Serializable(with = SanTypePolySerializer::class)
sealed class SanType {
    @Serializable(with = SanTypeDnsSerializer::class)
    data class Dns(
        @JsonNames("v1")
        val v1: String
    ) : SanType()
    @Serializable(with = SanTypeUriSerializer::class)
    data class Uri(
        @JsonNames("v1")
        val v1: String
    ) : SanType()
}
