package model

import android.content.Context

/** One quick action of the quick-actions row (ChatLambda kind 5): its label, and its work, which returns what to tell. */
class QuickAction(val label: String, val run: (Context) -> String?)

/** The quick-actions row's actions; the first commit registers none, so the row stays empty until one is added. */
object QuickActions {
    val items: MutableList<QuickAction> = mutableListOf()
}
