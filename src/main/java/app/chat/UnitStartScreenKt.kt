@file:JvmName("UnitStartScreenKt")
package app.chat

/** The label of the confirm dialog's first button (ConfirmActionContent, the one that runs onConfirm), made once. */
@JvmField
val firstButtonContent: f3.s_2 = f3.s_2({ _: Any?, composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 17) != 16)) x2.ComposeBridge.call(composer, 0) { androidx.compose.material3.Text("Confirm") } else composer.W()
}, false, 817889282)
