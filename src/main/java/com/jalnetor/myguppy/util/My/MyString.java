package com.jalnetor.myguppy.util.My;

import java.util.Locale;

/**
 * String helpers for the fixed-size text cells of the popups.
 */
public class MyString {
	/**
	 * Shortens s to at most max columns, a wide (Hangul) letter taking two, and marks the cut
	 * with "..".
	 */
	public static String smartCut(String s, int max) {
		if (s == null) return "";
		if (width(s) <= max) return s;
		StringBuilder cut = new StringBuilder();
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			int cw = width(s.substring(i, i + 1));
			if (w + cw > max - 2) break;
			cut.append(s.charAt(i));
			w += cw;
		}
		return cut.append("..").toString();
	}

	private static int width(String s) {
		int w = 0;
		for (int i = 0; i < s.length(); i++) w += s.charAt(i) >= 0x1100 ? 2 : 1;
		return w;
	}

	/** The characters of add that have not yet any place in have, each once, in order. */
	public static String nonOverlapAppendString(String have, String add) {
		if (add == null) return "";
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < add.length(); i++) {
			String c = add.substring(i, i + 1);
			if ((have == null || !have.contains(c)) && out.indexOf(c) < 0) out.append(c);
		}
		return out.toString();
	}

	/** An age in years, months (30 days) and days, written for the locale. */
	public static String makeDurationYMD(long duration, Locale locale) {
		long days = duration / (24L * 60 * 60 * 1000);
		long y = days / 365, m = days % 365 / 30, d = days % 365 % 30;
		boolean ko = locale != null && locale.getLanguage().equals("ko");
		StringBuilder out = new StringBuilder(ko ? "연령 :" : "Age :");
		if (y > 0) out.append(' ').append(y).append(ko ? "년" : "y");
		if (m > 0) out.append(' ').append(m).append(ko ? "개월" : "m");
		if (d > 0 || y + m == 0) out.append(' ').append(d).append(ko ? "일" : "d");
		return out.toString();
	}
}
