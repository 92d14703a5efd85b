/*
 * Small working replacement of DBFlow's DatabaseHolder, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists every database of the app. The app's subclass (see FlowManager.HOLDER_CLASS) calls
 * {@link #putDatabase} once for each of its DatabaseDefinition classes.
 */
public abstract class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> tableDatabases = new HashMap<>();

    protected void putDatabase(DatabaseDefinition definition) {
        databases.put(definition.getAssociatedDatabaseClassFile(), definition);
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            tableDatabases.put(adapter.getModelClass(), definition);
        }
    }

    DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databases.get(databaseClass);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return tableDatabases.get(table);
    }

    void close() {
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
    }
}
