/*
 * Small working replacement of DBFlow's BaseModel, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Base of the table beans. It holds no state, so Gson and Parcel see only the bean's own fields.
 */
public class BaseModel {

    /**
     * Inserts this bean through the given database (inside the caller's transaction).
     *
     * @return the new row id, or -1
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public long insert(DatabaseWrapper wrapper) {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        return adapter.insert(this, wrapper);
    }

    /**
     * Saves this bean through the given database: its row is updated when it exists and inserted
     * otherwise.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean save(DatabaseWrapper wrapper) {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        return adapter.save(this, wrapper);
    }
}
