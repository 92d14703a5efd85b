/*
 * Small working replacement of DBFlow's IndexProperty, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * An index over some columns of a model's table. SQLite index names are shared by all tables of a
 * database, so the index is named {@code <table>_<indexName>}: tables that each declare a
 * "firstIndex" all get theirs.
 */
public class IndexProperty<T> {
    private final String indexName;
    private final boolean unique;
    private final Class<T> table;
    private final IProperty[] properties;

    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... properties) {
        this.indexName = indexName;
        this.unique = unique;
        this.table = table;
        this.properties = properties;
    }

    /**
     * Creates the index unless it already exists.
     */
    public void createIfNotExists() {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        StringBuilder sql = new StringBuilder("CREATE ")
                .append(unique ? "UNIQUE " : "")
                .append("INDEX IF NOT EXISTS ")
                .append(QueryBuilder.quoteIfNeeded(tableName.replace("`", "") + "_" + indexName))
                .append(" ON ").append(tableName).append('(');
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            sql.append(properties[i].getNameAlias().getQuery());
        }
        sql.append(')');
        FlowManager.getDatabaseForTable(table).getWritableDatabase().execSQL(sql.toString());
    }
}
