/*
 * Draws the call-history screen and its parts with Compose and keeps it fed from Firestore.
 * showCallHistory subscribes to four queries over the calls collection. It merges their documents
 * by id into RecentCallItem rows, keeping only calls the signed-in user took part in and has not
 * hidden, then looks up each one-to-one peer's user document. The rows, profiles and a loading
 * flag go to showCallList, which draws the header, a conference tile and one swipeable
 * showCallItem per call. Tapping a row whose peer has a profile swaps in showContactRow. The
 * non-Composable overloads take a Composer, a changed mask and colours packed into Long, rebuild
 * Color values and call the Composable bodies through ComposeBridge.
 */
@file:JvmName("CallScreens")
package app.chat

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animate
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contacts.ContactStore
import app.theme.DarkTheme as AppTheme
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlin.math.roundToInt

/**
 * Draws a 52 dp blue circle holding one upper-cased letter: the first character of call, or of
 * message when call is blank. If both are empty, the circle shows no letter. showCallItem passes
 * the shown name as call and the avatar URL as message, and it routes a blank name to
 * showPlaceholder, so from there the letter always comes from the name.
 */
@Composable
internal fun showCallNotice(call: String, message: String) {
    Surface(Modifier.size(52.dp), shape = CircleShape, color = Color(0xFF4D9BE8)) {
        Box(contentAlignment = Alignment.Center) {
            Text(call.ifBlank { message }.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Draws the 56 dp top bar: a back arrow that runs starredMessages, then the title. statRevealed
 * colours the bar surface, and onVideoCallClick tints both the arrow and the title text.
 */
@Composable
private fun showCallsLabel( title: String, starredMessages: () -> Unit, statRevealed: Color, onVideoCallClick: Color ) {
    Surface(color = statRevealed, shadowElevation = 1.dp) {
        Row( Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically ) {
            IconButton(onClick = starredMessages) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = onVideoCallClick)
            }
            Text( title, color = onVideoCallClick, fontSize = 20.sp, fontWeight = FontWeight.SemiBold )
        }
    }
}

/** The calls header as its restart lambda (SurfaceContent) calls it from Java: "Calls", the back arrow, both colours packed. */
fun showCallsLabel(onBack: () -> Unit, color: Long, contentColor: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) { showCallsLabel("Calls", onBack, Color(color.toULong()), Color(contentColor.toULong())) }

/** A call-history row as its restart lambda (ListItemLambda3) calls it from Java: the colours packed, no avatar as null. */
fun showCallItem(
    item: RecentCallItem, name: String, avatarUrl: String?, nameColor: Long, detailColor: Long, iconColor: Long,
    missedColor: Long, backgroundColor: Long, onClick: Function0<*>, onCall: Function0<*>, onVideo: Function0<*>,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = x2.ComposeBridge.call(composer, changed) {
    // Arguments reach the private overload by position. name becomes the drawn name and a null
    // avatarUrl becomes an empty string. nameColor becomes the row surface, detailColor the title
    // text, iconColor the detail text, missedColor the divider and backgroundColor the accent.
    // onClick is the row tap, onCall the trailing call button and onVideo the swipe-to-delete
    // action. Each packed Long is read back as the ULong bit pattern of a Compose Color.
    showCallItem(
        item, name, avatarUrl.orEmpty(), Color(nameColor.toULong()), Color(detailColor.toULong()), Color(iconColor.toULong()),
        Color(missedColor.toULong()), Color(backgroundColor.toULong()), { onClick.invoke() }, { onCall.invoke() }, { onVideo.invoke() },
    )
}

/**
 * Fallback avatar for a non-group row whose displayed name is blank: a group icon on a blue
 * circle, the same 52 dp as showCallNotice, so rows stay aligned.
 */
@Composable
private fun showPlaceholder() {
    Surface(Modifier.size(52.dp), shape = CircleShape, color = Color(0xFF3390EC)) {
        Box(contentAlignment = Alignment.Center) { Icon(Icons.Filled.Groups, contentDescription = null, tint = Color.White) }
    }
}

/**
 * Avatar slot for group calls: a 27 dp video icon in a 48 dp box with a 19 dp circular plus badge
 * at its bottom-end corner, both coloured with the given accent.
 */
@Composable
private fun showConferenceCard(onVideoCallClick: Color) {
    Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Videocam, contentDescription = "Video conference", modifier = Modifier.size(27.dp), tint = onVideoCallClick)
        Surface(Modifier.align(Alignment.BottomEnd).size(19.dp), shape = CircleShape, color = onVideoCallClick) {
            Box(contentAlignment = Alignment.Center) { Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.White) }
        }
    }
}

