// Stand-in: the R8-merged initial-value lambdas under the readable name defaults.StateInitializer that lowered code
// hands to rememberSaveable; kinds 6 and 7 (the update prompt's dismissed and dialog-visible flags) start a state at
// false.
package defaults

class StateInitializer(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6, 7 -> runtime.RuntimeHelpers.mutableStateOf<Any?>(false)
        else -> throw IllegalArgumentException("StateInitializer kind $kind")
    }
}
