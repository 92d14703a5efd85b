/*
 * Small working replacement of DBFlow's Update, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

/**
 * UPDATE of the model's table, before its SET list.
 */
public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /**
     * Each assignment is written as an eq operator: column.eq(newValue).
     */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
