package app.navigation2

import app.avatar.AvatarComposables

/**
 * The restart lambda of AvatarComposables.avatarHost (kind 13): it draws the host again around the same
 * [content]. The first commit's app.navigation2.ScreenContentLambda2 (home's pool, still left out) holds
 * the same case as its default branch.
 */
class v0_2(
    private val content: f3.s_2,
    private val changed: Int,
    private val kind: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, ignored: Int) {
        when (kind) {
            13 -> AvatarComposables.avatarHost(content, composer, x2.j_2.G(changed or 1))
            else -> throw IllegalStateException("app.navigation2.v0_2 kind $kind has no body here")
        }
    }
}
