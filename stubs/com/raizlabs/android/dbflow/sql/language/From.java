/*
 * Small working replacement of DBFlow's From, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Collections;
import java.util.List;

/**
 * SELECT ... FROM the model's table, before its conditions.
 */
public class From<T> {
    private final Select select;
    private final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /**
     * The conditions are joined with AND; with none, every row matches.
     */
    public Where<T> where(SQLOperator... conditions) {
        String head = select.getQuery() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
        return new Where<>(table, head, Collections.emptyList(), conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public long count() {
        return where().count();
    }
}
