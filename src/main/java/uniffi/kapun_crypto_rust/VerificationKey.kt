/*
 * A P-256 verification key held in native memory behind a Long handle, built from its x and y
 * coordinates (the strings of X509PublicKey.P256). verify takes the signature first, then the data.
 */
package uniffi.kapun_crypto_rust

import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.AtomicLong
import kotlinx.atomicfu.atomic
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

interface VerificationKeyInterface {
    fun `verify`(`signature`: kotlin.ByteArray, `data`: kotlin.ByteArray): kotlin.Boolean

    companion object
}

open class VerificationKey : Disposable, VerificationKeyInterface {

    /**
     * Set once, by the first destroy. Later destroy or close calls see true and do nothing.
     */
    private val wasDestroyed: AtomicBoolean = atomic(false)
    /**
     * Starts at 1 for the object's own reference, and each running call adds 1. destroy removes
     * the initial 1, and whoever brings the count to 0 frees the native object. Example: a call
     * raises it to 2, destroy lowers it to 1, and the call's finally lowers it to 0 and cleans.
     */
    private val callCounter: AtomicLong = atomic(1L)
    /**
     * Used only by close, which serialises close callers; destroy itself relies on the atomics.
     */
    private val lock = ReentrantLock()

    /**
     * @suppress
     */
    protected val handle: Long?

    /**
     * @suppress
     */
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * @suppress
     */
    constructor(uniffiWithHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The cleaner frees the handle if this object becomes unreachable without being destroyed.
        // clean() runs that action at most once, whichever path reaches it first.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        this.handle = null
        // The action gets a null handle, so cleaning a fake does nothing natively.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.value

    private fun <T> synchronized_(b: () -> T) = lock.withLock { b() }

    override fun destroy() {
        // compareAndSet lets only the first destroy drop the initial reference; without it, a
        // second destroy could free the native object while a call is still using it.
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        synchronized_ {
            destroy()
        }
    }

    /**
     * @suppress
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // This loop takes a reference without racing destroy. A count of 0 means the native object
        // is already freed. The compareAndSet retries whenever another thread changed the count
        // between the read and the update.
        do {
            val c = callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops the increment from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            // block gets a fresh clone, never the stored handle, so the stored handle stays valid
            // for later calls.
            return block(uniffiCloneHandle())
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * The action holds only the handle and not the VerificationKey, because a cleaner action that
     * referenced its object would keep it reachable and never run.
     */
    private class UniffiCleanAction(private val handle: Long?) : Runnable {
        override fun run() {
            if (handle != null) {
                // A native error while freeing is thrown from inside the cleaner or from whoever
                // called clean().
                UniffiRustCallStatusHelper.withReference { status ->
                    UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_free_verificationkey(handle, status)
                    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                }
            }
        }
    }

    /**
     * This function is used to pass an 'owned' clone of the handle that can be used for a single method call
     *
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        return UniffiRustCallStatusHelper.withReference { status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_clone_verificationkey(handle!!, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            returnValue
        }
    }

    /**
     * The native result is a byte, and any non-zero value means the signature verified. A native
     * error status becomes an InternalException through the null handler.
     */
    override fun `verify`(`signature`: kotlin.ByteArray, `data`: kotlin.ByteArray): kotlin.Boolean {
        return FfiConverterBoolean.lift(
            callWithHandle {
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_verificationkey_verify(it, FfiConverterByteArray.lower(`signature`), FfiConverterByteArray.lower(`data`), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
            })
    }

    companion object {
        /**
         * Both coordinates go over as raw UTF-8 with no length prefix. Any native error status is
         * thrown as InternalException before the returned value is lifted.
         */
        fun `fromCoords`(`x`: kotlin.String, `y`: kotlin.String): VerificationKey {
            return FfiConverterTypeVerificationKey.lift(
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_verificationkey_from_coords(FfiConverterString.lower(`x`), FfiConverterString.lower(`y`), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            })
        }

    }
}
