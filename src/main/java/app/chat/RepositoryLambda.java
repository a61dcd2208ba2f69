/*
 * Supplies a Repository on demand. Each invoke calls getClass on the stored repository, which
 * throws NullPointerException if it is null, and then returns Repository.fromContext for the
 * stored context.
 */
package app.chat;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import repository.Repository;

public final class RepositoryLambda implements Function0 {
    public final int kind;
    public final Repository repository;
    public final Context context;

    public RepositoryLambda(Repository repository, Context context, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so the result depends only on context.
        switch (kind) {
            case 0:
                {
                    repository.getClass();
                    return Repository.fromContext(this.context);
                }
            default:
                {
                    repository.getClass();
                    return Repository.fromContext(this.context);
                }
        }
    }
}
