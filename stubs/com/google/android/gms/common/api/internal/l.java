// Stand-in: play-services-base's TaskApiCall.Builder under the minified name l, as
// app.dispatch3.TokenContinuation fills it: b() = builder(), a = features, c = method key, d = the RemoteCall,
// a() = build() (the served TaskApiCall). execute(call, client) runs a built call on a client (its doExecute is
// protected: open to this package), as com.google.android.gms.common.api.i_2 hands it on. R8 merged media3-effect's
// TexturePool into the same name (app.task.MessageProcessor, still out, reads a and d as its texture queues), so the
// two reference slots are Object.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class l {
    public Object a;
    public int c;
    public Object d;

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
}
