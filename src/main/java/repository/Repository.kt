package repository

import android.content.Context

/** The repository that RepositoryLambda supplies, built from a context and bound to it. */
class Repository private constructor(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun fromContext(context: Context): Repository = Repository(context)
    }
}
