package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterLong
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCertificateData: FfiConverterRustBuffer<CertificateData> {
    override fun read(buf: ByteBuffer): CertificateData {
        // Fields are read in the same order that write emits them. Swapping two reads would mix up
        // subject and issuer, or the two timestamps.
        return CertificateData(
            FfiConverterTypeSubjectIdentifier.read(buf),
            FfiConverterTypeSubjectIdentifier.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: CertificateData) = (
            FfiConverterTypeSubjectIdentifier.allocationSize(value.subject)
            + FfiConverterTypeSubjectIdentifier.allocationSize(value.issuer)
            + FfiConverterLong.allocationSize(value.notBefore)
            + FfiConverterLong.allocationSize(value.notAfter)
    )

    override fun write(value: CertificateData, buf: ByteBuffer) {
            FfiConverterTypeSubjectIdentifier.write(value.subject, buf)
            FfiConverterTypeSubjectIdentifier.write(value.issuer, buf)
            FfiConverterLong.write(value.notBefore, buf)
            FfiConverterLong.write(value.notAfter, buf)
    }
}
