// Example: encodes and hashes the bytes of its arguments with the native library.
import uniffi.kapun_crypto_rust.MultiHash
import uniffi.kapun_crypto_rust.base58btcEncode
import uniffi.kapun_crypto_rust.base64UrlEncode
import uniffi.kapun_crypto_rust.blake3Hash
import uniffi.kapun_crypto_rust.sha256Rs

fun main(args: Array<String>) {
    // Arguments are joined with single spaces. When that gives an empty string, "hello" is used,
    // so no arguments and a single empty argument both produce "hello". The text is then encoded
    // as UTF-8.
    val input = (args.joinToString(" ").ifEmpty { "hello" }).toByteArray()
    println("input      ${String(input)}")
    println("base58btc  ${base58btcEncode(input)}")
    println("base64url  ${base64UrlEncode(input)}")
    // Each byte prints as two lowercase hex digits, and a negative byte such as -1 prints as "ff".
    println("blake3     ${blake3Hash(input).joinToString("") { "%02x".format(it) }}")
    println("multihash  ${MultiHash.create(0x12UL, sha256Rs(input)).toBase58btc()}")
}
