/*
 * Serialises VerificationMethod as three required strings (id, controller, ty), then an optional
 * publicKeyJwk value, then an optional publicKeyBase58 string. read, write and allocationSize
 * share this fixed field order, so changing it in one means changing all three.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeVerificationMethod: FfiConverterRustBuffer<VerificationMethod> {
    override fun read(buf: ByteBuffer): VerificationMethod {
        // Arguments are positional, so the fourth read fills publicKeyJwk and the fifth fills
        // publicKeyBase58, matching write's order.
        return VerificationMethod(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The total is the sum of each field's encoded size, which matches exactly what write emits.
     */
    override fun allocationSize(value: VerificationMethod) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.controller) +
            FfiConverterString.allocationSize(value.ty) +
            FfiConverterOptionalTypeValue.allocationSize(value.publicKeyJwk) +
            FfiConverterOptionalString.allocationSize(value.publicKeyBase58)
    )

    override fun write(value: VerificationMethod, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.controller, buf)
        FfiConverterString.write(value.ty, buf)
        FfiConverterOptionalTypeValue.write(value.publicKeyJwk, buf)
        FfiConverterOptionalString.write(value.publicKeyBase58, buf)
    }
}
