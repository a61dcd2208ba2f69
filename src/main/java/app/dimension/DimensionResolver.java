/*
 * Declares one callback that turns an Android Context into a value.
 */
package app.dimension;

import android.content.Context;

public interface DimensionResolver {
   Object resolve(Context context);
}
