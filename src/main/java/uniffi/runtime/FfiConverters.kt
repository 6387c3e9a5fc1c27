/*
 * The converter contract and the builtin converters. Wire format (UniFFI): big-endian; a String is
 * raw UTF-8 when lowered on its own and i32 length + UTF-8 inside a buffer; a ByteArray is always
 * i32 length + bytes; a Boolean is one byte, 0 or 1.
 */
package uniffi.runtime

import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

/**
 * lift and lower handle a value passed on its own, while read and write handle a value nested
 * inside a buffer. For String these two forms differ on the wire.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    /** An upper bound on the bytes [write] needs. */
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)

    /**
     * Allocates the upper bound, writes, then records the bytes actually written, so len can be
     * smaller than capacity. Example: "hé" is sized 4 + 2×3 = 10 bytes, but 4 + 3 = 7 are written,
     * so len is 7.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBufferStruct.ByValue {
        val rbuf = RustBufferStruct.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.byteBuffer(rbuf.capacity)
            write(value, bbuf)
            rbuf.len = bbuf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            // The native buffer is freed here because the caller never receives it when writing
            // fails.
            RustBufferStruct.free(rbuf)
            throw e
        }
    }

    /**
     * Takes ownership of rbuf. It is freed whether read succeeds or throws, so the caller must not
     * use or free it afterwards.
     */
    fun liftFromRustBuffer(rbuf: RustBufferStruct.ByValue): KotlinType {
        try {
            val bbuf = rbuf.byteBuffer()
            val item = read(bbuf)
            // Leftover bytes mean the reader and the native writer disagree on the layout, for
            // example two values lifted as one.
            if (bbuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBufferStruct.free(rbuf)
        }
    }
}

/** Converters for types that always cross the boundary inside a RustBuffer. */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

object FfiConverterString : FfiConverter<String, RustBufferStruct.ByValue> {
    /**
     * A standalone String fills the whole buffer with no length prefix, so value.len gives the
     * byte count. The buffer is freed even if copying fails.
     */
    override fun lift(value: RustBufferStruct.ByValue): String {
        try {
            val bytes = ByteArray(value.len.toInt())
            value.byteBuffer().get(bytes)
            // Malformed UTF-8 from native code is decoded with replacement characters rather than
            // throwing.
            return bytes.toString(Charsets.UTF_8)
        } finally {
            RustBufferStruct.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.toString(Charsets.UTF_8)
    }

    /**
     * An unpaired surrogate in value makes encode throw CharacterCodingException instead of being
     * sent as invalid UTF-8.
     */
    private fun toUtf8(value: String): ByteBuffer =
        Charsets.UTF_8.newEncoder().run {
            onMalformedInput(CodingErrorAction.REPORT)
            encode(CharBuffer.wrap(value))
        }

    override fun lower(value: String): RustBufferStruct.ByValue {
        val bytes = toUtf8(value)
        // The buffer is sized exactly to the encoded bytes, with no prefix, to match lift.
        val rbuf = RustBufferStruct.alloc(bytes.limit().toULong())
        rbuf.byteBuffer(rbuf.capacity).put(bytes)
        rbuf.len = bytes.limit().toLong()
        return rbuf
    }

    // At most 3 bytes per UTF-16 unit, plus the i32 length.
    override fun allocationSize(value: String): ULong = 4UL + value.length.toULong() * 3UL

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = toUtf8(value)
        // The prefix counts bytes, not characters. Example: "é" is written as 00 00 00 02 C3 A9.
        buf.putInt(bytes.limit())
        buf.put(bytes)
    }
}

/**
 * A ByteArray is always length-prefixed, even when lowered on its own, because lift and lower go
 * through a whole RustBuffer.
 */
object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes
    }

    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    /**
     * Any non-zero byte lifts to true, but lower only ever produces 0 or 1.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()
    override fun allocationSize(value: Boolean) = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()
    override fun lower(value: Long): Long = value
    override fun allocationSize(value: Long) = 8UL
    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

/**
 * The bits are reinterpreted, not range-checked. UInt 4294967295 crosses the boundary as Int -1
 * and lifts back unchanged.
 */
object FfiConverterUInt : FfiConverter<UInt, Int> {
    override fun lift(value: Int): UInt = value.toUInt()
    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())
    override fun lower(value: UInt): Int = value.toInt()
    override fun allocationSize(value: UInt) = 4UL
    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}

/**
 * The same bit reinterpretation applies at 64 bits: ULong.MAX_VALUE is sent as -1L.
 */
object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong = value.toULong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())
    override fun lower(value: ULong): Long = value.toLong()
    override fun allocationSize(value: ULong) = 8UL
    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
