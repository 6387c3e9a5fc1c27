/*
 * Errors raised by JWE operations, where each variant carries a reason string.
 */
package uniffi.kapun_crypto_rust

public sealed class JweException: Exception() {
    // Each variant is a nested class
    public class InvalidParameters(
        public val `reason`: kotlin.String
        ) : JweException() {
        /**
         * A reason of "bad key" gives the message "reason=bad key".
         */
        override val message
            get() = "reason=${ reason }"
    }
    public class OperationFailed(
        public val `reason`: kotlin.String
        ) : JweException() {
        override val message
            get() = "reason=${ reason }"
    }
}
