/*
 * Maps ExpcomBean objects to and from rows of the SQLite table `expcom_table` through DBFlow's
 * ModelAdapter contract. The static Property fields let queries name columns. Each SQL string
 * below is paired with a bind method whose argument positions must follow that string's
 * placeholder order. The `id` column is AUTOINCREMENT, so the plain insert leaves it out, and the
 * saver from createSingleModelSaver passes the row id SQLite assigns back into the model through
 * updateAutoIncrement.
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

public final class ExpcomBean_Table extends ModelAdapter<ExpcomBean> {
  public static final Property<Long> id = new Property<>(ExpcomBean.class, "id");

  public static final Property<String> code = new Property<>(ExpcomBean.class, "code");

  public static final Property<String> name = new Property<>(ExpcomBean.class, "name");

  public static final Property<String> mailno_regx = new Property<>(ExpcomBean.class, "mailno_regx");

  public static final Property<String> mailno_arrpay_regx = new Property<>(ExpcomBean.class, "mailno_arrpay_regx");

  public static final Property<String> mixed_in = new Property<>(ExpcomBean.class, "mixed_in");

  /**
   * Keep this order in step with the column order of getCreationQuery and
   * getCompiledStatementQuery: all three list id first and then the same five text columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, name, mailno_regx, mailno_arrpay_regx, mixed_in};

  /**
   * Both index definitions are non-unique (the false flag) and lead with id, the primary key,
   * pairing it with code and mixed_in respectively.
   */
  public static final IndexProperty<ExpcomBean> index_firstIndex = new IndexProperty<>("firstIndex", false, ExpcomBean.class, id, code);

  public static final IndexProperty<ExpcomBean> index_secondIndex = new IndexProperty<>("secondIndex", false, ExpcomBean.class, id, mixed_in);

  public ExpcomBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExpcomBean> getModelClass() {
    return ExpcomBean.class;
  }

  @Override
  public final String getTableName() {
    return "`expcom_table`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ExpcomBean newInstance() {
    return new ExpcomBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "code" and "`code`" reach the same
    // case; any name not in this table throws rather than returning null.
    String propName = QueryBuilder.quoteIfNeeded(columnName);
    switch (propName) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        return name;
      case "`mailno_regx`":
        return mailno_regx;
      case "`mailno_arrpay_regx`":
        return mailno_arrpay_regx;
      case "`mixed_in`":
        return mixed_in;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ExpcomBean model, Number id) {
    // The new row id arrives as a Number and is narrowed to long, the type read and written for
    // the id column everywhere else in this adapter.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ExpcomBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<ExpcomBean> createSingleModelSaver() {
    // AutoIncrementModelSaver lets an insert go through getInsertStatementQuery, which omits id,
    // so SQLite picks the key and it is written back through updateAutoIncrement.
    return new AutoIncrementModelSaver<ExpcomBean>();
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `expcom_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `mailno_regx` TEXT, `mailno_arrpay_regx` TEXT, `mixed_in` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      ExpcomBean model, int start) {
    // Positions are offset by start. With start 0 the five values fill placeholders 1 to 5 of
    // getInsertStatementQuery. bindToStatement passes 1, so id sits at 1, code lands at 2 and
    // mixed_in at 6 of getCompiledStatementQuery.
    sqLiteStatement.bindStringOrNull(1 + start, model.getCode());
    sqLiteStatement.bindStringOrNull(2 + start, model.getName());
    sqLiteStatement.bindStringOrNull(3 + start, model.getMailno_regx());
    sqLiteStatement.bindStringOrNull(4 + start, model.getMailno_arrpay_regx());
    sqLiteStatement.bindStringOrNull(5 + start, model.getMixed_in());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExpcomBean model) {
    values.put("`code`", model.getCode());
    values.put("`name`", model.getName());
    values.put("`mailno_regx`", model.getMailno_regx());
    values.put("`mailno_arrpay_regx`", model.getMailno_arrpay_regx());
    values.put("`mixed_in`", model.getMixed_in());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExpcomBean model) {
    // Unlike bindToInsertValues, which leaves id out for the autoincrement path, this version puts
    // id first and then reuses the insert values.
    values.put("`id`", model.getId());
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ExpcomBean model) {
    sqLiteStatement.bindLong(1, model.getId());
    this.bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, ExpcomBean model) {
    // Position 1 fills SET `id` and position 7 fills WHERE `id`; both take the same value, so an
    // update rewrites every column but leaves the row under its own key.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getCode());
    sqLiteStatement.bindStringOrNull(3, model.getName());
    sqLiteStatement.bindStringOrNull(4, model.getMailno_regx());
    sqLiteStatement.bindStringOrNull(5, model.getMailno_arrpay_regx());
    sqLiteStatement.bindStringOrNull(6, model.getMixed_in());
    sqLiteStatement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ExpcomBean model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExpcomBean model) {
    // The OrDefault getters fall back to a default value instead of failing when a column is null
    // or absent from the cursor.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setMailno_regx(cursor.getStringOrDefault("mailno_regx"));
    model.setMailno_arrpay_regx(cursor.getStringOrDefault("mailno_arrpay_regx"));
    model.setMixed_in(cursor.getStringOrDefault("mixed_in"));
  }

  @Override
  public final boolean exists(ExpcomBean model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a model that was never given a key, so the count query is skipped
    // and false is returned. Otherwise the row is looked up by the id clause from
    // getPrimaryConditionClause.
    return model.getId() > 0 && SQLite.selectCountOf().from(ExpcomBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExpcomBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has five placeholders, matching bindToInsertStatement with start 0; id is left for SQLite to
    // assign.
    return "INSERT INTO `expcom_table`(`code`,`name`,`mailno_regx`,`mailno_arrpay_regx`,`mixed_in`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has six placeholders, with id bound explicitly at position 1 by bindToStatement.
    return "INSERT INTO `expcom_table`(`id`,`code`,`name`,`mailno_regx`,`mailno_arrpay_regx`,`mixed_in`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `expcom_table` SET `id`=?,`code`=?,`name`=?,`mailno_regx`=?,`mailno_arrpay_regx`=?,`mixed_in`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `expcom_table` WHERE `id`=?";
  }
}
