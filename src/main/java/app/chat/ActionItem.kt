package app.chat

/**
 * The 10X program's risk levels, as ProgramScreenContent lists them: "Choose Low (~15%), Moderate (~30%),
 * or High (~300%) approximate weekly growth target". The deposit form's state keeps a level's [key], a row
 * shows its [title] over "~[value]%", and createNowPaymentsDeposit gets [value] as "riskLevel".
 */
enum class ActionItem(@JvmField val key: String, @JvmField val title: String, @JvmField val value: String) {
    Low("low", "Low", "15"),
    Moderate("moderate", "Moderate", "30"),
    High("high", "High", "300"),
}
