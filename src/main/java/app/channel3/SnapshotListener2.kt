package app.channel3

import app.firestore.DocumentSnapshot2
import app.firestore.FirestoreException

/**
 * The user-document listener that an undone sign-out re-registers (story/SwitchLambda kind 6): the first
 * commit's SnapshotListener else-branch, which records whether the watched document exists.
 * SnapshotListener.kt itself stays out (its other kinds are the displayed-count ones).
 */
class SnapshotListener2(val viewModel: ChannelViewModel, val kind: Int) : app.firestore.SnapshotListener {
    override fun onEvent(result: Any?, error: FirestoreException?) {
        val doc = result as DocumentSnapshot2?
        viewModel.channelLoadedFlow.value = doc != null && doc.exists()
    }
}
