/*
 * Small working replacement of DBFlow's Property, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A typed column; its methods make the conditions of a query.
 */
public class Property<T> implements IProperty {
    private final NameAlias nameAlias;

    /**
     * @param table the model class whose table holds the column (the *_Table classes pass it;
     *              a condition is always run on the table of its query)
     */
    public Property(Class<?> table, String columnName) {
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(nameAlias, "=", value);
    }

    /**
     * Same as eq.
     */
    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(nameAlias, "!=", value);
    }

    /**
     * SQL LIKE: the pattern's % and _ are wildcards.
     */
    public Operator<T> like(String pattern) {
        return new Operator<>(nameAlias, " LIKE ", pattern);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(nameAlias, "<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return new Operator<>(nameAlias, "<=", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return new Operator<>(nameAlias, ">=", value);
    }
}