/**
 * Shows the profile page for a call peer. The favourite flag is read from ContactStore once per
 * (myUid, user.uid) pair. The toggle flips local state first so the star updates at once, then
 * writes the new value from a coroutine tied to this composition. The four callbacks go to
 * ChannelRowContent in order, followed by that toggle, and the status line is always the fixed
 * text passed here.
 */
@Composable
private fun showContactRow( user: RecentCallPeerProfile, starredMessages: () -> Unit, conferenceCall: () -> Unit, onVideoCallClick: () -> Unit, callFeedback: () -> Unit ) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val myUid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    val isFavorite = remember(myUid, user.uid) { mutableStateOf(ContactStore.isFavorite(context, myUid, user.uid)) }
    ChannelRowContent( user.uid, user.name, user.avatarUrl, "last seen recently", user.username, user.bio, user.isOnline, isFavorite.value, false, starredMessages, conferenceCall, onVideoCallClick, callFeedback, {
        scope.launch {
            val updated = !isFavorite.value
            isFavorite.value = updated
            ContactStore.setFavorite(context, myUid, user.uid, updated)
        }
    } )
}

/**
 * Draws one call row over a red delete strip. The row Surface is shifted left by offsetX, which a
 * horizontal drag moves. On release, a drag past half the measured row width runs callFeedback,
 * one past thresholdPx snaps open to -revealPx, and anything shorter animates back to 0. A tap on
 * the row runs starredMessages, and the trailing icon runs conferenceCall.
 */
