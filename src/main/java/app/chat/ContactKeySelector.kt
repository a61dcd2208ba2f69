package app.chat

/** The key of a recent-call row in ContactListBuilder's list: the call's id (ListItemLambda3 draws RecentCallItems). */
object ContactKeySelector : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as RecentCallItem).id
}
