/* Stand-in for the drag-sort list's drop listener (com.mobeta.android.dslv.n): a(from, to) is
 * called when a row dragged from adapter position `from` is dropped at position `to` (from != to). */
package com.mobeta.android.dslv;

public interface n {
    void a(int from, int to);
}
