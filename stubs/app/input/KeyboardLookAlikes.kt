// Stand-in: Compose ui-text's ImeOptions, KeyboardCapitalization, KeyboardType and ImeAction under the
// readable look-alike names app.input.ImeSettings, CapitalizationMode, KeyboardKind and ImeActionKind. R8
// unboxed the value classes, so callers hold their Int values; these turn them back into the real ones.
package app.input

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.locale.LocaleSet

/** ImeOptions built from the unboxed values; [options] is the real one. */
class ImeSettings(
    singleLine: Boolean,
    capitalization: Int,
    autoCorrect: Boolean,
    keyboardType: Int,
    imeAction: Int,
    hintLocales: LocaleSet,
) {
    val options: ImeOptions = ImeOptions(
        singleLine,
        CapitalizationMode.of(capitalization) ?: KeyboardCapitalization.Unspecified,
        autoCorrect,
        KeyboardKind.of(keyboardType) ?: KeyboardType.Unspecified,
        ImeActionKind.of(imeAction) ?: ImeAction.Unspecified,
        null,
        hintLocales.locales,
    )
}

/** KeyboardCapitalization by its Int value (the library's constants: -1 Unspecified .. 3 Sentences). */
object CapitalizationMode {
    fun of(value: Int): KeyboardCapitalization? = when (value) {
        -1 -> KeyboardCapitalization.Unspecified
        0 -> KeyboardCapitalization.None
        1 -> KeyboardCapitalization.Characters
        2 -> KeyboardCapitalization.Words
        3 -> KeyboardCapitalization.Sentences
        else -> null
    }

    /** The library's toString of the value ("Invalid" for a value it does not define). */
    fun describe(value: Int): String = of(value)?.toString() ?: "Invalid"
}

/** KeyboardType by its Int value (0 Unspecified, 1 Text .. 9 Decimal). */
object KeyboardKind {
    fun of(value: Int): KeyboardType? = when (value) {
        0 -> KeyboardType.Unspecified
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> null
    }

    fun describe(value: Int): String = of(value)?.toString() ?: "Invalid"
}

/** ImeAction by its Int value (-1 Unspecified, 0 None, 1 Default, 2 Go .. 7 Done). */
object ImeActionKind {
    fun of(value: Int): ImeAction? = when (value) {
        -1 -> ImeAction.Unspecified
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> null
    }

    fun describe(value: Int): String = of(value)?.toString() ?: "Invalid"
}
