/* Stand-in for the swipe-to-dismiss helper's dismiss callback (a.a.a.m): a(position) removes the
 * swiped item (adapter position) and returns the undo action to offer. */
package a.a.a;

public interface m {
    r a(int position);
}
