/*
 * Maps SiteBean objects to rows of the `site_table` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for query building. The binding methods
 * copy bean getters into ContentValues or statement placeholders, in the same column order that
 * the SQL strings list, and loadFromCursor reads each column by name back into the bean setters.
 * The `id` column is an autoincrement primary key: inserts leave it out so SQLite assigns it, the
 * saver writes the new key back through updateAutoIncrement, and update, delete and exists all
 * match rows on `id`.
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

public final class SiteBean_Table extends ModelAdapter<SiteBean> {
  public static final Property<Long> id = new Property<Long>(SiteBean.class, "id");

  public static final Property<String> code = new Property<String>(SiteBean.class, "code");

  public static final Property<String> name = new Property<String>(SiteBean.class, "name");

  public static final Property<String> area_code = new Property<String>(SiteBean.class, "area_code");

  public static final Property<String> area_name = new Property<String>(SiteBean.class, "area_name");

  public static final Property<String> fax = new Property<String>(SiteBean.class, "fax");

  public static final Property<String> branch_id = new Property<String>(SiteBean.class, "branch_id");

  /**
   * Same column order as the creation query. getAllColumnProperties hands out this very array
   * rather than a copy, so changing an entry changes it for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,code,name,area_code,area_name,fax,branch_id};

  /**
   * Non-unique index (the false flag) over `id` and `code`.
   */
  public static final IndexProperty<SiteBean> index_firstIndex = new IndexProperty<>("firstIndex", false, SiteBean.class, id, code);

  public SiteBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SiteBean> getModelClass() {
    return SiteBean.class;
  }

  @Override
  public final SiteBean newInstance() {
    return new SiteBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels are backtick-quoted, so the name is quoted first and "code" and "`code`"
    // both match. No case folding happens despite the variable's name, so "CODE" reaches the
    // default branch and throws.
    final String lower = QueryBuilder.quoteIfNeeded(columnName);
    switch (lower) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        return name;
      case "`area_code`":
        return area_code;
      case "`area_name`":
        return area_name;
      case "`fax`":
        return fax;
      case "`branch_id`":
        return branch_id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(SiteBean model, Number id) {
    // The saver passes the row id that the insert produced; longValue drops any fraction from a
    // non-integral Number.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(SiteBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SiteBean model) {
    // `id` is left out so that the insert lets SQLite pick the key; the keys are quoted to match
    // the quoted column names.
    values.put("`code`", model.getCode());
    values.put("`name`", model.getName());
    values.put("`area_code`", model.getArea_code());
    values.put("`area_name`", model.getArea_name());
    values.put("`fax`", model.getFax());
    values.put("`branch_id`", model.getBranch_id());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SiteBean model) {
    // Adds the key ahead of the other columns, for writes that must carry the existing `id`.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SiteBean model, int start) {
    // Placeholders are 1-based and shifted by start. With start 0 these fill ?1 to ?6 of
    // getInsertStatementQuery; with start 1, as bindToStatement passes, they fill ?2 to ?7 of the
    // compiled query.
    statement.bindStringOrNull(1 + start, model.getCode());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getArea_code());
    statement.bindStringOrNull(4 + start, model.getArea_name());
    statement.bindStringOrNull(5 + start, model.getFax());
    statement.bindStringOrNull(6 + start, model.getBranch_id());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SiteBean model) {
    // `id` takes ?1 of getCompiledStatementQuery, which is why the remaining columns are bound
    // with an offset of 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SiteBean model) {
    // Eight values: ?1 to ?7 follow the SET list, and ?8 is the WHERE key. `id` is set to its own
    // value, so the row keeps its key. Any reordering of getUpdateStatementQuery must be mirrored
    // here.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getCode());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getArea_code());
    statement.bindStringOrNull(5, model.getArea_name());
    statement.bindStringOrNull(6, model.getFax());
    statement.bindStringOrNull(7, model.getBranch_id());
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SiteBean model) {
    // Fills the single `id` placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SiteBean model) {
    // The OrDefault readers fall back to a default instead of throwing when a column is absent or
    // NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setArea_code(cursor.getStringOrDefault("area_code"));
    model.setArea_name(cursor.getStringOrDefault("area_name"));
    model.setFax(cursor.getStringOrDefault("fax"));
    model.setBranch_id(cursor.getStringOrDefault("branch_id"));
  }

  @Override
  public final boolean exists(SiteBean model, DatabaseWrapper wrapper) {
    // A key of 0 or below marks a bean that was never inserted, so && returns false without
    // querying. Otherwise the method counts the rows whose `id` matches.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SiteBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SiteBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing. The column order here is the one
    // that every binding index above assumes.
    return "CREATE TABLE IF NOT EXISTS `site_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `area_code` TEXT, `area_name` TEXT, `fax` TEXT, `branch_id` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`site_table`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Six placeholders, bound by bindToInsertStatement with start 0.
    return "INSERT INTO `site_table`(`code`,`name`,`area_code`,`area_name`,`fax`,`branch_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders including `id`, bound by bindToStatement.
    return "INSERT INTO `site_table`(`id`,`code`,`name`,`area_code`,`area_name`,`fax`,`branch_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `site_table` SET `id`=?,`code`=?,`name`=?,`area_code`=?,`area_name`=?,`fax`=?,`branch_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `site_table` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<SiteBean> createSingleModelSaver() {
    // After an insert, this saver stores the generated row id back into the bean through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<SiteBean>();
  }
}
