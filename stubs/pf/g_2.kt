// Stand-in: an R8-merged pool of (Dagger) providers under the minified name pf.g_2, named as a parameter type by
// oe.a_2; its members come with the callers that use them. g_2(provider, kind): kinds 3 and 24 are
// transport-runtime's CreationContextFactory_Factory and SchemaManager_Factory over the context provider
// (app.internal.EditorState.createImageLoader); the provider is kept, nothing in the build asks them.
package pf

open class g_2() {
    @JvmField var provider: Any? = null
    @JvmField var kind: Int = -1

    constructor(provider: Any?, kind: Int) : this() {
        this.provider = provider
        this.kind = kind
    }
}
