// Stand-in: material3's TextButton under the readable holder app.button.ButtonComposables, lowered without the
// content padding argument (onClick, modifier, enabled, two style slots, content); hands on to u2.c5_2.k.
package app.button

import androidx.compose.runtime.Composer

object ButtonComposables {
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        u2.c5_2.k(onClick, modifier, enabled, p3, p4, null, content, composer, changed, defaults)
}
