/*
 * Gives any nullable disposable a scoped use that returns the block's result and rethrows the
 * block's exceptions unchanged.
 */
package uniffi.kapun_crypto_rust

// Helper to execute a block and destroy the disposable afterwards, whether the
// block returns normally or throws. Errors thrown by `destroy` are ignored.
inline fun <T : Disposable?, R> T.use(block: (T) -> R) =
    try {
        block(this)
    } finally {
        // Destroy failures are caught here so they never replace the block's own result or
        // exception.
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (e: Throwable) {
            // swallow
        }
    }
