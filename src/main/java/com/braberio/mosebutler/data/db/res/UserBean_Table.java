/*
 * Maps UserBean objects to rows of the `users_table` SQLite table for DBFlow's ModelAdapter
 * machinery. The static Property fields name the four columns for query building. The bind methods
 * copy model fields into ContentValues or into prepared-statement slots, in the same order as the
 * SQL strings at the bottom, and loadFromCursor copies a row back into a model. The id column
 * autoincrements, so the insert paths leave it out and the assigned key is written back through
 * updateAutoIncrement. Existence checks, updates and deletes all find the row by id.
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

public final class UserBean_Table extends ModelAdapter<UserBean> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(UserBean.class, "id");

  public static final Property<String> code = new Property<String>(UserBean.class, "code");

  public static final Property<String> name = new Property<String>(UserBean.class, "name");

  public static final Property<String> password = new Property<String>(UserBean.class, "password");

  /**
   * Listed in the same order as the columns in getCompiledStatementQuery, which is the full-row
   * order id, code, name, password.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,code,name,password};

  /**
   * Non-unique (the false flag) index named firstIndex over id and code; getCreationQuery does not
   * include it.
   */
  public static final IndexProperty<UserBean> index_firstIndex = new IndexProperty<>("firstIndex", false, UserBean.class, id, code);

  public UserBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserBean> getModelClass() {
    return UserBean.class;
  }

  @Override
  public final UserBean newInstance() {
    return new UserBean();
  }

  @Override
  public final Property getProperty(String propertyName) {
    // quoteIfNeeded wraps a bare name in backticks, so "code" and "`code`" both reach the same
    // case; any other name throws.
    final String columnName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        return name;
      case "`password`":
        return password;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(UserBean model, Number id) {
    // Receives the key the database assigned and stores it on the model, so later exists, update
    // and delete calls, which all match on id, find that row.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserBean model) {
    // Returned as the boxed long from getId; AutoIncrementModelSaver compares it against the
    // database to decide between insert and update.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<UserBean> createSingleModelSaver() {
    // Selecting the autoincrement saver ties inserts to the id-less insert path together with the
    // key write-back above.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserBean model) {

    // Keys are backtick-quoted to match the column names in the SQL strings. Id is left out so
    // that an insert lets SQLite assign it.
    values.put("`code`", model.getCode());
    values.put("`name`", model.getName());
    values.put("`password`", model.getPassword());
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserBean model) {
    // Full-row variant: it puts id first and then reuses bindToInsertValues, so the other three
    // columns are defined in one place.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserBean model,
                                    int start) {

    // Statement slots are 1-based and shifted by start. With start 0 they fill ?1..?3 of
    // getInsertStatementQuery; bindToStatement passes 1, so they land in ?2..?4 after id.
    statement.bindStringOrNull(1 + start, model.getCode());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getPassword());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserBean model) {
    // Slot 1 of getCompiledStatementQuery takes id, and the rest shift by one; for example, code
    // goes to 1 + 1 = 2.
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserBean model) {
    // Five slots match getUpdateStatementQuery. Slots 1–4 are the SET list, where id is rewritten
    // with its own value, and slot 5 is the WHERE id, so the row updated is the one whose id the
    // model holds.
    statement.bindLong(1 , model.getId());
    statement.bindStringOrNull(2 , model.getCode());
    statement.bindStringOrNull(3 , model.getName());
    statement.bindStringOrNull(4 , model.getPassword());
    statement.bindLong(5 , model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserBean model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserBean model) {

    // Reads by column name, so the order of columns in the cursor does not matter.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPassword(cursor.getStringOrDefault("password"));
  }

  @Override
  public final boolean exists(UserBean model, DatabaseWrapper databaseWrapper) {
    // An id of zero or less returns false without querying, because an unsaved model has no
    // database key. Otherwise, a SELECT COUNT on the primary-key clause decides.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(UserBean.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserBean model) {
    // The key is id alone, so the clause is one equality; for example, a model with id 5 gives
    // `id`=5.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `users_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `password` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`users_table`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four-slot insert that includes id, filled by bindToStatement.
    return "INSERT INTO `users_table`(`id`,`code`,`name`,`password`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Three-slot insert without id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `users_table`(`code`,`name`,`password`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders: four SET values plus the WHERE id, bound by bindToUpdateStatement.
    return "UPDATE `users_table` SET `id`=?,`code`=?,`name`=?,`password`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `users_table` WHERE `id`=?";
  }
}
