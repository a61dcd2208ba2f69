// Stand-in: libsignal's zkgroup AvatarUploadCredentialRequestContext, which the served libsignal-client (0.86.5) does
// not hold. Like the served zkgroup types it is its serialized bytes (zkgroup.internal.ByteArray); a(context, response,
// now, params) is R8's name for its receiveResponse lambda (app.story.DispatchingCallback kind 10): the served native
// library has no avatar credential to receive, so it fails.
package org.signal.libsignal.zkgroup.avatars;

import java.time.Instant;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.VerificationFailedException;
import org.signal.libsignal.zkgroup.internal.ByteArray;

public final class AvatarUploadCredentialRequestContext extends ByteArray {
    public AvatarUploadCredentialRequestContext(byte[] contents) {
        super(contents);
    }

    public static byte[] a(AvatarUploadCredentialRequestContext context, AvatarUploadCredentialResponse response,
            Instant now, GenericServerPublicParams params) throws VerificationFailedException {
        throw new UnsupportedOperationException("avatar upload credentials are not served by libsignal 0.86.5");
    }
}
