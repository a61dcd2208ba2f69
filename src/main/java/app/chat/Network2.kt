package app.chat

/**
 * The USDT networks a deposit or withdrawal goes through (its name is what the payment documents
 * store under "network"), each with the colour that marks it: TRON's red, Ethereum's blue.
 */
enum class Network2(argb: Long) {
    TRC20(0xFFE53935),
    ERC20(0xFF627EEA);

    /** The colour as lowered code takes one (a Compose Color's packed value): AmountSummaryContent's received row. */
    @JvmField
    val color: Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}

/** The deposit card's network (DepositWindowContent): a Network2 under the name the card types it by. */
typealias DepositDetails = Network2

/** The network's colour as a Compose Color (the deposit card's accent). */
val Network2.colorValue: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color(color.toULong())

/** The network's name as the deposit card prints it before " deposit address". */
val Network2.address: String get() = name
