// Stand-in: the static that R8 left before the inlined renderer event lambdas of app.dispatch2.DispatchRunnable
// (kinds 0 and 1 read it and drop it: their class's init trigger). Not app.ui2.CallListenerAction, a holder of
// composables that shares the simple name.
package call

object CallListenerAction {
    @JvmField val defaultValue: Int = 0
}
