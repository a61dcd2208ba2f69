// Stand-in: an R8 interface under the minified name q9.d_2 that no file shows; it declares the members
// app.stub.DummyPlatformBridge overrides: l(listener), m(name), close().
package q9

interface d_2 : java.io.Closeable {
    fun l(value: me.b_2)
    fun m(value: String)
}
