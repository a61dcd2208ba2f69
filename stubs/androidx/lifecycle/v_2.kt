// Stand-in: lifecycle's LifecycleEventObserver under the minified name androidx.lifecycle.v_2, whose
// callback is named e; hands the real onStateChanged on to it.
package androidx.lifecycle

interface v_2 : LifecycleEventObserver {
    fun e(owner: LifecycleOwner, event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = e(source, event)
}
