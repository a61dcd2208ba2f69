package app.invest

/** A screen's data holder that a non-blank search query reloads (DispatchingAction kind 9). */
interface InvestmentHolder {
    fun reload()
}
