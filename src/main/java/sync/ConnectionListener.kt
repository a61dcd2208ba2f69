/*
 * Stores the arguments of one animatedDialog call; invoking it with a composer calls
 * animatedDialog again with them.
 */
package sync

import app.messages.delete.animatedDialog

/** Restart of DialogsKt.animatedDialog with the arguments it resolved. */
class ConnectionListener(
    @JvmField val anchor: r3.c_2?, @JvmField val flag: Boolean, @JvmField val onDismiss: () -> Unit,
    @JvmField val content: f3.s_2, @JvmField val changed: Int, @JvmField val defaults: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Ignores its second argument and passes the stored changed value, with its lowest bit set,
     * through x2.j_2.G.
     */
    override fun invoke(composer: Any?, changed: Any?) =
        animatedDialog(anchor, flag, onDismiss, content, composer as x2.s_2, x2.j_2.G(this.changed or 1), defaults)
}
