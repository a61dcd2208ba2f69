/*
 * Holds one home navigation entry: its tab, icon, label and optional avatar URL.
 */
package app.chat

internal data class HomeNavSpec(
    val tab: HomeTab,
    val icon: y3.f_2,
    val label: String,
    val avatarUrl: String?,
)
