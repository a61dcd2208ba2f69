package app.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * The back action of PostUtils.doubleBackToExit (kind 0): the first press only arms [pressedOnce]
 * and says so; a second press while it is still armed finishes the activity. The caller disarms
 * the flag again after its timeout.
 */
class ExitBackPressAction(
    private val context: Context,
    private val pressedOnce: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (pressedOnce.value) {
            context.findActivity()?.finish()
        } else {
            pressedOnce.value = true
            Toast.makeText(context, EXIT_MESSAGE, Toast.LENGTH_SHORT).show()
        }
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    companion object {
        /** The text doubleBackToExit shows, whatever message its caller passes. */
        const val EXIT_MESSAGE = "Press back again to exit the App"
    }
}
