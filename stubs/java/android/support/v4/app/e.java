/* Stand-in for the shrunk support-library DialogFragment (android.support.v4.app.e): a fragment
 * shown in its own Dialog. Field f is that Dialog; it is made before the view hook
 * a(LayoutInflater, ViewGroup) runs (the app requests window features there) and is given the
 * view the hook returns. a(n, String) shows it (adds the fragment with that tag), a() dismisses
 * it (the dialog and the fragment). The dialog shows while the fragment is started; closing it
 * (Back) removes the fragment. */
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class e extends f {
    public Dialog f;

    /** show: add this fragment to the manager under the tag */
    public void a(n manager, String tag) {
        manager.manager.beginTransaction().add(this, tag).commit();
    }

    /** dismiss: close the dialog and remove the fragment */
    public void a() {
        getFragmentManager().beginTransaction().remove(this).commit();
        if (f != null) {
            f.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub always builds a plain Dialog here in onCreateView. The support library's
        // DialogFragment builds it through the overridable onCreateDialog before the view is
        // inflated, so a subclass cannot supply its own dialog in this stub.
        f = new Dialog(getActivity());
        f.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // closed by the user: the fragment goes too
                if (isAdded() && !isRemoving()) {
                    getFragmentManager().beginTransaction().remove(e.this).commitAllowingStateLoss();
                }
            }
        });
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            f.setContentView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        f.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        f.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f.dismiss();
    }
}
