/* Stand-in for the shrunk support-library FragmentManager (android.support.v4.app.n), wrapping
 * the platform's android.app.FragmentManager. a() begins a transaction (Transaction). h() i() j()
 * k() bring a child manager to created / activity created / started / resumed: the platform moves
 * child fragments along with their parent, so each only runs the pending transactions. */
package android.support.v4.app;

import android.app.FragmentManager;

public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public Transaction a() {
        return new Transaction(manager.beginTransaction());
    }

    public void h() {
        manager.executePendingTransactions();
    }

    public void i() {
        manager.executePendingTransactions();
    }

    public void j() {
        manager.executePendingTransactions();
    }

    public void k() {
        manager.executePendingTransactions();
    }
}
