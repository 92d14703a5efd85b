/*
 * Small working replacement of DBFlow's NameAlias, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * The name of a column.
 */
public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /**
     * @return the plain column name, without backquotes
     */
    public String name() {
        return name;
    }

    /**
     * @return the name as written in SQL, in backquotes
     */
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
