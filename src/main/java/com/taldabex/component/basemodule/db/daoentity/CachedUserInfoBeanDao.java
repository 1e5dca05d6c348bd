/*
 * Maps CachedUserInfoBean objects to a two-column SQLite table keyed by a caller-supplied string.
 * Writes go through bindValues, which binds the id and the user-info object after turning it into
 * text with UserInfoBeanConverter. Reads go through readEntity, which turns that text back into an
 * object. Because the key is a string rather than a row id, an insert leaves the entity's key
 * unchanged, and a null key cannot be stored because the column is NOT NULL.
 */
package com.taldabex.component.basemodule.db.daoentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldabex.component.basemodule.userinfo.bean.CachedUserInfoBean;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.converter.UserInfoBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CACHED_USER_INFO_BEAN".
*/
public class CachedUserInfoBeanDao extends AbstractDao<CachedUserInfoBean, String> {

    public static final String TABLENAME = "CACHED_USER_INFO_BEAN";

    /**
     * Properties of entity CachedUserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match column positions, so cursor offset + ordinal and bind index ordinal + 1
         * address the same column; ordinal 0 is the primary key.
         */
        public final static Property UniqueCachedId = new Property(0, String.class, "uniqueCachedId", true, "UNIQUE_CACHED_ID");
        public final static Property UserInfoBean = new Property(1, String.class, "userInfoBean", false, "USER_INFO_BEAN");
    }

    /**
     * A single converter instance, shared by every bind and read in this DAO.
     */
    public final UserInfoBeanConverter userInfoBeanConverter = new UserInfoBeanConverter();


    public CachedUserInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CachedUserInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE does nothing when the table already exists; with false
        // it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHED_USER_INFO_BEAN\" (" + //
                "\"UNIQUE_CACHED_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueCachedId
                "\"USER_INFO_BEAN\" TEXT);"); // 1: userInfoBean
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHED_USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CachedUserInfoBean entity) {
        // Clearing first means a field left unbound below is written as NULL, instead of keeping
        // the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String uniqueCachedId = entity.getUniqueCachedId();
        if (uniqueCachedId != null) {
            stmt.bindString(1, uniqueCachedId);
        }
 
        UserInfoBean userInfoBean = entity.getUserInfoBean();
        if (userInfoBean != null) {
            // The object is stored as the converter's string; a null bean leaves column 2 NULL,
            // and readEntity maps NULL back to null without calling the converter.
            stmt.bindString(2, userInfoBeanConverter.convertToDatabaseValue(userInfoBean));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the framework statement type; the two
     * must be changed together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CachedUserInfoBean entity) {
        stmt.clearBindings();
 
        String uniqueCachedId = entity.getUniqueCachedId();
        if (uniqueCachedId != null) {
            stmt.bindString(1, uniqueCachedId);
        }
 
        UserInfoBean userInfoBean = entity.getUserInfoBean();
        if (userInfoBean != null) {
            stmt.bindString(2, userInfoBeanConverter.convertToDatabaseValue(userInfoBean));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CachedUserInfoBean readEntity(Cursor cursor, int offset) {
        // Column 0 gives the key as stored; column 1 is converted only when it is not NULL.
        CachedUserInfoBean entity = new CachedUserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueCachedId
            cursor.isNull(offset + 1) ? null : userInfoBeanConverter.convertToEntityProperty(cursor.getString(offset + 1)) // userInfoBean
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CachedUserInfoBean entity, int offset) {
        entity.setUniqueCachedId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserInfoBean(cursor.isNull(offset + 1) ? null : userInfoBeanConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(CachedUserInfoBean entity, long rowId) {
        // The caller sets the key before the insert, so the SQLite rowid is ignored and the
        // existing string id is returned.
        return entity.getUniqueCachedId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CachedUserInfoBean entity) {
        if(entity != null) {
            return entity.getUniqueCachedId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CachedUserInfoBean entity) {
        // Any non-null id counts as a key, including an empty string.
        return entity.getUniqueCachedId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
