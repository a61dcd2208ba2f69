/*
 * Queues two set calls on a caller-supplied batch for one encrypted message. First comes the
 * message document, built from sender, recipient and the SignalEncryptedPayload ciphertext fields.
 * Then comes the chat summary with participants, last-message fields and one extra field whose
 * name the caller chooses. No commit happens here, and the caller decides when the batch is
 * applied.
 */
package app.chat;

import java.util.List;
import java.util.Map;

import app.backup.SignalEncryptedPayload;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ChatWriter {
    public final cf.j_2 messageDoc;
    public final String fromUid;
    public final String toUid;
    public final SignalEncryptedPayload payload;
    public final long createdAt;
    public final cf.j_2 chatDoc;
    public final List participants;
    public final String extraField;

    public ChatWriter(cf.j_2 messageDoc, String fromUid, String toUid, SignalEncryptedPayload payload, long createdAt, cf.j_2 chatDoc, List participants, String extraField) {
        this.messageDoc = messageDoc;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.payload = payload;
        this.createdAt = createdAt;
        this.chatDoc = chatDoc;
        this.participants = participants;
        this.extraField = extraField;
    }

    // Writes the encrypted message document and updates the chat summary document
    public final void writeTo(cf.s0_2 writeBatch) {
        Pair[] pairArr = new Pair[10];
        Pair[] pairArr2 = new Pair[9];
        String str = this.fromUid;
        pairArr2[0] = new Pair("fromUid", str);
        String str2 = this.toUid;
        pairArr2[1] = new Pair("toUid", str2);
        SignalEncryptedPayload signalEncryptedPayload = this.payload;
        pairArr2[2] = new Pair("ciphertext", signalEncryptedPayload.ciphertext);
        pairArr2[3] = new Pair("ciphertextType", signalEncryptedPayload.type);
        pairArr2[4] = new Pair("encryptionVersion", signalEncryptedPayload.version);
        pairArr2[5] = new Pair("e2ee", Boolean.TRUE);
        pairArr2[6] = new Pair("createdAt", Long.valueOf(this.createdAt));
        pairArr2[7] = new Pair("seenByAdmin", Boolean.FALSE);
        // Every message map carries e2ee true, seenByAdmin false and an explicit null seenAt.
        pairArr2[8] = new Pair("seenAt", null);
        Map messageData = MapsKt.mapOf(pairArr2);
        // The two writes use different options: cf.m0.b here and cf.m0.c for the chat document.
        cf.m0 setOptions = cf.m0.b;
        writeBatch.c(this.messageDoc, messageData, setOptions);
        List list = this.participants;
        pairArr[0] = new Pair("participants", list);
        // participants needs at least two elements. A shorter list throws
        // IndexOutOfBoundsException here, after the message write has already been passed to the
        // batch.
        pairArr[1] = new Pair("participantA", list.get(0));
        pairArr[2] = new Pair("participantB", list.get(1));
        pairArr[3] = new Pair("userUid", str);
        pairArr[4] = new Pair("adminUid", str2);
        pairArr[5] = new Pair("updatedAt", cf.t_2.b);
        // The summary stores only the fixed text "Encrypted message", never any payload content.
        pairArr[6] = new Pair("lastMessage", "Encrypted message");
        pairArr[7] = new Pair("lastMessageFromUid", str);
        pairArr[8] = new Pair("lastMessageToUid", str2);
        cf.r_2 fieldValue = cf.t_2.d();
        // mapOf keeps the last value for a repeated key. An extraField equal to one of the nine
        // keys above, such as "participants", therefore replaces that entry with cf.t_2.d().
        pairArr[9] = new Pair(this.extraField, fieldValue);
        Map chatData = MapsKt.mapOf(pairArr);
        cf.m0 setOptions2 = cf.m0.c;
        writeBatch.c(this.chatDoc, chatData, setOptions2);
    }
}
