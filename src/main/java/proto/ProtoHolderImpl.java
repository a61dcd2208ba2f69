/*
 * Holds a protobuf default instance together with a schema obtained from it through h(7). The
 * cached size starts at -1 and no shown code changes it. The constructor checks the instance for
 * null before the cast and the call.
 */
package proto;

import com.google.protobuf.e0_2;
import com.google.protobuf.k1_2;

import app.util.Checks;

import rpc.ProtoHolder;

/** Implementation of {@link ProtoHolder}. */
public final class ProtoHolderImpl implements ProtoHolder {

    public static final ThreadLocal threadCache = new ThreadLocal<>();

    public final com.google.protobuf.a_2 defaultInstance;
    public final k1_2 schema;
    public final int cachedSize;

    public ProtoHolderImpl(com.google.protobuf.a_2 defaultInstance) {
        Checks.checkNotNull(defaultInstance, "defaultInstance cannot be null");
        this.defaultInstance = defaultInstance;
        this.schema = (k1_2) ((e0_2)defaultInstance).h(7);
        this.cachedSize = -1;
    }

}
