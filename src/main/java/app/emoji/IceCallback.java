/*
 * Holds two Firestore snapshot listeners used in call signaling. AbstractSnapshotListener turns
 * newly added documents into WebRTC ICE candidates for a Peer. It gives them to the peer's
 * connection at once when the remote description is set, and otherwise queues them in the peer.
 * SdpCallback converts a document snapshot with Checks.fromSnapshot and hands the result, or null,
 * to a callback.
 */
package app.emoji;

import app.call.Peer;
import com.google.firebase.firestore.DocumentChange;
import app.firestore.DocumentSnapshot2;
import app.firestore.FirestoreException;
import app.firestore.QuerySnapshot;
import app.firestore.SnapshotListener;

import app.util.Checks;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.webrtc.IceCandidate;

/** Snapshot listeners for a call's signaling documents. */

public final class IceCallback {

    /**
     * Adds the ICE candidates of newly added documents to the {@link Peer}, or queues them while
     * the peer is not ready for them.
     */
    public static final class AbstractSnapshotListener implements SnapshotListener {

        private final Peer peer;

        public AbstractSnapshotListener(Peer peer) {
            this.peer = peer;
        }

        @Override
        public void onResult(Object value, FirestoreException error) {
            // The error argument is never examined here, and a null value means nothing is
            // processed.
            if (value != null) {
                Iterable<DocumentChange> changes = ((QuerySnapshot)value).getDocumentChanges();
                if (changes != null) {
                    for (DocumentChange change : changes) {
                        // Only added documents count, so modified or removed candidate documents
                        // are skipped.
                        if (change.getType() == DocumentChange.Type.ADDED) {
                            DocumentSnapshot2 doc = change.getDocument();
                            String candidate = doc.getString("candidate");
                            // A missing candidate becomes empty and is then dropped by the blank
                            // check, as are candidates made only of whitespace.
                            if (candidate == null) {
                                candidate = "";
                            }
                            if (!StringsKt.isBlank(candidate)) {
                                // A missing sdpMLineIndex defaults to 0, and a present one is
                                // narrowed from long to int.
                                Long sdpMLineIndex1 = doc.getLong("sdpMLineIndex");
                                IceCandidate ice =
                                        new IceCandidate(
                                                doc.getString("sdpMid"),
                                                sdpMLineIndex1 != null ? (int) sdpMLineIndex1.longValue() : 0,
                                                candidate);
                                // Candidates that arrive before the remote description is set go
                                // to queuedCandidates instead of the connection.
                                if (peer.remoteDescriptionSet) {
                                    peer.connection.addIceCandidate(ice);
                                } else {
                                    peer.queuedCandidates.add(ice);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Passes the converted snapshot to a callback when no error occurred. */

    public static final class SdpCallback implements SnapshotListener {

        private final Function1 function;

        public SdpCallback(Function1 function) {
            this.function = function;
        }

        @Override
        public void onResult(Object value, FirestoreException error) {
            // On error the callback is not invoked at all, while a null snapshot without error
            // invokes it with null.
            if (error == null) {
                this.function.invoke(value != null ? Checks.fromSnapshot((DocumentSnapshot2)value) : null);
            }
        }
    }
}
