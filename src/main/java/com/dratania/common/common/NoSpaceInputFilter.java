/*
 * Android input filter that drops a whole insertion if any of its characters is whitespace;
 * returning null keeps other input as typed.
 */
package com.dratania.common.common;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceInputFilter implements InputFilter {

	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		for (int i = start; i < end; i++) {
			if (Character.isWhitespace(source.charAt(i))) {
				return "";
			}
		}
		return null;
	}

}
