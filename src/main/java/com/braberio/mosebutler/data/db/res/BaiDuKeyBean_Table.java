/*
 * Maps BaiDuKeyBean objects to rows of the `baidukey_table` SQLite table for DBFlow. The Property
 * fields name each column for query building. The bind methods copy bean getters into
 * ContentValues or prepared-statement slots, and loadFromCursor copies a result row back through
 * the setters. keyId is the auto-increment primary key, so the plain insert leaves it out and the
 * saver writes the new row id back through updateAutoIncrement, while update, delete and exists
 * all select the row by keyId. Each bind method's slot order must match the placeholder order of
 * its paired SQL string further down.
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

public final class BaiDuKeyBean_Table extends ModelAdapter<BaiDuKeyBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> keyId = new Property<Long>(BaiDuKeyBean.class, "keyId");

  public static final Property<String> id = new Property<String>(BaiDuKeyBean.class, "id");

  public static final Property<String> appid = new Property<String>(BaiDuKeyBean.class, "appid");

  public static final Property<String> appkey = new Property<String>(BaiDuKeyBean.class, "appkey");

  public static final Property<String> company_code = new Property<String>(BaiDuKeyBean.class, "company_code");

  public static final Property<Integer> status = new Property<Integer>(BaiDuKeyBean.class, "status");

  /**
   * Same column order as getCreationQuery, with keyId first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{keyId,id,appid,appkey,company_code,status};

  /**
   * Index named firstIndex over keyId and id; the false argument makes it non-unique, so the index
   * itself rejects no duplicates.
   */
  public static final IndexProperty<BaiDuKeyBean> index_firstIndex = new IndexProperty<BaiDuKeyBean>("firstIndex", false, BaiDuKeyBean.class, keyId,id);

  @Override
  public final Class<BaiDuKeyBean> getModelClass() {
    return BaiDuKeyBean.class;
  }

  @Override
  public final BaiDuKeyBean newInstance() {
    return new BaiDuKeyBean();
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks when it lacks them, so both appid and `appid` reach the same
    // case; any other name, such as a column from another table, throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`keyId`":
        return keyId;
      case "`id`":
        return id;
      case "`appid`":
        return appid;
      case "`appkey`":
        return appkey;
      case "`company_code`":
        return company_code;
      case "`status`":
        return status;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(BaiDuKeyBean model, Number id) {
    // Called with the row id SQLite assigned on insert, so the in-memory bean carries the key its
    // row was stored under; a new row id of 42 sets keyId to 42.
    model.setKeyId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(BaiDuKeyBean model) {
    return model.getKeyId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "keyId";
  }

  @Override
  public final ModelSaver<BaiDuKeyBean> createSingleModelSaver() {
    // The auto-increment saver picks the insert form that omits keyId when the bean has no
    // positive id yet, then hands the assigned id to updateAutoIncrement.
    return new AutoIncrementModelSaver<BaiDuKeyBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaiDuKeyBean model) {
    values.put("`id`", model.getId());
    values.put("`appid`", model.getAppid());
    values.put("`appkey`", model.getAppkey());
    values.put("`company_code`", model.getCompany_code());
    values.put("`status`", model.getStatus());
  }

  @Override
  public final void bindToContentValues(ContentValues values, BaiDuKeyBean model) {
    values.put("`keyId`", model.getKeyId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaiDuKeyBean model,
      int start) {
    // Slots are offset by start: with start 0 they fill the five placeholders of
    // getInsertStatementQuery (id at 1, status at 5), and bindToStatement passes 1 so they land at
    // 2 to 6 behind keyId.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getAppid());
    statement.bindStringOrNull(3 + start, model.getAppkey());
    statement.bindStringOrNull(4 + start, model.getCompany_code());
    statement.bindLong(5 + start, model.getStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaiDuKeyBean model) {
    // keyId takes slot 1 of getCompiledStatementQuery, which is why the remaining columns are
    // bound with an offset of one.
    statement.bindLong(1, model.getKeyId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaiDuKeyBean model) {
    // Slots 1 to 6 fill the SET list of getUpdateStatementQuery and slot 7 its WHERE clause, so
    // keyId is bound twice and the row keeps its own key.
    statement.bindLong(1, model.getKeyId());
    statement.bindStringOrNull(2, model.getId());
    statement.bindStringOrNull(3, model.getAppid());
    statement.bindStringOrNull(4, model.getAppkey());
    statement.bindStringOrNull(5, model.getCompany_code());
    statement.bindLong(6, model.getStatus());
    statement.bindLong(7, model.getKeyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaiDuKeyBean model) {
    statement.bindLong(1, model.getKeyId());
  }

  @Override
  public final boolean exists(BaiDuKeyBean model, DatabaseWrapper wrapper) {
    // A keyId of zero or below, as on a bean never saved, returns false without touching the
    // database; otherwise it reports whether any row matches the primary clause.
    return model.getKeyId() > 0 && SQLite.selectCountOf()
    .from(BaiDuKeyBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper); }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaiDuKeyBean model) {
    // Columns are looked up by name, so the SELECT order does not matter; a column that is absent
    // or null yields the cursor's default, 0 for numbers and null for strings.
    model.setKeyId(cursor.getLongOrDefault("keyId"));
    model.setId(cursor.getStringOrDefault("id"));
    model.setAppid(cursor.getStringOrDefault("appid"));
    model.setAppkey(cursor.getStringOrDefault("appkey"));
    model.setCompany_code(cursor.getStringOrDefault("company_code"));
    model.setStatus(cursor.getIntOrDefault("status"));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaiDuKeyBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on keyId alone, the only primary key column; exists and the update and delete paths
    // rely on this clause.
    clause.and(keyId.eq(model.getKeyId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run against a database that already has the table without
    // failing; AUTOINCREMENT stops SQLite from reusing the keyId of a deleted row.
    return "CREATE TABLE IF NOT EXISTS `baidukey_table`(`keyId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `appid` TEXT, `appkey` TEXT, `company_code` TEXT, `status` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `baidukey_table`(`id`,`appid`,`appkey`,`company_code`,`status`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `baidukey_table`(`keyId`,`id`,`appid`,`appkey`,`company_code`,`status`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `baidukey_table` SET `keyId`=?,`id`=?,`appid`=?,`appkey`=?,`company_code`=?,`status`=? WHERE `keyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `baidukey_table` WHERE `keyId`=?";
  }

  @Override
  public final String getTableName() {
    return "`baidukey_table`";
  }

  public BaiDuKeyBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
