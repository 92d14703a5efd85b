/*
 * Maps StoreBranchEntity objects to rows of the SQLite table table_store_branch for greenDAO,
 * whose base class calls the overridden hooks here when it inserts, updates, loads or deletes. The
 * static createTable and dropTable build and remove the table and its three indexes, and the table
 * must exist before any other operation touches it. Writes go through bindValues, which copies the
 * entity's 43 fields into a reused prepared statement. Reads go through readKey and the two
 * readEntity variants, which pull the same fields back out of a Cursor. Column position is the
 * shared contract: the Properties ordinals, the CREATE TABLE column order, the bind indexes and
 * the cursor offsets must all line up.
 */
package com.braberio.mosebutler.db.biz.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.braberio.mosebutler.db.entity.StoreBranchEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "table_store_branch".
*/
public class StoreBranchDao extends AbstractDao<StoreBranchEntity, Long> {

    /**
     * Name of the backing table; createTable, dropTable and the index statements repeat it as
     * string literals, so a rename must change every copy together.
     */
    public static final String TABLENAME = "table_store_branch";

    /**
     * Properties of entity StoreBranchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, field name, primary-key flag, column name). The
         * ordinal is the zero-based column position used by the readEntity offsets, and ordinal
         * plus one is the bindValues parameter index. Id is the only property flagged as primary
         * key, and it is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * Mailno is the leading column of both composite indexes built in createTable, so filters
         * on it alone can use an index.
         */
        public final static Property Mailno = new Property(3, String.class, "mailno", false, "MAILNO");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
        public final static Property Expcom = new Property(5, String.class, "expcom", false, "EXPCOM");
        public final static Property Dest = new Property(6, String.class, "dest", false, "DEST");
        public final static Property Weight = new Property(7, String.class, "weight", false, "WEIGHT");
        public final static Property Signer = new Property(8, String.class, "signer", false, "SIGNER");
        public final static Property Orderid = new Property(9, String.class, "orderid", false, "ORDERID");
        public final static Property Store = new Property(10, String.class, "store", false, "STORE");
        public final static Property Code = new Property(11, String.class, "code", false, "CODE");
        public final static Property Marked = new Property(12, String.class, "marked", false, "MARKED");
        public final static Property Sender_mobile = new Property(13, String.class, "sender_mobile", false, "SENDER_MOBILE");
        public final static Property Receiver_mobile = new Property(14, String.class, "receiver_mobile", false, "RECEIVER_MOBILE");
        public final static Property Freight = new Property(15, String.class, "freight", false, "FREIGHT");
        public final static Property Payer_isrec = new Property(16, String.class, "payer_isrec", false, "PAYER_ISREC");
        public final static Property Paymode = new Property(17, String.class, "paymode", false, "PAYMODE");
        public final static Property Receiver_payvalue = new Property(18, String.class, "receiver_payvalue", false, "RECEIVER_PAYVALUE");
        public final static Property Collect_value = new Property(19, String.class, "collect_value", false, "COLLECT_VALUE");
        public final static Property Remark = new Property(20, String.class, "remark", false, "REMARK");
        public final static Property Img = new Property(21, String.class, "img", false, "IMG");
        public final static Property Site = new Property(22, String.class, "site", false, "SITE");
        public final static Property Upload_status = new Property(23, String.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Save_date = new Property(24, String.class, "save_date", false, "SAVE_DATE");
        public final static Property Upload_time = new Property(25, String.class, "upload_time", false, "UPLOAD_TIME");
        public final static Property Remark1 = new Property(26, String.class, "remark1", false, "REMARK1");
        public final static Property Remark2 = new Property(27, String.class, "remark2", false, "REMARK2");
        public final static Property Remark3 = new Property(28, String.class, "remark3", false, "REMARK3");
        public final static Property Sender_name = new Property(29, String.class, "sender_name", false, "SENDER_NAME");
        public final static Property Sender_identity_card = new Property(30, String.class, "sender_identity_card", false, "SENDER_IDENTITY_CARD");
        public final static Property Receiver_name = new Property(31, String.class, "receiver_name", false, "RECEIVER_NAME");
        public final static Property Receiver_identity_card = new Property(32, String.class, "receiver_identity_card", false, "RECEIVER_IDENTITY_CARD");
        public final static Property Iself = new Property(33, String.class, "iself", false, "ISELF");
        public final static Property Send_sms = new Property(34, String.class, "send_sms", false, "SEND_SMS");
        public final static Property User_mobile = new Property(35, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property Service_tel = new Property(36, String.class, "service_tel", false, "SERVICE_TEL");
        public final static Property Address = new Property(37, String.class, "address", false, "ADDRESS");
        /**
         * Opt, Touch, Smssp and Is_touch are the only Integer properties; they map to INTEGER
         * columns, are bound with bindLong and read back with getInt. An Integer widens to long
         * without loss, so the round trip keeps its value.
         */
        public final static Property Opt = new Property(38, Integer.class, "opt", false, "OPT");
        public final static Property Touch = new Property(39, Integer.class, "touch", false, "TOUCH");
        public final static Property Smssp = new Property(40, Integer.class, "smssp", false, "SMSSP");
        public final static Property Is_touch = new Property(41, Integer.class, "is_touch", false, "IS_TOUCH");
        /**
         * Pic_path has the last ordinal, 42, so the table has 43 columns and the highest bind
         * index is 43. A new property would take ordinal 43 and must be appended at the same
         * position in createTable, bindValues and both readEntity methods.
         */
        public final static Property Pic_path = new Property(42, String.class, "pic_path", false, "PIC_PATH");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no owning session.
     */
    public StoreBranchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class.
     */
    public StoreBranchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the table and all three indexes, so with ifNotExists true
        // a repeat call on an existing schema does nothing instead of failing. The trailing space
        // keeps it apart from the name that follows. With false, execSQL throws if the table or an
        // index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // inserting a row with a NULL id makes SQLite assign a rowid larger than any used before
        // in this table, even after deletions. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"table_store_branch\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TIME\" TEXT," + // 2: time
                "\"MAILNO\" TEXT," + // 3: mailno
                "\"USER\" TEXT," + // 4: user
                "\"EXPCOM\" TEXT," + // 5: expcom
                "\"DEST\" TEXT," + // 6: dest
                "\"WEIGHT\" TEXT," + // 7: weight
                "\"SIGNER\" TEXT," + // 8: signer
                "\"ORDERID\" TEXT," + // 9: orderid
                "\"STORE\" TEXT," + // 10: store
                "\"CODE\" TEXT," + // 11: code
                "\"MARKED\" TEXT," + // 12: marked
                "\"SENDER_MOBILE\" TEXT," + // 13: sender_mobile
                "\"RECEIVER_MOBILE\" TEXT," + // 14: receiver_mobile
                "\"FREIGHT\" TEXT," + // 15: freight
                "\"PAYER_ISREC\" TEXT," + // 16: payer_isrec
                "\"PAYMODE\" TEXT," + // 17: paymode
                "\"RECEIVER_PAYVALUE\" TEXT," + // 18: receiver_payvalue
                "\"COLLECT_VALUE\" TEXT," + // 19: collect_value
                "\"REMARK\" TEXT," + // 20: remark
                "\"IMG\" TEXT," + // 21: img
                "\"SITE\" TEXT," + // 22: site
                "\"UPLOAD_STATUS\" TEXT," + // 23: upload_status
                "\"SAVE_DATE\" TEXT," + // 24: save_date
                "\"UPLOAD_TIME\" TEXT," + // 25: upload_time
                "\"REMARK1\" TEXT," + // 26: remark1
                "\"REMARK2\" TEXT," + // 27: remark2
                "\"REMARK3\" TEXT," + // 28: remark3
                "\"SENDER_NAME\" TEXT," + // 29: sender_name
                "\"SENDER_IDENTITY_CARD\" TEXT," + // 30: sender_identity_card
                "\"RECEIVER_NAME\" TEXT," + // 31: receiver_name
                "\"RECEIVER_IDENTITY_CARD\" TEXT," + // 32: receiver_identity_card
                "\"ISELF\" TEXT," + // 33: iself
                "\"SEND_SMS\" TEXT," + // 34: send_sms
                "\"USER_MOBILE\" TEXT," + // 35: user_mobile
                "\"SERVICE_TEL\" TEXT," + // 36: service_tel
                "\"ADDRESS\" TEXT," + // 37: address
                "\"OPT\" INTEGER," + // 38: opt
                "\"TOUCH\" INTEGER," + // 39: touch
                "\"SMSSP\" INTEGER," + // 40: smssp
                "\"IS_TOUCH\" INTEGER," + // 41: is_touch
                "\"PIC_PATH\" TEXT);"); // 42: pic_path
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_table_store_branch_UPLOAD_STATUS ON table_store_branch" +
                " (\"UPLOAD_STATUS\");");
        // Composite index on MAILNO then SAVE_DATE, added after the single-column UPLOAD_STATUS
        // index. SQLite can use it for lookups on MAILNO alone or on MAILNO with SAVE_DATE, but
        // not on SAVE_DATE alone. SAVE_DATE is TEXT, so within one mail number the rows are
        // ordered by string comparison.
        db.execSQL("CREATE INDEX " + constraint + "IDX_table_store_branch_MAILNO_SAVE_DATE ON table_store_branch" +
                " (\"MAILNO\",\"SAVE_DATE\");");
        // Same shape keyed on MAILNO then TIME; a query that filters only on MAILNO may be served
        // by either composite index, as SQLite chooses.
        db.execSQL("CREATE INDEX " + constraint + "IDX_table_store_branch_MAILNO_TIME ON table_store_branch" +
                " (\"MAILNO\",\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw. SQLite removes the
        // three indexes together with the table, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_store_branch\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StoreBranchEntity entity) {
        // greenDAO reuses its prepared insert and update statements, so clearing first resets
        // every parameter to NULL. Without it, a null field would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based and sit one above the property ordinal: id (ordinal 0)
        // binds to 1, and pic_path (ordinal 42) binds to 43.
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the key and
        // updateKeyAfterInsert copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field below is bound only when set. A skipped field stays NULL from clearBindings,
        // so a null String is stored as SQL NULL rather than as any text.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String mailno = entity.getMailno();
        if (mailno != null) {
            stmt.bindString(4, mailno);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(5, user);
        }
 
        String expcom = entity.getExpcom();
        if (expcom != null) {
            stmt.bindString(6, expcom);
        }
 
        String dest = entity.getDest();
        if (dest != null) {
            stmt.bindString(7, dest);
        }
 
        // Weight, like freight and the other numeric-looking fields here, is bound as text, so SQL
        // comparisons on it are lexicographic: "10" sorts before "9".
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(8, weight);
        }
 
