/*
 * Maps DBNewsType objects to rows of the DBNEWS_TYPE table for greenDAO. Properties gives each
 * field a column ordinal from 0 to 6. bindValues writes the fields into statement parameters 1 to
 * 7, and readEntity reads them back from cursor columns offset+0 to offset+6. These three
 * orderings must stay in step, or values land in the wrong fields. createTable and dropTable
 * manage the schema, and the id column serves as the key, filled from the row id after an insert.
 */
package com.jallerix.sanfen.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DBNEWS_TYPE".
*/
public class DBNewsTypeDao extends AbstractDao<DBNewsType, Long> {

    public static final String TABLENAME = "DBNEWS_TYPE";

    /**
     * Properties of entity DBNewsType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, the Java type, the field name, a primary-key flag and the
         * column name. Each ordinal equals the cursor offset and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type_name = new Property(1, String.class, "type_name", false, "TYPE_NAME");
        public final static Property Icon_url = new Property(2, String.class, "icon_url", false, "ICON_URL");
        public final static Property Explain = new Property(3, String.class, "explain", false, "EXPLAIN");
        public final static Property Bg_color = new Property(4, String.class, "bg_color", false, "BG_COLOR");
        /**
         * newest_time and isSelect are primitives, so their columns are NOT NULL and both values
         * are always bound.
         */
        public final static Property Newest_time = new Property(5, int.class, "newest_time", false, "NEWEST_TIME");
        public final static Property IsSelect = new Property(6, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public DBNewsTypeDao(DaoConfig config) {
        super(config);
    }
    
    public DBNewsTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds "IF NOT EXISTS ", so running the create again on an existing table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so a row inserted without an
        // id gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"DBNEWS_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE_NAME\" TEXT," + // 1: type_name
                "\"ICON_URL\" TEXT," + // 2: icon_url
                "\"EXPLAIN\" TEXT," + // 3: explain
                "\"BG_COLOR\" TEXT," + // 4: bg_color
                "\"NEWEST_TIME\" INTEGER NOT NULL ," + // 5: newest_time
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 6: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing true adds "IF EXISTS ", so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBNEWS_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBNewsType entity) {
        // Bindings must be cleared first because null fields are skipped rather than bound.
        // Without the clear, a reused statement would keep the previous entity's value in those
        // parameters.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as SQL NULL, which lets SQLite assign the row id.
            stmt.bindLong(1, id);
        }
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(2, type_name);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(3, icon_url);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
 
        String bg_color = entity.getBg_color();
        if (bg_color != null) {
            stmt.bindString(5, bg_color);
        }
        stmt.bindLong(6, entity.getNewest_time());
        // The boolean is stored as the integer 1 or 0.
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBNewsType entity) {
        // Does the same as the DatabaseStatement overload but on the Android SQLiteStatement. Any
        // change to one must be mirrored in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(2, type_name);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(3, icon_url);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
 
        String bg_color = entity.getBg_color();
        if (bg_color != null) {
            stmt.bindString(5, bg_color);
        }
        stmt.bindLong(6, entity.getNewest_time());
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset+0 and is read as null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBNewsType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 3, type_name is
        // read from column 4 and isSelect from column 9. Any nonzero isSelect value reads as true.
        DBNewsType entity = new DBNewsType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // explain
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bg_color
            cursor.getInt(offset + 5), // newest_time
            cursor.getShort(offset + 6) != 0 // isSelect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBNewsType entity, int offset) {
        // Refills an existing instance instead of creating a new one, using the same column
        // mapping as the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExplain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBg_color(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewest_time(cursor.getInt(offset + 5));
        entity.setIsSelect(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBNewsType entity, long rowId) {
        // Copies the generated row id into the entity, so hasKey then returns true and later
        // updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBNewsType entity) {
        // A null entity returns a null key instead of throwing. hasKey, by contrast, dereferences
        // the entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DBNewsType entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations on this entity type.
        return true;
    }
    
}
