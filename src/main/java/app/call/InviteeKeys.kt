package app.call

/** The invitee list's item key: the invitee's id. */
object InviteeIdSelector : (ConferenceInvitee) -> Any {
    override fun invoke(invitee: ConferenceInvitee): Any = invitee.id
}

/** A lazy list's key of the item at an index: [selector] applied to that item of [items]. */
class InviteeKey(private val selector: Function1<ConferenceInvitee, Any>, private val items: List<ConferenceInvitee>, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = selector(items[(index as Number).toInt()])
}
