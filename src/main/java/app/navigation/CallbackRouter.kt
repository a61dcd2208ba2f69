/*
 * Registers and unregisters a w_2 holder with whichever dispatcher exists, preferring
 * navigationDispatcher. The init check guarantees that at least one dispatcher is set, so the
 * fallback branches can assert backDispatcher. Both methods test the same val fields, so a holder
 * is always removed along the same path it was added.
 */
package app.navigation

import app.dispatch3.CipherParamsBuilder
import com.google.android.gms.internal.firebase_auth_api.w_2
import d.BackCallback
import d.ByteArrayRequestBody
import d.RecoveryKeyManager
import d.WaitContinuation

class CallbackRouter(
    @JvmField val navigationDispatcher: CipherParamsBuilder?,
    @JvmField val backDispatcher: ByteArrayRequestBody?
) {
    init {
        require(navigationDispatcher != null || backDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun addCallback(holder: w_2) {
        val dispatcher = navigationDispatcher
        if (dispatcher != null) {
            CipherParamsBuilder.addCallback(dispatcher, holder.b as BackPressCallback)
        } else {
            val back = checkNotNull(backDispatcher) { "Unreachable" }
            // In the fallback, the BackCallback is wrapped in a WaitContinuation. That wrapper is
            // recorded in the callback's registrations, then added to the back dispatcher's
            // eventDispatcher.
            val callback = holder.a as BackCallback
            val p = RecoveryKeyManager(null, callback)
            val onCallback = WaitContinuation(callback, p)
            callback.registrations.add(onCallback)
            CipherParamsBuilder.addCallback(back.eventDispatcher, onCallback)
        }
    }

    fun removeCallback(holder: w_2) {
        if (navigationDispatcher != null) {
            (holder.b as BackPressCallback).remove()
        } else {
            // Only the non-null assertion matters here; removal goes through the BackCallback
            // itself.
            checkNotNull(backDispatcher) { "Unreachable" }
            (holder.a as BackCallback).remove()
        }
    }
}
