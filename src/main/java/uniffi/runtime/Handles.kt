/*
 * Handle bookkeeping for objects that cross the boundary: the cleaner that frees native objects,
 * the map that keeps Kotlin callback objects alive behind Long handles, and the callback shapes
 * native code uses to free and clone those handles.
 */
package uniffi.runtime

import com.sun.jna.Callback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}

/** A cleaner backed by java.lang.ref.Cleaner. */
fun UniffiCleaner.Companion.create(): UniffiCleaner = object : UniffiCleaner {
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}

/**
 * Thread-safe map from Long handles to Kotlin objects. Handles are odd (1, 3, 5, ...), never 0, so
 * they cannot be mistaken for handles of native objects, which are even.
 */
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1L)

    fun insert(obj: T): Long {
        val handle = counter.getAndAdd(2L)
        map[handle] = obj
        return handle
    }

    /** A second handle to the same object; each handle is removed separately. */
    fun clone(handle: Long): Long = insert(get(handle))

    fun get(handle: Long): T = map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap.remove: Invalid handle")
}

interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

interface UniffiCallbackInterfaceClone : Callback {
    fun callback(handle: Long): Long
}
