/*
 * Tests X.509 certificates: creating them from a name, validity bounds and keys, reading back
 * their fields, rejecting bad input and verifying chains. The cert helper creates DER bytes with
 * createCert and parses them with extractCerts, so every certificate under test has made a full
 * round trip. Roots are self-signed and leaves are signed by the root key.
 */
package uniffi.kapun_crypto_rust

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class X509Test {
    /**
     * The arguments fill country, state, organization, an unset field and the common name, as the
     * subject string checked below shows.
     */
    private val rootName = SubjectIdentifier("DE", "Berlin", "Wallet CA", null, "Root")
    private val leafName = SubjectIdentifier(null, null, null, null, "Leaf")

    /**
     * key's public key is certified and signer's private key signs. Validity is in Unix seconds,
     * and createCert returns null on failure.
     */
    private fun cert(subject: SubjectIdentifier, issuer: SubjectIdentifier, key: SoftwareKeyPair, signer: SoftwareKeyPair) =
        extractCerts(createCert(CertificateData(subject, issuer, 1_700_000_000, 1_900_000_000), key.publicKeySec1(), signer.privateKeyBytes())!!).single()

    @Test
    fun createdCertificatesAreReadBack() {
        val rootKey = SoftwareKeyPair()
        val leafKey = SoftwareKeyPair()
        val root = cert(rootName, rootName, rootKey, rootKey)
        val leaf = cert(leafName, rootName, leafKey, rootKey)
        // The subject is written with the common name first, the reverse of the constructor's
        // order.
        assertEquals("CN=Root,O=Wallet CA,ST=Berlin,C=DE", root.subject)
        assertEquals(root.subject, root.issuer)
        // The self-signed root has no authority key identifier. The leaf's identifier is 40
        // characters long.
        assertNull(root.authorityKeyIdentifier)
        assertEquals("CN=Leaf", leaf.subject)
        assertEquals(root.subject, leaf.issuer)
        assertEquals(40, leaf.authorityKeyIdentifier!!.length)
        // The algorithm OID is ECDSA with SHA-256.
        assertEquals("1.2.840.10045.4.3.2", leaf.algoOid)
        assertEquals(32, leaf.serial.length)
        // The leaf's public key comes back as P-256 coordinates that verify a signature made by
        // the leaf key.
        val p256 = leaf.publicKey as X509PublicKey.P256
        val signature = leafKey.signWithKey("data".toByteArray())
        assertTrue(VerificationKey.fromCoords(p256.x, p256.y).verify(signature, "data".toByteArray()))
        // Concatenated DER yields one certificate per block, in input order, each keeping its own
        // original bytes.
        val both = extractCerts(leaf.originalCert + root.originalCert)
        assertEquals(listOf(leaf.subject, root.subject), both.map { it.subject })
        assertArrayEquals(root.originalCert, both[1].originalCert)
    }

    @Test
    fun badInputMakesNoCertificate() {
        val key = SoftwareKeyPair()
        val data = CertificateData(leafName, leafName, 1_700_000_000, 1_900_000_000)
        // A bad public key, a three-byte private key, a negative notBefore and a country
        // containing "!" each give null instead of throwing.
        assertNull(createCert(data, ByteArray(65), key.privateKeyBytes()))
        assertNull(createCert(data, key.publicKeySec1(), ByteArray(3)))
        assertNull(createCert(data.copy(notBefore = -5), key.publicKeySec1(), key.privateKeyBytes()))
        assertNull(createCert(data.copy(subject = rootName.copy(country = "D!")), key.publicKeySec1(), key.privateKeyBytes()))
        // Bytes that are not DER, or no bytes at all, give an empty list.
        assertEquals(emptyList<X509Certificate>(), extractCerts("not a certificate".toByteArray()))
        assertEquals(emptyList<X509Certificate>(), extractCerts(ByteArray(0)))
    }

    @Test
    fun chainIsVerifiedLinkByLink() {
        val rootKey = SoftwareKeyPair()
        val otherKey = SoftwareKeyPair()
        val leafKey = SoftwareKeyPair()
        val root = cert(rootName, rootName, rootKey, rootKey)
        val other = cert(rootName, rootName, otherKey, otherKey)
        val leaf = cert(leafName, rootName, leafKey, rootKey)
        // A chain lists the leaf first and then its issuer. The reversed order fails. other has
        // the root's name but a different key, so it fails too. An empty chain fails.
        assertTrue(verifyChain(listOf(leaf, root)))
        assertFalse(verifyChain(listOf(leaf, other)))
        assertFalse(verifyChain(listOf(root, leaf)))
        assertFalse(verifyChain(emptyList()))
        // A one-byte change near the end of the leaf's DER must make the chain fail even though
        // the parsed fields are otherwise unchanged.
        val altered = leaf.originalCert.copyOf().also { it[it.size - 40] = (it[it.size - 40] + 1).toByte() }
        assertFalse(verifyChain(listOf(leaf.copy(originalCert = altered), root)))
    }
}
