// Stand-in: navigation internals under readable names, declared with only the members app.state.ActionDispatcher
// uses (nothing in the build makes one): DeepLinkPattern (NavDeepLink's path arguments, query parameters and fragment
// arguments: kind 20), QueryParameter (one parameter's argument names), and a Navigator's navigate step over its back
// stack (kind 21): BackStackRecord (its destination and arguments), NavigationDriver (navigate to a destination, the
// navigator state whose controller gives the context, host lifecycle state and view model), NavigationOptions.
package navigation

abstract class DeepLinkPattern {
    abstract val pathArguments: List<String>
    abstract val queryParameters: Lazy<Any?>
    abstract val fragmentArguments: Lazy<Any?>
}

abstract class QueryParameter {
    abstract val argumentNames: Collection<Any?>
}

abstract class Destination {
    /** The entry's arguments with this destination's default arguments added. */
    abstract fun addDefaultArguments(arguments: Any?): Any?
}

abstract class BackStackRecord {
    abstract val destination: Destination?
    abstract fun arguments(): Any?
}

abstract class NavigationDriver {
    abstract fun navigate(destination: Destination): Destination?
    abstract fun state(): State

    abstract class State {
        abstract val controller: Controller
    }

    abstract class Controller {
        abstract val context: android.content.Context?
        abstract val viewModel: Any?
        abstract fun hostLifecycleState(): Any?
    }
}

abstract class NavigationOptions
