package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import x2.ComposeBridge

/**
 * The slider sheet d2.LambdaDispatcher kind 19 opens (no file of the first commit holds its body), drawn plainly from
 * its values: a slider over 0..1 showing [value], each move handed to [onValueChange]; Done runs [onClose]. */
object SliderSheetKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun SliderSheet(value: Float, onValueChange: Function1<*, *>, onClose: Function0<*>, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            AlertDialog(
                onDismissRequest = { onClose.invoke() },
                confirmButton = { TextButton(onClick = { onClose.invoke() }) { Text("Done") } },
                text = {
                    Column(modifier ?: Modifier) {
                        Slider(value, { (onValueChange as (Float) -> Any?).invoke(it) })
                    }
                },
            )
        }
}
