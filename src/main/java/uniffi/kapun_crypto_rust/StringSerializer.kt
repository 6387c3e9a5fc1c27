/*
 * The public builtin String serializer under the name the SanType serializers use
 * (kotlinx.serialization.internal.StringSerializer is internal to the library).
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

internal val StringSerializer: KSerializer<String> = String.serializer()
