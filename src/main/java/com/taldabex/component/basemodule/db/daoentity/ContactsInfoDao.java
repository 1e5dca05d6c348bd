/*
 * Maps ContactsInfo beans to the CONTACTS_INFO table through greenDAO. Properties lists the ten
 * columns by ordinal, and createTable builds them in that order. bindValues writes a bean into a
 * prepared statement at index ordinal + 1, and readEntity reads a row back at cursor offset +
 * ordinal. The key is an auto-incremented Long kept in primaryId, which updateKeyAfterInsert fills
 * in after an insert. Every column except NUMBER may be NULL, and NUMBER is always given the
 * bean's int.
 */
package com.taldabex.component.basemodule.db.daoentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldabex.component.basemodule.db.bean.ContactsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/*
 *     desc   : 通讯录联系人表
 */

public class ContactsInfoDao extends AbstractDao<ContactsInfo, Long> {

    public ContactsInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static final String TABLENAME = "CONTACTS_INFO";

    /**
     * Properties of entity ContactsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared INTEGER PRIMARY KEY, _id is SQLite's rowid alias, which is why
         * updateKeyAfterInsert can copy the insert's rowId into primaryId.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property UserHeadUrl = new Property(2, String.class, "userHeadUrl", false, "USER_HEAD_URL");
        public final static Property UserMobile = new Property(3, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property QdAccountId = new Property(6, String.class, "qdAccountId", false, "QD_ACCOUNT_ID");
        public final static Property ProjectRoles = new Property(7, String.class, "projectRoles", false, "PROJECT_ROLES");
        /**
         * The only primitive property; it maps to a NOT NULL column and is bound and read without
         * a null check.
         */
        public final static Property Number = new Property(8, int.class, "number", false, "NUMBER");
        public final static Property Time = new Property(9, Long.class, "time", false, "TIME");
    }


    public ContactsInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the bind and cursor indices; for
        // example TIME is ordinal 9, bound at index 10 and read at offset + 9.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"EMAIL\" TEXT," + // 1: email
                "\"USER_HEAD_URL\" TEXT," + // 2: userHeadUrl
                "\"USER_MOBILE\" TEXT," + // 3: userMobile
                "\"USER_ID\" TEXT," + // 4: userId
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"QD_ACCOUNT_ID\" TEXT," + // 6: qdAccountId
                "\"PROJECT_ROLES\" TEXT," + // 7: projectRoles
                "\"NUMBER\" INTEGER NOT NULL ," + // 8: number
                "\"TIME\" INTEGER);"); // 9: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ContactsInfo entity) {
        // Clearing first makes every null field skipped below end up NULL, instead of keeping the
        // previous entity's value on a reused statement.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        // A null primaryId leaves index 1 unbound, so SQLite assigns a fresh id on insert; a
        // non-null one is written as the row's id.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId.longValue());
        }

        // Fields set through setEmail, setUserHeadUrl, setUserName or setProjectRoles are never
        // null and so are always bound, possibly as ""; the other strings may be skipped and
        // stored as NULL.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(3, userHeadUrl);
        }

        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String qdAccountId = entity.getQdAccountId();
        if (qdAccountId != null) {
            stmt.bindString(7, qdAccountId);
        }

        String projectRoles = entity.getProjectRoles();
        if (projectRoles != null) {
            stmt.bindString(8, projectRoles);
        }
        // Bound unconditionally, so a bean whose number was never set stores 0.
        stmt.bindLong(9, entity.getNumber());

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(10, time.longValue());
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for SQLiteStatement; its indices and null checks
     * must stay identical, or the two paths would store different rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ContactsInfo entity) {
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(3, userHeadUrl);
        }

        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String qdAccountId = entity.getQdAccountId();
        if (qdAccountId != null) {
            stmt.bindString(7, qdAccountId);
        }

        String projectRoles = entity.getProjectRoles();
        if (projectRoles != null) {
            stmt.bindString(8, projectRoles);
        }
        stmt.bindLong(9, entity.getNumber());

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(10, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so this works when the entity's columns start
        // partway through a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ContactsInfo readEntity(Cursor cursor, int offset) {
        // Uses the constructor, which stores values as given, so NULL text columns come back as
        // null on this path.
        ContactsInfo entity = new ContactsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userHeadUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userMobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qdAccountId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // projectRoles
            cursor.getInt(offset + 8), // number
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // time
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsInfo entity, int offset) {
        // Goes through the setters instead, so NULL email, head URL, user name or project roles
        // come back as "" here, while the constructor path yields null.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserHeadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQdAccountId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectRoles(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getInt without an isNull check relies on the NOT NULL column.
        entity.setNumber(cursor.getInt(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ContactsInfo entity, long rowId) {
        // Copies the generated rowid into the bean so that later updates and deletes find it by
        // key; for example, the first insert into a fresh table sets primaryId to 1.
        entity.setPrimaryId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ContactsInfo entity) {
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactsInfo entity) {
        // A bean counts as stored only when primaryId is non-null; a bean read back from the table
        // always has one, because _id is its integer primary key.
        return entity.getPrimaryId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
