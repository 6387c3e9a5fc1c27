/*
 * Tests JWT parsing and signature checks through the generated bindings, using compact tokens
 * built by hand and signed with a P-256 SoftwareKeyPair. The jwt helper base64url-encodes the
 * header and payload, signs the bytes of "header.payload" and appends the encoded signature. The
 * alter helper swaps in a new payload but keeps the old signature, which gives a token that no
 * longer verifies. The tests cover header and payload extraction, kid and x5c lookup, and checks
 * against a JWK, a certificate key, a detached payload and DID documents, one of which holds an
 * Ed25519 key made with the JDK.
 */
package uniffi.kapun_crypto_rust

import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uniffi.kapun_util_rust.Value

class JwtTest {
    /**
     * key carries a key id and signs by default. other is an unrelated key that serves as the
     * wrong signer or the wrong verifier.
     */
    private val key = SoftwareKeyPair.newWithKeyId("did:example:issuer#key-1")
    private val other = SoftwareKeyPair()
    private fun b64(text: String) = base64UrlEncode(text.toByteArray())

    /**
     * signer defaults to key's signing method. Tests that need another key or another algorithm
     * pass their own signer, such as the Ed25519 lambda.
     */
    private fun jwt(header: String, payload: String, signer: (ByteArray) -> ByteArray = key::signWithKey): String {
        val input = b64(header) + "." + b64(payload)
        return input + "." + base64UrlEncode(signer(input.toByteArray()))
    }

    private fun alter(token: String) = token.split(".").let { it[0] + "." + b64("""{"sub":"mallory"}""") + "." + it[2] }

    @Test
    fun jwtIsParsed() {
        // The header embeds the signer's own public JWK, so parseAndVerifyEncodedJwtPayload can
        // verify against it. parseEncodedJwtHeader must return the header text exactly as encoded.
        val header = """{"alg":"ES256","typ":"jwt","kid":"k1","jwk":${key.jwkString()}}"""
        val token = jwt(header, """{"sub":"alice"}""")
        assertEquals(header, parseEncodedJwtHeader(token))
        assertEquals("""{"sub":"alice"}""", parseEncodedJwtPayload(token))
        assertEquals("k1", getKidFromJwt(token))
        assertEquals("""{"sub":"alice"}""", parseAndVerifyEncodedJwtPayload(token))
        // A payload that no longer matches its signature gives null, not an exception.
        assertNull(parseAndVerifyEncodedJwtPayload(alter(token)))
        // The self-signed certificate certifies key's own public key, so the token below verifies
        // through its x5c entry. Validity bounds are in Unix seconds.
        val der = createCert(CertificateData(SubjectIdentifier(null, null, null, null, "Issuer"), SubjectIdentifier(null, null, null, null, "Issuer"), 1_700_000_000, 1_900_000_000), key.publicKeySec1(), key.privateKeyBytes())!!
        // x5c entries use standard Base64 of the DER bytes, not base64url.
        val x5c = jwt("""{"alg":"ES256","x5c":["${Base64.getEncoder().encodeToString(der)}"]}""", "{}")
        assertEquals("CN=Issuer", getX509FromJwt(x5c)!!.single().subject)
        assertEquals("{}", parseAndVerifyEncodedJwtPayload(x5c))
        assertNull(getX509FromJwt(token))
        // Each malformed input must give null from all three parsers. This holds even for the
        // third one, whose header decodes to {} but whose payload is a JSON array and whose
        // signature is not valid.
        for (bad in listOf("not a jwt", "a.b.c", b64("{}") + "." + b64("[1]") + ".x")) {
            assertNull(parseEncodedJwtHeader(bad))
            assertNull(parseEncodedJwtPayload(bad))
            assertNull(getKidFromJwt(bad))
        }
    }

    @Test
    fun jwtIsValidatedWithTheGivenKeyOnly() {
        val jwk = Value(key.jwkString())
        val token = jwt("""{"alg":"ES256","typ":"openid4vci-proof+jwt","jwk":${key.jwkString()}}""", """{"nonce":"n"}""")
        // validateJwtSignature also compares the header typ with the expected value, so the same
        // valid token fails when "jwt" is expected.
        assertTrue(validateJwtSignature(token, "openid4vci-proof+jwt"))
        assertFalse(validateJwtSignature(token, "jwt"))
        assertTrue(validateJwtWithJwk(token, jwk))
        assertFalse(validateJwtWithJwk(token, Value(other.jwkString())))
        assertFalse(validateJwtWithJwk(alter(token), jwk))
        // Dropping three characters truncates the signature, which must fail quietly with false.
        assertFalse(validateJwtWithJwk(token.dropLast(3), jwk))
        // A token whose alg names EdDSA must not validate against an ES256 JWK.
        assertFalse(validateJwtWithJwk(jwt("""{"alg":"EdDSA"}""", "{}"), jwk))
        // The public key is taken from a certificate issued over key, so it matches the token's
        // signer. A key of another variant must return false rather than throw.
        val pub = extractCerts(createCert(CertificateData(SubjectIdentifier(null, null, null, null, "K"), SubjectIdentifier(null, null, null, null, "K"), 0, 1_900_000_000), key.publicKeySec1(), key.privateKeyBytes())!!).single().publicKey
        assertTrue(validateJwtWithPubKey(token, pub))
        assertFalse(validateJwtWithPubKey(token, X509PublicKey.Other(ByteArray(32))))
        // validateKbJwtWithJwk also requires typ kb+jwt. A plain jwt type fails even with a good
        // signature.
        assertTrue(validateKbJwtWithJwk(jwt("""{"alg":"ES256","typ":"kb+jwt"}""", """{"nonce":"n"}"""), jwk))
        assertFalse(validateKbJwtWithJwk(jwt("""{"alg":"ES256","typ":"jwt"}""", """{"nonce":"n"}"""), jwk))
        // Keeping only the header and the signature gives a detached JWS. The payload is supplied
        // separately and must match byte for byte.
        val (header, _, signature) = jwt("""{"alg":"ES256"}""", """{"a":1}""").split(".")
        assertTrue(validateDetachedJwsWithJwk(header, signature, """{"a":1}""", jwk))
        assertFalse(validateDetachedJwsWithJwk(header, signature, """{"a":2}""", jwk))
        // With b64 false listed in crit, the signing input is the encoded header, a dot and the
        // payload as raw text. rawSignature is built that way.
        val raw = b64("""{"alg":"ES256","b64":false,"crit":["b64"]}""")
        val rawSignature = base64UrlEncode(key.signWithKey("$raw.payload".toByteArray()))
        assertTrue(validateDetachedJwsWithJwk(raw, rawSignature, "payload", jwk))
    }