        String signer = entity.getSigner();
        if (signer != null) {
            stmt.bindString(9, signer);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(10, orderid);
        }
 
        String store = entity.getStore();
        if (store != null) {
            stmt.bindString(11, store);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(12, code);
        }
 
        String marked = entity.getMarked();
        if (marked != null) {
            stmt.bindString(13, marked);
        }
 
        String sender_mobile = entity.getSender_mobile();
        if (sender_mobile != null) {
            stmt.bindString(14, sender_mobile);
        }
 
        String receiver_mobile = entity.getReceiver_mobile();
        if (receiver_mobile != null) {
            stmt.bindString(15, receiver_mobile);
        }
 
        String freight = entity.getFreight();
        if (freight != null) {
            stmt.bindString(16, freight);
        }
 
        String payer_isrec = entity.getPayer_isrec();
        if (payer_isrec != null) {
            stmt.bindString(17, payer_isrec);
        }
 
        String paymode = entity.getPaymode();
        if (paymode != null) {
            stmt.bindString(18, paymode);
        }
 
        String receiver_payvalue = entity.getReceiver_payvalue();
        if (receiver_payvalue != null) {
            stmt.bindString(19, receiver_payvalue);
        }
 
        String collect_value = entity.getCollect_value();
        if (collect_value != null) {
            stmt.bindString(20, collect_value);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(21, remark);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(22, img);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(23, site);
        }
 
