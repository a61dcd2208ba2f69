// Stand-in: activity 1.12's OnBackPressedDispatcher side under the names app.navigation.CallbackRouter uses, joined to
// the build's activity (1.10.1): ByteArrayRequestBody = an OnBackPressedDispatcher with its navigation-event side
// (eventDispatcher); BackCallback = activity 1.12's OnBackPressedCallback (a back.BackCallback, as w_2.a is), its
// events reaching it through the navigation-event callbacks it keeps (registrations), which its enabling and removal
// reach; RecoveryKeyManager = such a registration's info (its owner and callback); WaitContinuation = that
// navigation-event callback, handing each event on to the BackCallback.
package d

import androidx.activity.OnBackPressedDispatcher

class ByteArrayRequestBody(@JvmField val dispatcher: OnBackPressedDispatcher) {
    @JvmField val eventDispatcher = app.dispatch3.CipherParamsBuilder(dispatcher)
}

abstract class BackCallback(enabled: Boolean) : back.BackCallback() {
    private var on = enabled
    val isEnabled: Boolean get() = on
    @JvmField val registrations: MutableList<o9.AppState> = ArrayList()

    override fun setEnabled(enabled: Boolean) {
        on = enabled
        registrations.forEach { it.setEnabled(enabled) }
    }

    /** Takes it off every dispatcher it was added to. */
    fun remove() {
        registrations.forEach { it.remove() }
        registrations.clear()
    }

    open fun handleOnBackStarted(backEvent: BackEvent) {}
    open fun handleOnBackProgressed(backEvent: BackEvent) {}
    abstract fun handleOnBackPressed()
    open fun handleOnBackCancelled() {}
}

class RecoveryKeyManager(@JvmField val owner: Any?, @JvmField val callback: BackCallback)

class WaitContinuation(private val callback: BackCallback, info: RecoveryKeyManager) : o9.AppState(info, callback.isEnabled) {
    override fun onStarted(story: o9.Story) = callback.handleOnBackStarted(BackEvent(story))
    override fun onProgressed(navigationEvent: o9.Story) = callback.handleOnBackProgressed(BackEvent(navigationEvent))
    override fun onCompleted() = callback.handleOnBackPressed()
    override fun onCancelled() = callback.handleOnBackCancelled()
}
