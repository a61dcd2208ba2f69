/*
 * Implements b of cf.p0_2 for one channel: it checks the caller against the channel's stored
 * ownerId, works out which public slug or invite code the channel should hold afterwards, and
 * rejects the change if an entry under the public or private link collection belongs to another
 * channel or owner. It then overwrites the channel fields, deletes superseded link entries with
 * the same owner, writes the new entry and returns the share link.
 */
package app.channel3

// Updates the channel's details and visibility, moving its public or private link documents to match.
internal class ChannelLinkTransaction(
    private val ref: cf.j_2,
    private val ownerId: String,
    private val name: Boolean,
    private val arg: String?,
    private val type: String?,
    private val channelId: String,
    private val description: String,
    private val avatarUrl: String,
    private val vm: ChannelViewModel,
) : cf.p0_2 {
    override fun b(tx: sf.g_2): Any? {
        val channel = tx.F(ref)
        if (!channel.b()) throw IllegalStateException("Channel is unavailable.")
        // Any ownerId mismatch aborts before anything is written, including a missing field,
        // because a null never equals the non-null ownerId.
        if (channel.k("ownerId") != ownerId) throw IllegalStateException("Admin only.")
        // Normalises the stored slug: " /news/ " becomes "news", and a blank value becomes null.
        val currentPublic = channel.k("publicSlug")?.trim()?.trim('/')?.ifBlank { null }
        val currentPrivate = channel.k("inviteCode")?.trim()?.ifBlank { null }
        val nextPublic = if (name) type else null
        // While private, an existing invite code is kept and arg is used only when none is stored:
        // current "abc" with arg "xyz" gives "abc".
        val nextPrivate = if (name) null else currentPrivate ?: arg
        val nextPublicRef = type?.let { vm.db.b("public_channel_links").n(it) }
        // The current slug counts as old only when it differs from type, so saving the same slug
        // again does not delete its own entry.
        val oldPublicRef = currentPublic?.takeIf { it != type }?.let { vm.db.b("public_channel_links").n(it) }
        val nextPrivateRef = nextPrivate?.let { vm.db.b("private_channel_links").n(it) }
        // Any stored invite code is retired when name is true; while private it is retired only if
        // it differs from nextPrivate, which the fallback above rules out once a code exists.
        val oldPrivateRef = currentPrivate?.takeIf { !(it == nextPrivate && !name) }
            ?.let { vm.db.b("private_channel_links").n(it) }
        val nextPublicExisting = nextPublicRef?.let { tx.F(it) }
        val oldPublicExisting = oldPublicRef?.let { tx.F(it) }
        val nextPrivateExisting = nextPrivateRef?.let { tx.F(it) }
        val oldPrivateExisting = oldPrivateRef?.let { tx.F(it) }
        // An entry under the requested slug blocks the change unless both its channelId and
        // ownerId match, so re-saving the channel's own slug passes.
        if (nextPublicExisting?.b() == true &&
            (nextPublicExisting.k("channelId") != channelId || nextPublicExisting.k("ownerId") != ownerId)
        ) {
            throw IllegalStateException("That public link is already taken.")
        }
        if (nextPrivateExisting?.b() == true &&
            (nextPrivateExisting.k("channelId") != channelId || nextPrivateExisting.k("ownerId") != ownerId)
        ) {
            throw IllegalStateException("Could not create a unique private link. Try again.")
        }

        // The !! assertions require type to be non-null when name is true, and nextPrivate to be
        // non-null otherwise; a null throws NullPointerException.
        tx.P(
            ref,
            mapOf(
                "name" to description,
                "bio" to avatarUrl,
                "isPublic" to name,
                "publicSlug" to if (name) type!! else cf.t_2.a,
                "inviteCode" to if (name) cf.t_2.a else nextPrivate!!,
                "publicIdentityNeedsReview" to cf.t_2.a,
                "detailsUpdatedAt" to cf.t_2.b,
                "updatedAt" to cf.t_2.b,
            ),
            cf.m0.c,
        )
        // Old entries are deleted only when their ownerId matches; an entry with another owner
        // stays in place.
        if (oldPublicExisting?.b() == true && oldPublicExisting.k("ownerId") == ownerId) {
            oldPublicRef?.let(tx::D)
        }
        if (oldPrivateExisting?.b() == true && oldPrivateExisting.k("ownerId") == ownerId) {
            oldPrivateRef?.let(tx::D)
        }
        if (name && nextPublicRef != null) {
            tx.P(
                nextPublicRef,
                mapOf(
                    "channelId" to channelId,
                    "ownerId" to ownerId,
                    "slug" to type,
                    "name" to description,
                    "description" to avatarUrl,
                    "avatarUrl" to (channel.k("avatarUrl") ?: ""),
                    "subscriberCount" to (channel.i("subscriberCount") ?: 1L),
                    "updatedAt" to cf.t_2.b,
                ),
                cf.m0.c,
            )
        } else if (!name && nextPrivateRef != null) {
            tx.P(
                nextPrivateRef,
                mapOf(
                    "channelId" to channelId,
                    "ownerId" to ownerId,
                    "updatedAt" to cf.t_2.b,
                ),
                cf.m0.c,
            )
        }
        // Public channels get the slug appended to the app link; private ones get "+" followed by
        // the invite code.
        return if (name) "https://app.example/${nextPublic}" else "https://app.example/+${nextPrivate}"
    }
}
