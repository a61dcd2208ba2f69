/*
 * When its task succeeds, this listener stores the boolean given at construction under the
 * "proxy_retention" preference for the context.
 */
package app.dispatch3;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import d0.ImageVectors;

public final class ProxyRetentionListener implements OnSuccessListener {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionListener(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onSuccess(Object obj) {
        Void unused = (Void) obj;
        SharedPreferences.Editor edit = ImageVectors.getPreferences(this.context).edit();
        edit.putBoolean("proxy_retention", this.proxyRetention);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onSuccess does not block on storage.
        edit.apply();
    }
}
