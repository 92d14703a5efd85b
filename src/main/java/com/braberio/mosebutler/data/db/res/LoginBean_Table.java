/*
 * Maps LoginBean objects to rows of login_table for DBFlow: a long auto-increment id and three
 * text columns, code, name and password. Every bind method, SQL string and cursor read keeps those
 * columns in that order. DBFlow calls these methods to create the table, insert, update, delete,
 * test existence and load beans. The plain insert leaves id out so SQLite generates it, after
 * which updateAutoIncrement copies the new key into the bean.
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

public final class LoginBean_Table extends ModelAdapter<LoginBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(LoginBean.class, "id");

  public static final Property<String> code = new Property<String>(LoginBean.class, "code");

  public static final Property<String> name = new Property<String>(LoginBean.class, "name");

  public static final Property<String> password = new Property<String>(LoginBean.class, "password");

  /**
   * The array order matches the compiled insert, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, name, password};

  /**
   * A non-unique index named firstIndex over id and code.
   */
  public static final IndexProperty<LoginBean> index_firstIndex = new IndexProperty<LoginBean>("firstIndex", false, LoginBean.class, id, code);

  public LoginBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoginBean> getModelClass() {
    return LoginBean.class;
  }

  @Override
  public final LoginBean newInstance() {
    return new LoginBean();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so plain and backticked names both match. Unknown names throw
    // instead of returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`code`": {
        return code;
      }
      case "`name`": {
        // Qualified with the class name because the method parameter is also called name and would
        // otherwise shadow the column property.
        return LoginBean_Table.name;
      }
      case "`password`": {
        return password;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void updateAutoIncrement(LoginBean model, Number id) {
    // Stores the row id returned by the insert back on the bean.
    model.setId(id.longValue());
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Number getAutoIncrementingId(LoginBean model) {
    return model.getId();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final ModelSaver<LoginBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<LoginBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, LoginBean model) {
    // No id here, matching the three-column insert query.
    contentValues.put("`code`", model.getCode());
    contentValues.put("`name`", model.getName());
    contentValues.put("`password`", model.getPassword());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, LoginBean model) {
    // The id comes first, so the values cover every column.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, LoginBean model,
                                          int start) {
    // With start 0 the columns fill ?1..?3 of the insert without id; bindToStatement passes 1, so
    // they fill ?2..?4 after the id.
    databaseStatement.bindStringOrNull(1 + start, model.getCode());
    databaseStatement.bindStringOrNull(2 + start, model.getName());
    databaseStatement.bindStringOrNull(3 + start, model.getPassword());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, LoginBean model) {
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, LoginBean model) {
    // ?1..?4 set every column, id included, to the bean's values, and ?5 is the id in the WHERE
    // clause.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getCode());
    databaseStatement.bindStringOrNull(3, model.getName());
    databaseStatement.bindStringOrNull(4, model.getPassword());
    databaseStatement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, LoginBean model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoginBean model) {
    // Missing or NULL columns yield defaults: 0 for id and null for text.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPassword(cursor.getStringOrDefault("password"));
  }

  @Override
  public final boolean exists(LoginBean model, DatabaseWrapper wrapper) {
    // An id of 0 or less means no row has been assigned yet, so no query runs. Otherwise a count
    // query on the id clause decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(LoginBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoginBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, so code and name play no part in finding the row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `login_table`(`id`,`code`,`name`,`password`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id is AUTOINCREMENT; the three text columns accept NULL.
    return "CREATE TABLE IF NOT EXISTS `login_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `password` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `login_table` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id to AUTOINCREMENT; parameters are bound by bindToInsertStatement with start 0.
    return "INSERT INTO `login_table`(`code`,`name`,`password`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`login_table`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders, matching the five bindings in bindToUpdateStatement.
    return "UPDATE `login_table` SET `id`=?,`code`=?,`name`=?,`password`=? WHERE `id`=?";
  }
}
