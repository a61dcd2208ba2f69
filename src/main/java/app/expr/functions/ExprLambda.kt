package app.expr.functions

import app.chat.ChatBackgroundOption

/**
 * An R8 pool of one-list functions; [kind] picks the function over [list]. Kind 22 is the wallpaper pager's page
 * key (WallpaperPageContent): page index to the id of that page's background, so a page keeps its state while the
 * list moves.
 */
class ExprLambda(@JvmField val kind: Int, @JvmField val list: List<*>) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        // The birthday sheet's month label (FormContentLambda variant 2): the month's name by its index.
        21 -> list[(p as Number).toInt()].toString()
        22 -> (list[(p as Number).toInt()] as ChatBackgroundOption).id
        else -> throw IllegalStateException("ExprLambda kind $kind")
    }
}
