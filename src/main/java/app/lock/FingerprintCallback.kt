/*
 * Routes BiometricPrompt results to three lambdas. Success and hard errors first call onFinished,
 * while an unrecognized finger reports an error without calling onFinished.
 */
package app.lock

import androidx.biometric.BiometricPrompt

class FingerprintCallback(
    private val onFinished: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onFinished()
        // Negative-button and user-cancel errors are dismissals by the user, so they end the
        // prompt without showing a message.
        if (
            errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON &&
            errorCode != BiometricPrompt.ERROR_USER_CANCELED
        ) {
            onError(errString.toString())
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onFinished()
        onSuccess()
    }

    override fun onAuthenticationFailed() {
        onError("Fingerprint not recognized.")
    }
}
