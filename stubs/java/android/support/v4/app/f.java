/* Stand-in for the shrunk support-library Fragment (android.support.v4.app.f), on the platform's
 * android.app.Fragment. The app reads the fields directly: C the activity it is attached to, q_2
 * its arguments, E the parent fragment (or null), K the retain flag, B the manager it was added
 * to, D the child manager (null until s()), j its state (1 created, 2 activity created,
 * 4 started, 5 resumed). The app overrides the hooks a(Bundle) (onCreate),
 * a(LayoutInflater, ViewGroup) (onCreateView) and c(Bundle) (onActivityCreated); the platform
 * callbacks set the fields and then call them. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends android.app.Fragment {
    public Activity C;
    public Bundle q_2;
    public f E;
    public boolean K;
    public n B;
    public n D;
    public int j;

    /** setArguments */
    public void f(Bundle arguments) {
        setArguments(arguments);
        q_2 = arguments;
    }

    /** getArguments */
    public final Bundle g() {
        return q_2;
    }

    /** getActivity */
    public final Activity h() {
        return C;
    }

    /** getResources */
    public final Resources i() {
        return getResources();
    }

    /** getString */
    public final String a(int resId) {
        return getString(resId);
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** the manager this fragment was added to */
    public final n j() {
        return B;
    }

    /** makes the child manager D */
    public final void s() {
        D = new n(getChildFragmentManager());
    }

    /** hook: onCreate */
    public void a(Bundle savedInstanceState) {
    }

    /** hook: onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** hook: onActivityCreated */
    public void c(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C = getActivity();
        B = new n(getFragmentManager());
        android.app.Fragment parent = getParentFragment();
        E = parent instanceof f ? (f) parent : null;
        q_2 = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j = 1;
        a(savedInstanceState);
        // K reaches the platform only here, once, after the hook a(Bundle), so a value written to
        // K later is not passed on. The support Fragment's manager reads its retain flag each time
        // it acts on it, such as on a configuration change.
        setRetainInstance(K);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        j = 2;
        c(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        j = 4;
    }

    @Override
    public void onResume() {
        super.onResume();
        j = 5;
    }

    @Override
    public void onPause() {
        j = 4;
        super.onPause();
    }

    @Override
    public void onStop() {
        j = 2;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        j = 1;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        j = 0;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        C = null;
        B = null;
        E = null;
    }
}
