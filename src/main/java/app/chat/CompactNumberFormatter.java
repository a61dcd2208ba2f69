/*
 * Turns a count into a short label such as 999, 1.5K or 2M. Values under 1000 print as plain
 * digits. Larger ones are divided by the biggest unit from the static list that fits and shown
 * with at most one rounded decimal. The list must stay in ascending divisor order, because the
 * lookup scans it from the end and the rounding loop steps forward through it.
 */
package app.chat;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class CompactNumberFormatter {
   public static final List suffixes;

   static {
      suffixes = CollectionsKt.listOf(new CompactCountUnit[]{new CompactCountUnit(1000L, "K"), new CompactCountUnit(1000000L, "M"), new CompactCountUnit(1000000000L, "B"), new CompactCountUnit(1000000000000L, "T")});
   }

   public static final String format(long value) {
      // Negative input is clamped first, so format(-5) returns "0".
      long amount = RangesKt.coerceAtLeast(value, 0L);
      if (amount < 1000L) {
         StringBuilder plain = new StringBuilder();
         plain.append(amount);
         return plain.toString();
      } else {
         List units = suffixes;
         ListIterator iterator = units.listIterator(units.size());
         int matchIndex = -1;

         while(iterator.hasPrevious()) {
            CompactCountUnit candidate = (CompactCountUnit)iterator.previous();
            if (amount >= candidate.divisor) {
               // After previous() the cursor sits on the returned element, so nextIndex() gives
               // that element's own index; 1500 matches "K" at index 0.
               matchIndex = iterator.nextIndex();
               break;
            }
         }

         // Any amount reaching here is at least 1000, so "K" always matches and the clamp only
         // covers the -1 start value.
         int unitIndex = RangesKt.coerceAtLeast(matchIndex, 0);

         long whole;
         long fraction;
         String suffix;
         do {
            CompactCountUnit unit = (CompactCountUnit)suffixes.get(unitIndex);
            long divisor = unit.divisor;
            suffix = unit.suffix;
            whole = amount / divisor;
            // one decimal digit, rounded half up
            fraction = (amount % divisor * 10L + divisor / 2L) / divisor;
            // Rounding can carry into the whole part. For 999950, "K" gives whole 999 and fraction
            // (950*10+500)/1000 = 10, which becomes 1000 and 0. That is not under 1000, so the
            // loop moves to "M", which yields whole 0, fraction 10, then 1 and 0, giving "1M".
            if (fraction == 10L) {
               whole = whole + 1L;
               fraction = 0L;
            }

            if (whole < 1000L) {
               break;
            }

            // "T" is the last unit, so larger amounts just grow the whole part; 5000000000000000
            // gives "5000T".
            if (unitIndex >= CollectionsKt.getLastIndex(suffixes)) {
               break;
            }

            ++unitIndex;
         } while(true);

         // A zero decimal is dropped, so 2000 gives "2K". For 1500, the fraction is
         // (500*10+500)/1000 = 5, giving "1.5K".
         if (fraction == 0L) {
            StringBuilder rounded = new StringBuilder();
            rounded.append(whole);
            rounded.append(suffix);
            return rounded.toString();
         } else {
            StringBuilder decimal = new StringBuilder();
            decimal.append(whole);
            decimal.append('.');
            decimal.append(fraction);
            decimal.append(suffix);
            return decimal.toString();
         }
      }
   }
}
