/* Stand-in for the shrunk support-library FragmentTransaction that n.a() begins, wrapping the
 * platform's android.app.FragmentTransaction: a(int containerId, f) replaces what the container
 * holds, a(String) adds the transaction to the back stack, a() commits it. */
package android.support.v4.app;

import android.app.FragmentTransaction;

public final class Transaction {
    private final FragmentTransaction transaction;

    Transaction(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public Transaction a(int containerId, f fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** addToBackStack */
    public Transaction a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
