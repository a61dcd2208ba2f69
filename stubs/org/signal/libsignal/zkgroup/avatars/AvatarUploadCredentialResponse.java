// Stand-in: libsignal's zkgroup AvatarUploadCredentialResponse, which the served libsignal-client (0.86.5) does not
// hold: its serialized bytes (zkgroup.internal.ByteArray), as app.story.DispatchingCallback kind 10 passes it.
package org.signal.libsignal.zkgroup.avatars;

import org.signal.libsignal.zkgroup.internal.ByteArray;

public final class AvatarUploadCredentialResponse extends ByteArray {
    public AvatarUploadCredentialResponse(byte[] contents) {
        super(contents);
    }
}
