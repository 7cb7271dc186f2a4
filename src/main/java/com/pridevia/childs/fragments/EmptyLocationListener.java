/*
 * Location listener whose four callbacks all do nothing, so registering it delivers no location,
 * status or provider change to anything; it only stores the fragment it was created for.
 */
package com.pridevia.childs.fragments;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class EmptyLocationListener implements LocationListener {

    final AdsListFragment fragment;

    EmptyLocationListener(AdsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
