@file:JvmName("UnitStartScreenKt")
package app.chat

/** The label of the confirm dialog's first button (ConfirmActionContent, the one that runs onConfirm), made once. */
@JvmField
val firstButtonContent: f3.s_2 = textLabel("Confirm", 817889282)

/** The labels of the "Discard changes" dialog's buttons (ManagementScreenContent), made once. */
@JvmField
val cancelButtonContent: f3.s_2 = textLabel("Cancel", 1418095618)

@JvmField
val discardButtonContent: f3.s_2 = textLabel("Discard", 1418095619)
