/*
 * Builds SQL selection and sort fragments as plain strings by concatenation: comparisons, IN
 * lists, AND chains and ORDER BY column lists. Most methods take an optional StringBuilder, append
 * to it (or to a new one when it is null) and return the builder's whole content. Text already in
 * a passed builder therefore ends up in the result. Values passed as strings are wrapped in double
 * quotes, and numbers and booleans are written bare.
 */
package com.allania.db_old;

import com.allania.utility.SharedStrings;
import com.allania.utility.Utils;

public class ContentSelector implements SharedStrings {

    /**
     * The equals flag chooses "=" or "<>". For example, select(null, "name", false, "x", true)
     * returns name<>"x".
     */
    public static String select(StringBuilder builder, String column,
                                 boolean equals, String right, boolean quoted) {
        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.append(column).append(equals ? "=" : "<>");
        if (quoted) {
            builder.append('"');
        }
        builder.append(right);
        if (quoted) {
            builder.append('"');
        }
        return builder.toString();
    }

    public static String equals(String column, String right) {
        return select(null, column, true, right, true);
    }

    /**
     * Writes the boolean as 1 or 0, so equals("flag", true) returns flag=1.
     */
    public static String equals(String column, boolean right) {
        return equals(column, right ? 1 : 0);
    }

    public static String equals(String column, long right) {
        return select(null, column, true, String.valueOf(right), false);
    }

    public static String notEquals(String column, long right) {
        return select(null, column, false, String.valueOf(right), false);
    }

    public static String notEquals(String column, String right) {
        return select(null, column, false, right, true);
    }

    /**
     * Returns nothing and has no null check, so the caller must pass a builder and read the text
     * from it afterwards.
     */
    public static void eq(StringBuilder b, String column, String likeRight) {
        b.append(column).append("=").append('"').append(likeRight).append('"');
    }

    public static String eq(StringBuilder b, String column, long val) {
        // Unlike the appending variants, this one passes the builder to Utils.clear before
        // appending the comparison.
        Utils.clear(b);
        return b.append(column).append('=').append(val).toString();
    }

    public static String equals(StringBuilder b, String column, String right) {
        // Deletes everything in the builder first, so only this comparison is returned.
        return b.delete(0, b.length()).append(column).append("=").append('"').append(right).append('"').toString();
    }

    /**
     * For the ids 3 and 5 this returns "id IN (3,5)", and an empty iterable gives "id IN ()". Each
     * Integer is unboxed to a long, so a null element throws NullPointerException.
     */
    public static String in(StringBuilder b, String column, Iterable<Integer> id) {
        if (b == null) {
            b = new StringBuilder();
        }
        b.append(column).append(" IN (");
        boolean f = true;
        for (long anId : id) {
            if (f) {
                f = false;
            } else {
                b.append(',');
            }
            b.append(anId);
        }
        b.append(')');
        return b.toString();
    }

    /**
     * Quotes each element, so the array {"a","b"} gives col IN ("a","b").
     */
    public static String in(StringBuilder b, String column, String[] elements) {
        if (b == null) {
            b = new StringBuilder();
        }
        b.append(column).append(" IN (");
        boolean f = true;
        for (String el : elements) {
            if (f) {
                f = false;
            } else {
                b.append(',');
            }
            b.append('"').append(el).append('"');
        }
        b.append(')');
        return b.toString();
    }

    /**
     * Puts a comma after every element and then removes the last one only when the array is not
     * empty. An empty array therefore gives "col IN ()".
     */
    public static <S extends CharSequence> String in(String column, S[] elements) {
        StringBuilder s = new StringBuilder();
        s.append(column).append(" IN (");
        for (CharSequence el : elements) {
            s.append('"').append(el).append("\",");
        }
        if (elements.length > 0) {
            s.deleteCharAt(s.length() - 1);
        }
        s.append(')');
        return s.toString();
    }

    /**
     * Joins the columns with commas and adds no direction, so sort("a","b") returns "a,b".
     */
    public static String sort(StringBuilder s, String... columns) {
        if (s == null) {
            s = new StringBuilder();
        }
        boolean f = true;
        for (String cl : columns) {
            if (f) {
                f = false;
            } else {
                s.append(',');
            }
            s.append(cl);
        }
        return s.toString();
    }

    public static String sort(String... column) {
        return sort(null, column);
    }

    /**
     * Joins the conditions with " AND ", so and("x=1","y=2") returns "x=1 AND y=2". No parentheses
     * are added around any condition.
     */
    public static String and(StringBuilder s, String... columns) {
        if (s == null) {
            s = new StringBuilder();
        }
        boolean f = true;
        for (String cl : columns) {
            if (f) {
                f = false;
            } else {
                s.append(" AND ");
            }
            s.append(cl);
        }
        return s.toString();
    }

    public static String and(String... column) {
        return and(null, column);
    }

    public static String sort(StringBuilder s, String column, boolean asc) {
        if (s == null) {
            s = new StringBuilder();
        }
        // Both directions are written with a space before and after, so sort("a", true) returns "a
        // ASC ".
        s.append(column).append(asc ? " ASC " : " DESC ");
        return s.toString();
    }

    public static String sort(String column, boolean asc) {
        return sort(null, column, asc);
    }

}
