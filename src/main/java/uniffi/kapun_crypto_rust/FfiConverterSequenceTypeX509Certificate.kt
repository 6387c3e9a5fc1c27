package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeX509Certificate: FfiConverterRustBuffer<List<X509Certificate>> {
    override fun read(buf: ByteBuffer): List<X509Certificate> {
        val len = buf.getInt()
        return List<X509Certificate>(len) {
            FfiConverterTypeX509Certificate.read(buf)
        }
    }

    override fun allocationSize(value: List<X509Certificate>): ULong {
        val sizeForLength = 4UL
        // For two certificates sized 100 and 150 bytes, this gives 4 + 250 = 254 bytes.
        val sizeForItems = value.map { FfiConverterTypeX509Certificate.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<X509Certificate>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeX509Certificate.write(it, buf)
        }
    }
}
