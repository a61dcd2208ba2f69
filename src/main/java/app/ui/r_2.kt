package app.ui

import app.avatar.AvatarComposables

/**
 * The restart lambda of AvatarComposables.updateWindowBlur (kind 14): it runs the effect again with the
 * same [enabled] flag and [scrimColor]. The first commit's app.ui.ContentLambda (settings' pool, still
 * left out) holds the same case as its default branch.
 */
class r_2(
    private val changed: Int,
    private val kind: Int,
    private val scrimColor: Long,
    private val enabled: Boolean,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, ignored: Int) {
        when (kind) {
            14 -> AvatarComposables.updateWindowBlur(enabled, scrimColor, composer, x2.j_2.G(changed or 1))
            else -> throw IllegalStateException("app.ui.r_2 kind $kind has no body here")
        }
    }
}
