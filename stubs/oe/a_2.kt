// Stand-in: an R8 interface under the minified name oe.a_2 that no file shows (firebase-components' Deferred handler
// is the likeliest: handle(provider)); it declares the member app.stub.DummyPlatformBridge overrides: e(provider).
package oe

interface a_2 {
    fun e(value: pf.g_2)
}
