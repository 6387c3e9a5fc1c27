/*
 * A multihash (code plus digest) held in native memory behind a Long handle. It is built from a
 * code and raw digest, a base58btc string or encoded bytes, and converts back to each form.
 */
package uniffi.kapun_crypto_rust

import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.AtomicLong
import kotlinx.atomicfu.atomic
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterULong
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * callCounter holds the owner's reference plus one for each running method. destroy() gives up the
 * owner's reference once, and whichever decrement reaches 0 calls cleanable.clean(), which runs
 * the native free. The object stays usable until destroy() or close(), and one of them is needed
 * to free it.
 */
open class MultiHash : Disposable, MultiHashInterface {

    /**
     * The first destroy() sets this flag through compareAndSet, so the owner's reference is
     * dropped only once.
     */
    private val wasDestroyed: AtomicBoolean = atomic(false)
    private val callCounter: AtomicLong = atomic(1L)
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
        // Takes a handle returned by the native side and registers its free action with
        // UniffiLib.CLEANER.
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // The clean action makes no native call for a null handle, and handle!! in
        // uniffiCloneHandle throws NullPointerException for this object.
        this.handle = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This is true once destroy() has run, even while calls in progress still hold the native
     * object.
     */
    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.value

    private fun <T> synchronized_(b: () -> T) = lock.withLock { b() }

    /**
     * Later calls, including those made through close(), leave the count unchanged.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * The lock serialises close() calls; destroy() would ignore repeats on its own.
     */
    override fun close() {
        synchronized_ {
            destroy()
        }
    }

    /**
     * @suppress
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Trace: the count starts at 1, toBase58btc raises it to 2, and destroy() lowers it to 1.
        // The finally of toBase58btc then lowers it to 0 and frees the object. With the count at 0
        // every new call throws IllegalStateException, and a lost compareAndSet race re-reads the
        // count.
        do {
            val c = callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // At Long.MAX_VALUE the call is refused, so c + 1 cannot wrap.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiCloneHandle())
        } finally {
            // The reference is given back even when block throws, and this may be the step that
            // frees the object.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Frees the native multihash through its free entry point. A null handle skips the native
     * call.
     */
    private class UniffiCleanAction(private val handle: Long?) : Runnable {
        override fun run() {
            if (handle != null) {
                UniffiRustCallStatusHelper.withReference { status ->
                    UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_free_multihash(handle, status)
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
        // Each call gets a fresh native reference, and callWithHandle passes it to the method it
        // runs.
        return UniffiRustCallStatusHelper.withReference { status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_clone_multihash(handle!!, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            returnValue
        }
    }

    /**
     * code, hash, toBase58btc and toBytes each run one native call under callWithHandle with
     * UniffiNullRustCallStatusErrorHandler, so none declares a typed error. The raw result is then
     * lifted; here it becomes an unsigned 64-bit value.
     */
    override fun `code`(): kotlin.ULong {
        return FfiConverterULong.lift(
            callWithHandle {
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_multihash_code(it, _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
            })
    }

    /**
     * The returned buffer is lifted into a ByteArray by FfiConverterByteArray; toBytes uses the
     * same path.
     */
    override fun `hash`(): kotlin.ByteArray {
        return FfiConverterByteArray.lift(
            callWithHandle {
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_multihash_hash(it, _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
            })
    }

    /**
     * The native result is lifted to a Kotlin String.
     */
    override fun `toBase58btc`(): kotlin.String {
        return FfiConverterString.lift(
            callWithHandle {
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_multihash_to_base58btc(it, _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
            })
    }

    override fun `toBytes`(): kotlin.ByteArray {
        return FfiConverterByteArray.lift(
            callWithHandle {
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_multihash_to_bytes(it, _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                returnValue
            }
            })
    }

    companion object {
        /**
         * The three factories call the native side directly because no object exists yet. An error
         * status becomes MultiHashException through MultiHashExceptionErrorHandler, and the
         * returned handle is lifted into a MultiHash. Example.kt passes create a code and the
         * bytes from sha256Rs, then prints toBase58btc of the result.
         */
        @Throws(MultiHashException::class)
        fun `create`(`code`: kotlin.ULong, `hash`: kotlin.ByteArray): MultiHash {
            return FfiConverterTypeMultiHash.lift(
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_multihash_create(FfiConverterULong.lower(`code`), FfiConverterByteArray.lower(`hash`), _status)
                uniffiCheckCallStatus(MultiHashExceptionErrorHandler, _status)
                returnValue
            })
        }

        /**
         * The string is lowered and parsed natively; a failure is thrown like create's.
         */
        @Throws(MultiHashException::class)
        fun `fromBase58btc`(`str`: kotlin.String): MultiHash {
            return FfiConverterTypeMultiHash.lift(
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_multihash_from_base58btc(FfiConverterString.lower(`str`), _status)
                uniffiCheckCallStatus(MultiHashExceptionErrorHandler, _status)
                returnValue
            })
        }

        /**
         * The bytes are lowered whole; failures surface as MultiHashException.
         */
        @Throws(MultiHashException::class)
        fun `fromBytes`(`bytes`: kotlin.ByteArray): MultiHash {
            return FfiConverterTypeMultiHash.lift(
            UniffiRustCallStatusHelper.withReference { _status ->
                val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_multihash_from_bytes(FfiConverterByteArray.lower(`bytes`), _status)
                uniffiCheckCallStatus(MultiHashExceptionErrorHandler, _status)
                returnValue
            })
        }

    }
}
