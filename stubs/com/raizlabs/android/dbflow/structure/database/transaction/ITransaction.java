/*
 * Small working replacement of DBFlow's ITransaction, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Work done inside one transaction by DatabaseDefinition.executeTransaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
