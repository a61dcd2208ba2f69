package app.media

import androidx.lifecycle.Lifecycle

/** Callbacks told each lifecycle event of the owner they observe. */
fun interface LifecycleCallbacks {
    fun onEvent(event: Lifecycle.Event)
}
