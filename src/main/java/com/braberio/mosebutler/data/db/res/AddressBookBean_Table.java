/*
 * Maps AddressBookBean objects to rows of address_book_table for the DBFlow ORM. The static
 * Property fields name the columns for query building, the bind methods copy bean fields into
 * insert, update and delete statements, and loadFromCursor copies a result row back into a bean.
 * keyId is an auto-increment primary key, so inserts leave it out for SQLite to assign, and
 * updateAutoIncrement then stores the new value on the bean. Updates, deletes and the existence
 * check all locate a row by keyId alone.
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

public final class AddressBookBean_Table extends ModelAdapter<AddressBookBean> {
    public static final Property<Long> keyId = new Property(AddressBookBean.class, "keyId");

    public static final Property<String> id = new Property(AddressBookBean.class, "id");

    public static final Property<String> name = new Property(AddressBookBean.class, "name");

    public static final Property<String> mobile = new Property(AddressBookBean.class, "mobile");

    public static final Property<String> province_id = new Property(AddressBookBean.class, "province_id");

    public static final Property<String> city_id = new Property(AddressBookBean.class, "city_id");

    public static final Property<String> area_id = new Property(AddressBookBean.class, "area_id");

    public static final Property<String> address = new Property(AddressBookBean.class, "address");

    public static final Property<String> typeid = new Property(AddressBookBean.class, "typeid");

    public static final Property<String> defaultX = new Property(AddressBookBean.class, "defaultX");

    /**
     * Column order here matches the CREATE statement and the compiled INSERT below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{keyId, id, name, mobile, province_id, city_id, area_id, address, typeid, defaultX};

    /**
     * Non-unique index named firstIndex covering only keyId.
     */
    public static final IndexProperty<AddressBookBean> index_firstIndex = new IndexProperty<>("firstIndex", false, AddressBookBean.class, keyId);

    public AddressBookBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AddressBookBean> getModelClass() {
        return AddressBookBean.class;
    }

    @Override
    public final AddressBookBean newInstance() {
        return new AddressBookBean();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both name and `name` select the same column; any name not in this
        // table throws instead of returning null.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`keyId`": {
                return keyId;
            }
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`mobile`": {
                return mobile;
            }
            case "`province_id`": {
                return province_id;
            }
            case "`city_id`": {
                return city_id;
            }
            case "`area_id`": {
                return area_id;
            }
            case "`address`": {
                return address;
            }
            case "`typeid`": {
                return typeid;
            }
            case "`defaultX`": {
                return defaultX;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(AddressBookBean model, Number id) {
        // Called after an insert with the generated row id, so the bean's keyId matches its new
        // row.
        model.setKeyId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(AddressBookBean model) {
        return model.getKeyId();
    }

    @Override
    public final ModelSaver<AddressBookBean> createSingleModelSaver() {
        // Uses the auto-increment saver, matching the keyId column that SQLite numbers itself.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Puts every column except keyId, which lets SQLite choose the key; bindToContentValues adds
     * keyId on top for writes that must carry it.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, AddressBookBean model) {

        values.put("`id`", model.getId());

        values.put("`name`", model.getName());

        values.put("`mobile`", model.getMobile());

        values.put("`province_id`", model.getProvince_id());

        values.put("`city_id`", model.getCity_id());

        values.put("`area_id`", model.getArea_id());

        values.put("`address`", model.getAddress());

        values.put("`typeid`", model.getTypeid());

        values.put("`defaultX`", model.getDefaultX());
    }

    @Override
    public final void bindToContentValues(ContentValues values, AddressBookBean model) {
        values.put("`keyId`", model.getKeyId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds the nine non-key columns to slots start+1 through start+9. With start 0 they fill the
     * nine placeholders of getInsertStatementQuery; with start 1 they fill slots 2 to 10 of
     * getCompiledStatementQuery. A null field is bound as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AddressBookBean model, int start) {

        statement.bindStringOrNull(1 + start, model.getId());

        statement.bindStringOrNull(2 + start, model.getName());

        statement.bindStringOrNull(3 + start, model.getMobile());

        statement.bindStringOrNull(4 + start, model.getProvince_id());

        statement.bindStringOrNull(5 + start, model.getCity_id());

        statement.bindStringOrNull(6 + start, model.getArea_id());

        statement.bindStringOrNull(7 + start, model.getAddress());

        statement.bindStringOrNull(8 + start, model.getTypeid());

        statement.bindStringOrNull(9 + start, model.getDefaultX());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AddressBookBean model) {
        // Slot 1 of the compiled insert is keyId, so the other columns are shifted by passing
        // start 1.
        statement.bindLong(1, model.getKeyId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fills the eleven placeholders of getUpdateStatementQuery: slots 1 to 10 are the SET values
     * in column order and slot 11 is the WHERE keyId, so the row is rewritten in place under the
     * same key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, AddressBookBean model) {
        statement.bindLong(1, model.getKeyId());

        statement.bindStringOrNull(2, model.getId());

        statement.bindStringOrNull(3, model.getName());

        statement.bindStringOrNull(4, model.getMobile());

        statement.bindStringOrNull(5, model.getProvince_id());

        statement.bindStringOrNull(6, model.getCity_id());

        statement.bindStringOrNull(7, model.getArea_id());

        statement.bindStringOrNull(8, model.getAddress());

        statement.bindStringOrNull(9, model.getTypeid());

        statement.bindStringOrNull(10, model.getDefaultX());
        statement.bindLong(11, model.getKeyId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, AddressBookBean model) {
        // The only placeholder of getDeleteStatementQuery, the keyId of the row to remove.
        statement.bindLong(1, model.getKeyId());
    }

    /**
     * Reads each column by name; the OrDefault getters give a default instead of failing when a
     * column is missing from the cursor or holds NULL, so partial selects still load.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, AddressBookBean model) {
        model.setKeyId(cursor.getLongOrDefault("keyId"));
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setMobile(cursor.getStringOrDefault("mobile"));
        model.setProvince_id(cursor.getStringOrDefault("province_id"));
        model.setCity_id(cursor.getStringOrDefault("city_id"));
        model.setArea_id(cursor.getStringOrDefault("area_id"));
        model.setAddress(cursor.getStringOrDefault("address"));
        model.setTypeid(cursor.getStringOrDefault("typeid"));
        model.setDefaultX(cursor.getStringOrDefault("defaultX"));
    }

    @Override
    public final boolean exists(AddressBookBean model, DatabaseWrapper wrapper) {
        // A keyId of 0 or less means the bean was never inserted, so it is reported absent without
        // a query; otherwise a count query on the primary key decides.
        return model.getKeyId() > 0 && SQLite.selectCountOf().from(AddressBookBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AddressBookBean model) {
        // Builds the clause keyId = the model's keyId that exists uses to find the row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(keyId.eq(model.getKeyId()));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "keyId";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes keyId, unlike getInsertStatementQuery, so a row can be written with an explicit
        // key; it has ten placeholders.
        return "INSERT INTO `address_book_table`(`keyId`,`id`,`name`,`mobile`,`province_id`,`city_id`,`area_id`,`address`,`typeid`,`defaultX`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op when the table is already there; keyId is the
        // autoincrement primary key and every other column is TEXT.
        return "CREATE TABLE IF NOT EXISTS `address_book_table`(`keyId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT, `mobile` TEXT, `province_id` TEXT, `city_id` TEXT, `area_id` TEXT, `address` TEXT, `typeid` TEXT, `defaultX` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `address_book_table` WHERE `keyId`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits keyId so SQLite assigns it; its nine placeholders are bound by
        // bindToInsertStatement with start 0.
        return "INSERT INTO `address_book_table`(`id`,`name`,`mobile`,`province_id`,`city_id`,`area_id`,`address`,`typeid`,`defaultX`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, ready to embed in SQL.
        return "`address_book_table`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `address_book_table` SET `keyId`=?,`id`=?,`name`=?,`mobile`=?,`province_id`=?,`city_id`=?,`area_id`=?,`address`=?,`typeid`=?,`defaultX`=? WHERE `keyId`=?";
    }
}
