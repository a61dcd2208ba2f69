/*
 * Maps each navigation destination onto the selected-tool state and a title callback. The two tool
 * routes set their short key and report their display name with true. Any other route clears the
 * key and reports "Tools" with false.
 */
package app.chat

import androidx.compose.runtime.MutableState
import m9.v

internal class ToolsDestinationListener(
    private val onResult: (String, Boolean) -> Unit,
    private val selectedTool: MutableState<String>
) : m9.p_2 {
    override fun a(backStackHost: m9.u_2, destination: m9.c0_2) {
        selectedTool.value = when (destination.v) {
            "tools_pip_calculator" -> "pip_calculator"
            "tools_economic_calendar" -> "economic_calendar"
            else -> ""
        }
        // This matches destination.v against the same routes as the assignment above, so a new
        // tool route needs an entry in both when blocks.
        when (destination.v) {
            "tools_pip_calculator" -> onResult("Pip value calculator", true)
            "tools_economic_calendar" -> onResult("Economic calendar", true)
            else -> onResult("Tools", false)
        }
    }

}
