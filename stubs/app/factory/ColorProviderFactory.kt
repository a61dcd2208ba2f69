// Stand-in: an R8-merged pool of CompositionLocal default factories under the name
// app.factory.ColorProviderFactory, selected by id. Only the case first-commit code in the build
// uses: 11, the default of app.prefs.BackDispatcherResolver.LocalBackDispatcher, which is "no
// owner provided" (null), as activity-compose's LocalOnBackPressedDispatcherOwner.
// 10 (app.prefs.SharedFactory.defaultScope) is not joined: nothing in the build reads it unprovided.
package app.factory

class ColorProviderFactory<T>(private val id: Int) : () -> T? {
    override fun invoke(): T? = when (id) {
        11 -> null
        else -> throw UnsupportedOperationException("ColorProviderFactory($id) is not joined")
    }
}
