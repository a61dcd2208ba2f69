// Stand-in: firebase-iid's Store under the minified name gf.d0_2, merged by R8 with a pool of task continuations:
// d0_2(store) holds the real Store (b = its SharedPreferences; p0 = setCreationTime; A = its token key,
// "<subtype>|T|<authority>|<scope>"); d0_2(kind, owner, key) is a continuation, kind 28 the request deduplicator's
// step that drops a finished request from its map (the others are not called in the build and throw).
package gf;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class d0_2 implements Continuation {
    public final Object real;
    public final Object b;
    private final int kind;
    private final Object owner;
    private final Object key;

    public d0_2(Object store) {
        this.real = store;
        this.b = app.dispatch5.InstanceIdInternals.field(store.getClass(), store, "store");
        this.kind = -1;
        this.owner = null;
        this.key = null;
    }

    public d0_2(int kind, Object owner, Object key) {
        this.real = null;
        this.b = null;
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    public static String A(String subtype, String authority, String scope) {
        return subtype + "|T|" + authority + "|" + scope;
    }

    public long p0(String subtype) {
        try {
            Method method = real.getClass().getMethod("setCreationTime", String.class);
            method.setAccessible(true);
            return (Long) method.invoke(real, subtype);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object then(Task task) {
        if (kind == 28) {
            s6.a_2 deduplicator = (s6.a_2) owner;
            synchronized (deduplicator) {
                ((i1.e_2) deduplicator.c).remove(key);
            }
            return task;
        }
        throw new IllegalStateException("d0_2 kind " + kind);
    }
}
