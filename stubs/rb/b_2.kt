// Stand-in: transport-runtime's (Dagger) Provider under the minified name rb.b_2: get() the provided value, as
// app.stub.DummyPlatformBridge and app.codec.DefaultConfigProvider override it.
package rb

interface b_2 {
    fun get(): Any
}
