// Stand-in: the audio renderer's AudioSink.Listener as R8 shaped it under the minified name g7.a2_2 (members c, m,
// u, w, a, r, e, l, as app.internal.EditorState overrides them) and the listener type g7.y1_2 its a(..) takes.
// Which media3 callback each letter is is not shown by any file: no member is handed on to media3's listener.
package g7

interface a2_2 {
    fun c(first: Int, second: Int)
    fun m(value: Int)
    fun u(value: Int)
    fun w(value: Int, offset: Float)
    fun a(listener: y1_2)
    fun r()
    fun e(position: Long)
    fun l()
}

interface y1_2
