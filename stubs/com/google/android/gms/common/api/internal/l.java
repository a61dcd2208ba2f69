// Stand-in: play-services-base's TaskApiCall.Builder under the minified name l, as
// app.dispatch3.TokenContinuation fills it: b() = builder(), a = features, c = method key, d = the RemoteCall,
// a() = build() (the served TaskApiCall). execute(call, client) runs a built call on a client (its doExecute is
// protected: open to this package), as com.google.android.gms.common.api.i_2 hands it on. R8 merged media3-effect's
// TexturePool (package-private in media3, so not reachable from app.task) into the same name, as
// app.task.MessageProcessor uses it: l(capacity, highPrecision), a = the textures in use, d = the free textures,
// c = capacity, e = ensureConfigured, f = freeTextureCount, g = the iterator over all textures (isConfigured is
// g().hasNext()), h = useTexture. So the two reference slots are Object.
package com.google.android.gms.common.api.internal;

import androidx.media3.common.GlObjectsProvider;
import androidx.media3.common.GlTextureInfo;
import androidx.media3.common.util.GlUtil;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.common.collect.Iterables;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class l {
    public Object a;
    public int c;
    public Object d;
    private boolean highPrecision;

    public l() {
    }

    /** The texture pool: [capacity] textures, created on the first ensureConfigured. */
    public l(int capacity, boolean highPrecision) {
        this.a = new ArrayDeque<GlTextureInfo>();
        this.d = new ArrayDeque<GlTextureInfo>();
        this.c = capacity;
        this.highPrecision = highPrecision;
    }

    public static l b() {
        return new l();
    }

    @SuppressWarnings("unchecked")
    public TaskApiCall a() {
        return TaskApiCall.builder().setFeatures((Feature[]) this.a).setMethodKey(this.c).run((RemoteCall) this.d).build();
    }

    @SuppressWarnings("unchecked")
    public static Task execute(TaskApiCall call, Api.AnyClient client) {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        try {
            call.doExecute(client, result);
        } catch (Exception e) {
            result.trySetException(e);
        }
        return result.getTask();
    }

    @SuppressWarnings("unchecked")
    private ArrayDeque<GlTextureInfo> inUse() {
        return (ArrayDeque<GlTextureInfo>) this.a;
    }

    @SuppressWarnings("unchecked")
    private ArrayDeque<GlTextureInfo> free() {
        return (ArrayDeque<GlTextureInfo>) this.d;
    }

    /** All textures, the free ones first. */
    public Iterator<GlTextureInfo> g() {
        return Iterables.concat(free(), inUse()).iterator();
    }

    /** The free textures; the whole capacity before the pool is configured. */
    public int f() {
        return g().hasNext() ? free().size() : this.c;
    }

    /** Creates the textures at this size, deleting those of another size first. */
    public void e(GlObjectsProvider provider, int width, int height) throws GlUtil.GlException {
        Iterator<GlTextureInfo> all = g();
        if (all.hasNext()) {
            GlTextureInfo texture = all.next();
            if (texture.width == width && texture.height == height) {
                return;
            }
            for (Iterator<GlTextureInfo> it = g(); it.hasNext(); ) {
                it.next().release();
            }
            free().clear();
            inUse().clear();
        }
        for (int i = 0; i < this.c; i++) {
            int texId = GlUtil.createTexture(width, height, this.highPrecision);
            free().add(provider.createBuffersForTexture(texId, width, height));
        }
    }

    /** Takes a free texture into use. */
    public GlTextureInfo h() {
        if (free().isEmpty()) {
            throw new IllegalStateException("Textures are all in use. Please release in-use textures before calling useTexture.");
        }
        GlTextureInfo texture = free().remove();
        inUse().add(texture);
        return texture;
    }
}
