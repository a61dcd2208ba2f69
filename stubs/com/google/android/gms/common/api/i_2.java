// Stand-in: play-services-base's GoogleApi under the minified name i_2, for an API no served library has:
// b(method, call) is doNonListenerCall (method 0 read, 1 write); with no Play-services service to bind, the client
// runs the call itself (the call's RemoteCall gets this client) and hands out its task.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public abstract class i_2 implements Api.AnyClient {
    public Task b(int method, TaskApiCall call) {
        return com.google.android.gms.common.api.internal.l.execute(call, this);
    }
}
