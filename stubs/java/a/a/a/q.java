/* Stand-in for the swipe-to-dismiss helper's undo mode (a.a.a.q): a() returns the values; the app
 * takes the first, single undo (one undo offer at a time). */
package a.a.a;

public enum q {
    SINGLE_UNDO;

    public static q[] a() {
        return values();
    }
}
