/*
 * Stores AppUtils.Dialog's arguments and, when invoked with a composer, calls Dialog again with
 * them.
 */
package popup

import app.common.AppUtils
import dialog.DialogProperties

/** AppUtils.Dialog's restart lambda. */
class DialogRestarter(
    private val onDismissRequest: Function0<*>,
    private val properties: DialogProperties?,
    private val content: Function2<*, *, *>,
    private val changed: Int,
    private val defaults: Int,
) : (Any?, Any?) -> Unit {
    /**
     * The force argument is never read; changed always gets its lowest bit set.
     */
    override fun invoke(composer: Any?, force: Any?) =
        AppUtils.Dialog(onDismissRequest, properties, content, composer as app.state2.Composer, changed or 1, defaults)
}
