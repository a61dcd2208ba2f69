/*
 * Holds three integer keyboard settings and turns them into IME options with defaults filled in;
 * equality, hashing and the string form all use just those three fields.
 */
package app.ui2

import app.input.CapitalizationMode
import app.input.ImeActionKind
import app.input.ImeSettings
import app.input.KeyboardKind
import app.locale.LocaleSet
import kotlin.collections.SharedHelpers

// -1 leaves capitalization or IME action unset, 0 leaves the keyboard type unset.
class KeyboardOptions(
    val capitalization: Int = -1,
    val keyboardType: Int = 0,
    val imeAction: Int = -1
) {

    /**
     * Unset values become defaults: capitalization 0, keyboard type 1 and IME action 1. The third
     * argument is always true and the locale list is always empty. For example, the Default
     * options give capitalization 0, type 1 and action 1.
     */
    fun toImeOptions(singleLine: Boolean): ImeSettings {
        val capitalizationValue = if (capitalization != -1) capitalization else 0
        val keyboardTypeValue = if (keyboardType != 0) keyboardType else 1
        val imeActionValue = if (imeAction != -1) imeAction else 1
        return ImeSettings(singleLine, capitalizationValue, true, keyboardTypeValue, imeActionValue, LocaleSet.EMPTY)
    }

    /**
     * Only the three settings are compared, so two separately built instances with the same values
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        return capitalization == other.capitalization &&
            keyboardType == other.keyboardType &&
            imeAction == other.imeAction
    }

    /**
     * All three fields feed the hash, matching equals, so equal options hash alike.
     */
    override fun hashCode(): Int {
        val result = capitalization.hashCode() * 961
        val withKeyboardType = SharedHelpers.addHash(keyboardType, result, 31)
        return SharedHelpers.addHash(imeAction, withKeyboardType, 29791)
    }

    /**
     * Settings this class does not hold are printed as null.
     */
    override fun toString(): String =
        "KeyboardOptions(capitalization=" + CapitalizationMode.describe(this.capitalization) + ", autoCorrectEnabled=null" + ", keyboardType=" + KeyboardKind.describe(this.keyboardType) + ", imeAction=" + ImeActionKind.describe(this.imeAction) + ", platformImeOptions=null" + ", showKeyboardOnFocus=null, hintLocales=null" + ")"

    companion object {
        /**
         * Default leaves every field unset.
         */
        @JvmField
        val Default: KeyboardOptions = KeyboardOptions()
    }
}
