package com.pridevia.childs.utils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Reshapes Persian/Arabic letters into their joined presentation forms, for displays that do not
 * join them. Used only when the "reshape" setting is on.
 */
public final class StringDecoder {

	private static final ArabicShaping shaper = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);

	public static String decode(String content) {
		try {
			return shaper.shape(content);
		} catch (ArabicShapingException e) {
			return content;
		}
	}

	/**
	 * For HTML bodies: only the text between tags is reshaped, tags and their attributes stay.
	 */
	public static String decodeAlt(String content) {
		StringBuilder out = new StringBuilder();
		int pos = 0;
		while (pos < content.length()) {
			int tag = content.indexOf('<', pos);
			if (tag < 0)
				tag = content.length();
			out.append(decode(content.substring(pos, tag)));
			int end = content.indexOf('>', tag);
			end = end < 0 ? content.length() : end + 1;
			out.append(content, tag, end);
			pos = end;
		}
		return out.toString();
	}
}
