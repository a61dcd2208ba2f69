package app.chat

/** The quote ListPollingCoroutine keeps per currency: ExchangeRateLambda kind 5's WalletMarketQuote. */
typealias RateQuote = WalletMarketQuote
