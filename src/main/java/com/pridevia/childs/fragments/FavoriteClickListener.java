/*
 * Toggles the bookmark on the shown ad. It checks the current state with the same id and 1 as
 * bindDetails, then swaps the star image and removes or adds the bookmark.
 */
package com.pridevia.childs.fragments;

import android.view.View;

import com.pridevia.childs.R;

final class FavoriteClickListener implements View.OnClickListener {
  final AdDetailFragment fragment;

  FavoriteClickListener(final AdDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    if (fragment.adsDatabase.isBookmarked(
        (String) fragment.details.get("id"), 1)) {
      fragment.favoriteView.setImageResource(R.drawable.star_normal);
      fragment.adsDatabase.removeBookmark(
          (String) fragment.details.get("id"), 1);
    } else {
      fragment.favoriteView.setImageResource(R.drawable.star_pressed);
      // The whole details map is stored, not just the id.
      fragment.adsDatabase.addBookmark(fragment.details, 1);
    }

  }
}
