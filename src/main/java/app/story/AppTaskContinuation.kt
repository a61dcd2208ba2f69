/*
 * Bundles many unrelated suspending jobs into one callable object. Each public constructor stores
 * its arguments in the untyped slots first to fifth and fixes caseId, and invoke casts those slots
 * back to the types that case expects before running it. A case reads correct values only when it
 * is built through the constructor that puts its arguments into the slots it reads. Jobs include
 * story deletion and hiding, matching device contacts against Firestore, channel joins, retrying
 * failed uploads, loading a member profile, file download and open, and bitmap load and blur. Most
 * cases return Unit; case 12 returns a sorted contact list.
 */
package app.story

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import app.channel3.ChannelViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.emoji.ContactDiscovery
import data.MemberProfile
import app.emoji.Post
import app.emoji.ErrorState as UploadFailed
import app.emoji.ContactRepository.deleteContact
import discovery.FirestoreQueryTask
import app.download.ErrorToastAction as ErrorToastTask
import app.download.ChannelFileUtils as FileDownloads
import files.ProgressCallback
import imaging.BlurTask
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import media.OpenFileTask
import remote.ChannelNotifications
import remote.ContactRequests
import sync.UploadRetryTask
import ui.ChatMember
import app.chat.ContactInfo
import app.chat.DeviceContactMatch
import ui.LookupTask
import app.chat.MutableDeviceContact
import app.chat.RecentCallItem
import ui.RequestDraft
import ui.RequestHandler
import ui.SnapshotApplyObserver
import ui.SnapshotReader
import app.story.SortComparator
import chat.ChatActions.forwardToSaved as forwardMessage
import ui.handleRequest
import a2.a
import b5.b
import b5.v
import d2.a
import d3.c
import d3.f
import m2.c
import m4.a
import w4.a
import w4.b
import x2.D
import x2.c
import x2.d
import x2.e
import x2.u
import x2.v
import x2.y
import x2.z

/**
 * The primary constructor is private, so every instance comes through one of the mappings below.
 * Because all slots are Any?, a wrong constructor or argument type only fails when invoke runs, as
 * a ClassCastException.
 */
