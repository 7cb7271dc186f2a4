/*
 * Callback whose two methods do nothing; it serves the detail request made on a cache hit.
 */
package com.pridevia.childs.fragments;

final class EmptyDetailCallback extends com.b.a.a.f {
  final AdDetailFragment fragment;

  EmptyDetailCallback(final AdDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
  }

  @Override
  public void a(final String resultSet) {
  }
}