@Composable
private fun showCallItem(
    item: RecentCallItem,
    state: String,
    progress: String,
    scroll: Color,
    settled: Color,
    pull: Color,
    rowPressed2: Color,
    accentColor: Color,
    starredMessages: () -> Unit,
    conferenceCall: () -> Unit,
    callFeedback: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // At density 2, revealPx is 224 px and thresholdPx is 144 px; both scale with density, so the
    // gesture distances stay fixed in dp.
    val revealPx = with(density) { 112.dp.toPx() }
    val thresholdPx = with(density) { 72.dp.toPx() }
    // Swipe state is keyed by item.id, so a lazy slot reused for another call starts closed
    // instead of inheriting the previous row's offset.
    val offsetX = remember(item.id) { mutableFloatStateOf(0f) }
    val rowWidth = remember(item.id) { mutableIntStateOf(0) }
    val revealed = remember(item.id) { mutableStateOf(false) }
    // The red background fills the whole row and is what the Surface uncovers as it slides.
    // clipToBounds keeps the shifted Surface from drawing outside the row. onSizeChanged records
    // the width used for the half-row delete rule.
    Box( Modifier.fillMaxWidth().clipToBounds().background(Color(0xFFE2524A)).onSizeChanged { rowWidth.intValue = it.width } ) {
        Row( Modifier.align(Alignment.CenterEnd).padding(end = 20.dp), verticalAlignment = Alignment.CenterVertically ) {
            Icon(Icons.Filled.Delete, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
            Spacer(Modifier.width(7.dp))
            Text("Delete", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offsetX.floatValue.roundToInt(), 0) }
                .pointerInput(item.id, revealPx) {
                    // Swiping left reveals the delete area; dragging past half the row deletes the call.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            val dragged = -offsetX.floatValue
                            scope.launch {
                                // Worked case at density 2 on a 400 px row: a 220 px drag passes
                                // 200 and deletes. A 150 px drag misses 200 but passes 144, so the
                                // row snaps open to -224. A 100 px drag animates back to 0. While
                                // the width is still 0, the delete branch cannot fire.
                                if (rowWidth.intValue > 0 && dragged >= rowWidth.intValue / 2f) {
                                    revealed.value = false
                                    // From showCallList this is the hide action, which adds the
                                    // user to the call's hiddenForUids. The listener update then
                                    // drops the call from the list, so the offset is not reset
                                    // here.
                                    callFeedback()
                                } else {
                                    val target = if (dragged >= thresholdPx) -revealPx else 0f
                                    revealed.value = target != 0f
                                    // animate moves offsetX frame by frame from where the finger
                                    // left it. It suspends inside the launched coroutine, so
                                    // onDragEnd returns at once.
                                    animate(offsetX.floatValue, target) { value, _ -> offsetX.floatValue = value }
                                }
                            }
                        }
                    ) { change, dragAmount ->
                        change.consume()
                        // coerceAtMost(0f) stops any travel right of rest, so only the strip on
                        // the right is ever revealed; a rightward drag on an open row closes it
                        // toward 0.
                        offsetX.floatValue = (offsetX.floatValue + dragAmount).coerceAtMost(0f)
                    }
                },
            color = scroll,
        ) {
            Column {
                Row( Modifier.fillMaxWidth().clickable( onClick = starredMessages ).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically ) {
                    // Group calls always get the conference badge; otherwise a blank name gets the
                    // placeholder and any other name gets its initial.
                    when {
                        item.isGroup -> showConferenceCard(accentColor)
                        state.isBlank() -> showPlaceholder()
                        else -> showCallNotice(state, progress)
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(state.ifBlank { item.name }, color = settled, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
                        // A length is shown only for answered calls whose end time is later than
                        // the answer time. Example: accepted at 10,000 ms and ended at 75,500 ms
                        // gives 65,500 ms, shown as 1:05. Missed, unanswered or still-running
                        // calls show the raw status string instead.
                        val detail = if (!item.isMissed && item.acceptedAtMillis > 0L && item.endedAtMillis > item.acceptedAtMillis) {
                            formatDuration(item.endedAtMillis - item.acceptedAtMillis)
                        } else {
                            item.status
                        }
                        Text(detail, color = pull, fontSize = 13.sp, maxLines = 1)
                    }
                    IconButton(onClick = conferenceCall) {
                        Icon(if (item.isVideo) Icons.Filled.Videocam else Icons.Filled.Call, contentDescription = null, tint = accentColor)
                    }
                }
                // The 80 dp start inset equals the 16 dp padding plus the 52 dp avatar plus the 12
                // dp gap, so the divider starts under the text column.
                HorizontalDivider(Modifier.padding(start = 80.dp), color = rowPressed2)
            }
        }
    }
}

/**
 * Lays out the list page: the header and the conference tile, then one of three bodies. A spinner
 * shows while devices is true, an empty-state prompt shows when there are no calls, and otherwise
 * a lazy list shows. Each row prefers the name and avatar from logos, looked up by the call's
 * peerUid, over those stored on the call. The three item callbacks are, in order, row tap, call
 * button and swipe delete.
 */
