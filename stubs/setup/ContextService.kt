// Stand-in: firebase-functions' context-bound component (not served) under the readable name setup.ContextService: an
// application context with the dependency the factory provides (app.runtime.MultiTask's get).
package setup

class ContextService(@JvmField val context: android.content.Context, @JvmField val dependency: deps.Holder)