class AppTaskContinuation private constructor(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Puts o in first, context in third, s1 in fourth and s2 in fifth. Cases 0, 10 and 21 read
     * exactly this layout; for example, case 10 writes its Boolean result into o.
     */
    constructor(context: Context, s1: String, s2: String, o: Any?, caseId: Int) :
        this(caseId, o, null, context, s1, s2)

    /**
     * Fixes case 14: context in first, contactId in fourth and selectedState in fifth, which is
     * cleared after a successful delete.
     */
    constructor(context: Context, contactId: String, selectedState: x2.c1_2<*>) :
        this(14, context, null, null, contactId, selectedState)

    /**
     * Fixes case 12; only fifth is set, and the contact scan reads its Context from there.
     */
    constructor(context: Context) :
        this(12, null, null, null, null, context)

    /**
     * Fixes case 1 with repository, story, context, selection and busy flag in first to fifth, in
     * the order case 1 reads them.
     */
    constructor(
        repository: StoryRepository,
        story: Story?,
        context: Context,
        selectedState: x2.c1_2<*>,
        busyState: x2.c1_2<*>
    ) : this(1, repository, story, context, selectedState, busyState)

    /**
     * Fixes case 2; ownerId goes to fourth and the viewer to second, which is where hideStory
     * takes them from.
     */
    constructor(
        repository: StoryRepository,
        ownerId: String,
        viewer: ChannelStoryView,
        context: Context,
        busyState: x2.c1_2<*>
    ) : this(2, repository, viewer, context, ownerId, busyState)

    /**
     * Fixes case 8: function in first, b1 in third, function1 in fourth and d2_ in fifth.
     */
    constructor(
        b1: f4.b0,
        function: Function3<*, *, *, *>,
        function1: Function1<*, *>,
        d2_: p1.d2_2
    ) : this(8, function, null, b1, function1, d2_)

    /**
     * The arguments are reordered: first=o3, second=o, third=o1, fourth=o4 and fifth=o6. For
     * example, (a, b, c, d, e, 3) gives first=c, second=a, third=b, fourth=d and fifth=e.
     */
    constructor(o: Any?, o1: Any?, o3: Any?, o4: Any?, o6: Any?, caseId: Int) :
        this(caseId, o3, o, o1, o4, o6)

    /**
     * Leaves second null; first=o1, third=o, fourth=o3 and fifth=o4.
     */
    constructor(o: Any?, o1: Any?, o3: Any?, o4: Any?, caseId: Int) :
        this(caseId, o1, null, o, o3, o4)

    /**
     * Leaves second and third null; first=o, fourth=o1 and fifth=o3.
     */
    constructor(o: Any?, o1: Any?, o3: Any?, caseId: Int) :
        this(caseId, o, null, null, o1, o3)

    /**
     * Fixes case 17, which needs visibleState (second) true and hiddenState (third) false before
     * it collects into label.
     */
    constructor(
        visibleState: x2.c1_2<*>,
        hiddenState: x2.c1_2<*>,
        e0_: v1.e0_2,
        targetState: x2.c1_2<*>,
        label: String
    ) : this(17, e0_, visibleState, hiddenState, label, targetState)

    /**
     * Fixes case 25, which invoke handles in its else branch to load the profile for userId.
     */
    constructor(viewModel: ChannelViewModel, userId: String) :
        this(25, null, null, null, userId, viewModel)

    /**
     * Fixes case 24; posts go to first, userId to fourth and context to fifth.
     */
    constructor(viewModel: ChannelViewModel, posts: List<*>, context: Context, userId: String) :
        this(24, posts, null, viewModel, userId, context)

    /**
     * Each branch casts its slots unchecked. Any caseId without its own branch, including 25, runs
     * the profile load in the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? { return when (caseId) {
    // runCatching also captures the exception that withTimeout throws after 10000 ms. The case
    // returns this Result itself rather than Unit, so a timeout shows up as a failed Result.
    0 -> runCatching {
        withTimeout(10000L, a2.i_2(first as StoryRepository, fourth as String, fifth as String, null, 6))
        Unit
    }
    1 -> {
        // The busy flag is reset in finally, so it falls back to false on success, on failure and
        // on cancellation.
        val busy = fifth as x2.c1_2<Boolean>
        // The selection is cleared only after deleteStory returns, so a failed delete leaves the
        // story selected.
        try {
            (first as StoryRepository).deleteStory(second as Story)
            (fourth as x2.c1_2<Any?>).value = null
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general Exception handler can catch it, so a
            // cancelled delete shows no error Toast.
            throw e
        } catch (e: Exception) {
            Toast.makeText(third as Context, "Couldn't delete story", Toast.LENGTH_SHORT).show()
        } finally {
            busy.value = false
        }
        Unit
    }
    2 -> {
        val context = third as Context
        val viewer = second as ChannelStoryView
        val busy = fifth as x2.c1_2<Boolean>
        try {
            (first as StoryRepository).hideStory(fourth as String, viewer.viewerUid)
            // The Toast names the viewer through ContactNames.displayName; it appears only if
            // hideStory did not throw.
            Toast.makeText(context, "Stories hidden from " + ContactNames.displayName(viewer) + ".", Toast.LENGTH_SHORT).show()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Toast.makeText(context, "Couldn't update story privacy.", Toast.LENGTH_SHORT).show()
        } finally {
            clearSaving(busy)
        }
        Unit
    }
    3 -> {
        // The preview result lives in fifth and the settings in fourth; first is the gate that is
        // checked next.
        val result = fifth as x2.c1_2<PreviewResult?>
        val settings = fourth as x2.d3_2<PreviewSettings>
        // When the gate is false, the case returns without touching the result, so an existing
        // preview stays.
        if (!(first as x2.c1_2<Boolean>).value) return Unit
        // When the settings are neither enabled nor pending, the preview is dropped instead of
        // rebuilt.
        if (!settings.value.enabled && !settings.value.pending) {
            result.value = null
            return Unit
        }
        // Give an already shown preview a moment before it is rebuilt
        if (result.value != null) {
            delay(120L)
        }
        // third is cast as nullable and then forced with !!, so a null Context throws here, after
        // the early returns.
        val context = (third as Context?)!!
        val value = settings.value
        // The work runs on Dispatchers.IO, and whatever it returns replaces the result; a null
        // return clears the preview.
        result.value = withContext(Dispatchers.IO, a2.i_2(value, context, null, 7)) as PreviewResult?
        Unit
    }
    4 -> {
        val d1 = second as d2.i1_2
        try {
            // The finally block after collect runs with second however the collection ends,
            // including cancellation.
            x2.j_2.C(StateValueReader(third as x2.c1_2<*>, 14))
                .collect(d2.o0_2(0, d1, first as b5.d0_2, fourth as o2.a1_2, fifth as b5.o_2))
        } finally {
            d2.d0_2.r(d1)
        }
        Unit
    }
    5 -> {
        val requester = second as a2.d_2
        val e = third as b5.c0_2
        val a1 = (first as d2.i1_2).a
        val a4 = (fourth as d2.k2_2).a
        val v = fifth as b5.u_2
        // The offset comes from v.v applied to the value derived from e.b, and it decides which
        // rectangle is used.
        val offset = v.v(w4.o0_2.e(e.b))
        // An offset inside the text uses its own rectangle; an offset at the end uses the one
        // before it. With length 5, offset 3 gives a4.b(3) and offset 5 gives a4.b(4).
        val rect = if (offset < a4.a.a.b.length) {
            a4.b(offset)
        } else if (offset != 0) {
            a4.b(offset - 1)
        } else {
            // This branch is reached only when offset is 0 and the text is empty, so there is no
            // character to measure.
            val b1 = d2.w1_2.b(a1.b, a1.g, a1.h)
            // The mask keeps the low 32 bits of b1, which become the fourth argument of the
            // rectangle.
            r3.c_2(0.0f, 0.0f, 1.0f, (b1 and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
        Unit
    }
    6 -> {
        val d1 = second as qa.i_2
        // The last argument is true exactly when the Bitmap in fifth is non-null.
        d0.a1_2(d1, (third as fa.l).j, 0, d1, first as ra.g_2, fourth as fa.c_2, (fifth as Bitmap?) != null).i(d1)
    }
    7 -> {
        val f1 = fourth as m2.b_2
        val e = third as m4.s0_2
        val m = m2.m_2(e.a)
        val u = m2.u_2(e.a, m2.a_2(fifth as m2.o_2), m)
        // The extra job is launched in the invoking scope only when l2.e_2.a is true, and this
        // happens before u is used.
        if (l2.e_2.a) {
            scope.launch(block = a2.j_2(f1, m, null, 16))
        }
        (first as Function1<Any?, Any?>?)?.invoke(u)
        // f1.c holds u only while e.a(u) runs, and finally resets it to null even if e.a throws.
        // The branch returns e.a's result.
        f1.c = u
        try {
            e.a(u)
        } finally {
            f1.c = null
        }
    }
    8 -> {
        // Case 8 passes the invoking scope into p1.m3_2, so it needs the scope that invoke
        // receives.
        p1.t3_2.g(
            third as f4.b0,
            p1.m3_2(scope, first as Function3<*, *, *, *>, fourth as Function1<*, *>, fifth as p1.d2_2, null)
        )
        Unit
    }
    9 -> {
        val viewModel = first as ChannelViewModel
        val selected = fourth as x2.d3_2<String?>
        // The active channel is set even when the selection is null or blank; loading and
        // subscribing below happen only for a non-blank id.
        viewModel.setActiveChannel(selected.value)
        val value = selected.value
        if (value == null || value.isBlank()) return Unit
        viewModel.loadChannel(value)
        val context = fifth as Context
        // A failed notification subscription is discarded, so the channel stays loaded either way.
        runCatching {
            ChannelNotifications.subscribe(context, selected.value ?: "")
        }
        Unit
    }
    10 -> {
        val target = first as x2.c1_2<Boolean>
        // The lookup runs on Dispatchers.IO; its result must be a Boolean, or the cast throws
        // before first is updated.
        val found = withContext(
            Dispatchers.IO,
            LookupTask(0, third as Context, fourth as String, fifth as String, null)
        ) as Boolean
        target.value = found
        Unit
    }
    11 -> {
        val context = fifth as Context
        val message = first as Post
        val recipient = fourth as x2.d3_2<String?>
        // The fallback "" is passed when no recipient is selected. The failure Toast prefers the
        // exception's own message.
        runCatching {
            forwardMessage(message.text, "channel", "channel", recipient.value ?: "", message.id)
            Unit
        }.onSuccess {
            Toast.makeText(context, "Forwarded to Saved Messages.", Toast.LENGTH_SHORT).show()
        }.onFailure {
            Toast.makeText(context, it.message ?: "Could not forward message.", Toast.LENGTH_SHORT).show()
        }
        Unit
    }
    12 -> {
        // Own hashes are uploaded before the device contacts are scanned; if this throws, no query
        // runs.
        ContactDiscovery.uploadContactHashes()
        // Keying by contact id merges phone and email rows of the same person, and LinkedHashMap
        // keeps the order in which contacts were first seen.
        val rawContacts = linkedMapOf<Long, MutableDeviceContact>()
        val contentResolver = (fifth as Context).contentResolver

        // query may return null, and then the phone pass is skipped; use closes the cursor even if
        // a row throws.
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            ),
            null,
            null,
            null
        )?.use { cursor ->
            val contactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks a
            // column, which ends the whole case.
            val displayNameIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val phoneIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val photoIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
            while (cursor.moveToNext()) {
                val contactId = cursor.getLong(contactIdIndex)
                val contact = rawContacts.getOrPut(contactId) { MutableDeviceContact() }
                // A later row with a non-blank name overwrites the stored one, while a blank or
                // null name keeps it: rows "Ann" then "" leave "Ann".
                contact.displayName = cursor.getString(displayNameIndex).orEmpty().ifBlank { contact.displayName }
                // A row without a photo keeps the photo from an earlier row.
                contact.photoUri = cursor.getString(photoIndex) ?: contact.photoUri
                // Hashes from every phone row of a contact build up in one set of hashes.
                contact.hashes += ContactDiscovery.buildContactHashes(email = null, phone = cursor.getString(phoneIndex))
            }
        }

        // The email pass adds to the same entries by contact id, so a contact ends up with both
        // phone and email hashes.
        contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.PHOTO_URI
            ),
            null,
            null,
            null
        )?.use { cursor ->
            val contactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
            val displayNameIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
            val emailIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
            val photoIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.PHOTO_URI)
            while (cursor.moveToNext()) {
                val contactId = cursor.getLong(contactIdIndex)
                val contact = rawContacts.getOrPut(contactId) { MutableDeviceContact() }
                contact.displayName = cursor.getString(displayNameIndex).orEmpty().ifBlank { contact.displayName }
                contact.photoUri = cursor.getString(photoIndex) ?: contact.photoUri
                contact.hashes += ContactDiscovery.buildContactHashes(email = cursor.getString(emailIndex), phone = null)
            }
        }

        // The first device contact seen for a hash wins
        val localMatches = buildMap<String, DeviceContactMatch> {
            for (contact in rawContacts.values) {
                val match = DeviceContactMatch(contact.displayName, contact.photoUri)
                for (hash in contact.hashes) {
                    putIfAbsent(hash, match)
                }
            }
        }
        // With no hashes, the case returns an empty list and never reaches Firebase.
        if (localMatches.isEmpty()) return emptyList<ContactInfo>()

        val user = FirebaseAuth.getInstance().e()
        // currentUid is null when nobody is signed in, and then no document is skipped as the
        // user's own.
        val currentUid = if (user != null) user.b.a else null
        val firestore = FirebaseFirestore.getInstance()
        val found = LinkedHashMap<String, ContactInfo>()
        // The hash map is handed to FirestoreQueryTask, and each element of the returned list is
        // read as a query result with documents.
        val hits = coroutineScope(FirestoreQueryTask(localMatches, firestore, null, 20)) as List<cf.i0_2>
        for (snapshot in hits) {
            for (doc in snapshot.c()) {
                // Skips the signed-in user's own document, so a user never matches themselves.
                if (doc.h() == currentUid) continue
                // Uses the device contact of the first hash in the document that is also known
                // locally; a missing or non-list field skips the document.
                val matchedLocal = (doc.c("contactDiscoveryHashes") as? List<*>)
                    .orEmpty()
                    .filterIsInstance<String>()
                    .firstNotNullOfOrNull { localMatches[it] }
                    ?: continue

                // A leading "@" is removed, so "@ann" becomes "ann".
                var emailHandle = doc.k("username").orEmpty().removePrefix("@")
                val firstName = doc.k("firstName").orEmpty()
                val lastName = doc.k("lastName").orEmpty()
                // Name order: displayName, then first and last name joined with blanks dropped,
                // then name, then handle. firstName "Ann" with a blank lastName gives "Ann".
                var name = sequenceOf(
                    doc.k("displayName"),
                    listOf(firstName, lastName).filter { !it.isBlank() }.joinToString(" "),
                    doc.k("name"),
                    emailHandle
                ).firstOrNull { !it.isNullOrBlank() } ?: ""
                // found is keyed by document id, so a user returned by several queries appears
                // once, and the last version wins.
                val key = doc.h()
                val uid = doc.h()
                if (name.isBlank()) {
                    // Falls back to the name from the device contact book when the document has no
                    // usable name.
                    name = matchedLocal.displayName
                }
                if (emailHandle.isBlank()) {
                    // Without a username, the handle is the first 10 characters of the document
                    // id.
                    emailHandle = doc.h().take(10)
                }
                // A blank profileImageUrl becomes null, so only real URLs are passed on.
                val photoUri = doc.k("profileImageUrl")?.takeIf { !it.isBlank() }
                found[key] = ContactInfo(uid, name, emailHandle, photoUri)
            }
        }
        // The result order comes entirely from SortComparator(12).
        found.values.sortedWith(SortComparator(12))
    }
    13 -> {
        val context = first as Context
        val userId = fourth as String
        val request = fifth as RequestDraft
        runCatching {
            ContactRequests.send(context, userId, request.message)
        }.onFailure {
            // runCatching would also capture cancellation, so it is rethrown here and not reported
            // as a failed send.
            if (it is CancellationException) throw it
            Toast.makeText(context, "Could not send request. Try again.", Toast.LENGTH_SHORT).show()
        }
        Unit
    }
    14 -> {
        val context = first as Context
        val contactId = fourth as String
        val result = runCatching {
            deleteContact(contactId)
            Unit
        }
        val selected = fifth as x2.c1_2<Any?>
        result.onSuccess {
            // The selection is cleared only when deleteContact did not throw.
            selected.value = null
            Toast.makeText(context, "Contact deleted.", Toast.LENGTH_SHORT).show()
        }
        if (result.exceptionOrNull() != null) {
            Toast.makeText(context, "Could not delete contact. Try again.", Toast.LENGTH_SHORT).show()
        }
        Unit
    }
    15 -> {
        val bitmapState = fifth as x2.c1_2<Bitmap?>
        val failedState = third as x2.c1_2<Boolean>
        // Resetting the flag first means a retry hides an earlier failure while it loads.
        failedState.value = false
        bitmapState.value = withContext(
            Dispatchers.IO,
            UriBitmapTask(first as Context, fourth as Uri, null, 6)
        ) as Bitmap?
        failedState.value = bitmapState.value == null
        Unit
    }
    16 -> {
        val requested = first as x2.c1_2<Set<String>>
        // Candidate ids exclude system members and blank ids, and duplicates are removed.
        val candidates = (third as List<ChatMember>)
            .filter { !it.isSystem }
            .map { it.userId }
            .filter { !it.isBlank() }
            .distinct()
        val loaded = requested.value
        // Only ids never asked for before are fetched; with candidates [a, b] and {a} already
        // asked, only b is fetched.
        val missing = candidates.filter { !loaded.contains(it) }
        if (missing.isEmpty()) return Unit
        // The fetch is case 27 of FirestoreQueryTask, and its result is read as a map keyed by
        // user id.
        val fetched = coroutineScope(FirestoreQueryTask(missing, fourth as FirebaseFirestore, null, 27)) as Map<String, Any?>
        val results = fifth as x2.c1_2<Map<String, Any?>>
        // The new entries are merged in, and a key already present is overwritten by the new
        // value.
        results.value = results.value + fetched
        // Missing ids are recorded as asked even if the fetch returned nothing for them, so they
        // are not asked for again.
        requested.value = requested.value + missing
        Unit
    }
    17 -> {
        val inputValue = second as x2.c1_2<Boolean>
        // Collection starts only when second is true and third is false.
        if (!inputValue.value || (third as x2.c1_2<Boolean>).value) return Unit
        x2.j_2.C(SnapshotReader(first as v1.e0_2, fifth as x2.c1_2<*>, 6))
            .distinctUntilChanged()
            .collect(ValueCollector(fourth as String, 6))
        Unit
    }
    18 -> {
        val call = third as RecentCallItem
        // The id of the call in third is used for the request, and both the handler and the
        // completion callback receive their states from the slots.
        handleRequest(
            second as v1.e0_2,
            call.id,
            RequestHandler(first as x2.c1_2<*>, call),
            onComplete = StateCallback2(9, fourth as x2.c1_2<*>, fifth as x2.c1_2<*>)
        )
        Unit
    }
    19 -> {
        val pendingAction = fourth as x2.c1_2<Function0<*>?>
        val running = first as x2.c1_2<Boolean>
        // Only runs while first is true; it ends by setting first to false.
        if (!running.value) return Unit
        delay(330L)
        (second as Function0<*>).invoke()
        // The second delay is 190 ms, so third runs 520 ms after the start and second runs at 330
        // ms.
        delay(520 - 330L)
        (third as Function0<*>).invoke()
        val action = pendingAction.value
        // The pending action is taken and cleared before it runs, so an action it queues itself is
        // kept for the next round.
        pendingAction.value = null
        (fifth as x2.c1_2<Boolean>).value = true
        running.value = false
        action?.invoke()
        Unit
    }
    20 -> {
        val blurred = fifth as x2.c1_2<Bitmap?>
        val source = (first as x2.d3_2<Bitmap?>).value
        // Blurs at most once per source: it runs only when the flag is on, a source exists and no
        // blurred copy is stored yet.
        if ((fourth as x2.c1_2<Boolean>).value && source != null && blurred.value == null) {
            // The blur runs on Dispatchers.Default, which is meant for CPU work.
            blurred.value = withContext(Dispatchers.Default, BlurTask(source, null, 6)) as Bitmap?
        }
        Unit
    }
    21 -> {
        val context = third as Context
        val key = fourth as String
        try {
            try {
                val downloadedFile = FileDownloads.downloadToFile(context, key, fifth as String, ProgressCallback(3)) as File
                // The file is opened on Dispatchers.Main with the name in fifth and the type in
                // first.
                withContext(Dispatchers.Main, OpenFileTask(context, downloadedFile, fifth as String, first as String, null))
            } catch (e: Throwable) {
                // Any Throwable from the download or the open is reported on the main thread.
                withContext(Dispatchers.Main, ErrorToastTask(context, e, 2))
            }
        } finally {
            // The key is removed from activeDownloads in finally, so the same file can be
            // downloaded again after success or failure.
            FileDownloads.activeDownloads.remove(key)
        }
        Unit
    }
    22 -> {
        val recomposer = first as x2.c2_2
        val recomposerJob = scope.coroutineContext.job
        // Under the lock, the case throws any stored close cause, refuses to run once the state is
        // ShuttingDown or lower, refuses a second runner, and then records this coroutine's job in
        // d.
        synchronized(recomposer.c) {
            val closeCause = recomposer.e
            if (closeCause != null) throw closeCause
            if ((recomposer.u.value as x2.z1_2) <= x2.z1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.d != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.d = recomposerJob
            recomposer.y()
        }
        val observer = SnapshotApplyObserver(recomposer, 4)
        j3.o_2.e(j3.o_2.a)
        synchronized(j3.o_2.c) {
            // The observer list is replaced with a new one that includes this observer, under the
            // lock on j3.o_2.c.
            j3.o_2.h = j3.o_2.h + observer
        }
        // The handle is released in finally with handle.a(), after the main loop ends.
        val handle = a0.i_2(observer, 25)
        val info = recomposer.y
        // Register this recomposer in the shared running set
        while (true) {
            val current = x2.c2_2.z.value as d3.b_2
            val next = current.c(info)
            // A compare-and-set loop: an unchanged set (same instance) needs no write, and a
            // concurrent change makes the loop run again.
            if (current === next || x2.c2_2.z.compareAndSet(current, next)) break
        }
        try {
            // The list is taken under the lock, and then v() is called on each entry outside it.
            val known = synchronized(recomposer.c) { recomposer.D() }
            for (i in 0 until known.size) {
                (known[i] as x2.z_2).v()
            }
            // Runs the main work in a child scope; this suspends until that work finishes, fails
            // or is cancelled.
            coroutineScope(x2.a2_2(fourth as x2.b2_2, fifth as x2.y0, null, 0))
        } finally {
            handle.a()
            synchronized(recomposer.c) {
                // d is cleared only if it still holds this job, so a newer runner's job is not
                // erased.
                if (recomposer.d === recomposerJob) {
                    recomposer.d = null
                }
                recomposer.y()
            }
            while (true) {
                val current = x2.c2_2.z.value as d3.b_2
                // Removes the same info from the shared set with the same retry loop used to add
                // it.
                val next = current.f(info)
                if (current === next || x2.c2_2.z.compareAndSet(current, next)) break
            }
        }
        Unit
    }
    23 -> {
        val viewModel = first as ChannelViewModel
        val userId = fourth as String
        val channelId = fifth as String
        // Any failure of the write, including one from await, is discarded.
        runCatching {
            viewModel.firestore
                .b("users")
                .n(userId)
                .g(mapOf("joinedChannelIds" to cf.t_2.b(channelId)), cf.m0.c)
                .await()
        }
        Unit
    }
    24 -> {
        // Only posts whose uploadState is UploadFailed are retried.
        val failed = (first as List<Post>).filter { it.uploadState is UploadFailed }
        val unsynced = ChannelViewModel.dedupeAndSortPosts(failed)
        if (unsynced.isEmpty()) return Unit
        val userId = fourth as String
        if (!userId.isBlank() && !unsynced.isEmpty()) {
            // The retry runs on Dispatchers.IO and is skipped when the user id is blank.
            withContext(Dispatchers.IO, UploadRetryTask(fifth as Context, unsynced, userId, null))
        }
        Unit
    }
    else -> {
        // Handles case 25 and every other caseId without its own branch.
        val viewModel = fifth as ChannelViewModel
        val userId = fourth as String
        // Each document is fetched in turn; a failure or a missing document gives null, and the
        // profile is then built from the remaining sources.
        val memberDoc = runCatching {
            viewModel.membersCollection().n(userId).e(1).await() as cf.k_2?
        }.getOrNull()
        val userDoc = runCatching {
            viewModel.firestore.b("users").n(userId).e(1).await() as cf.k_2?
        }.getOrNull()
        // A cached profile for a different user is ignored, so its fields cannot leak into this
        // one.
        var cached = viewModel.profile.value as MemberProfile?
        if (cached != null && cached.id != userId) {
            cached = null
        }
        // Username order: member document, user document, cached profile; the first non-blank
        // value wins.
        val username = sequenceOf(
            memberDoc?.k("username"),
            userDoc?.k("username"),
            cached?.username
        ).firstOrNull { !it.isNullOrBlank() }
        // Without a username, the handle is the first 10 characters of userId.
        val handle = username?.removePrefix("@") ?: userId.take(10)
        // Name order: user document, then member document, then cached name, then "".
        var name = ChannelViewModel.displayNameFrom(userDoc)
        if (name.isBlank()) {
            name = ChannelViewModel.displayNameFrom(memberDoc)
        }
        if (name.isBlank()) {
            name = cached?.name ?: ""
        }
        // Photo order: user document, member document, then the cached photo.
        val photoUrl = ChannelViewModel.avatarUrlFrom(userDoc)
            ?: ChannelViewModel.avatarUrlFrom(memberDoc)
            ?: cached?.photoUrl
        // A non-positive joinedAt value falls back to the cached value, and then to 0.
        val joinedAt = ChannelViewModel.toEpochMillis(memberDoc?.c("joinedAt")).takeIf { it > 0L }
            ?: cached?.joinedAt
            ?: 0L
        // The profile is written only if selectedUserId still equals this user id. A slow load for
        // an earlier selection then cannot overwrite the current one.
        if (viewModel.selectedUserId == userId) {
            viewModel.profile.value = MemberProfile(joinedAt, userId, handle, name, photoUrl)
        }
        Unit
    }
} }

    /** Clears the saving flag that case 2's hide set while it ran. */
    private fun clearSaving(busy: x2.c1_2<Boolean>) {
        busy.value = false
    }
}
