/*
 * Keeps UpdateProgressTube's progress and modifier so each call with a composer draws it again
 * with them.
 */
package progress

import app.common.AppUtils
import modifier.Modifier

/** AppUtils.UpdateProgressTube's restart lambda. */
class ProgressRestarter(
    private val progress: Float?,
    private val modifier: Modifier?,
    private val changed: Int,
    @Suppress("unused") private val defaults: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Defaults and force are not passed on; changed gets its lowest bit set.
     */
    override fun invoke(composer: Any?, force: Any?) =
        AppUtils.UpdateProgressTube(progress, modifier, composer as app.state2.Composer, changed or 1)
}
