/*
 * Wraps a key pair that lives in native memory and is reached only through a handle of type Long.
 * Instances get their handle from a native constructor, either the no-argument constructor or the
 * companion factories, which turn the returned handle into an object with
 * FfiConverterTypeSoftwareKeyPair.lift. Every method goes through callWithHandle: it raises
 * callCounter, hands a cloned handle to one native function, checks the call status and converts
 * the result back with an FfiConverter. The native object is freed by cleanable.clean() once
 * callCounter reaches zero, so a destroy() that races an in-flight call defers the free until that
 * call ends.
 */
package uniffi.kapun_crypto_rust

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.AtomicLong
import kotlinx.atomicfu.atomic

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

open class SoftwareKeyPair: Disposable, SoftwareKeyPairInterface {

    /**
     * Flips from false to true at most once, so repeated destroy() or close() calls remove the
     * owner's count only once.
     */
    private val wasDestroyed: AtomicBoolean = atomic(false)
    /**
     * Starts at 1 for the owner's reference, and each in-flight call adds one. For example, 1
     * becomes 2 when a call starts, destroy() brings it to 1, and the call's finally block brings
     * it to 0 and runs the cleanup.
     */
    private val callCounter: AtomicLong = atomic(1L)

    /**
     * Taken only by close(); destroy() and the method calls rely on the atomics instead.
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
     * uniffiWithHandle only selects this overload. Registering the clean action here lets the
     * cleaner free the native object if this wrapper becomes unreachable without destroy().
     */
    constructor(uniffiWithHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * @param noHandle Placeholder value so we can have a constructor separate from the default empty one.
     *
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // There is no native object, so the clean action gets null and does nothing, while
        // uniffiCloneHandle() throws on its non-null assertion.
        this.handle = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * The handle reaches the primary constructor only after the status check returns without
     * raising.
     */
    constructor() : this(UniffiWithHandle,
        UniffiRustCallStatusHelper.withReference { _status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_new(
                _status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            returnValue
        })

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.value

    private fun <T> synchronized_(b: () -> T) = lock.withLock { b() }

    /**
     * compareAndSet turns later calls into no-ops. The decrement drops the owner's count, and the
     * free happens here only if no call is in flight.
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            // This calls into the Rust code to release the object.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Has the same effect as destroy(), but concurrent close() calls are serialized by the lock.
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
        // Raise the call counter to keep the object alive; retry on concurrent updates.
        do {
            // Reads the counter, checks it, then compareAndSet; if another thread changed the
            // value in between, the loop reads it again.
            val c = callCounter.value
            // Zero means the native object has already been freed, so no handle may be cloned.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Adding one here would wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        // The finally block gives back this call's count even when cloning or the native call
        // throws, and frees the object if destroy() ran in the meantime.
        try {
            // Each native call receives its own clone, leaving the handle in the field owned by
            // this wrapper.
            return block(uniffiCloneHandle())
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * As a nested class it holds only the handle and not the wrapper, so registering it does not
     * keep the wrapper reachable.
     */
    private class UniffiCleanAction(private val handle: Long?) : Runnable {
        override fun run() {
            // null comes only from the NoHandle constructor.
            if (handle != null) {
                UniffiRustCallStatusHelper.withReference { status ->
                    UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_free_softwarekeypair(handle, status)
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
        // The native clone works on the stored handle; the clone is what callWithHandle passes to
        // a single method call.
        return UniffiRustCallStatusHelper.withReference { status ->
            val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_clone_softwarekeypair(handle!!, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            returnValue
        }
    }

@Suppress("UNUSED_PARAMETER")
    companion object {

    /**
     * The string is lowered for the native constructor, and the returned handle is lifted into a
     * new wrapper. Errors go through the null error handler, not a typed exception.
     */
    fun `fromJwkString`(`jwkString`: kotlin.String): SoftwareKeyPair {
            return FfiConverterTypeSoftwareKeyPair.lift(
                UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_from_jwk_string(FfiConverterString.lower(`jwkString`), _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
    }


    /**
     * Works like fromJwkString, but the bytes are lowered with FfiConverterByteArray.
     */
    fun `fromPrivateKey`(`privateKey`: kotlin.ByteArray): SoftwareKeyPair {
            return FfiConverterTypeSoftwareKeyPair.lift(
                UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_from_private_key(FfiConverterByteArray.lower(`privateKey`), _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
    }


    /**
     * Works like fromJwkString, with keyId passed as the lowered string.
     */
    fun `newWithKeyId`(`keyId`: kotlin.String): SoftwareKeyPair {
            return FfiConverterTypeSoftwareKeyPair.lift(
                UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_constructor_softwarekeypair_new_with_key_id(FfiConverterString.lower(`keyId`), _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
})
    }

    }

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
override fun `asSignatureCreator`(): SignatureCreator {
            // The returned SignatureCreator is lifted from a new handle returned by the native
            // call, so it is a separate object from this wrapper.
            return FfiConverterTypeSignatureCreator.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_as_signature_creator(it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    })
    }


    /**
     * This and the next four getters follow one pattern: borrow a handle, call the native getter,
     * check the status with the null error handler and lift the result.
     */
    override fun `jwkString`(): kotlin.String {
            return FfiConverterString.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_jwk_string(it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    })
    }


    override fun `privateJwkString`(): kotlin.String {
            return FfiConverterString.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_private_jwk_string(it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    })
    }


    override fun `privateKeyBytes`(): kotlin.ByteArray {
            return FfiConverterByteArray.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_private_key_bytes(it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    })
    }


    override fun `publicKeyCompressed`(): kotlin.ByteArray {
            return FfiConverterByteArray.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_public_key_compressed(it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    })
    }


    override fun `publicKeySec1`(): kotlin.ByteArray {
            return FfiConverterByteArray.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_public_key_sec1(it,
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    })
    }

        @Throws(SigningException::class)@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
override fun `signWithKey`(`message`: kotlin.ByteArray): kotlin.ByteArray {
            return FfiConverterByteArray.lift(
    callWithHandle {
        UniffiRustCallStatusHelper.withReference { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_crypto_rust_fn_method_softwarekeypair_sign_with_key(it,
        FfiConverterByteArray.lower(`message`),
        _status)
    // Unlike the other methods, an error status here is decoded by SigningExceptionErrorHandler,
    // which matches the @Throws(SigningException::class) declaration.
    uniffiCheckCallStatus(SigningExceptionErrorHandler, _status)
    returnValue
}
    })
    }

}
