@file:JvmName("UnitStartScreenKt")
package app.chat

/** The label of the confirm dialog's first button (ConfirmActionContent, the one that runs onConfirm), made once. */
@JvmField
val firstButtonContent: f3.s_2 = textLabel("Confirm", 817889282)
