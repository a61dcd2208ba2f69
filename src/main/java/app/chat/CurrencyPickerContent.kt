/*
 * Builds the set of three-letter codes from an instrument's base and quote currencies and shows
 * the economic calendar for them. It also passes a callback that writes the calendar's empty flag
 * into `loading`.
 */
package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import x2.ComposeBridge

/**
 * Navigation destination (tools_economic_calendar): the economic calendar for the instrument's
 * three-letter currencies; [loading] follows whether the calendar is still empty.
 */
internal class CurrencyPickerContent(
    private val currencies: PipInstrument?,
    private val spacing: Float,
    private val loading: MutableState<Boolean>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        // With no instrument the destination emits nothing.
        val currenciesLoaded = currencies ?: return@call
        // For example, base "EUR" and quote "USD" give {EUR, USD}; equal codes collapse to one, a
        // code that is not three characters long is dropped, and the set can end up empty.
        val currencySet =
            setOf(currenciesLoaded.baseCurrency, currenciesLoaded.quoteCurrency)
                .filter { currency -> currency.length == 3 }
                .toSet()
        // `remember` keeps the same lambda across recompositions, so it keeps writing to the
        // `loading` state it captured on first composition.
        val onLoading: (Boolean) -> Unit = remember { { empty -> loading.value = empty } }
        showEconomicCalendar(currencySet, spacing.dp, onLoading)
    }
}
