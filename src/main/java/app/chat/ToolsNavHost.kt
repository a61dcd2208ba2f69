/*
 * Registers three tools screens on a navigation graph builder under the routes tools_list,
 * tools_pip_calculator and tools_economic_calendar. Each route gets four NavRouteLambda callbacks
 * plus composable content. The constructor gathers every state and callback the three screens
 * need, and invoke hands each screen only its own share. contentPadding and toolsState go to all
 * three screens. Any navigation to these screens must use these exact route strings.
 */
package app.chat

import f3.ComposableLambdaImpl
import m9.AnimatedNavGraphBuilder
import m9.InvestmentHolder
import nc.CollectionUtils
import app.state2.MutableState

class ToolsNavHost(
    private val navController: q3.l,
    private val appState: n1.e2_2,
    private val contentPadding: Float,
    private val onNavigateBack: MutableState<String>,
    private val toolsState: PipInstrument?,
    private val tools: List<PipInstrument>,
    private val onOpenTool: MutableState<Boolean>,
    private val onSearch: MutableState<Boolean>,
    private val animationSpec: InvestmentHolder,
    private val pipState: n1.e2_2,
    private val calendarState: PipCalculation?,
    private val onCalculate: MutableState<String>,
    private val onCalendarFilter: MutableState<String>,
    private val onCalendarRefresh: MutableState<Double?>,
    private val onPipToggle: MutableState<Boolean>,
    private val onPipReset: MutableState<String>,
    private val onPipSave: MutableState<String>,
    private val onPipShare: MutableState<String>,
    private val calendarEvents: MutableState<Boolean>
) : (AnimatedNavGraphBuilder) -> Unit {

    override fun invoke(p1: AnimatedNavGraphBuilder) {
        // The trailing 6 is the default-argument mask of the route registration.
        CollectionUtils.composable(
            p1,
            "tools_list", null, 
            NavRouteLambda(6), 
            NavRouteLambda(11), 
            NavRouteLambda(12), 
            NavRouteLambda(13), 
            ComposableLambdaImpl(
                ChatRouteContent(
                    navController, appState, contentPadding, onNavigateBack, toolsState, 
                    tools, onOpenTool, onSearch, animationSpec
                ),
                true,
                962705574
            ),
            6
        )
        
        // The calculator screen takes pipState, calendarState, and the calculate, calendar filter,
        // calendar refresh and pip callbacks, so those values reach this route and not the
        // calendar route.
        CollectionUtils.composable(
            p1,
            "tools_pip_calculator", null, 
            NavRouteLambda(14), 
            NavRouteLambda(15), 
            NavRouteLambda(16), 
            NavRouteLambda(17), 
            ComposableLambdaImpl(
                AmountCardContent(
                    toolsState, pipState, contentPadding, calendarState, onCalculate, 
                    onCalendarFilter, onCalendarRefresh, onPipToggle, onPipReset, onPipSave, onPipShare
                ),
                true,
                -1600520305
            ),
            6
        )
        
        // The calendar screen takes only toolsState, the padding and calendarEvents. Its
        // NavRouteLambda kinds are 7 to 10.
        CollectionUtils.composable(
            p1,
            "tools_economic_calendar", null, 
            NavRouteLambda(7), 
            NavRouteLambda(8), 
            NavRouteLambda(9), 
            NavRouteLambda(10), 
            ComposableLambdaImpl(
                CurrencyPickerContent(toolsState, contentPadding, calendarEvents),
                true,
                -648688466
            ),
            6
        )
    }
}
