package app.story

/**
 * A read of a state for snapshotFlow. Kind 14, CoreTextField's focus effect (AppTaskContinuation case 4): the
 * state's value, whether the field is writeable (enabled, not read-only, its window focused).
 */
class StateValueReader(private val state: x2.d3_2<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind != 14) throw UnsupportedOperationException("StateValueReader($kind) is not joined")
        return state.value
    }
}
