package app.chat

/**
 * The channel editor's back (ComposerContent, kind 18): clears the editor's shared state, which closes what it
 * holds open (a choice: the call tells only the state).
 */
class NavRouteLambda2(private val state: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
