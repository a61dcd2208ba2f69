package ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import app.common.AppUtils
import app.state2.LongStateHolder
import app.state2.MutableState

/**
 * The update dialog's close (AppUtils.UpdatePrompt): the dialog goes, a check still running is made stale (its
 * result must not reopen it), and a download that waits for the install permission is dropped; while nothing
 * downloads, the prompt counts as dismissed and the stage starts again at Checking for the next opening.
 */
class DismissDialogAction(
    @Suppress("unused") private val context: Context,
    private val downloading: MutableState<Any?>,
    private val checkGeneration: LongStateHolder,
    private val dismissed: MutableState<Any?>,
    @Suppress("unused") private val updateInfo: MutableState<Any?>,
    private val stage: MutableState<Any?>,
    private val pendingApk: MutableState<Any?>,
    private val pendingUpdate: MutableState<Any?>,
    private val dialogVisible: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        checkGeneration.longValue = checkGeneration.longValue + 1L
        AppUtils.setBooleanState(dialogVisible, false)
        pendingApk.value = null
        pendingUpdate.value = null
        if (downloading.value != true) {
            dismissed.value = true
            stage.value = update.UpdateStage.Checking
        }
    }
}

/** AppUtils.ViewEffect's effect: the screen stays on while the effect is composed (keyed on the view). */
class ViewEffectAction(private val view: View, @Suppress("unused") private val kind: Int) :
    (Any?) -> DisposableEffectResult {
    override fun invoke(scope: Any?): DisposableEffectResult {
        view.keepScreenOn = true
        return object : DisposableEffectResult {
            override fun dispose() { view.keepScreenOn = false }
        }
    }
}

/** Restart lambdas of AppUtils's composables without arguments; kind 26 is AppUtils.ViewEffect. */
class ComposableRestarter(private val changed: Int, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) = when (kind) {
        26 -> AppUtils.ViewEffect(changed or 1, composer as app.state2.Composer)
        else -> throw IllegalArgumentException("ComposableRestarter kind $kind")
    }
}