@Composable
private fun showCallList( places: List<RecentCallItem>, logos: Map<String, RecentCallPeerProfile>, devices: Boolean, onTransferCall: () -> Unit, callFeedback: (RecentCallItem) -> Unit, conferenceCall: (RecentCallItem) -> Unit, onVideoCallClick: (RecentCallItem) -> Unit ) {
    // The theme flag picks each colour from a dark and a light pair; only the accent is the same
    // in both modes.
    val add = AppTheme.isDarkTheme()
    val colors = Color( if (add) 0xFF17212B else 0xFFF1F2F6 )
    val rowColor = if (add) Color(0xFF1F2C38) else Color.White
    val textColor = if (add) Color.White else Color(0xFF111111)
    val secondaryColor = Color( if (add) 0xFF8FA1AE else 0xFF7B7F86 )
    val dividerColor = if (add) Color.White.copy(alpha = 0.08f) else Color(0xFFE8E9EC)
    val accentColor = Color(0xFF3390EC)
    Column( Modifier.fillMaxSize().background(colors) ) {
        showCallsLabel( "Calls", onTransferCall, rowColor, textColor )
        // The first commit's "Create conference call" tile opens a new conference's setup (CallActionReference kind 25).
        val conferenceTile = TwoColumnCallsContent({ app.call.ConferenceManager.openSetup() }, textColor.value.toLong(), secondaryColor.value.toLong(), 2)
        // The tile is invoked with the composer and changed mask that ComposeBridge.Lowered
        // supplies. The colours handed to it above are Color.value as Long, the same packing the
        // overloads above unpack with toULong.
        x2.ComposeBridge.Lowered { c, ch -> conferenceTile.invoke(c, ch) }
        // Loading is checked before emptiness, so the empty prompt never shows before the queries
        // and profile lookups have finished.
        if ( devices ) {
            Box( Modifier.fillMaxSize(), contentAlignment = Alignment.Center ) {
                CircularProgressIndicator( color = accentColor, strokeWidth = 3.dp )
            }
        } else if ( places.isEmpty() ) {
            Box( Modifier.fillMaxSize().navigationBarsPadding().padding(28.dp), contentAlignment = Alignment.Center ) {
                Column( horizontalAlignment = Alignment.CenterHorizontally ) {
                    Surface( shape = CircleShape, color = accentColor.copy(alpha = 0.14f) ) {
                        Icon(Icons.Filled.Call, contentDescription = null, modifier = Modifier.padding(18.dp).size(30.dp), tint = accentColor)
                    }
                    Spacer(Modifier.height(18.dp))
                    Text("Make your first call", color = textColor, fontSize = 19.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(7.dp))
                    Text("Voice and video calls with your Lumora contacts appear here.", color = secondaryColor, fontSize = 14.sp, lineHeight = 19.sp)
                }
            }
        } else {
            LazyColumn( Modifier.fillMaxSize() ) {
                // Keying by document id keeps each row's swipe state with its call when the list
                // reorders. The ids are unique because showCallHistory merges the documents into a
                // map by id.
                items(places, key = { it.id }) { item ->
                    val profile = logos[item.peerUid]
                    showCallItem( item, profile?.name ?: item.name, profile?.avatarUrl ?: item.avatarUrl ?: "", rowColor, textColor, secondaryColor, dividerColor, accentColor, { callFeedback(item) }, { conferenceCall(item) }, { onVideoCallClick(item) } )
                }
            }
        }
    }
}

/** The call history as its restart lambda (ModeDispatchLambda variant 2) calls it from Java. */
fun showCallHistory(changed: Int, onBack: () -> Unit, onOpenChat: (String) -> Unit, composer: androidx.compose.runtime.Composer) =
    x2.ComposeBridge.call(composer, changed) { showCallHistory(onBack, onOpenChat) }

/**
 * Owns the data for the call-history screen and switches between the list and a peer's profile.
 * Four Firestore listeners fill per-query maps, and a derived call list is rebuilt whenever any
 * map changes. A launched effect then fetches missing peer profiles. The spinner shows until every
 * listener has delivered once and every one-to-one peer has been looked up.
 */
