package app.chat

/**
 * The USDT networks a deposit or withdrawal goes through (its name is what the payment documents
 * store under "network"), each with the colour that marks it: TRON's red, Ethereum's blue.
 */
enum class Network2(@JvmField val color: Long) {
    TRC20(0xFFE53935),
    ERC20(0xFF627EEA),
}
