// Stand-in: RecyclerView's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (position, gap direction, unwanted
// gap after, gap per span; package-private in the library) under the name app.parcel.TypedCreator (kind 3) fills.
package app.ranges;

public final class RangeWithArray {
    public int first;
    public int second;
    public boolean flag;
    public int[] values;
}
