// Stand-in for the StringFunctions library; it keeps the library's obfuscated member names.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
    public String _initialize(BA ba) {
        return "";
    }

    /** The day of a "MM/dd/yyyy" date. */
    public int _vv1(String date) {
        return Integer.parseInt(date.substring(3, 5));
    }

    /** The month (1-12) of a "MM/dd/yyyy" date. */
    public int _vvvv0(String date) {
        return Integer.parseInt(date.substring(0, 2));
    }

    /** The year of a "MM/dd/yyyy" date: its last four characters. */
    public String _vvvvvvvv2(String date) {
        return date.substring(date.length() - 4);
    }

    /** Upper case. */
    public String _vvvvvvv5(String s) {
        return s.toUpperCase(BA.cul);
    }

    /** Mid: length characters from the 1-based start. */
    public String _vvvv5(String s, int start, int length) {
        return s.substring(start - 1, Math.min(s.length(), start - 1 + length));
    }

    /** The text between the first start and the next end after it; "" when either is missing. */
    public String _vvvv6(String s, String start, String end) {
        int from = s.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        int to = s.indexOf(end, from);
        return to < 0 ? "" : s.substring(from, to);
    }
}
