/*
 * Small working replacement of DBFlow's Delete, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Collections;

/**
 * DELETE from a model's table.
 */
public final class Delete {

    private Delete() {
    }

    /**
     * Deletes the rows matching all the conditions; with none, every row of the table.
     */
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        String head = "DELETE FROM " + FlowManager.getModelAdapter(table).getTableName();
        new Where<>(table, head, Collections.emptyList(), conditions).execute();
    }
}
