package app.chat

/**
 * The wallet's payment pages (WalletScreen's type selector): a deposit, a withdrawal (every type but
 * Deposit shows the withdraw form), and the wallet guide.
 */
enum class PaymentType { Deposit, Withdraw, WalletGuide }
