/*
 * Wraps a set of UI actions, chosen by an integer kind, as a zero-argument function that also
 * carries the metadata of a callable reference. Each constructor builds a Target holding a
 * receiver, owning class, name, signature, arity and flags, passes those fields to
 * FunctionReferenceImpl and keeps the kind. invoke then switches on the kind alone and uses the
 * Target only for its receiver. Kinds 5 to 22 and 25 act on the CallManager or ConferenceManager
 * singletons, flipping audio or video state or moving call phases. The other kinds cast the stored
 * receiver to a view, view model, picture state or other object and act on it.
 */
package app.call.controls

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import app.call.CallDirection
import app.call.CallManager
import app.call.CallStatus
import app.call.decline
import app.call.ConferenceManager
import app.call.ConferenceState
import app.channel3.ChannelViewModel
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import k2.d_2
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import l3.Z
import l3.c
import l3.d
import l3.e
import app.avatar.DisplayPictureState
import q3.g_2
import q3.i_2
import q3.z_2

class CallActionReference private constructor(
        private val target: Target,
        kind: Int,
) : FunctionReferenceImpl(target.arity, target.receiver, target.owner, target.name, target.signature, target.flags),
        () -> Any? {
    /**
     * Holds the values handed to the FunctionReferenceImpl super constructor; arity and flags
     * default to 0, which fits the no-argument action methods named here.
     */
    private class Target(
            val receiver: Any?,
            val owner: Class<*>,
            val name: String,
            val signature: String,
            val arity: Int = 0,
            val flags: Int = 0,
    )

    /**
     * Picks the branch of invoke; the Target's name and signature are never consulted when the
     * action runs.
     */
    private val kind = kind

    private companion object {
        /**
         * Maps a kind to the manager method it stands for; the receiver is the singleton itself,
         * and kinds 10 and 13, and 15 and 16, name the same method. Any kind not listed, such as
         * 5, falls back to the endCall target.
         */
        fun controlTarget(kind: Int) = when (kind) {
            6 -> Target(CallManager, CallManager::class.java, "toggleMicrophone", "toggleMicrophone()V")
            7 -> Target(CallManager, CallManager::class.java, "toggleSpeaker", "toggleSpeaker()V")
            8 -> Target(CallManager, CallManager::class.java, "toggleCamera", "toggleCamera()V")
            9 -> Target(CallManager, CallManager::class.java, "endCall", "endCall()V")
            10 -> Target(CallManager, CallManager::class.java, "dismissFailure", "dismissFailure()V")
            14 -> Target(ConferenceManager, ConferenceManager::class.java, "endForEveryone", "endForEveryone()V")
            15 -> Target(ConferenceManager, ConferenceManager::class.java, "leaveCall", "leaveCall()V")
            16 -> Target(ConferenceManager, ConferenceManager::class.java, "leaveCall", "leaveCall()V")
            17 -> Target(ConferenceManager, ConferenceManager::class.java, "toggleMicrophone", "toggleMicrophone()V")
            18 -> Target(ConferenceManager, ConferenceManager::class.java, "toggleCamera", "toggleCamera()V")
            19 -> Target(ConferenceManager, ConferenceManager::class.java, "toggleSpeaker", "toggleSpeaker()V")
            20 -> Target(ConferenceManager, ConferenceManager::class.java, "requestJoinPermission", "requestJoinPermission()V")
            21 -> Target(ConferenceManager, ConferenceManager::class.java, "dismiss", "dismiss()V")
            22 -> Target(ConferenceManager, ConferenceManager::class.java, "closeSetup", "closeSetup()V")
            25 -> Target(ConferenceManager, ConferenceManager::class.java, "openSetup", "openSetup()V")
            13 -> Target(CallManager, CallManager::class.java, "dismissFailure", "dismissFailure()V")
            11 -> Target(CallManager, CallManager::class.java, "decline", "decline()V")
            12 -> Target(
                    CallManager,
                    CallManager::class.java,
                    "requestAnswerPermission",
                    "requestAnswerPermission()V",
            )

            else -> Target(CallManager, CallManager::class.java, "endCall", "endCall()V")
        }

        /**
         * Used when the action needs an outside receiver: 26 and 27 describe DisplayPictureState
         * methods, and any other kind describes d_2.data, so kinds 0 to 4, 23 and 24 all carry
         * that same metadata.
         */
        fun referenceTarget(receiver: Any?, kind: Int) = when (kind) {
            26 -> Target(
                    receiver,
                    DisplayPictureState::class.java,
                    "dismiss",
                    "dismiss()V",
            )

            27 -> Target(
                    receiver,
                    DisplayPictureState::class.java,
                    "edit",
                    "edit\$app_githubRelease()V",
            )

            else -> Target(
                    receiver,
                    d_2::class.java,
                    "data",
                    "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
            )
        }
    }

    /**
     * For manager actions; for example CallActionReference(6) gets the toggleMicrophone target,
     * and invoke runs the kind 6 branch.
     */
    constructor(kind: Int) : this(controlTarget(kind), kind)
    constructor(receiver: Any?, kind: Int) : this(referenceTarget(receiver, kind), kind)
    /**
     * Lets a caller give every piece of metadata directly, bypassing both lookup tables.
     */
    constructor(
            arity: Int,
            receiver: Any?,
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            kind: Int,
    ) : this(Target(receiver, owner, name, signature, arity, flags), kind)

    /**
     * The result is whatever the chosen branch yields; most branches end in an assignment or a
     * Unit-returning call, so invoke usually returns Unit.
     */
    override fun invoke() = when (kind) {
        0 -> (target.receiver as d_2).data()
        1 -> (target.receiver as View).let { view ->
            val sdk = Build.VERSION.SDK_INT
            // c6.j_2.j is only reached on SDK 30 or higher.
            if (sdk >= 30) {
                c6.j_2.j(view)
            }
            // On SDK 29 or higher, a non-null session from bg.y_2.b makes the branch return
            // p4.a_2(session, view); in all other cases it returns null.
            if (sdk >= 29) {
                val session: ContentCaptureSession? = bg.y_2.b(view)
                if (session != null) {
                    return@let p4.a_2(session, view)
                }
            }
            null
        }

        2 -> q3.a0_2.A((target.receiver as n1.n0_2).k0)
        3 -> (target.receiver as i_2).run {
            val targets = c
            val nodes = d
            val handle = a
            val focusedNode = handle.h()
            // Without a node from handle.h(), no ancestor walk happens and only the slot loop
            // below runs.
            if (focusedNode == null) {
                // Visit every occupied slot of the set's hash table
                val elements = nodes.b
                val metadata = nodes.a
                val last = metadata.size - 2
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        var value = metadata[index]
                        // Skips a word whose eight slots all fail the occupancy test, so only
                        // words holding at least one entry are unpacked.
                        if (((value.inv() shl 7) and value and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for each word before the last and 7 for the last: with index
                            // 0 and last 1, (0 - 1).inv() is 0 and shifts to 0, so count is 8;
                            // with index equal to last, (0).inv() is -1, its ushr(31) is 1, so
                            // count is 7.
                            val count = 8 - (index - last).inv().ushr(31)
                            for (bit in 0 until count) {
                                // Each slot is one byte of the word, read from the low end; the
                                // element sits at word index times 8 plus the byte position.
                                if ((value and 0xffL) < 128L) {
                                    (elements[(index shl 3) + bit] as g_2).y(z_2.Inactive)
                                }
                                value = value shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == last) {
                            break
                        }
                        index++
                    }
                }
            } else if (focusedNode.Z) {
                // b1 is called only when targets.a accepts the node, and this happens before a1
                // supplies the state given to ancestors.
                if (targets.a(focusedNode)) focusedNode.b1()
                val newState = focusedNode.a1()
                if (!focusedNode.a_3.Z) {
                    i4.a_2.b("visitAncestors called on an unattached node")
                }
                var node: l3.q_2? = focusedNode.a_3
                var parent: l4.l0_2? = l4.m_2.g(focusedNode)
                // Counts matching nodes having bit 0x400 met so far, starting from the focused
                // node's own chain; once it passes 1, later matching g_2 nodes get ActiveParent
                // rather than newState.
                var countDescendants = 0
                // Walk up the ancestors, updating the pending nodes met on the way
                while (parent != null) {
                    if ((parent.v0.f.d and 0x1400) != 0) {
                        while (node != null) {
                            val kindSet = node.c
                            if ((kindSet and 0x1400) != 0) {
                                if ((kindSet and 0x400) != 0) countDescendants++
                                if (node is g_2 && nodes.a(node)) {
                                    if (countDescendants <= 1) {
                                        node.y(newState)
                                    } else {
                                        node.y(
                                                z_2.ActiveParent,
                                        )
                                    }
                                    nodes.l(node)
                                }
                            }
                            node = node.e
                        }
                    }
                    // After the first parent, the scan restarts from that parent's own chain head,
                    // v0.e; the loop ends when v() returns null.
                    parent = parent.v()
                    node = parent?.v0?.e
                }
                // Visit every occupied slot of the set's hash table
                val elements = nodes.b
                val metadata = nodes.a
                val last = metadata.size - 2
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        var value = metadata[index]
                        if (((value.inv() shl 7) and value and -9187201950435737472L) != -9187201950435737472L) {
                            val count = 8 - (index - last).inv().ushr(31)
                            for (bit in 0 until count) {
                                if ((value and 0xffL) < 128L) {
                                    (elements[(index shl 3) + bit] as g_2).y(z_2.Inactive)
                                }
                                value = value shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == last) {
                            break
                        }
                        index++
                    }
                }
            }
            // handle.e() runs when handle.h() gives no node, or when handle.c.a1() is Inactive.
            if (handle.h() == null || handle.c.a1() == z_2.Inactive) {
                handle.e()
            }
            // These clearing steps run on every path through this branch, after all state updates.
            targets.e()
            nodes.e()
            e = false
        }

        4 -> (target.receiver as ChannelUiState).run {
            // Only Revealing is turned back to Idle; every other status is left as it is.
            if (status.value == ChannelStatus.Revealing) {
                status.value = ChannelStatus.Idle
            }
        }

        5 -> CallManager.endCall()
        // Turns the audio track on or off before storing the flag; with no peerSession only the
        // state flips, so the state can change with no track to follow it. Example:
        // microphoneEnabled true gives enabled false, which disables the track and stores false.
        6 -> with(CallManager) {
            val current = callState
            val enabled = !current.value.microphoneEnabled
            peerSession?.audioTrack?.setEnabled(enabled)
            current.value = current.value.copy(microphoneEnabled = enabled)
        }

        7 -> with(CallManager) {
            val current = callState
            val enabled = !current.value.speakerEnabled
            peerSession?.setSpeakerphone(enabled)
            current.value = current.value.copy(speakerEnabled = enabled)
        }

        8 -> with(CallManager) {
            val current = callState
            val enabled = !current.value.cameraEnabled
            peerSession?.localVideoTrack?.setEnabled(enabled)
            current.value = current.value.copy(cameraEnabled = enabled)
        }

        9 -> CallManager.endCall()
        10 -> CallManager.dismissFailure()
        11 -> CallManager.decline()
        12 -> CallManager.callState.run {
            val current = value
            // Moves Incoming to Requesting and ignores the call in any other phase.
            if (current.phase == CallStatus.Incoming) {
                value =
                        current.copy(phase = CallStatus.Requesting)
            }
        }

        13 -> CallManager.dismissFailure()
        14 -> with(ConferenceManager) {
            val current = state.value
            // A participant who is not the local host only leaves; the host ends the call for the
            // group inside the manager's coroutine scope.
            if (!current.isLocalHost()) {
                leaveCall()
            } else {
                scope.launch { endCall(current.group) }
                // Makes the block yield Unit instead of the Job from launch.
                Unit
            }
        }

        15 -> ConferenceManager.leaveCall()
        16 -> ConferenceManager.leaveCall()
        17 -> with(ConferenceManager) {
            val current = state
            val value = current.value
            val enabled = !value.microphoneEnabled
            session?.audioTrack?.setEnabled(enabled)
            current.value = value.copy(microphoneEnabled = enabled)
            // Also pushes the new microphone flag to the participant record and sets forceMuted to
            // false on every toggle.
            updateParticipant(mapOf("microphoneEnabled" to enabled, "forceMuted" to false))
        }

        18 -> with(ConferenceManager) {
            val current = state
            val value = current.value
            val enabled = !value.cameraEnabled
            session?.cameraTrack?.setEnabled(enabled)
            current.value = value.copy(cameraEnabled = enabled)
            updateParticipant(mapOf("cameraEnabled" to enabled))
        }

        19 -> with(ConferenceManager) {
            val current = state
            val value = current.value
            val enabled = !value.speakerEnabled
            // Unlike the microphone and camera branches, the speaker toggle changes only the audio
            // route and local state, with no updateParticipant call.
            session?.setAudioRoute(enabled)
            current.value = value.copy(speakerEnabled = enabled)
        }

        20 -> ConferenceManager.requestJoinPermission()
        21 -> ConferenceManager.dismiss()
        22 -> with(ConferenceManager) {
            // dismiss runs only while in the Setup phase, so closing setup never ends a call
            // already past setup.
            if (state.value.phase == CallDirection.Setup) {
                dismiss()
            }
        }

        23 -> (target.receiver as ChannelViewModel).run { errorFlow.value = null }
        24 -> (target.receiver as ChannelViewModel).run { uploadErrorFlow.value = null }
        25 -> with(ConferenceManager) {
            // Each failed guard returns from the block without changing state: the app must be in
            // the foreground, the display name must be present and not blank, and no conference or
            // one-to-one call may be running.
            if (!foregroundActive) return@with
            val profile = getAuth().currentUser()?.profile
            val displayName = profile?.displayName
            if (displayName.isNullOrBlank()) return@with
            val current = state
            if (!current.value.isActive() && CallManager.callStateFlow.value.phase == CallStatus.Idle) {
                // Starts a new setup that defaults to video; the other fields keep
                // ConferenceState's defaults.
                current.value = ConferenceState(
                        phase = CallDirection.Setup,
                        isVideo = true,
                )
            }
        }

        26 -> (target.receiver as DisplayPictureState).run {
            // Clears the selection every time, but hides only while a request is present.
            selectedId = null
            if (request.value != null) {
                visible.value = false
            }
        }

        else -> (target.receiver as DisplayPictureState).run {
            val current = request.value
            // Selects and hides only when a request exists, canEdit() allows it and the request
            // has an edit action; otherwise nothing changes.
            if (current != null && canEdit() && current.editAction.value != null) {
                selectedId = current.id
                visible.value =
                        false
            }
        }
    }
}
