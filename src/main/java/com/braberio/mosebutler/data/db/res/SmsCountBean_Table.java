/*
 * Maps SmsCountBean objects to rows of the `sms_count_table_new` SQLite table through DBFlow's
 * ModelAdapter contract. Column names match the bean's field names. The static Property fields
 * feed query building, the binding methods copy getters into ContentValues or statement
 * placeholders in the column order of the SQL strings, and loadFromCursor reads columns by name
 * back into the setters. `keyId` is the autoincrement primary key: inserts omit it, the saver
 * writes the assigned key back, and update, delete and exists all match on it. The two count
 * columns are INTEGER, and every other non-key column is TEXT.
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

public final class SmsCountBean_Table extends ModelAdapter<SmsCountBean> {
  public static final Property<Long> keyId = new Property<Long>(SmsCountBean.class, "keyId");

  public static final Property<String> userCode = new Property<String>(SmsCountBean.class, "userCode");

  public static final Property<String> branchCode = new Property<String>(SmsCountBean.class, "branchCode");

  public static final Property<Integer> smsCount = new Property<Integer>(SmsCountBean.class, "smsCount");

  public static final Property<Integer> deductCount = new Property<Integer>(SmsCountBean.class, "deductCount");

  public static final Property<String> saveDate = new Property<String>(SmsCountBean.class, "saveDate");

  public static final Property<String> uploadStatus = new Property<String>(SmsCountBean.class, "uploadStatus");

  /**
   * Same column order as the creation query, and it is returned without copying by
   * getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{keyId,userCode,branchCode,smsCount,deductCount,saveDate,uploadStatus};

  /**
   * Non-unique index over `keyId` and `uploadStatus`.
   */
  public static final IndexProperty<SmsCountBean> index_firstIndex = new IndexProperty<>("firstIndex", false, SmsCountBean.class, keyId, uploadStatus);

  /**
   * Non-unique index over `keyId`, `userCode` and `uploadStatus`.
   */
  public static final IndexProperty<SmsCountBean> index_secondIndex = new IndexProperty<>("secondIndex", false, SmsCountBean.class, keyId, userCode, uploadStatus);

  public SmsCountBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SmsCountBean> getModelClass() {
    return SmsCountBean.class;
  }

  @Override
  public final SmsCountBean newInstance() {
    return new SmsCountBean();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is quoted first so that bare and backticked names both match the quoted labels.
    // There is no case folding, so an exact-case column name is required, and any other name
    // throws.
    final String lower = QueryBuilder.quoteIfNeeded(name);
    switch (lower) {
      case "`keyId`":
        return keyId;
      case "`userCode`":
        return userCode;
      case "`branchCode`":
        return branchCode;
      case "`smsCount`":
        return smsCount;
      case "`deductCount`":
        return deductCount;
      case "`saveDate`":
        return saveDate;
      case "`uploadStatus`":
        return uploadStatus;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(SmsCountBean model, Number id) {
    // Receives the row id of the insert and stores it as the bean's key.
    model.setKeyId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(SmsCountBean model) {
    return model.getKeyId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "keyId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SmsCountBean model) {
    // `keyId` is omitted so that SQLite assigns it on insert.
    values.put("`userCode`", model.getUserCode());
    values.put("`branchCode`", model.getBranchCode());
    // The int counts are autoboxed to Integer for ContentValues.
    values.put("`smsCount`", model.getSmsCount());
    values.put("`deductCount`", model.getDeductCount());
    values.put("`saveDate`", model.getSaveDate());
    values.put("`uploadStatus`", model.getUploadStatus());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SmsCountBean model) {
    // The key goes in ahead of the other columns for writes that keep the existing `keyId`.
    values.put("`keyId`", model.getKeyId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SmsCountBean model,
      int start) {
    // Placeholder indexes are start plus 1 to 6. Start 0 suits getInsertStatementQuery, and start
    // 1 skips the key slot of the compiled query.
    statement.bindStringOrNull(1 + start, model.getUserCode());
    statement.bindStringOrNull(2 + start, model.getBranchCode());
    // The int counts widen to long for bindLong. No null is possible here because the fields are
    // primitives.
    statement.bindLong(3 + start, model.getSmsCount());
    statement.bindLong(4 + start, model.getDeductCount());
    statement.bindStringOrNull(5 + start, model.getSaveDate());
    statement.bindStringOrNull(6 + start, model.getUploadStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SmsCountBean model) {
    // `keyId` fills ?1 of getCompiledStatementQuery, and the rest follow from ?2.
    statement.bindLong(1, model.getKeyId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SmsCountBean model) {
    // ?1 to ?7 match the SET list and ?8 the WHERE key. Setting `keyId` to its own value leaves
    // the key unchanged, and any change to the update SQL must be mirrored in these indexes.
    statement.bindLong(1, model.getKeyId());
    statement.bindStringOrNull(2, model.getUserCode());
    statement.bindStringOrNull(3, model.getBranchCode());
    statement.bindLong(4, model.getSmsCount());
    statement.bindLong(5, model.getDeductCount());
    statement.bindStringOrNull(6, model.getSaveDate());
    statement.bindStringOrNull(7, model.getUploadStatus());
    statement.bindLong(8, model.getKeyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SmsCountBean model) {
    // Binds the key to the only placeholder of the delete query.
    statement.bindLong(1, model.getKeyId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SmsCountBean model) {
    // Reads each column by name, so the order of these calls does not matter, and an absent or
    // NULL column yields a default instead of an exception.
    model.setKeyId(cursor.getLongOrDefault("keyId"));
    model.setUserCode(cursor.getStringOrDefault("userCode"));
    model.setBranchCode(cursor.getStringOrDefault("branchCode"));
    model.setSmsCount(cursor.getIntOrDefault("smsCount"));
    model.setDeductCount(cursor.getIntOrDefault("deductCount"));
    model.setSaveDate(cursor.getStringOrDefault("saveDate"));
    model.setUploadStatus(cursor.getStringOrDefault("uploadStatus"));
  }

  @Override
  public final boolean exists(SmsCountBean model, DatabaseWrapper wrapper) {
    // A non-positive key means the bean was never inserted, so the check skips the count query and
    // returns false.
    return model.getKeyId() > 0 && SQLite.selectCountOf()
    .from(SmsCountBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SmsCountBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary clause has one condition: `keyId` equals the bean's key.
    clause.and(keyId.eq(model.getKeyId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open. The column order here is the one that all the
    // placeholder indexes assume.
    return "CREATE TABLE IF NOT EXISTS `sms_count_table_new`(`keyId` INTEGER PRIMARY KEY AUTOINCREMENT, `userCode` TEXT, `branchCode` TEXT, `smsCount` INTEGER, `deductCount` INTEGER, `saveDate` TEXT, `uploadStatus` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`sms_count_table_new`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Six placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `sms_count_table_new`(`userCode`,`branchCode`,`smsCount`,`deductCount`,`saveDate`,`uploadStatus`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders including the key, filled by bindToStatement.
    return "INSERT INTO `sms_count_table_new`(`keyId`,`userCode`,`branchCode`,`smsCount`,`deductCount`,`saveDate`,`uploadStatus`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `sms_count_table_new` SET `keyId`=?,`userCode`=?,`branchCode`=?,`smsCount`=?,`deductCount`=?,`saveDate`=?,`uploadStatus`=? WHERE `keyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `sms_count_table_new` WHERE `keyId`=?";
  }

  @Override
  public final ModelSaver<SmsCountBean> createSingleModelSaver() {
    // After an insert, the saver writes the new row id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<SmsCountBean>();
  }
}
