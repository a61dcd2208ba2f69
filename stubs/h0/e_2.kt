// Stand-in: an R8 interface under the minified name h0.e_2 that no file shows (a message target: h(type, value)); it
// declares the member app.stub.DummyPlatformBridge overrides.
package h0

interface e_2 {
    fun h(type: Int, value: Any?)
}
