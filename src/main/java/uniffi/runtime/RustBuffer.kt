/*
 * The by-value structs that carry bytes across the FFI boundary. RustBuffers are always allocated
 * and freed by the native library (through UniffiLib), ForeignBytes borrow JVM-side memory for the
 * duration of one call.
 */
package uniffi.runtime

import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder
import uniffi.kapun_crypto_rust.UniffiLib

/** All converters read and write this type, the same class as java.nio.ByteBuffer. */
typealias ByteBuffer = java.nio.ByteBuffer

/** Bytes owned by the native library: `{ capacity: u64, len: u64, data: *mut u8 }`. */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBufferStruct : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBufferStruct(), Structure.ByValue

    /** Copies another buffer's fields into this one (used for callback out-returns). */
    internal fun setValue(other: RustBufferStruct) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    /** A big-endian view of the first [size] bytes; an empty buffer may have a null data pointer. */
    internal fun byteBuffer(size: Long = len): ByteBuffer {
        val ptr = data
        val bb = if (ptr == null || size == 0L) java.nio.ByteBuffer.allocate(0) else ptr.getByteBuffer(0, size)
        return bb.order(ByteOrder.BIG_ENDIAN)
    }

    internal companion object {
        fun alloc(size: ULong): ByValue {
            val buf = UniffiRustCallStatusHelper.withReference { status ->
                val rbuf = UniffiLib.INSTANCE.ffi_kapun_crypto_rust_rustbuffer_alloc(size.toLong(), status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                rbuf
            }
            if (size > 0UL && buf.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
            }
            return buf
        }

        fun free(buf: ByValue) = UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.ffi_kapun_crypto_rust_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
}

/** Bytes borrowed from the JVM side for one call: `{ len: i32, data: *const u8 }`. */
@Structure.FieldOrder("len", "data")
open class ForeignBytesStruct : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytesStruct(), Structure.ByValue
}

/**
 * Copies [bytes] into temporary native memory that stays valid while [block] runs; an empty array
 * goes over as length 0 with a null pointer.
 */
inline fun <R> withForeignBytes(bytes: ByteArray, block: (ForeignBytesStruct.ByValue) -> R): R {
    val foreign = ForeignBytesStruct.ByValue()
    if (bytes.isEmpty()) return block(foreign)
    return Memory(bytes.size.toLong()).use { memory ->
        memory.write(0L, bytes, 0, bytes.size)
        foreign.len = bytes.size
        foreign.data = memory
        block(foreign)
    }
}
