package proto;

import com.google.protobuf.u_2;

/** Holds a global default registry. */
public abstract class ProtoDefaults {

    /**
     * Volatile so a replaced registry is seen by every thread.
     */
    public static volatile u_2 defaultRegistry = u_2.a();
}
