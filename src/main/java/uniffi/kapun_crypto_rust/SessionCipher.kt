/*
 * Wraps a native session-cipher object behind an integer handle and exposes its encrypt and
 * decrypt operations as Kotlin methods. Every operation runs through callWithHandle, which bumps a
 * reference counter, passes a cloned handle and the input bytes to the native library, checks the
 * call status and lifts the optional byte-array result. The counter starts at one for the owner's
 * reference. destroy or close removes that reference, and whichever step brings the counter to
 * zero runs the cleaner, which frees the native object.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withForeignBytes
import uniffi.runtime.withReference

open class SessionCipher : Disposable, SessionCipherInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(uniffiWithHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action captures only the handle value, and clean() in destroy or
        // callWithHandle is what runs it.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // With a null handle the clean action does nothing, and any cipher method fails in
        // uniffiCloneHandle.
        this.handle = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    protected val handle: Long?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = kotlinx.atomicfu.atomic(false)
    // Starts at 1 for the owner's reference, and each call in flight adds one. Example: an idle
    // object holds 1, and a running call raises it to 2. destroy during that call drops it to 1,
    // and the call's finally block drops it to 0 and frees the handle.
    private val callCounter = kotlinx.atomicfu.atomic(1L)

    private val lock = java.util.concurrent.locks.ReentrantLock()

    
    // This shadows Kotlin's synchronized so that close locks on this instance's ReentrantLock.
    private fun <T> synchronized (block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }


    
    /**
     * @suppress
     */
    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.value

    override fun destroy() {
        // Drop the initial reference only once; the native handle is freed
        // when no call is in progress anymore.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    override fun close() {
        this.synchronized {
            this.destroy()
        }
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.value
            // Zero means the owner reference is gone and no call is running, so the handle may
            // already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refuses to pass Long.MAX_VALUE so that the increment never wraps to a negative
            // count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a cloned handle, taken while the raised counter keeps the
            // original from being freed.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long?) : Runnable {
        override fun run() {
            // Instances built without a handle have nothing to free.
            if (handle != null) {
                UniffiRustCallStatusHelper.withReference { status ->
                    UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_free_sessioncipher(handle, status)
                    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                }
            }
        }
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // The !! requires a handle, so this throws NullPointerException for an instance built with
        // NoHandle.
        return UniffiRustCallStatusHelper.withReference { status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_clone_sessioncipher(handle!!, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            returnValue
        }
    }

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `decrypt`(`ciphertext`: kotlin.ByteArray): kotlin.ByteArray?  =
        FfiConverterOptionalByteArray.lift(
        callWithHandle {
    // The ciphertext is passed through withForeignBytes. FfiConverterOptionalByteArray lifts the
    // raw return value, so decryption can yield null instead of an array.
    withForeignBytes(`ciphertext`) { uniffiByRefBytes_ciphertext ->
    UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt(
        it,
        
            uniffiByRefBytes_ciphertext,
        _status)
    // The status filled in by the native call is checked before returnValue reaches the converter.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
}
    })
    
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `decryptDevice`(`ciphertext`: kotlin.ByteArray): kotlin.ByteArray?  =
        FfiConverterOptionalByteArray.lift(
        callWithHandle {
    // Same flow as decrypt, but it calls the device variant of the native decrypt function.
    withForeignBytes(`ciphertext`) { uniffiByRefBytes_ciphertext ->
    UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt_device(
        it,
        
            uniffiByRefBytes_ciphertext,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
}
    })
    
    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `decryptReader`(`ciphertext`: kotlin.ByteArray): kotlin.ByteArray?  =
        FfiConverterOptionalByteArray.lift(
        callWithHandle {
    // Same flow as decrypt, but it calls the reader variant of the native decrypt function.
    withForeignBytes(`ciphertext`) { uniffiByRefBytes_ciphertext ->
    UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_sessioncipher_decrypt_reader(
        it,
        
            uniffiByRefBytes_ciphertext,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
}
    })
    

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `encrypt`(`data`: kotlin.ByteArray): kotlin.ByteArray?  =
        FfiConverterOptionalByteArray.lift(
        callWithHandle {
    // Mirrors decrypt: the plaintext goes in through withForeignBytes, and the lifted result may
    // be null.
    withForeignBytes(`data`) { uniffiByRefBytes_data ->
    UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt(
        it,
        
            uniffiByRefBytes_data,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
}
    })
    

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `encryptDevice`(`data`: kotlin.ByteArray): kotlin.ByteArray?  =
        FfiConverterOptionalByteArray.lift(
        callWithHandle {
    // Same flow as encrypt, using the device variant of the native encrypt function.
    withForeignBytes(`data`) { uniffiByRefBytes_data ->
    UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt_device(
        it,
        
            uniffiByRefBytes_data,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
}
    })
    

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override fun `encryptReader`(`data`: kotlin.ByteArray): kotlin.ByteArray?  =
        FfiConverterOptionalByteArray.lift(
        callWithHandle {
    // Same flow as encrypt, using the reader variant of the native encrypt function.
    withForeignBytes(`data`) { uniffiByRefBytes_data ->
    UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_sessioncipher_encrypt_reader(
        it,
        
            uniffiByRefBytes_data,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
}
    })
    

    companion object
    
}
