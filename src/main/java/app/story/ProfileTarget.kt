package app.story

/** The user whose profile a sheet opens (ChatTaskLambda kind 0 loads it by [userId]). */
interface ProfileTarget {
    val userId: String
}

/** The profile sheet's loading flag, as the profile load (ChatTaskLambda kind 0) clears it. */
object ProfileSheet {
    fun setLoading(state: x2.c1_2<Boolean>, loading: Boolean) {
        state.value = loading
    }
}
