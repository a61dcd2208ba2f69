// Stand-in: activity-compose's ManagedActivityResultLauncher under the minified name e.m_2 (F = launch, G = unregister);
// wraps the real launcher that rememberLauncherForActivityResult returned and hands every call on to it.
package e

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

open class m_2(val launcher: ActivityResultLauncher<Any?>) : ActivityResultLauncher<Any?>() {
    /** launch(input) */
    fun F(input: Any?) = launcher.launch(input)

    /** unregister() */
    fun G() = unregister()

    override fun launch(input: Any?, options: ActivityOptionsCompat?) = launcher.launch(input, options)
    override fun unregister() = launcher.unregister()
    override val contract: ActivityResultContract<Any?, *> get() = launcher.contract

    override fun equals(other: Any?) = other is m_2 && other.launcher == launcher
    override fun hashCode() = launcher.hashCode()
}
