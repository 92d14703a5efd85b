/*
 * Small working replacement of DBFlow's ModelAdapter, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * The mapping of one model class to its table, written per table as a *_Table subclass (the SQL
 * and the binding of each column), and the writes built on it. Writes without a DatabaseWrapper
 * go to the table's database as registered with FlowManager at the time of the call; the *All
 * methods write the whole collection in one transaction.
 */
public abstract class ModelAdapter<T> {
    private ModelSaver<T> modelSaver;

    /**
     * @param databaseDefinition the database whose definition lists this table
     */
    public ModelAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<T> getModelClass();

    /**
     * @return the table name in backquotes
     */
    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract T newInstance();

    public abstract String getCreationQuery();

    /**
     * INSERT of every column, the key included.
     */
    public abstract String getCompiledStatementQuery();

    /**
     * INSERT used for a new row; a table with an auto-increment key leaves the key out.
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the values of getInsertStatementQuery, the first one at position start + 1.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /**
     * Binds the values of getCompiledStatementQuery.
     */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /**
     * Receives the row id SQLite gave an inserted row; a table without an auto-increment key
     * ignores it.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new IllegalStateException(getTableName() + " has no auto-increment column");
    }

    public String getAutoIncrementingColumnName() {
        throw new IllegalStateException(getTableName() + " has no auto-increment column");
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    private synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, getDatabase());
    }

    /**
     * Updates the model's row when it exists and inserts it otherwise.
     */
    public boolean save(T model) {
        return save(model, getDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    /**
     * @return the new row id, or -1
     */
    public long insert(T model) {
        return insert(model, getDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model) {
        return getModelSaver().update(model, getDatabase());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, getDatabase());
    }

    public void saveAll(final Collection<T> models) {
        FlowManager.getDatabaseForTable(getModelClass()).executeTransaction(wrapper -> saveAll(models, wrapper));
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            save(model, wrapper);
        }
    }

    public void insertAll(final Collection<T> models) {
        FlowManager.getDatabaseForTable(getModelClass()).executeTransaction(wrapper -> {
            for (T model : models) {
                insert(model, wrapper);
            }
        });
    }

    public void updateAll(final Collection<T> models) {
        FlowManager.getDatabaseForTable(getModelClass()).executeTransaction(wrapper -> {
            for (T model : models) {
                getModelSaver().update(model, wrapper);
            }
        });
    }

    public void deleteAll(final Collection<T> models) {
        FlowManager.getDatabaseForTable(getModelClass()).executeTransaction(wrapper -> {
            for (T model : models) {
                getModelSaver().delete(model, wrapper);
            }
        });
    }
}