@Composable
fun showCallHistory( onBack: () -> Unit, onOpenChat: (String) -> Unit ) {
    val background = Color( if (AppTheme.isDarkTheme()) 0xFF17212B else 0xFFF1F2F6 )
    val guardrail = LocalContext.current
    val myUid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    val min = remember { FirebaseFirestore.getInstance() }
    // State keyed by myUid is rebuilt when the signed-in user changes, so one account's calls and
    // profiles never carry over to another.
    val outgoingCalls = remember(myUid) { mutableStateOf<Map<String, DocumentSnapshot>>(emptyMap()) }
    val incomingCalls = remember(myUid) { mutableStateOf<Map<String, DocumentSnapshot>>(emptyMap()) }
    val invitedCalls = remember(myUid) { mutableStateOf<Map<String, DocumentSnapshot>>(emptyMap()) }
    val joinedCalls = remember(myUid) { mutableStateOf<Map<String, DocumentSnapshot>>(emptyMap()) }
    val loaded = remember(myUid) { mutableStateOf(false) }
    // selectedPeerUid has no key, so it survives a change of user.
    val selectedPeerUid = remember { mutableStateOf<String?>(null) }
    val profiles = remember(myUid) { mutableStateOf<Map<String, RecentCallPeerProfile>>(emptyMap()) }
    val fetchedUids = remember(myUid) { mutableStateOf<Set<String>>(emptySet()) }

    // One listener per way the user can be tied to a call: as caller, as callee, as invited
    // participant and as joined participant. All four start when myUid changes and are removed
    // together in onDispose.
    DisposableEffect(myUid) {
        var outgoingLoaded = false
        var incomingLoaded = false
        var invitedLoaded = false
        var joinedLoaded = false
        // loaded turns true only after all four listeners have delivered at least once; later
        // deliveries never set it back to false.
        fun combineFlags() {
            loaded.value = outgoingLoaded && incomingLoaded && invitedLoaded && joinedLoaded
        }
        val callsRef = min.collection("calls")
        val registrations = listOf(
            callsRef.whereEqualTo("callerUid", myUid).addSnapshotListener { snapshot, _ ->
                outgoingCalls.value = snapshot?.documents?.associateBy { it.id } ?: emptyMap()
                // A failed query delivers a null snapshot, which empties this map but still counts
                // as delivered, so the screen does not wait forever.
                outgoingLoaded = true
                combineFlags()
            },
            callsRef.whereEqualTo("calleeUid", myUid).addSnapshotListener { snapshot, _ ->
                incomingCalls.value = snapshot?.documents?.associateBy { it.id } ?: emptyMap()
                incomingLoaded = true
                combineFlags()
            },
            callsRef.whereArrayContains("participantUids", myUid).addSnapshotListener { snapshot, _ ->
                invitedCalls.value = snapshot?.documents?.associateBy { it.id } ?: emptyMap()
                invitedLoaded = true
                combineFlags()
            },
            callsRef.whereArrayContains("joinedUids", myUid).addSnapshotListener { snapshot, _ ->
                joinedCalls.value = snapshot?.documents?.associateBy { it.id } ?: emptyMap()
                joinedLoaded = true
                combineFlags()
            },
        )
        // Removing every registration stops the listeners when the user changes or the screen
        // leaves composition.
        onDispose { registrations.forEach { it.remove() } }
    }

    // Reading the four values here makes the remember below recompute whenever any listener
    // replaces its map.
    val outgoing = outgoingCalls.value
    val incoming = incomingCalls.value
    val invited = invitedCalls.value
    val joined = joinedCalls.value
    // Merges the call documents and keeps only the calls the current user took part in and has not hidden.
    val calls = remember(myUid, outgoing, incoming, invited, joined) {
        (outgoingCalls.value + incomingCalls.value + invitedCalls.value + joinedCalls.value).values.mapNotNull { doc ->
            val callerUid = doc.getString("callerUid") ?: ""
            val calleeUid = doc.getString("calleeUid") ?: ""
            val isGroup = doc.getBoolean("isGroup") == true
            // Participants come from joinedUids when it is a list, else from participantUids;
            // non-string entries are dropped and duplicates removed.
            val participants = ((doc.get("joinedUids") as? List<*>) ?: (doc.get("participantUids") as? List<*>) ?: emptyList<Any?>())
                .mapNotNull { it as? String }
                .distinct()
            if (isGroup) {
                val hostUid = (doc.getString("hostUid") ?: "").ifBlank { callerUid }
                // A group call is kept when it has a host (hostUid, else callerUid) and the user
                // is that host or a participant. Example: hostUid blank, callerUid "a",
                // participants [b, c]. User "a" keeps the call as host, and user "d" does not.
                if (hostUid.isBlank() || (myUid != hostUid && !participants.contains(myUid))) return@mapNotNull null
            } else if (callerUid.isBlank() || calleeUid.isBlank() || !listOf(callerUid, calleeUid).contains(myUid)) {
                // A one-to-one call is kept only when both ends are set and the user is one of
                // them.
                return@mapNotNull null
            }
            val hiddenFor = (doc.get("hiddenForUids") as? List<*>) ?: emptyList<Any?>()
            // Calls whose hiddenForUids holds the user are dropped; this is how swipe delete
            // removes a row without deleting the shared document.
            if (hiddenFor.contains(myUid)) return@mapNotNull null
            val isOutgoing = callerUid == myUid
            val status = doc.getString("status") ?: ""
            val acceptedAt = doc.getTimestamp("acceptedAt")?.toDate()?.time ?: 0L
            val endedAt = doc.getTimestamp("endedAt")?.toDate()?.time ?: 0L
            val id = doc.id
            val peerUid = when {
                // peerUid is the other person. For a group the user hosted, it is the first
                // participant who is not the user. For any other group, it is the caller. For
                // one-to-one calls, it is whichever end is not the user. A hosted group with no
                // other participant gets a blank peerUid.
                isGroup && isOutgoing -> participants.firstOrNull { it != myUid } ?: ""
                isGroup -> callerUid
                isOutgoing -> calleeUid
                else -> callerUid
            }
            // Groups use title, else hostName plus a conference suffix, else a fixed name;
            // one-to-one calls use the stored name of the other end, else a fixed name.
            val title = if (isGroup) {
                (doc.getString("title") ?: "").ifBlank { (doc.getString("hostName") ?: "").ifBlank { "Lumora" } + " conference" }
            } else {
                (doc.getString(if (isOutgoing) "calleeName" else "callerName") ?: "").ifBlank { "Lumora user" }
            }
            val avatarUrl = doc.getString(if (isOutgoing) "calleeAvatarUrl" else "callerAvatarUrl")?.takeIf { it.isNotBlank() }
            // Group calls always count as video; one-to-one calls count as video only when kind is
            // video.
            val isVideo = isGroup || doc.getString("kind") == "video"
            val participantCount = participants.size.coerceAtLeast(if (isGroup) 1 else 0)
            // A call counts as missed only if it was never accepted and its status is missed,
            // declined or failed. Any other status without acceptedAt, such as one still ringing,
            // is not missed.
            val isMissed = acceptedAt <= 0L && setOf("missed", "declined", "failed").contains(status)
            // createdAt falls back from the Timestamp field to a createdAtMillis number, then to
            // 0, so calls with neither sort last under the newest-first order.
            val createdAt = doc.getTimestamp("createdAt")?.toDate()?.time ?: doc.getLong("createdAtMillis") ?: 0L
            RecentCallItem(id, peerUid, title, avatarUrl, isOutgoing, isVideo, isGroup, participantCount, isMissed, status, createdAt, acceptedAt, endedAt)
        }.sortedWith(compareByDescending { it.createdAtMillis })
    }
    val peerUids = calls.map { it.peerUid }.distinct()
    // Keyed by the distinct peer ids, so the effect restarts, cancelling any fetch in flight, only
    // when the set of peers changes, not on every snapshot.
    LaunchedEffect(peerUids) {
        // Only one-to-one peers are fetched; group rows never wait on a profile.
        val missing = calls.filter { !it.isGroup }.map { it.peerUid }
            .filter { it.isNotBlank() && it !in fetchedUids.value }
            .distinct()
        if (missing.isEmpty()) return@LaunchedEffect
        val loadedProfiles = profiles.value.toMutableMap()
        for (uid in missing) {
            val profile = try {
                // Lookups run one after another. A failure leaves that uid without a profile, and
                // the row keeps the name stored on the call.
                min.collection("users").document(uid).get().await().toObject(RecentCallPeerProfile::class.java)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown, so a restart of the effect stops the loop instead of
                // being swallowed as a failed lookup.
                throw e
            } catch (e: Exception) {
                null
            }
            if (profile != null) loadedProfiles[uid] = profile
        }
        // Profiles and fetched ids are published together after the loop. Every missing uid is
        // marked fetched even when its lookup failed, so it is not retried and the loading flag
        // can clear. If the effect is cancelled first, nothing is marked, and the next run fetches
        // again.
        profiles.value = loadedProfiles
        fetchedUids.value = fetchedUids.value + missing
    }
    // With no one-to-one calls the all check below is true, so only the listeners gate loading.
    val fetched = fetchedUids.value
    // True once every one-to-one peer has had its profile looked up.
    val profilesLoaded = calls.filter { !it.isGroup }.map { it.peerUid }.filter { it.isNotBlank() }.distinct().all { fetched.contains(it) }

    // Back first closes an open profile and leaves the screen only from the list.
    BackHandler {
        if (selectedPeerUid.value != null) selectedPeerUid.value = null else onBack()
    }
    AnimatedContent(
        targetState = selectedPeerUid.value,
        modifier = Modifier.fillMaxSize().background(background),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "recent_call_profile_transition",
    ) { selectedUid ->
        val profile = selectedUid?.let { profiles.value[it] }
        // A selected peer without a profile falls back to the list rather than an empty page.
        if (selectedUid == null || profile == null) {
            // Row taps select a peer only when a profile was fetched for them, so taps on group
            // rows and failed lookups do nothing. Swipe delete adds the user to hiddenForUids with
            // arrayUnion, which leaves other users' entries in place and ignores repeats.
            showCallList(
                calls,
                profiles.value,
                !loaded.value || !profilesLoaded,
                onBack,
                { item -> if (profiles.value[item.peerUid] != null) selectedPeerUid.value = item.peerUid },
                // A row's call button calls the peer back by voice, as the page's Call does.
                { item -> profiles.value[item.peerUid]?.let { ConfirmDismissAction(it, 0).invoke() } },
                { item -> min.collection("calls").document(item.id).update("hiddenForUids", FieldValue.arrayUnion(myUid)) },
            )
        } else {
            // Back on the profile returns to the list, Message opens the chat, Call and Video call ring the peer.
            showContactRow( profile, { selectedPeerUid.value = null }, { onOpenChat(selectedUid) }, { ConfirmDismissAction(profile, 0).invoke() }, { ConfirmDismissAction(profile, 1).invoke() } )
        }
    }
}

