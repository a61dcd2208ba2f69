package app.navigation2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * The account dialogs' buttons in the compiled form that TextActionLambda calls: a text button with the
 * given label and click handler (the dialog's confirm or dismiss slot).
 */
object AccountDialogsKt {
    @JvmStatic
    fun ShowAccountDialog(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { TextButton(onClick = onClick) { Text(text) } }

    @JvmStatic
    fun ShowSignOutFlow(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { TextButton(onClick = onClick) { Text(text) } }
}
