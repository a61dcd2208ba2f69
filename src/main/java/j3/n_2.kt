package j3

/**
 * A String callback of the lowered home, remembered around the one it wraps (kind 8 the action
 * bar's navigate, kind 9 its item select): it hands the string on.
 */
class n_2(private val kind: Int, private val action: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) = action(value)
}
