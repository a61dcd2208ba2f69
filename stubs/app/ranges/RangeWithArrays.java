// Stand-in: RecyclerView's StaggeredGridLayoutManager.SavedState (anchor and visible anchor positions, span offsets,
// span lookup, reverse layout, anchor from end, last layout RTL, full-span items; package-private in the library) under
// the name app.parcel.TypedCreator (kind 4) fills.
package app.ranges;

import java.util.List;

public final class RangeWithArrays {
    public int first;
    public int second;
    public int firstCount;
    public int[] firstValues;
    public int secondCount;
    public int[] secondValues;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public List items;
}
