package app.chat

/**
 * R8-merged no-argument lambdas under the minified name app.chat.v50. Kind 17 is the default of
 * AvatarComposables.avatarLocal: outside an avatarHost there is no display-picture state (callers read it
 * as nullable). Kind 18 is the display picture's scrim click: it only takes the tap, so that it does not
 * reach the screen below. Other kinds are not called here.
 */
class v50(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        17 -> null
        18 -> Unit
        else -> throw IllegalStateException("app.chat.v50 kind $kind has no body here")
    }
}
