/*
 * Serializes X509Certificate to and from a ByteBuffer field by field, handing each field to its
 * own converter, including the nested public key and SAN list converters. read, write and
 * allocationSize must visit the fields in the same order, because the buffer carries no field
 * names or tags. Note that issuer comes last, after originalCert, not beside subject.
 */
package uniffi.kapun_crypto_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeX509Certificate: FfiConverterRustBuffer<X509Certificate> {
    /**
     * Constructor arguments are positional, so each read must line up with the X509Certificate
     * parameter in that position.
     */
    override fun read(buf: ByteBuffer): X509Certificate {
        return X509Certificate(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeX509PublicKey.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeSanType.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The byte count is the sum of each field's encoded size, so it matches what write emits as
     * long as each field converter's size agrees with its own write.
     */
    override fun allocationSize(value: X509Certificate) = (
            FfiConverterString.allocationSize(value.serial) +
            FfiConverterString.allocationSize(value.subject) +
            FfiConverterOptionalString.allocationSize(value.authorityKeyIdentifier) +
            FfiConverterTypeX509PublicKey.allocationSize(value.publicKey) +
            FfiConverterString.allocationSize(value.algoOid) +
            FfiConverterSequenceTypeSanType.allocationSize(value.san) +
            FfiConverterByteArray.allocationSize(value.originalCert) +
            FfiConverterString.allocationSize(value.issuer)
    )

    override fun write(value: X509Certificate, buf: ByteBuffer) {
            FfiConverterString.write(value.serial, buf)
            FfiConverterString.write(value.subject, buf)
            FfiConverterOptionalString.write(value.authorityKeyIdentifier, buf)
            FfiConverterTypeX509PublicKey.write(value.publicKey, buf)
            FfiConverterString.write(value.algoOid, buf)
            FfiConverterSequenceTypeSanType.write(value.san, buf)
            FfiConverterByteArray.write(value.originalCert, buf)
            FfiConverterString.write(value.issuer, buf)
    }
}
