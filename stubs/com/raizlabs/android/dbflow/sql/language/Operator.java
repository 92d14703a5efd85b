/*
 * Small working replacement of DBFlow's Operator, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "column operation value", made by the Property methods (eq, like, lessThan, ...).
 * A null value gives IS NULL for eq / is and IS NOT NULL for notEq.
 */
public class Operator<T> implements SQLOperator {
    static final String EQUALS = "=";
    static final String NOT_EQUALS = "!=";

    private final NameAlias column;
    private final String operation;
    private final Object value;

    public Operator(NameAlias column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> bindArgs) {
        sql.append(column.getQuery());
        if (value != null) {
            sql.append(operation).append('?');
            bindArgs.add(value);
        } else if (EQUALS.equals(operation)) {
            sql.append(" IS NULL");
        } else if (NOT_EQUALS.equals(operation)) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(operation).append("NULL");
        }
    }
}