/**
 * Formats a call length as m:ss from one minute up, else as seconds with an s suffix. Durations
 * are cut to whole seconds and raised to at least 1. So 400 ms shows 1s, 42,900 ms shows 42s,
 * 65,500 ms shows 1:05 and 3,700,000 ms shows 61:40; there is no hour part.
 */
private fun formatDuration(durationMs: Long): String {
    val totalSeconds = (durationMs / 1000L).coerceAtLeast(1L)
    val minutes = totalSeconds / 60L
    val seconds = totalSeconds % 60L
    if (minutes > 0L) {
        return "$minutes:${seconds.toString().padStart(2, '0')}"
    }
    return "${seconds}s"
}

/**
 * The input sheet d2.LambdaDispatcher kind 18 opens (`CallScreens.InputSheet(changed, onDismiss, onSubmit, composer)`; no
 * file of the first commit holds its body), drawn plainly: a text field whose Send hands the text to [onSubmit];
 * Cancel runs [onDismiss].
 */
@Suppress("UNCHECKED_CAST")
fun InputSheet(changed: Int, onDismiss: Function0<*>, onSubmit: Function1<*, *>, composer: androidx.compose.runtime.Composer) =
    x2.ComposeBridge.call(composer, changed) {
        // The draft text lives only as long as this dialog's composition and is not cleared after
        // Send.
        val text = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        // Send stays disabled while the text is blank and passes the raw text to onSubmit through
        // an unchecked cast to a one-argument function. A tap outside the dialog, Back and Cancel
        // all run onDismiss.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = {
                androidx.compose.material3.TextButton(
                    onClick = { (onSubmit as (Any?) -> Any?).invoke(text.value) }, enabled = text.value.isNotBlank(),
                ) { androidx.compose.material3.Text("Send") }
            },
            dismissButton = { androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }) { androidx.compose.material3.Text("Cancel") } },
            text = {
                androidx.compose.material3.OutlinedTextField(
                    text.value, { text.value = it }, androidx.compose.ui.Modifier.fillMaxWidth(),
                )
            },
            // Not the platform's dialog width, so that the text field settles (why: ChannelInfoScreen's description dialog).
            properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
        )
    }
