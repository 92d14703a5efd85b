/*
 * Maps ShelfInfoBean objects to the SQLite table `Shelf_table_new` through DBFlow's adapter
 * callbacks. The key is the text column shelfCode, and the model supplies its value. All three
 * columns are text and are bound with bindStringOrNull, so null fields become SQL NULL. Insert,
 * update and delete bind values by position and must follow the placeholder order of their SQL
 * strings. Rows are located by shelfCode alone.
 */
package com.braberio.mosebutler.data.db.res;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ShelfInfoBean_Table extends ModelAdapter<ShelfInfoBean> {
  public static final Property<String> shelfCode = new Property<String>(ShelfInfoBean.class, "shelfCode");

  public static final Property<String> serialNumber = new Property<String>(ShelfInfoBean.class, "serialNumber");

  public static final Property<String> time = new Property<String>(ShelfInfoBean.class, "time");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{shelfCode,serialNumber,time};

  /**
   * A non-unique index named firstIndex on shelfCode alone. The false argument is the unique flag.
   */
  public static final IndexProperty<ShelfInfoBean> index_firstIndex = new IndexProperty<ShelfInfoBean>("firstIndex", false, ShelfInfoBean.class,shelfCode);

  public ShelfInfoBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShelfInfoBean> getModelClass() {
    return ShelfInfoBean.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting lets callers pass a column name with or without backticks.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`shelfCode`": {
        return shelfCode;
      }
      case "`serialNumber`": {
        return serialNumber;
      }
      case "`time`": {
        return time;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // The key is declared as a table constraint on shelfCode. Inserting a second row with an
    // existing shelfCode violates it and fails.
    return "CREATE TABLE IF NOT EXISTS `Shelf_table_new`(`shelfCode` TEXT, `serialNumber` TEXT, `time` TEXT, PRIMARY KEY(`shelfCode`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ShelfInfoBean model,
      int start) {
    // With start 0, shelfCode, serialNumber and time fill placeholders 1 to 3, the same order as
    // the compiled insert's column list.
    sqLiteStatement.bindStringOrNull(start + 1, model.getShelfCode());
    sqLiteStatement.bindStringOrNull(start + 2, model.getSerialNumber());
    sqLiteStatement.bindStringOrNull(start + 3, model.getTime());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Shelf_table_new`(`shelfCode`,`serialNumber`,`time`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Shelf_table_new` SET `shelfCode`=?,`serialNumber`=?,`time`=? WHERE `shelfCode`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ShelfInfoBean model) {
    // The single placeholder of the delete query takes the model's shelfCode.
    sqLiteStatement.bindStringOrNull(1, model.getShelfCode());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, ShelfInfoBean model) {
    // shelfCode is bound at position 1 for SET and again at 4 for WHERE. The same value is used
    // for both, so an update cannot change the key of an existing row.
    sqLiteStatement.bindStringOrNull(1, model.getShelfCode());
    sqLiteStatement.bindStringOrNull(2, model.getSerialNumber());
    sqLiteStatement.bindStringOrNull(3, model.getTime());
    sqLiteStatement.bindStringOrNull(4, model.getShelfCode());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ShelfInfoBean model) {
    values.put("`shelfCode`", model.getShelfCode());
    values.put("`serialNumber`", model.getSerialNumber());
    values.put("`time`", model.getTime());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Shelf_table_new` WHERE `shelfCode`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ShelfInfoBean model) {
    // Each column is read by name, so the cursor's column order does not matter.
    model.setShelfCode(cursor.getStringOrDefault("shelfCode"));
    model.setSerialNumber(cursor.getStringOrDefault("serialNumber"));
    model.setTime(cursor.getStringOrDefault("time"));
  }

  @Override
  public final boolean exists(ShelfInfoBean model, DatabaseWrapper wrapper) {
    // There is no numeric-id guard here, so every call runs a count query keyed on shelfCode.
    return SQLite.selectCountOf().from(ShelfInfoBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShelfInfoBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(shelfCode.eq(model.getShelfCode()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Shelf_table_new`";
  }

  @Override
  public final ShelfInfoBean newInstance() {
    return new ShelfInfoBean();
  }
}
