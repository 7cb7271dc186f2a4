/*
 * Reshapes text in two passes. ICU's ArabicShaping first reshapes what it handles; decode then
 * rewrites each letter found in PERSIAN by checking its unshaped neighbours with joinsNext and
 * joinsPrevious and adding an offset to PERSIAN_FORMS. decodeAlt splits HTML into text runs and
 * tags and passes only the runs through decode.
 */
package com.pridevia.childs.utils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Reshapes Persian/Arabic letters into their joined presentation forms, for displays that do not
 * join them. Used only when the "reshape" setting is on.
 */
public final class StringDecoder {

	/**
	 * LENGTH_FIXED_SPACES_NEAR keeps the output as long as the input, which decode relies on when
	 * it writes out[i] for index i of content; one static instance serves every call.
	 */
	private static final ArabicShaping shaper = new ArabicShaping(
			ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_FIXED_SPACES_NEAR);

	/** The Persian letters the shaper leaves alone, with their first (isolated) form. */
	private static final String PERSIAN = "\u067e\u0686\u0698\u06a9\u06af\u06cc";
	/**
	 * Holds only the first form of each letter, in the same order as PERSIAN; decode reaches the
	 * other three forms by adding 1 to 3.
	 */
	private static final char[] PERSIAN_FORMS = {'\ufb56', '\ufb7a', '\ufb8a', '\ufb8e', '\ufb92', '\ufbfc'};

	/** Letters that join the letter after them. */
	private static boolean joinsNext(char c) {
		// The seven-character string lists letters in the range that join only backwards, and
		// index 2 of PERSIAN is left out as well.
		return (c >= '\u0626' && c <= '\u064a' && "\u0627\u0629\u062f\u0630\u0631\u0632\u0648".indexOf(c) < 0
				&& (c < '\u063b' || c > '\u063f')) || c == '\u0640' || (PERSIAN.indexOf(c) >= 0 && c != '\u0698');
	}

	/** Letters that join the letter before them. */
	private static boolean joinsPrevious(char c) {
		return (c >= '\u0622' && c <= '\u064a' && (c < '\u063b' || c > '\u063f')) || c == '\u0640'
				|| PERSIAN.indexOf(c) >= 0;
	}

	public static String decode(String content) {
		String shaped;
		try {
			shaped = shaper.shape(content);
		} catch (ArabicShapingException e) {
			// When ICU refuses the text, it comes back unchanged, without the Persian corrections
			// either.
			return content;
		}
		char[] out = shaped.toCharArray();
		// Neighbours are read from content, not from out, so an earlier rewrite never changes a
		// later decision.
		for (int i = 0; i < content.length(); i++) {
			int letter = PERSIAN.indexOf(content.charAt(i));
			if (letter < 0)
				continue;
			boolean previous = i > 0 && joinsNext(content.charAt(i - 1));
			// Index 2 of PERSIAN never takes a join with the letter after it, matching its
			// exclusion in joinsNext.
			boolean next = letter != 2 && i + 1 < content.length() && joinsPrevious(content.charAt(i + 1));
			// forms: isolated, final, initial, medial
			out[i] = (char) (PERSIAN_FORMS[letter] + (previous ? (next ? 3 : 1) : (next ? 2 : 0)));
		}
		return new String(out);
	}

	/**
	 * For HTML bodies: only the text between tags is reshaped, tags and their attributes stay.
	 */
	public static String decodeAlt(String content) {
		StringBuilder out = new StringBuilder();
		int pos = 0;
		// Example: "ab<b class=x>cd" gives decode("ab") + "<b class=x>" + decode("cd"); an
		// unclosed '<' copies the rest of the string unchanged.
		while (pos < content.length()) {
			int tag = content.indexOf('<', pos);
			if (tag < 0)
				tag = content.length();
			out.append(decode(content.substring(pos, tag)));
			int end = content.indexOf('>', tag);
			// end + 1 keeps the '>' inside the copied tag; with no '>', the copy runs to the end
			// of the string and the loop stops.
			end = end < 0 ? content.length() : end + 1;
			out.append(content, tag, end);
			pos = end;
		}
		return out.toString();
	}
}
