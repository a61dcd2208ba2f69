// Stand-in: Compose ui-text's LocaleList under the readable look-alike name app.locale.LocaleSet (EMPTY =
// LocaleList.Empty); hands on to the real list.
package app.locale

import androidx.compose.ui.text.intl.LocaleList

class LocaleSet(val locales: LocaleList) {
    companion object {
        @JvmField val EMPTY = LocaleSet(LocaleList.Empty)
    }
}