        // upload_status binds to index 24 and is the only column of the single-column index, so
        // lookups by upload state can use that index.
        String upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(24, upload_status);
        }
 
        // save_date (index 25) and time (index 3) are the second keys of the two MAILNO indexes,
        // so their text form decides the order of rows that share a mail number.
        String save_date = entity.getSave_date();
        if (save_date != null) {
            stmt.bindString(25, save_date);
        }
 
        String upload_time = entity.getUpload_time();
        if (upload_time != null) {
            stmt.bindString(26, upload_time);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(27, remark1);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(28, remark2);
        }
 
        String remark3 = entity.getRemark3();
        if (remark3 != null) {
            stmt.bindString(29, remark3);
        }
 
        String sender_name = entity.getSender_name();
        if (sender_name != null) {
            stmt.bindString(30, sender_name);
        }
 
        String sender_identity_card = entity.getSender_identity_card();
        if (sender_identity_card != null) {
            stmt.bindString(31, sender_identity_card);
        }
 
        String receiver_name = entity.getReceiver_name();
        if (receiver_name != null) {
            stmt.bindString(32, receiver_name);
        }
 
        String receiver_identity_card = entity.getReceiver_identity_card();
        if (receiver_identity_card != null) {
            stmt.bindString(33, receiver_identity_card);
        }
 
        String iself = entity.getIself();
        if (iself != null) {
            stmt.bindString(34, iself);
        }
 
        String send_sms = entity.getSend_sms();
        if (send_sms != null) {
            stmt.bindString(35, send_sms);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(36, user_mobile);
        }
 
        String service_tel = entity.getService_tel();
        if (service_tel != null) {
            stmt.bindString(37, service_tel);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(38, address);
        }
 
        // The four Integer fields use bindLong because SQLiteStatement has no int binder. The null
        // check matters here: passing a null Integer to bindLong would unbox it and throw
        // NullPointerException.
        Integer opt = entity.getOpt();
        if (opt != null) {
            stmt.bindLong(39, opt);
        }
 
        Integer touch = entity.getTouch();
        if (touch != null) {
            stmt.bindLong(40, touch);
        }
 
        Integer smssp = entity.getSmssp();
        if (smssp != null) {
            stmt.bindLong(41, smssp);
        }
 
        Integer is_touch = entity.getIs_touch();
        if (is_touch != null) {
            stmt.bindLong(42, is_touch);
        }
 
        // pic_path fills the last parameter, 43, one parameter for each column created by
        // createTable.
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(43, pic_path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from the cursor column given by offset. Checking isNull
        // first keeps a NULL _id as null instead of whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StoreBranchEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameter order must match
        // the column order. Offset shifts every column, so the same code can read an entity that
        // starts partway through a row: with offset 5, id comes from column 5 and pic_path from
        // column 47. Each column is tested with isNull so that SQL NULL becomes a Java null.
        StoreBranchEntity entity = new StoreBranchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mailno
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expcom
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dest
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // weight
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // signer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // store
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // code
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // marked
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sender_mobile
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // receiver_mobile
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // freight
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // payer_isrec
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // paymode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiver_payvalue
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // collect_value
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // remark
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // img
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // site
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // upload_status
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // save_date
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // upload_time
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // remark1
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // remark2
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // remark3
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // sender_name
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // sender_identity_card
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // receiver_name
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // receiver_identity_card
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // iself
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // send_sms
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // user_mobile
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // service_tel
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // address
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // opt
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // touch
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // smssp
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // is_touch
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42) // pic_path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StoreBranchEntity entity, int offset) {
        // Refills an existing entity in place instead of allocating one. Every one of the 43
        // setters is called, so a field whose column is NULL is overwritten with null rather than
        // left with its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMailno(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpcom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDest(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSigner(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStore(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMarked(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSender_mobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReceiver_mobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFreight(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPayer_isrec(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPaymode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReceiver_payvalue(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCollect_value(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemark(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImg(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSite(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpload_status(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSave_date(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUpload_time(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRemark1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemark2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRemark3(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSender_name(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSender_identity_card(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setReceiver_name(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setReceiver_identity_card(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIself(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSend_sms(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUser_mobile(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setService_tel(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setAddress(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // The Integer columns are read with getInt after an isNull check, because getInt has no
        // way to report NULL.
        entity.setOpt(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setTouch(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setSmssp(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setIs_touch(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        // Last column, at offset + 42; the offsets here must stay in step with the constructor
        // version above and with bindValues.
        entity.setPic_path(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StoreBranchEntity entity, long rowId) {
        // After an insert, stores the rowid SQLite produced in the entity and returns it as the
        // key. Because _id is INTEGER PRIMARY KEY, the rowid and the id are the same value; for
        // example, the third row inserted into a newly created table gets id 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StoreBranchEntity entity) {
        // Supplies the primary key the base class uses to find this entity's row. A null entity
        // gives null instead of throwing, and so does an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update operations for this entity type; they reuse
        // bindValues for the column values and getKey to pick the row.
        return true;
    }
    
}
