package app.navigation2

import app.chat.textLabel

/** Label slots of the navigation's dialogs, made once. */
object NavigationComposables {
    /** The recovery dialog's first button (RecoveryDialogContent: its click closes the dialog). */
    @JvmField
    val recoveryFirstButtonContent: f3.s_2 = textLabel("Cancel", 817889329)
}
