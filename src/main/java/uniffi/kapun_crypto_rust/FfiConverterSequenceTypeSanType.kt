/*
 * Converts a list of SanType values to and from a buffer as an Int count followed by each element
 * in turn, with FfiConverterTypeSanType encoding every item.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeSanType: FfiConverterRustBuffer<List<SanType>> {
    override fun read(buf: ByteBuffer): List<SanType> {
        val len = buf.getInt()
        return List<SanType>(len) {
            FfiConverterTypeSanType.read(buf)
        }
    }

    override fun allocationSize(value: List<SanType>): ULong {
        // The count prefix is a single Int, so an empty list still takes 4 bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeSanType.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SanType>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeSanType.write(it, buf)
        }
    }
}
