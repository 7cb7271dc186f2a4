/*
 * Callback for the asynchronous contact-click request sent by AltContactCallListener; both methods
 * are empty, so the reply is discarded.
 */
package com.pridevia.childs.fragments;

final class AltContactCallCallback extends com.b.a.a.f {
	final AltContactCallListener owner;

	@Override
	public final void a() {
	}

	@Override
	public final void a(String s) {
	}

	AltContactCallCallback(AltContactCallListener altContactCallListener) {
		super();
		owner = altContactCallListener;
	}
}
