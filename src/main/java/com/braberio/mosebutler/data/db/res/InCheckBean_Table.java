/*
 * Maps InCheckBean objects to rows of the in_check_table SQLite table for DBFlow, which calls
 * these methods to create the table, save, update, delete, test existence and load a bean. The
 * table has a long auto-increment id plus nine text columns. Every bind method, SQL string and
 * cursor read lists them in the same order: mailno, expcom, pass, mobile, store, marked, pay,
 * collect, flag. The plain insert leaves id out so SQLite assigns it, and DBFlow then copies the
 * new key into the bean through updateAutoIncrement.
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

public final class InCheckBean_Table extends ModelAdapter<InCheckBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(InCheckBean.class, "id");

  public static final Property<String> mailno = new Property<String>(InCheckBean.class, "mailno");

  public static final Property<String> expcom = new Property<String>(InCheckBean.class, "expcom");

  public static final Property<String> pass = new Property<String>(InCheckBean.class, "pass");

  public static final Property<String> mobile = new Property<String>(InCheckBean.class, "mobile");

  public static final Property<String> store = new Property<String>(InCheckBean.class, "store");

  public static final Property<String> marked = new Property<String>(InCheckBean.class, "marked");

  public static final Property<String> pay = new Property<String>(InCheckBean.class, "pay");

  public static final Property<String> collect = new Property<String>(InCheckBean.class, "collect");

  public static final Property<String> flag = new Property<String>(InCheckBean.class, "flag");

  /**
   * The order here is the column order of the compiled insert, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, mailno, expcom, pass, mobile, store, marked, pay, collect, flag};

  /**
   * A non-unique index named firstIndex over id and mailno; the false flag means repeated pairs
   * are allowed.
   */
  public static final IndexProperty<InCheckBean> index_firstIndex = new IndexProperty<InCheckBean>("firstIndex", false, InCheckBean.class, id, mailno);

  public InCheckBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<InCheckBean> getModelClass() {
    return InCheckBean.class;
  }

  @Override
  public final InCheckBean newInstance() {
    return new InCheckBean();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so "mailno" and "`mailno`" both match. Any name that is not a
    // column of this table throws IllegalArgumentException instead of returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`mailno`": {
        return mailno;
      }
      case "`expcom`": {
        return expcom;
      }
      case "`pass`": {
        return pass;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`store`": {
        return store;
      }
      case "`marked`": {
        return marked;
      }
      case "`pay`": {
        return pay;
      }
      case "`collect`": {
        return collect;
      }
      case "`flag`": {
        return flag;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void updateAutoIncrement(InCheckBean model, Number id) {
    // Called after an insert with the row id SQLite generated, so the bean's id matches its row.
    // longValue turns whatever Number type arrives into the long the column holds.
    model.setId(id.longValue());
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Number getAutoIncrementingId(InCheckBean model) {
    return model.getId();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final ModelSaver<InCheckBean> createSingleModelSaver() {
    // The saver pairs with updateAutoIncrement and getAutoIncrementingId, so saving this bean goes
    // through its auto-increment id.
    return new AutoIncrementModelSaver<InCheckBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, InCheckBean model) {
    // Only the nine text columns are added, with no id, matching getInsertStatementQuery. Keys are
    // backtick-quoted the same way as the SQL column names.
    contentValues.put("`mailno`", model.getMailno());
    contentValues.put("`expcom`", model.getExpcom());
    contentValues.put("`pass`", model.getPass());
    contentValues.put("`mobile`", model.getMobile());
    contentValues.put("`store`", model.getStore());
    contentValues.put("`marked`", model.getMarked());
    contentValues.put("`pay`", model.getPay());
    contentValues.put("`collect`", model.getCollect());
    contentValues.put("`flag`", model.getFlag());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, InCheckBean model) {
    // The id goes in before the text columns, so the values cover the full column set of
    // getCompiledStatementQuery.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, InCheckBean model,
                                          int start) {
    // Placeholder numbers are offset by start. With start 0 they fill ?1..?9 of the insert without
    // id; bindToStatement passes 1, so they land in ?2..?10 after the id. Null strings bind as SQL
    // NULL.
    databaseStatement.bindStringOrNull(1 + start, model.getMailno());
    databaseStatement.bindStringOrNull(2 + start, model.getExpcom());
    databaseStatement.bindStringOrNull(3 + start, model.getPass());
    databaseStatement.bindStringOrNull(4 + start, model.getMobile());
    databaseStatement.bindStringOrNull(5 + start, model.getStore());
    databaseStatement.bindStringOrNull(6 + start, model.getMarked());
    databaseStatement.bindStringOrNull(7 + start, model.getPay());
    databaseStatement.bindStringOrNull(8 + start, model.getCollect());
    databaseStatement.bindStringOrNull(9 + start, model.getFlag());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, InCheckBean model) {
    // The id takes ?1, and the text columns then shift up by one.
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                          InCheckBean model) {
    // There are eleven placeholders: ?1..?10 rewrite every column, id included, with the bean's
    // current values, and ?11 is the id in the WHERE clause, so the row keeps the same key.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getMailno());
    databaseStatement.bindStringOrNull(3, model.getExpcom());
    databaseStatement.bindStringOrNull(4, model.getPass());
    databaseStatement.bindStringOrNull(5, model.getMobile());
    databaseStatement.bindStringOrNull(6, model.getStore());
    databaseStatement.bindStringOrNull(7, model.getMarked());
    databaseStatement.bindStringOrNull(8, model.getPay());
    databaseStatement.bindStringOrNull(9, model.getCollect());
    databaseStatement.bindStringOrNull(10, model.getFlag());
    databaseStatement.bindLong(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, InCheckBean model) {
    // The id fills the only placeholder of the delete query.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InCheckBean model) {
    // Columns are read by name, so their order in the cursor does not matter. Missing or NULL
    // columns come back as DBFlow defaults: 0 for the id and null for text.
    model.setId(cursor.getLongOrDefault("id"));
    model.setMailno(cursor.getStringOrDefault("mailno"));
    model.setExpcom(cursor.getStringOrDefault("expcom"));
    model.setPass(cursor.getStringOrDefault("pass"));
    model.setMobile(cursor.getStringOrDefault("mobile"));
    model.setStore(cursor.getStringOrDefault("store"));
    model.setMarked(cursor.getStringOrDefault("marked"));
    model.setPay(cursor.getStringOrDefault("pay"));
    model.setCollect(cursor.getStringOrDefault("collect"));
    model.setFlag(cursor.getStringOrDefault("flag"));
  }

  @Override
  public final boolean exists(InCheckBean model, DatabaseWrapper wrapper) {
    // A bean whose id is 0 or below has not been given a row id yet, so it is reported missing
    // without any query. Otherwise a count query on the primary-key clause decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(InCheckBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InCheckBean model) {
    // Builds WHERE `id` equal to the bean's id, which exists uses to find this single row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id; the binding order comes from bindToStatement.
    return "INSERT INTO `in_check_table`(`id`,`mailno`,`expcom`,`pass`,`mobile`,`store`,`marked`,`pay`,`collect`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id carries AUTOINCREMENT; every other column is nullable TEXT.
    return "CREATE TABLE IF NOT EXISTS `in_check_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mailno` TEXT, `expcom` TEXT, `pass` TEXT, `mobile` TEXT, `store` TEXT, `marked` TEXT, `pay` TEXT, `collect` TEXT, `flag` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `in_check_table` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns a new one. The parameters are bound by bindToInsertStatement with
    // start 0.
    return "INSERT INTO `in_check_table`(`mailno`,`expcom`,`pass`,`mobile`,`store`,`marked`,`pay`,`collect`,`flag`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`in_check_table`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten SET values plus the WHERE id make the eleven bindings of bindToUpdateStatement.
    return "UPDATE `in_check_table` SET `id`=?,`mailno`=?,`expcom`=?,`pass`=?,`mobile`=?,`store`=?,`marked`=?,`pay`=?,`collect`=?,`flag`=? WHERE `id`=?";
  }
}
