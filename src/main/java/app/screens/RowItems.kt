package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/** A list row's item: its [value], which [RowItems.format] turns into the row's text. */
class RowItem(val value: Any?)

/** The rows that lowered lists draw from [RowItem]s. */
object RowItems {
    /** The value as the row shows it. */
    @JvmStatic
    fun format(value: Any?): String = value?.toString() ?: ""

    /** The item's row, showing [text] (its formatted value). */
    @JvmStatic
    fun row(item: RowItem, text: String, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { Text(text) }
}