    @Test
    fun jwtIsValidatedWithDidDocuments() {
        val ed = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val edSign = { data: ByteArray -> Signature.getInstance("Ed25519").run { initSign(ed.private); update(data); sign() } }
        // The JDK encodes the Ed25519 public key as SubjectPublicKeyInfo, and its last 32 bytes
        // are the raw key that the DID document needs.
        val edRaw = ed.public.encoded.takeLast(32).toByteArray()
        val did = "did:example:issuer"
        // The first method has an absolute id and a P-256 JWK. The second has an id relative to
        // the document and a base58btc Ed25519 key, so kid matching has to handle both forms.
        val doc = Value("""{"id":"$did","verificationMethod":[
            {"id":"$did#key-1","controller":"$did","type":"JsonWebKey2020","publicKeyJwk":${key.jwkString()}},
            {"id":"#key-2","controller":"$did","type":"Ed25519VerificationKey2018","publicKeyBase58":"${base58btcEncode(edRaw)}"}]}""")
        val parsed = parseDidVerificationDocument(doc)!!
        assertEquals(listOf("$did#key-1", "#key-2"), parsed.verificationMethod.map { it.id })
        assertEquals("Ed25519VerificationKey2018", parsed.verificationMethod[1].ty)
        // A document without verificationMethod, or text that is not JSON, gives null.
        assertNull(parseDidVerificationDocument(Value("""{"id":"$did"}""")))
        assertNull(parseDidVerificationDocument(Value("not json")))

        // An absolute kid must find the method stored under the relative id #key-2.
        val edToken = jwt("""{"alg":"EdDSA","kid":"$did#key-2"}""", "{}", edSign)
        assertTrue(validateJwtWithDid(edToken, doc))
        assertFalse(validateJwtWithDid(alter(edToken), doc))
        // An ES256 header naming the Ed25519 method must fail.
        assertFalse(validateJwtWithDid(jwt("""{"alg":"ES256","kid":"$did#key-2"}""", "{}"), doc))
        // Here the relative kid must find the absolute id. The aud array contains the DID, which
        // matters when audience checking is on.
        val esToken = jwt("""{"alg":"ES256","kid":"#key-1"}""", """{"aud":["$did"]}""")
        // The third argument turns the audience check on or off. An aud naming another DID fails
        // only when the check is on. An unknown kid fails either way.
        assertTrue(validateJwtWithDidDocument(esToken, parsed, true))
        assertFalse(validateJwtWithDidDocument(jwt("""{"alg":"ES256","kid":"#key-1"}""", """{"aud":"did:example:other"}"""), parsed, true))
        assertTrue(validateJwtWithDidDocument(jwt("""{"alg":"ES256","kid":"#key-1"}""", """{"aud":"did:example:other"}"""), parsed, false))
        assertFalse(validateJwtWithDidDocument(jwt("""{"alg":"ES256","kid":"#key-3"}""", "{}"), parsed, false))

        // An SD-JWT is the issuer JWT followed by "~", one disclosure and a trailing "~".
        // Validation must also compare the payload vct with the expected type.
        val sdJwt = jwt("""{"alg":"ES256","kid":"$did#key-1"}""", """{"vct":"IdentityCredential"}""") + "~WyJzYWx0IiwiYSIsMV0~"
        assertTrue(validateSdJwtWithDidDocument(sdJwt, parsed, "IdentityCredential"))
        assertFalse(validateSdJwtWithDidDocument(sdJwt, parsed, "OtherCredential"))
        // A correct vct signed by other rather than key must fail.
        assertFalse(validateSdJwtWithDidDocument(jwt("""{"alg":"ES256","kid":"$did#key-1"}""", """{"vct":"IdentityCredential"}""", other::signWithKey), parsed, "IdentityCredential"))
    }
}
