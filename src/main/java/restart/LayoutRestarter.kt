/*
 * Replays AppUtils.ContentLayout with the stored modifier and content each time it is invoked with
 * a composer.
 */
package restart

import app.common.AppUtils
import modifier.Modifier

/** AppUtils.ContentLayout's restart lambda. */
class LayoutRestarter(private val modifier: Modifier, private val content: Function2<*, *, *>, private val changed: Int) :
    (Any?, Any?) -> Unit {
    /**
     * Force is ignored.
     */
    override fun invoke(composer: Any?, force: Any?) =
        AppUtils.ContentLayout(modifier, content, composer as app.state2.Composer, changed or 1)
}
