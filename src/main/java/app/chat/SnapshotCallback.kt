/*
 * Receives a query result through a(value, error) and writes what it parses into two c1_2 holders,
 * with kind choosing how documents are read. Kind 0 builds a sorted list of joined ChannelItem
 * values. Kind 1 merges presence and profile entries into existing maps. Any other kind builds
 * InvestNotificationRow values. The error argument is never read.
 */
package app.chat

import app.firestore.i0_2
import app.firestore.k_2
import app.firestore.x_2
import bare.c1_2
import bare.CF as cf

/**
 * For kind 1, dataState holds the presence map and loadedState the profile map, and both must
 * already hold maps or the casts throw. For other kinds, loadedState is set to true after the list
 * is written.
 */
class SnapshotCallback(
    val dataState: c1_2,
    val loadedState: c1_2,
    val kind: Int,
) : cf.l {

    override fun a(value: Any?, error: x_2?) {
        when (kind) {
            0 -> {
                // A null snapshot or list gives an empty list, which replaces any earlier data.
                val list = ((value as i0_2?)?.c() as ArrayList<k_2>?)?.map { d ->
                    val id = d.h()
                    // Missing or blank names become "Untitled channel"; a missing description
                    // becomes empty.
                    val name = d.k("name").orEmpty().ifBlank { "Untitled channel" }
                    val desc = d.k("description").orEmpty()
                    // a blank avatar URL falls back to the inline data URL
                    val avatar = d.k("avatarUrl")?.takeIf { it.isNotBlank() }
                        ?: d.k("avatarDataUrl")?.takeIf { it.isNotBlank() }
                    val updatedStamp = d.l("updatedAt")
                    // A missing updatedAt is stored as 0.
                    val updatedAt = if (updatedStamp != null) updatedStamp.b().time else 0L
                    val slug = d.k("publicSlug")
                    val inv = d.k("inviteCode")
                    ChannelItem(
                        id = id,
                        name = name,
                        description = desc,
                        avatarUrl = avatar,
                        updatedAt = updatedAt,
                        publicSlug = slug,
                        inviteCode = inv,
                        isJoined = true,
                    )
                }?.sortedWith(ListComparator(20)) ?: emptyList()
                dataState.value = list
                loadedState.value = true
            }
            1 -> {
                // A null snapshot returns without writing either map.
                val snap = value as i0_2? ?: return
                // Working on copies keeps entries for users absent from this snapshot.
                val nextPresence = (dataState.value as Map<String, HomeUserPresence>).toMutableMap()
                val nextProfiles = (loadedState.value as Map<String, Pair<String, String?>>).toMutableMap()
                for (doc in snap.c() as ArrayList<k_2>) {
                    val uid = doc.h()
                    // lastSeenAt wins over lastSeen. Example: flagged online and seen 60000 ms ago
                    // gives true; seen 120000 ms ago gives false despite the flag; a seenAt of 0
                    // always gives false.
                    val seenAt = PaymentUtils.toMillis(doc.c("lastSeenAt") ?: doc.c("lastSeen"))
                    // online only while flagged and seen within the last 90 seconds
                    val isOnline = doc.d("online") == true && seenAt > 0L && (System.currentTimeMillis() - seenAt) <= 90000L
                    nextPresence[uid] = HomeUserPresence(isOnline = isOnline, lastSeenAt = seenAt)
                    val name = doc.k("displayName")?.takeIf { it.isNotBlank() }
                        ?: listOf(doc.k("firstName").orEmpty(), doc.k("lastName").orEmpty()).filter { it.isNotBlank() }.joinToString(" ")
                    // Fallback order: displayName, then first and last name joined by one space,
                    // then name, username, and finally the email part before '@'.
                    val resolvedName = name.ifBlank { doc.k("name").orEmpty() }.ifBlank { doc.k("username").orEmpty() }.ifBlank { doc.k("email").orEmpty().substringBefore('@') }
                    val profileImage = doc.k("profileImageUrl")
                    // A user with neither name nor image adds no entry, so any earlier profile for
                    // that uid stays.
                    if (resolvedName.isNotBlank() || !profileImage.isNullOrBlank()) {
                        nextProfiles[uid] = resolvedName to profileImage
                    }
                }
                dataState.value = nextPresence
                loadedState.value = nextProfiles
            }
            else -> {
                // Missing strings become empty and missing amounts 0.0. A missing weekly target
                // becomes 0 and is narrowed with toInt. read is true only when stored as true.
                val rows = ((value as i0_2?)?.c() as ArrayList<k_2>?)?.map { doc ->
                    InvestNotificationRow(
                        id = doc.h(),
                        type = doc.k("type").orEmpty(),
                        paymentId = doc.k("paymentId").orEmpty(),
                        requestId = doc.k("requestId").orEmpty(),
                        subscriberUid = doc.k("subscriberUid").orEmpty(),
                        username = doc.k("username").orEmpty(),
                        profileImageUrl = doc.k("profileImageUrl").orEmpty(),
                        status = doc.k("status").orEmpty(),
                        title = doc.k("title").orEmpty(),
                        message = doc.k("message").orEmpty(),
                        comment = doc.k("comment").orEmpty(),
                        amountUsdt = doc.g("amountUsdt") ?: 0.0,
                        actuallyPaidUsdt = doc.g("actuallyPaidUsdt") ?: 0.0,
                        payAmountUsdt = doc.g("payAmountUsdt") ?: 0.0,
                        extraPaidUsdt = doc.g("extraPaidUsdt") ?: 0.0,
                        network = doc.k("network").orEmpty(),
                        payingForId = doc.k("payingForId").orEmpty(),
                        payingForLabel = doc.k("payingForLabel").orEmpty(),
                        riskLevelId = doc.k("riskLevelId").orEmpty(),
                        riskLevelLabel = doc.k("riskLevelLabel").orEmpty(),
                        weeklyGrowthTargetPercent = (doc.i("weeklyGrowthTargetPercent") ?: 0L).toInt(),
                        fromWalletId = doc.k("fromWalletId").orEmpty(),
                        audience = doc.k("audience").orEmpty(),
                        createdAtMillis = PaymentUtils.toMillis(doc.c("createdAt")),
                        read = doc.d("read") == true,
                    )
                } ?: emptyList()
                dataState.value = rows
                loadedState.value = true
            }
        }
    }
}
