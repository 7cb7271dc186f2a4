/* Stand-in for the swipe-to-dismiss helper's undo action (a.a.a.r): a() is the text of the undo
 * offer, b() puts the dismissed item back. */
package a.a.a;

public abstract class r {

    public r() {
    }

    public abstract String a();

    public abstract void b();
}
