/*
 * Tests session crypto in the ISO 18013-5 style: HKDF key derivation per role, epoch encryption
 * bound to key, role and counter, and full device–reader sessions built from ephemeral keys for
 * each KeyType. Each side makes an EphemeralKey, exchanges public keys and derives a session
 * cipher from the shared transcript. Messages must then be decrypted in the order they were sent.
 */
package uniffi.kapun_crypto_rust

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class SessionTest {
    private val transcript = "transcript".toByteArray()
    /**
     * Expected public key lengths. Uncompressed SEC1 is 1+2×32=65 for P256, 1+2×48=97 for P384 and
     * 1+2×66=133 for P521. Ed25519 is 32.
     */
    private val publicKeySizes = mapOf(KeyType.P256 to 65, KeyType.P384 to 97, KeyType.P521 to 133, KeyType.ED25519 to 32)

    @Test
    fun hkdfDerivesOneKeyPerRole() {
        // The same secret and transcript with different roles must give different 32-byte keys.
        // Repeating a call must give the same key.
        val device = hkdfIso180135(ByteArray(32) { 7 }, transcript, Role.SK_DEVICE)
        val reader = hkdfIso180135(ByteArray(32) { 7 }, transcript, Role.SK_READER)
        assertEquals(32, device.size)
        assertFalse(device.contentEquals(reader))
        assertArrayEquals(device, hkdfIso180135(ByteArray(32) { 7 }, transcript, Role.SK_DEVICE))
    }

    @Test
    fun epochEncryptionNeedsTheSameKeyRoleAndCounter() {
        val key = ByteArray(32) { 1 }
        // Decryption needs the same key, role and counter as encryption. Any mismatch gives null.
        // A five-byte key makes encryption itself return null.
        val sealed = encryptEpochIso180135("msg".toByteArray(), key, Role.SK_DEVICE, 1u)!!
        assertArrayEquals("msg".toByteArray(), decryptEpochIso180135(sealed, key, Role.SK_DEVICE, 1u))
        assertNull(decryptEpochIso180135(sealed, key, Role.SK_READER, 1u))
        assertNull(decryptEpochIso180135(sealed, key, Role.SK_DEVICE, 2u))
        assertNull(decryptEpochIso180135(sealed, ByteArray(32), Role.SK_DEVICE, 1u))
        assertNull(encryptEpochIso180135("msg".toByteArray(), ByteArray(5), Role.SK_DEVICE, 1u))
    }

    @Test
    fun deviceAndReaderReadEachOthersMessagesInOrderForEveryKeyType() {
        for (keyType in KeyType.entries) {
            val deviceKey = EphemeralKey(Role.SK_DEVICE, keyType)
            val readerKey = EphemeralKey(Role.SK_READER, keyType)
            assertEquals(publicKeySizes[keyType], deviceKey.publicKey().size)
            // Each side combines its own private key with the peer's public key and the shared
            // transcript, so both derive matching ciphers.
            val device = deviceKey.getSessionCipher(transcript, readerKey.publicKey())!!
            val reader = readerKey.getSessionCipher(transcript, deviceKey.publicKey())!!
            // Reader messages go out with encrypt and come in with decrypt. Device messages go out
            // with encryptDevice and come in with decryptDevice. Counters advance once per message
            // in each direction.
            for (i in 1..3) {
                val request = reader.encrypt("request $i".toByteArray())!!
                assertArrayEquals("request $i".toByteArray(), device.decrypt(request))
                val response = device.encryptDevice("response $i".toByteArray())!!
                assertArrayEquals("response $i".toByteArray(), reader.decryptDevice(response))
            }
            // The reader seals x, y and z. The device tries z first and gets null because it
            // expects x's counter next. That failed attempt leaves its counter in place, so x
            // still decrypts afterwards.
            val late = reader.encryptReader("x".toByteArray())!!
            reader.encryptReader("y".toByteArray())
            assertNull(device.decrypt(reader.encryptReader("z".toByteArray())!!))
            assertArrayEquals("x".toByteArray(), device.decryptReader(late))
            // A two-byte public key and any key of another type must give no cipher.
            assertNull(deviceKey.getSessionCipher(transcript, byteArrayOf(4, 1)))
            for (other in KeyType.entries.filter { it != keyType }) {
                assertNull(deviceKey.getSessionCipher(transcript, EphemeralKey(Role.SK_READER, other).publicKey()), "$keyType with a $other key")
            }
        }
    }
}
