/*
 * Maps CauseGobackBean objects to rows of `cause_goback_table`, which holds an auto-increment id
 * plus code and name text columns. The column Properties feed query building. The bind methods
 * copy the bean's getters into ContentValues or statement slots in the order their paired SQL
 * strings expect, and loadFromCursor reads a row back through the setters. The plain insert leaves
 * id out so SQLite assigns it, and updateAutoIncrement stores that value on the bean; exists,
 * update and delete all locate the row by id.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CauseGobackBean_Table extends ModelAdapter<CauseGobackBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(CauseGobackBean.class, "id");

  public static final Property<String> code = new Property<String>(CauseGobackBean.class, "code");

  public static final Property<String> name = new Property<String>(CauseGobackBean.class, "name");

  /**
   * Same column order as getCreationQuery, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,code,name};

  /**
   * Non-unique index named firstIndex over id and code.
   */
  public static final IndexProperty<CauseGobackBean> index_firstIndex = new IndexProperty<CauseGobackBean>("firstIndex", false, CauseGobackBean.class, id,code);

  @Override
  public final Class<CauseGobackBean> getModelClass() {
    return CauseGobackBean.class;
  }

  @Override
  public final CauseGobackBean newInstance() {
    return new CauseGobackBean();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks when the name lacks them, so code and `code` reach the same case; any unknown
    // name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        // The parameter name hides the static name Property here, so the class prefix is needed to
        // return the column rather than the string argument.
        return CauseGobackBean_Table.name;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(CauseGobackBean model, Number id) {
    // Here id is the row id from the insert and hides the static id Property; a new row id of 7
    // sets the bean's id to 7.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CauseGobackBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<CauseGobackBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<CauseGobackBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CauseGobackBean model) {
    // id is left out so SQLite picks it; bindToContentValues puts it in front for a full row.
    values.put("`code`", model.getCode());
    values.put("`name`", model.getName());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CauseGobackBean model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CauseGobackBean model,
      int start) {
    // With start 0 these fill the two placeholders of getInsertStatementQuery; bindToStatement
    // passes 1 so code and name land at 2 and 3 behind id.
    statement.bindStringOrNull(1 + start, model.getCode());
    statement.bindStringOrNull(2 + start, model.getName());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CauseGobackBean model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CauseGobackBean model) {
    // Slots 1 to 3 are the SET values and slot 4 the WHERE id of getUpdateStatementQuery, so the
    // same id is bound twice.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getCode());
    statement.bindStringOrNull(3, model.getName());
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CauseGobackBean model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(CauseGobackBean model, DatabaseWrapper wrapper) {
    // An id of zero or below marks a bean never stored, so false is returned without running the
    // count query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CauseGobackBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper); }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CauseGobackBean model) {
    // Each column is read by name; an absent or null value gives the cursor's default, 0 for id
    // and null for code and name.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CauseGobackBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from handing out an id again after its row is deleted.
    return "CREATE TABLE IF NOT EXISTS `cause_goback_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `cause_goback_table`(`code`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `cause_goback_table`(`id`,`code`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `cause_goback_table` SET `id`=?,`code`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cause_goback_table` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`cause_goback_table`";
  }

  public CauseGobackBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
