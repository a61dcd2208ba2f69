@file:JvmName("ClickableSlots")
package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import x2.ComposeBridge

/**
 * The click-only composables of ScreenContent4's cases (called as Foo(changed, onClick, composer)): each draws
 * its one argument, the click, as an icon button with the back arrow.
 */
internal fun clickableSlot(onClick: Function0<*>, composer: Composer) = ComposeBridge.call(composer, 0) {
    IconButton(onClick = { onClick.invoke() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
}

/** An icon slot (an f3.s_2 of lowered (composer, changed)) drawing [vector]; [key] is its group key. */
internal fun iconSlot(vector: ImageVector, key: Int): f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 3) != 2)) ComposeBridge.call(composer, 0) { Icon(vector, null) } else composer.W()
}, false, key)

/** A top bar: a back button when [onBack] is given, then [title] (ScreenContent4 case 0's "Admin inbox"). */
internal fun screenTopBar(title: String, modifier: Modifier?, onBack: Function0<*>?, composer: Composer) =
    ComposeBridge.call(composer, 0) {
        Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
            if (onBack != null) IconButton(onClick = { onBack.invoke() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            Text(title)
        }
    }

object PanelComposables {
    @JvmStatic fun ClickablePanel(changed: Int, onClick: Function0<*>, composer: Composer) = clickableSlot(onClick, composer)
    @JvmStatic fun ClickableCard(changed: Int, onClick: Function0<*>, composer: Composer) = clickableSlot(onClick, composer)
    @JvmStatic fun ClickableBanner(changed: Int, onClick: Function0<*>, composer: Composer) = clickableSlot(onClick, composer)
}

object EntryComposables {
    @JvmStatic fun ClickableEntry(changed: Int, onClick: Function0<*>, composer: Composer) = clickableSlot(onClick, composer)
}
