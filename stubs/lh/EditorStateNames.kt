// Stand-in: two names of a library app.internal.EditorState reaches that no file shows further: lh.x2_2, an
// interface the pool implements with no member it overrides (a marker here), and lh.q2, the holder whose
// setEnabledState case reads c0 (the target it updates) and H (the item set enabled): c0.z(H, enabled).
package lh

interface x2_2

abstract class q2 {
    abstract val c0: Target
    abstract val H: Any?

    interface Target {
        fun z(item: Any?, enabled: Boolean)
    }
}
