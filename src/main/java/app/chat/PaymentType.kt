package app.chat

/**
 * The wallet's payment pages (WalletScreen's type selector): the wallet guide, a deposit, a withdrawal (every type
 * but Deposit shows the withdraw form), in the order ScreenSectionLambda draws their pills (its Java calls the enum
 * WalletAction: pointed here).
 */
enum class PaymentType { WalletGuide, Deposit, Withdraw }
