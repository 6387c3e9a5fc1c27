/*
 * Tests the native encoding and hashing functions through their bindings. It covers base58btc and
 * base64url round trips, padded versus unpadded strictness, known SHA-256 and BLAKE3 digests,
 * truncation of a digest, and the multihash byte layout. Native errors that a call does not
 * declare arrive as InternalException; multihash decode failures arrive as
 * MultiHashException.DecodeException.
 */
package uniffi.kapun_crypto_rust

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import uniffi.runtime.InternalException

class EncodingTest {
    private val hello = "hello".toByteArray()

    @Test
    fun base58btcRoundTripsAndRefusesOtherAlphabets() {
        assertEquals("Cn8eVZg", base58btcEncode(hello))
        assertArrayEquals(hello, base58btcDecode("Cn8eVZg"))
        assertThrows<InternalException> { base58btcDecode("0OIl") }
    }

    @Test
    fun base64UrlKeepsItsPaddingRules() {
        val bytes = byteArrayOf(-5, -1)
        assertEquals("-_8", base64UrlEncode(bytes))
        assertEquals("-_8=", base64UrlEncodePad(bytes))
        assertArrayEquals(bytes, base64UrlDecode("-_8"))
        assertArrayEquals(bytes, base64UrlDecodePad("-_8="))
        // The unpadded decoder rejects a trailing '=', and the padded decoder requires it.
        assertThrows<InternalException> { base64UrlDecode("-_8=") }
        assertThrows<InternalException> { base64UrlDecodePad("-_8") }
    }

    @Test
    fun hashesMatchKnownDigests() {
        assertEquals("ea8f163db38682925e4491c5e58d4bb3506ef8c14eb78a86e908c5624a67200f",
            blake3Hash(hello).toHex())
        assertEquals("2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824", sha256Rs(hello).toHex())
        // The result is the first 4 bytes of the SHA-256 digest above, so its hex is the first 8
        // characters of that digest.
        assertEquals("2cf24dba", truncatedHash(hello, 4UL).toHex())
        // A requested length beyond the 32-byte digest gives the full digest, not an error.
        assertEquals(32, truncatedHash(hello, 100UL).size)
    }

    @Test
    fun multiHashEncodesCodeLengthAndDigest() {
        val digest = sha256Rs(hello)
        val created = MultiHash.create(0x12UL, digest)
        val bytes = created.toBytes()
        // The layout is code 0x12, then length 0x20 = 32, then the 32 digest bytes.
        assertArrayEquals(byteArrayOf(0x12, 0x20) + digest, bytes)
        val read = MultiHash.fromBase58btc(created.toBase58btc())
        assertEquals(0x12UL, read.code())
        assertArrayEquals(digest, read.hash())
        // 300 does not fit in one varint byte, so this checks that a multi-byte code reads back.
        assertEquals(300UL, MultiHash.fromBytes(MultiHash.create(300UL, digest).toBytes()).code())
    }

    @Test
    fun multiHashRefusesBadInput() {
        // The length byte announces 32 digest bytes, but only one follows.
        assertThrows<MultiHashException.DecodeException> { MultiHash.fromBytes(byteArrayOf(0x12, 0x20, 1)) }
        // 0x92 has the varint continuation bit set with no byte after it, so the code is
        // truncated.
        assertThrows<MultiHashException.DecodeException> { MultiHash.fromBytes(byteArrayOf(0x92.toByte())) }
        assertThrows<MultiHashException.DecodeException> { MultiHash.fromBase58btc("0OIl") }
    }
}

/**
 * Each byte becomes two lowercase hex digits, and negative bytes print unsigned, so -5 becomes
 * "fb".
 */
fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
