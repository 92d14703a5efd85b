/*
 * Small working replacement of DBFlow's QueryBuilder, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Puts a name in backquotes unless it already is: "name" and "`name`" both give "`name`".
     */
    public static String quoteIfNeeded(String name) {
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
