/*
 * Retry for the ad detail view: hides the loading or error view and repeats fetchDetails, without
 * checking the network first.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.helpers.AppPreferences;

final class RetryDetailClickListener implements View.OnClickListener {
  final AdDetailFragment fragment;

  RetryDetailClickListener(final AdDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    AppPreferences.hideLoading(fragment.rootView);
    fragment.fetchDetails();
  }
}
