/*
 * Maps MessageEntity objects to rows of the MESSAGE_ENTITY table for greenDAO. Properties,
 * createTable, both bindValues overloads and both readEntity methods share one column order:
 * ordinal n is table column n, cursor column offset + n and statement parameter n + 1. The base
 * class calls bindValues to write an entity, and readEntity or readKey to rebuild one from a
 * cursor row. It calls updateKeyAfterInsert to store a new row id, and getKey and hasKey to learn
 * whether an entity already has one. Adding or moving a column means changing all of these in
 * step.
 */
package com.taldabex.component.basemodule.db.daoentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldabex.component.basemodule.db.bean.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    /**
     * Must match the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_ENTITY";

    
    /**
     * Each Property holds ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal is also the cursor column read for that field, so this order must match createTable.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; it is a Long so that null can mean the entity
         * has no id yet.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property ConversationTime = new Property(1, Long.class, "conversationTime", false, "CONVERSATION_TIME");
        public final static Property ConversationTitle = new Property(2, String.class, "conversationTitle", false, "CONVERSATION_TITLE");
        public final static Property ConversationContent = new Property(3, String.class, "conversationContent", false, "CONVERSATION_CONTENT");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        /**
         * Properties typed int or boolean map to NOT NULL columns and are always bound, while Long
         * and String ones are nullable.
         */
        public final static Property NotificationStatus = new Property(5, int.class, "notificationStatus", false, "NOTIFICATION_STATUS");
        public final static Property IsTop = new Property(6, int.class, "isTop", false, "IS_TOP");
        public final static Property SkipModel = new Property(7, String.class, "skipModel", false, "SKIP_MODEL");
        public final static Property UnReadMessageCount = new Property(8, int.class, "unReadMessageCount", false, "UN_READ_MESSAGE_COUNT");
        public final static Property LatestMessageId = new Property(9, int.class, "latestMessageId", false, "LATEST_MESSAGE_ID");
        public final static Property ConversationType = new Property(10, int.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property TargetId = new Property(11, String.class, "targetId", false, "TARGET_ID");
        public final static Property CustomAssistantType = new Property(12, int.class, "customAssistantType", false, "CUSTOM_ASSISTANT_TYPE");
        /**
         * Stored as INTEGER 0 or 1.
         */
        public final static Property IsValid = new Property(13, boolean.class, "isValid", false, "IS_VALID");
    };


    public MessageEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched; with false it fails when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with primaryId unbound gets a new
        // id from SQLite, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"CONVERSATION_TIME\" INTEGER," + // 1: conversationTime
                "\"CONVERSATION_TITLE\" TEXT," + // 2: conversationTitle
                "\"CONVERSATION_CONTENT\" TEXT," + // 3: conversationContent
                "\"ICON_URL\" TEXT," + // 4: iconUrl
                "\"NOTIFICATION_STATUS\" INTEGER NOT NULL ," + // 5: notificationStatus
                "\"IS_TOP\" INTEGER NOT NULL ," + // 6: isTop
                "\"SKIP_MODEL\" TEXT," + // 7: skipModel
                "\"UN_READ_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 8: unReadMessageCount
                "\"LATEST_MESSAGE_ID\" INTEGER NOT NULL ," + // 9: latestMessageId
                "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," + // 10: conversationType
                "\"TARGET_ID\" TEXT," + // 11: targetId
                "\"CUSTOM_ASSISTANT_TYPE\" INTEGER NOT NULL ," + // 12: customAssistantType
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clearing first means any nullable field left unbound below becomes NULL instead of
        // keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting SQLite assign the key on insert.
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
 
        Long conversationTime = entity.getConversationTime();
        if (conversationTime != null) {
            stmt.bindLong(2, conversationTime);
        }
 
        String conversationTitle = entity.getConversationTitle();
        if (conversationTitle != null) {
            stmt.bindString(3, conversationTitle);
        }
 
        String conversationContent = entity.getConversationContent();
        if (conversationContent != null) {
            stmt.bindString(4, conversationContent);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; the index
        // is ordinal plus one, e.g. notificationStatus, ordinal 5, goes to parameter 6.
        stmt.bindLong(6, entity.getNotificationStatus());
        stmt.bindLong(7, entity.getIsTop());
 
        String skipModel = entity.getSkipModel();
        if (skipModel != null) {
            stmt.bindString(8, skipModel);
        }
        stmt.bindLong(9, entity.getUnReadMessageCount());
        stmt.bindLong(10, entity.getLatestMessageId());
        stmt.bindLong(11, entity.getConversationType());
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(12, targetId);
        }
        stmt.bindLong(13, entity.getCustomAssistantType());
        // The boolean is stored as 1 or 0; both readEntity methods turn any non-zero value back
        // into true.
        stmt.bindLong(14, entity.getIsValid() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
 
        Long conversationTime = entity.getConversationTime();
        if (conversationTime != null) {
            stmt.bindLong(2, conversationTime);
        }
 
        String conversationTitle = entity.getConversationTitle();
        if (conversationTitle != null) {
            stmt.bindString(3, conversationTitle);
        }
 
        String conversationContent = entity.getConversationContent();
        if (conversationContent != null) {
            stmt.bindString(4, conversationContent);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        stmt.bindLong(6, entity.getNotificationStatus());
        stmt.bindLong(7, entity.getIsTop());
 
        String skipModel = entity.getSkipModel();
        if (skipModel != null) {
            stmt.bindString(8, skipModel);
        }
        stmt.bindLong(9, entity.getUnReadMessageCount());
        stmt.bindLong(10, entity.getLatestMessageId());
        stmt.bindLong(11, entity.getConversationType());
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(12, targetId);
        }
        stmt.bindLong(13, entity.getCustomAssistantType());
        stmt.bindLong(14, entity.getIsValid() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and column offset + n
        // holds the property with ordinal n; nullable columns give null when NULL, while int
        // columns are read directly with getInt.
        return new MessageEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // conversationTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // conversationContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
            cursor.getInt(offset + 5), // notificationStatus
            cursor.getInt(offset + 6), // isTop
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // skipModel
            cursor.getInt(offset + 8), // unReadMessageCount
            cursor.getInt(offset + 9), // latestMessageId
            cursor.getInt(offset + 10), // conversationType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // targetId
            cursor.getInt(offset + 12), // customAssistantType
            cursor.getShort(offset + 13) != 0 // isValid
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setConversationTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConversationContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotificationStatus(cursor.getInt(offset + 5));
        entity.setIsTop(cursor.getInt(offset + 6));
        entity.setSkipModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnReadMessageCount(cursor.getInt(offset + 8));
        entity.setLatestMessageId(cursor.getInt(offset + 9));
        entity.setConversationType(cursor.getInt(offset + 10));
        entity.setTargetId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomAssistantType(cursor.getInt(offset + 12));
        entity.setIsValid(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Copies the SQLite row id into the entity so it now has a key, e.g. the first insert into
        // an empty table sets primaryId to 1.
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // Unlike getKey this reads the id without a null check, so a null entity throws
        // NullPointerException; true means the entity already has an id.
        return entity.getPrimaryId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
