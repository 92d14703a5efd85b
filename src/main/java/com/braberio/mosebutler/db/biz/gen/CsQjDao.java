/*
 * Maps CsQjEntity objects to and from rows of the SQLite table "table_csqj" through the greenDAO
 * AbstractDao base class, with a Long primary key. Properties assigns each of the 43 columns an
 * ordinal from 0 to 42, and every other part of the class relies on that same order. createTable
 * declares the columns in ordinal order, bindValues binds field N to statement parameter N+1, and
 * both readEntity overloads read field N from cursor column offset+N. updateKeyAfterInsert copies
 * the SQLite row id back into the entity, and getKey and readKey expose that id to the base class.
 * Adding, removing or reordering a column therefore means editing Properties, the CREATE TABLE
 * string, bindValues and both readEntity methods together.
 */
package com.braberio.mosebutler.db.biz.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.braberio.mosebutler.db.entity.CsQjEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "table_csqj".
 */
public class CsQjDao extends AbstractDao<CsQjEntity, Long> {

    /**
     * Matches the table name that createTable and dropTable write out as literals; they do not use
     * this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "table_csqj";

    /**
     * Properties of entity CsQjEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, so it is both the cursor offset used in readEntity
         * and one less than the parameter index used in bindValues. The id is the only property
         * flagged as primary key, and its column is "_id" rather than the property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Mailno = new Property(3, String.class, "mailno", false, "MAILNO");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
        public final static Property Expcom = new Property(5, String.class, "expcom", false, "EXPCOM");
        public final static Property Dest = new Property(6, String.class, "dest", false, "DEST");
        public final static Property Weight = new Property(7, String.class, "weight", false, "WEIGHT");
        public final static Property Signer = new Property(8, String.class, "signer", false, "SIGNER");
        public final static Property Orderid = new Property(9, String.class, "orderid", false, "ORDERID");
        public final static Property Store = new Property(10, String.class, "store", false, "STORE");
        public final static Property Code = new Property(11, String.class, "code", false, "CODE");
        /**
         * Columns 1 to 37 and column 42 are String properties stored as TEXT. Because they share
         * one type, swapping two of them in the binding or reading code still compiles and
         * silently misplaces data.
         */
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
         * Ordinals 38 to 41 are Integer properties stored as INTEGER columns, bound with bindLong
         * and read back with getInt.
         */
        public final static Property Opt = new Property(38, Integer.class, "opt", false, "OPT");
        public final static Property Touch = new Property(39, Integer.class, "touch", false, "TOUCH");
        public final static Property Smssp = new Property(40, Integer.class, "smssp", false, "SMSSP");
        public final static Property Is_touch = new Property(41, Integer.class, "is_touch", false, "IS_TOUCH");
        /**
         * The last ordinal is 42, so an entity spans 43 cursor columns and the insert statement
         * uses parameters 1 to 43.
         */
        public final static Property Pic_path = new Property(42, String.class, "pic_path", false, "PIC_PATH");
    }


    /**
     * The single-argument form passes only the table configuration to AbstractDao.
     */
    public CsQjDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also passes the daoSession to AbstractDao, for use by the base class.
     */
    public CsQjDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into the table statement and all three index statements. With
        // ifNotExists true, every statement is skipped when its object already exists, so the
        // method can be run again. With false, execSQL throws an SQLiteException if the table or
        // an index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so it is SQLite's rowid. Inserting it as NULL
        // lets SQLite choose the value, and AUTOINCREMENT stops ids of deleted rows from being
        // reused. The trailing numbers in the column comments are the Properties ordinals, and the
        // column order here must match them.
        db.execSQL("CREATE TABLE " + constraint + "\"table_csqj\" (" + //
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
        db.execSQL("CREATE INDEX " + constraint + "IDX_table_csqj_UPLOAD_STATUS ON table_csqj"
                + " (\"UPLOAD_STATUS\");");
        // Together with the single-column UPLOAD_STATUS index above, this composite index serves
        // queries that filter on MAILNO alone or on MAILNO and SAVE_DATE. SQLite can use the
        // leading MAILNO part by itself, but it cannot use this index for SAVE_DATE alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_table_csqj_MAILNO_SAVE_DATE ON table_csqj"
                + " (\"MAILNO\",\"SAVE_DATE\");");
        // A second composite index on MAILNO, this one paired with TIME, for lookups or sorting by
        // mail number and time. Every index adds work to each insert, because bindValues fills all
        // of these columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_table_csqj_MAILNO_TIME ON table_csqj"
                + " (\"MAILNO\",\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops the table's indexes along with it, so no separate DROP INDEX is needed.
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_csqj\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert statement from the entity, mapping ordinal N to parameter index N+1
     * because SQLite parameters start at 1. For example, mailno has ordinal 3 and is bound at
     * index 4.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CsQjEntity entity) {
        // The statement object can be reused for the next entity. Without clearing, a field that
        // is null now would keep the value bound for the previous entity, because null fields are
        // skipped rather than bound. After clearing, every skipped parameter reads as SQL NULL.
        stmt.clearBindings();
 
        // When the id is null, parameter 1 stays NULL, so SQLite assigns a new rowid for "_id". A
        // non-null id is bound as an explicit key, and the insert can then clash with an existing
        // row that has the same id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // From here to address, every String field follows the same pattern: it is bound with
        // bindString only when non-null, so null is stored as SQL NULL and an empty string is
        // stored as an empty string.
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
 
        String upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(24, upload_status);
        }
 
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
 
        // The Integer is unboxed and widened to long for bindLong. A null check is needed first,
        // because unboxing a null would throw a NullPointerException.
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
 
        // pic_path is the last parameter, at index 43. The insert statement must declare exactly
        // these 43 parameters in ordinal order.
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(43, pic_path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is not zero when the
        // entity's columns follow other columns in the same row. A NULL "_id" returns null rather
        // than 0, which getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CsQjEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional and follow ordinals 0 to 42. Each column is
        // checked with isNull first, so a NULL cell becomes a null field. Without the check,
        // getLong, getInt or getString would turn it into 0 or whatever the cursor returns for a
        // null string.
        CsQjEntity entity = new CsQjEntity( //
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
    public void readEntity(Cursor cursor, CsQjEntity entity, int offset) {
        // Refreshes an existing instance in place instead of creating a new one. Every field is
        // overwritten, including with null, so no value from before the read survives.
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
        // getInt returns an int, which is autoboxed to Integer for the setter. A NULL column gives
        // null here, not 0.
        entity.setOpt(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setTouch(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setSmssp(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setIs_touch(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setPic_path(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CsQjEntity entity, long rowId) {
        // rowId is the value SQLite returns for the inserted row. Because "_id" is the rowid
        // alias, writing it into the entity keeps the object in step with the table. For example,
        // inserting with a null id, where SQLite assigns rowid 17, leaves the entity's id at 17,
        // and the method returns 17 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CsQjEntity entity) {
        // A null entity yields a null key rather than a NullPointerException. A non-null entity
        // that has not been inserted yet also yields null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells the AbstractDao base class that entities of this type may be updated. The update
        // uses the bound column values together with the key that getKey returns.
        return true;
    }
    
}
