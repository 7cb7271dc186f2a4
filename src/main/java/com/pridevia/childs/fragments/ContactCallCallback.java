/*
 * Callback for the contact-click request sent by ContactCallListener; neither method does
 * anything, so replies are discarded.
 */
package com.pridevia.childs.fragments;

final class ContactCallCallback extends com.b.a.a.f {
	final ContactCallListener owner;

	@Override
	public final void a() {
	}

	@Override
	public final void a(String s) {
	}

	ContactCallCallback(ContactCallListener contactCallListener) {
		super();
		owner = contactCallListener;
	}
}
