package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeVerificationMethod: FfiConverterRustBuffer<List<VerificationMethod>> {
    override fun read(buf: ByteBuffer): List<VerificationMethod> {
        // This count decides how many elements are decoded next.
        val len = buf.getInt()
        return List<VerificationMethod>(len) {
            FfiConverterTypeVerificationMethod.read(buf)
        }
    }

    override fun allocationSize(value: List<VerificationMethod>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeVerificationMethod.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<VerificationMethod>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeVerificationMethod.write(it, buf)
        }
    }
}
