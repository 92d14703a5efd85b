/*
 * Small working replacement of DBFlow's FlowManager, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: the application calls {@code FlowManager.init(new FlowConfig.Builder(context).build())}
 * once at start. That loads the app's database list (what DBFlow's annotation processor would
 * have generated), a DatabaseHolder subclass named {@link #HOLDER_CLASS}. Databases open lazily,
 * on their first read or write.
 */
public final class FlowManager {
    /**
     * The app's DatabaseHolder, looked up by name as DBFlow looks up its generated holder.
     */
    static final String HOLDER_CLASS = "com.braberio.mosebutler.data.db.GeneratedDatabaseHolder";

    private static volatile FlowConfig config;
    private static volatile DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Calling init again (a new Application in the same process, as in tests) closes the
     * databases opened under the previous call; later reads and writes open them with the new
     * context.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        DatabaseHolder newHolder;
        try {
            newHolder = (DatabaseHolder) Class.forName(HOLDER_CLASS).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the database holder " + HOLDER_CLASS, e);
        }
        if (holder != null) {
            holder.close();
        }
        config = flowConfig;
        holder = newHolder;
    }

    public static Context getContext() {
        return checkInit().getContext();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        checkInit();
        DatabaseDefinition definition = holder.getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException(databaseClass.getName() + " is not a registered database");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        checkInit();
        DatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException(table.getName() + " is not a table of any registered database");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    private static FlowConfig checkInit() {
        FlowConfig current = config;
        if (current == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return current;
    }
}
