package app.dimension;

import app.context.Context2;

public interface DimensionResolver {
   /**
    * The return type is Object, so callers cast the result themselves.
    */
   Object resolve(Context2 context);
}
