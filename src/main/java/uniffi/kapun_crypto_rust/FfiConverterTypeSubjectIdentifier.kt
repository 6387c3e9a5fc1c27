/*
 * Serialises SubjectIdentifier as four optional strings followed by a required commonName, in the
 * fixed order country, state, organization, locality, commonName. read, write and allocationSize
 * must keep the same order and fields, or the buffer is misread.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeSubjectIdentifier: FfiConverterRustBuffer<SubjectIdentifier> {
    override fun read(buf: ByteBuffer): SubjectIdentifier {
        // Arguments are positional, so each read must fill the constructor parameter that matches
        // write's field order.
        return SubjectIdentifier(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of each field's own encoded size, which matches exactly what write
     * emits.
     */
    override fun allocationSize(value: SubjectIdentifier) = (
            FfiConverterOptionalString.allocationSize(value.country) +
            FfiConverterOptionalString.allocationSize(value.state) +
            FfiConverterOptionalString.allocationSize(value.organization) +
            FfiConverterOptionalString.allocationSize(value.locality) +
            FfiConverterString.allocationSize(value.commonName)
    )

    override fun write(value: SubjectIdentifier, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.country, buf)
        FfiConverterOptionalString.write(value.state, buf)
        FfiConverterOptionalString.write(value.organization, buf)
        FfiConverterOptionalString.write(value.locality, buf)
        FfiConverterString.write(value.commonName, buf)
    }
}
