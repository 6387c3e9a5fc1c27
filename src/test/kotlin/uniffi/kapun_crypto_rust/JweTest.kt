/*
 * Tests JWE key generation, encryption round trips, header parsing and the failures raised for bad
 * keys, altered tokens and unsupported options. Every call goes through the generated bindings:
 * generateJweKey gives a private and a public JWK, encryptJwe seals the fixed payload to the
 * public one, and decryptJwe or parseJweHeader read the compact token back. Each test makes its
 * own keys, so the only state the tests share is the payload string.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class JweTest {
    /**
     * The payload is a JSON object with a 200-character vp_token and a state field. Decryption
     * must return it unchanged as a whole string.
     */
    private val payload = """{"vp_token":"${"a".repeat(200)}","state":"s"}"""

    @Test
    fun keysAreGeneratedAndPublished() {
        val key = generateJweKey("ECDH-ES")
        assertEquals("ECDH-ES", key.algorithm)
        val public = Json.parseToJsonElement(key.publicJwk).jsonObject
        // The published JWK must lack the private member d. publicJweJwk applied to the private
        // JWK must give the same object, compared after parsing, so member order does not matter.
        assertNull(public["d"])
        assertEquals(public, Json.parseToJsonElement(publicJweJwk(key.privateJwk)))
        // Generation accepts ECDH-ES here but not RSA-OAEP. A public JWK passed where a private
        // one is expected is rejected in the same way, as InvalidParameters.
        assertThrows<JweException.InvalidParameters> { generateJweKey("RSA-OAEP") }
        assertThrows<JweException.InvalidParameters> { publicJweJwk(key.publicJwk) }
    }

    @Test
    fun payloadComesBackWhole() {
        val key = generateJweKey("ECDH-ES")
        val plain = encryptJwe(key.publicJwk, payload, "A128GCM", null, null, null, null)
        assertEquals(payload, decryptJwe(key.privateJwk, plain))
        // With no kid, compression or type given, only alg and enc are set in the parsed header.
        assertEquals(JweHeaderParameters("ECDH-ES", "A128GCM", null, null, null), parseJweHeader(plain))
        // Replaces the JWK's opening brace with one that already holds a kid member, so the header
        // takes kid enc-1 from the recipient key.
        val kid = """{"kid":"enc-1",""" + key.publicJwk.substring(1)
        val full = encryptJwe(kid, payload, "A256GCM", "wallet".toByteArray(), "nonce".toByteArray(), "oauth-authz-req+jwt", "DEF")
        assertEquals(payload, decryptJwe(key.privateJwk, full))
        assertEquals(JweHeaderParameters("ECDH-ES", "A256GCM", "enc-1", "DEF", "oauth-authz-req+jwt"), parseJweHeader(full))
        // The protected header is the text before the first dot. Its apu member is itself
        // base64url text, so decoding it a second time gives back the original bytes.
        val header = Json.parseToJsonElement(String(base64UrlDecode(full.substringBefore(".")))).jsonObject
        assertEquals("wallet", String(base64UrlDecode(header["apu"]!!.jsonPrimitive.content)))
    }

    @Test
    fun wrongKeyOrChangedTokenThrows() {
        val key = generateJweKey("ECDH-ES")
        // The apu bytes "u" encode to base64url "dQ". The header edit below swaps that for "dg",
        // the encoding of "v".
        val token = encryptJwe(key.publicJwk, payload, "A256GCM", "u".toByteArray(), null, null, null)
        assertThrows<JweException.OperationFailed> { decryptJwe(generateJweKey("ECDH-ES").privateJwk, token) }
        val parts = token.split(".").toMutableList()
        // Part 3 of a compact JWE is the ciphertext. Raising its first byte by one breaks the
        // authentication tag check, which must surface as OperationFailed and not as a parse
        // error.
        parts[3] = base64UrlEncode(base64UrlDecode(parts[3]).also { it[0] = (it[0] + 1).toByte() })
        assertThrows<JweException.OperationFailed> { decryptJwe(key.privateJwk, parts.joinToString(".")) }
        val otherApu = token.split(".").toMutableList()
        // apu feeds the ECDH-ES key derivation, and the protected header is authenticated, so a
        // one-letter change to apu must make decryption fail.
        otherApu[0] = base64UrlEncode(String(base64UrlDecode(otherApu[0])).replace("\"apu\":\"dQ\"", "\"apu\":\"dg\"").toByteArray())
        assertThrows<JweException.OperationFailed> { decryptJwe(key.privateJwk, otherApu.joinToString(".")) }
        // An unsupported content encryption, an unsupported compression value, a token with too
        // few parts and a string with no dots are all rejected as InvalidParameters before any
        // crypto runs.
        assertThrows<JweException.InvalidParameters> { encryptJwe(key.publicJwk, payload, "A128CBC-HS256", null, null, null, null) }
        assertThrows<JweException.InvalidParameters> { encryptJwe(key.publicJwk, payload, "A128GCM", null, null, null, "GZIP") }
        assertThrows<JweException.InvalidParameters> { decryptJwe(key.privateJwk, "a.b.c") }
        assertThrows<JweException.InvalidParameters> { parseJweHeader("not a jwe") }
    }
}
