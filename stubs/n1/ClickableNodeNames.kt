// Stand-in: foundation's clickable node internals that R8 merged into the app's pools (SuspendActionLambda kind 2,
// the delayed press of a clickable inside a scrollable): n1.f_2 is the clickable node's two press slots (u0, q0),
// n1.y_2.a foundation's TapIndicationDelay (the platform tap timeout, as foundation reads it). The app's own
// composables use foundation's real clickable; nothing in the build builds an f_2.
package n1

class f_2 {
    @JvmField var u0: r1.n_2? = null
    @JvmField var q0: r1.n_2? = null
}

object y_2 {
    @JvmField val a: Long = android.view.ViewConfiguration.getTapTimeout().toLong()
}
