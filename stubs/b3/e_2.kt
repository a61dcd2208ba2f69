// Stand-in: a Dagger module holder under the minified name b3.e_2: a = the host it provides from (a pf.i_2 where
// app.internal.EditorState's provider case reads it). No file shows more of it.
package b3

abstract class e_2 {
    abstract val a: Any?
}
