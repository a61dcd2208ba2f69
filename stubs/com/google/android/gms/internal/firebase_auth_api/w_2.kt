// Stand-in: activity 1.12's back callback base (the one a BackHandler registers with both the navigation-event
// dispatcher and the OnBackPressedDispatcher) under the minified name w_2. The build's activity (1.10.1) has no
// such class, so this is its plain shape: a = its OnBackPressedDispatcher-side callback, b = its
// navigation-event-side callback (app.navigation.BackPressCallback), k/l/m/n = back completed, cancelled,
// started and progressed (each with the event), each a no-op until a subclass overrides it.
package com.google.android.gms.internal.firebase_auth_api

abstract class w_2(@JvmField val info: Any?) {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    open fun k() {}
    open fun l() {}
    open fun m(event: d.BackEvent) {}
    open fun n(event: d.BackEvent) {}
}

/**
 * The predictive form of [w_2] (activity 1.12's PredictiveBackHandler callback base): k/l/m/n reach
 * onBackCompleted, onBackCancelled, onBackStarted and onBackProgressed; [isEnabled] is its enabled flag.
 */
abstract class OnBackCallbackBase(info: Any?) : w_2(info) {
    @JvmField var enabled: Boolean = true
    val backCallback: Any? get() = a
    val backPressCallback: Any? get() = b
    open fun isEnabled(): Boolean = enabled
    open fun onBackStarted() {}
    open fun onBackProgressed(backEvent: d.BackEvent) {}
    open fun onBackCompleted() {}
    open fun onBackCancelled() {}
    override fun k() = onBackCompleted()
    override fun l() = onBackCancelled()
    override fun m(event: d.BackEvent) { onBackStarted(); onBackProgressed(event) }
    override fun n(event: d.BackEvent) = onBackProgressed(event)
}
