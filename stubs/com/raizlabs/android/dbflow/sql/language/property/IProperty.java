/*
 * Small working replacement of DBFlow's IProperty, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * A column of a table.
 */
public interface IProperty {
    NameAlias getNameAlias();
}
