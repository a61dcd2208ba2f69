package app.call

/**
 * Updates participant list by adding or removing an invitee while respecting conference limit.
 */
class ParticipantListUpdate(
    private val removeExisting: Boolean,
    private val room: ConferenceState,
    private val entry: ConferenceInvitee,
    private val listState: x2.c1_2<List<ConferenceInvitee>>
) : () -> Unit {
    override fun invoke() {
        // Adding happens only while invitees plus current participants stay below 200; otherwise
        // the list is reassigned unchanged.
        listState.value = if (removeExisting) {
            // Removal drops every entry sharing the invitee's uid, not just the first.
            listState.value.filterNot { p -> p.uid == entry.uid }
        } else if ((listState.value.size + room.participants.size) < 200) {
            listState.value + entry
        } else {
            listState.value
        }
    }
}
