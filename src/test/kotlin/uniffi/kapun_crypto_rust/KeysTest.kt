/*
 * Tests P-256 software keys, signature verification from bare coordinates, a Kotlin
 * SignatureCreator called across the native callback table, and Ed25519 keys decoded from
 * multibase. Keys are exported as JWK, SEC1 and raw bytes, rebuilt from those forms, and compared
 * by public key. The callback test lowers a Kotlin object to a handle, calls the exported Rust
 * functions with that handle, and lifts the results back.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import uniffi.runtime.InternalException
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.withReference

class KeysTest {
    /**
     * Builds a verifier from only the x and y members of the key's public JWK, so the checks below
     * depend on the coordinates alone.
     */
    private fun verifierOf(key: SoftwareKeyPair): VerificationKey {
        val jwk = Json.parseToJsonElement(key.jwkString()).jsonObject
        return VerificationKey.fromCoords(jwk["x"]!!.jsonPrimitive.content, jwk["y"]!!.jsonPrimitive.content)
    }

    @Test
    fun softwareKeyPairExportsAndRebuildsTheSameKey() {
        val key = SoftwareKeyPair.newWithKeyId("key-1")
        val jwk = Json.parseToJsonElement(key.jwkString()).jsonObject
        // The public JWK keeps the given kid and names curve P-256, but has no private member d.
        assertEquals("key-1", jwk["kid"]!!.jsonPrimitive.content)
        assertEquals("P-256", jwk["crv"]!!.jsonPrimitive.content)
        assertNull(jwk["d"])
        // Uncompressed SEC1 is one prefix byte plus 32-byte x and y, 1+32+32=65. The compressed
        // form keeps only x, 1+32=33.
        assertEquals(65, key.publicKeySec1().size)
        assertEquals(33, key.publicKeyCompressed().size)
        // Rebuilding from the private JWK or from the raw private bytes must give the same public
        // point.
        assertArrayEquals(key.publicKeySec1(), SoftwareKeyPair.fromJwkString(key.privateJwkString()).publicKeySec1())
        assertArrayEquals(key.publicKeySec1(), SoftwareKeyPair.fromPrivateKey(key.privateKeyBytes()).publicKeySec1())
        assertFalse(SoftwareKeyPair().privateKeyBytes().contentEquals(key.privateKeyBytes()))
        // Five bytes are not a valid P-256 private key, and a public JWK has no d. Both raise
        // InternalException.
        assertThrows<InternalException> { SoftwareKeyPair.fromPrivateKey(ByteArray(5)) }
        assertThrows<InternalException> { SoftwareKeyPair.fromJwkString(key.jwkString()) }
    }

    @Test
    fun signaturesVerifyWithTheKeysCoordinatesOnly() {
        val key = SoftwareKeyPair()
        val data = "payload".toByteArray()
        val verifier = verifierOf(key)
        assertTrue(verifier.verify(key.signWithKey(data), data))
        val creator = key.asSignatureCreator()
        // The creator reports ES256, and its signatures verify like those from signWithKey.
        assertEquals("ES256", creator.alg())
        assertTrue(verifier.verify(creator.sign(data), data))
        assertFalse(verifier.verify(key.signWithKey(data), "other".toByteArray()))
        assertFalse(verifierOf(SoftwareKeyPair()).verify(key.signWithKey(data), data))
        // A two-byte signature gives false rather than an exception.
        assertFalse(verifier.verify(byteArrayOf(1, 2), data))
    }

    @Test
    fun kotlinSignatureCreatorCrossesTheCallbackTable() {
        // The signer reverses its input and throws on empty input, so a result from the native
        // side shows that the Kotlin code ran.
        val mine = object : SignatureCreator {
            override fun alg() = "TEST"
            override fun sign(bytes: ByteArray): ByteArray =
                if (bytes.isEmpty()) throw SigningException.InvalidSecret() else bytes.reversedArray()
        }
        // The exported Rust functions are called with a handle lowered from the Kotlin object, so
        // each call goes through the callback table into Kotlin and back. withReference supplies
        // the call-status argument "it".
        val lib = UniffiLib.INSTANCE
        val alg = UniffiRustCallStatusHelper.withReference {
            lib.uniffi_kapun_crypto_rust_fn_method_signaturecreator_alg(FfiConverterTypeSignatureCreator.lower(mine), it)
        }
        assertEquals("TEST", uniffi.runtime.FfiConverterString.lift(alg))
        // Lifting the same handle must return the very same Kotlin object, not a copy.
        val handle = FfiConverterTypeSignatureCreator.lower(mine)
        val signed = UniffiRustCallStatusHelper.withReference {
            lib.uniffi_kapun_crypto_rust_fn_method_signaturecreator_sign(handle, uniffi.runtime.FfiConverterByteArray.lower(byteArrayOf(1, 2)), it)
        }
        // [1, 2] reversed by the Kotlin signer gives [2, 1].
        assertArrayEquals(byteArrayOf(2, 1), uniffi.runtime.FfiConverterByteArray.lift(signed))
        assertSame(mine, FfiConverterTypeSignatureCreator.lift(handle))
    }

    @Test
    fun edDsaKeyFromMultibaseVerifies() {
        // RFC 8032 test 1: public key and the signature of the empty message.
        val pub = "d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a".hexToBytes()
        val sig = ("e5564300c360ac729086e2cc806e828a84877f1eb8e5d974d873e06522490155" +
            "5fb8821590a33bacc61e39701cf9b46bd25bf5f0595bbe24655141438e7a100b").hexToBytes()
        // A multibase key is "z" plus base58btc of the two-byte Ed25519 multicodec prefix and the
        // raw key. Leaving out the "z" or the prefix raises DecodeException.
        val key = EdDsaPublicKey.fromMultibase("z" + base58btcEncode(byteArrayOf(0xed.toByte(), 0x01) + pub))
        // verify takes the message first and the signature second. A message of one byte fails
        // with false.
        assertTrue(key.verify(ByteArray(0), sig))
        assertFalse(key.verify(byteArrayOf(1), sig))
        // A three-byte signature raises VerificationException instead of returning false.
        assertThrows<EdDsaException.VerificationException> { key.verify(ByteArray(0), ByteArray(3)) }
        assertThrows<EdDsaException.DecodeException> { EdDsaPublicKey.fromMultibase(base58btcEncode(pub)) }
        assertThrows<EdDsaException.DecodeException> { EdDsaPublicKey.fromMultibase("z" + base58btcEncode(pub)) }
    }
}

/**
 * Parses each pair of hex digits as one byte. For example "ff" gives 255, stored as the byte -1.
 */
fun String.hexToBytes() = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
