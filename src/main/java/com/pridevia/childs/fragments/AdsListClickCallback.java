/*
 * Handles the reply to the contact-click post from AdsListClickListener: the string callback
 * prints its text and the no-argument callback does nothing.
 */
package com.pridevia.childs.fragments;

final class AdsListClickCallback extends com.b.a.a.f {
	final AdsListClickListener owner;

	@Override
	public final void a() {
	}

	@Override
	public final void a(String s) {
		System.out.println(s);
	}

	AdsListClickCallback(AdsListClickListener adsListClickListener) {
		super();
		owner = adsListClickListener;
	}
}
