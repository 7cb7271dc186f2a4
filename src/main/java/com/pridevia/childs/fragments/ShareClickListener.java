/*
 * Shares the shown ad as plain text. The subject is the title, and the body is the title, a
 * newline and an ad link built from the id, all wrapped in a chooser titled with share_title.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.view.View;

import com.pridevia.childs.R;

final class ShareClickListener implements View.OnClickListener {
  final AdDetailFragment fragment;

  ShareClickListener(final AdDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    // Requires title and id in details; if either is missing, toString throws.
    String message = ((String) fragment.details
        .get("title")).toString();
    message = message + "\n";
    message += "http://portal.example/ad/"
        + ((String) fragment.details.get("id")).toString();
    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
        ((String) fragment.details.get("title"))
        .toString());
    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
    fragment.a(Intent.createChooser(sendIntent,
        fragment.i().getString(R.string.share_title)));
  }
}
