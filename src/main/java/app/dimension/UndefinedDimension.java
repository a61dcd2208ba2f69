/*
 * Supplies a shared UNDEFINED Dimension whose string form is "Dimension.Undefined".
 */
package app.dimension;

import app.signal.keys.Dimension;

public final class UndefinedDimension extends Dimension {
   public static final app.dimension.UndefinedDimension UNDEFINED = new app.dimension.UndefinedDimension();

   @Override
   public final String toString() {
      return "Dimension.Undefined";
   }
}
