// Stand-in: RecyclerView's LinearLayoutManager.SavedState (anchor position, anchor offset, layout from end; the library
// keeps these fields package-private) under the name the parcel creator pool app.parcel.TypedCreator (kind 2) fills.
package app.ranges;

public final class RangeSpec {
    public int first;
    public int second;
    public boolean flag;
}
