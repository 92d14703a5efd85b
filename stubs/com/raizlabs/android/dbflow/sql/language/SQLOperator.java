/*
 * Small working replacement of DBFlow's SQLOperator, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition (or, in UPDATE ... SET, an assignment). Values never go into the SQL text: each is
 * written as a ? placeholder and added to the bind arguments in order.
 */
public interface SQLOperator {
    void appendTo(StringBuilder sql, List<Object> bindArgs);
}
