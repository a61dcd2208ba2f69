package dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.navigation2.AccountDialogsKt
import x2.ComposeBridge

/**
 * The pieces of the recovery-code sheet (textfield.ComposeBlockLambda case 4): its title row, the copy button's icon and
 * the confirm button's label.
 */
object ShowAccountDialog {
    /** The sheet's title: [icon] beside [text] (AccountDialogsKt.iconLabel draws that row). */
    @JvmStatic
    fun title(icon: ImageVector, text: String, composer: Composer, changed: Int) = AccountDialogsKt.iconLabel(icon, text, composer, changed)

    /** The copy button's content: the pool's "Copy recovery code" icon (app.media.ComposeLambdaFunction kind 15). */
    @JvmField
    val copyContent: f3.s_2 = f3.s_2(app.media.ComposeLambdaFunction(15), false, -1090543315)

    /** The confirm button's label ("Done": a GUESS, no file shows it); the button marks the code as saved. */
    @JvmField
    val buttonContent: f3.s_2 = f3.s_2(
        { _: Any?, composer: x2.s_2, changed: Int -> ComposeBridge.call(composer, changed) { Text("Done") } }, false, 1540871020,
    )
}
