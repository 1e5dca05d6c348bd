/*
 * Builds one greenDAO session over a database, holding a DAO for each of three entity types:
 * cached user info, messages and contacts. The constructor prepares each DAO's config from the
 * caller's map and sets its identity scope. It then builds each DAO over its config and this
 * session, and registers each one under its entity class. clear() empties all three identity
 * scopes.
 */
package com.taldabex.component.basemodule.db.daoentity;

import com.taldabex.component.basemodule.db.bean.ContactsInfo;
import com.taldabex.component.basemodule.db.bean.MessageEntity;
import com.taldabex.component.basemodule.userinfo.bean.CachedUserInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig cachedUserInfoBeanDaoConfig;

    public final DaoConfig messageEntityDaoConfig;

    public final DaoConfig contactsInfoDaoConfig;

    public final CachedUserInfoBeanDao cachedUserInfoBeanDao;

    public final MessageEntityDao messageEntityDao;

    public final ContactsInfoDao contactsInfoDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> config) {
        super(db);
        // Each config is looked up by DAO class; a map missing one of the three classes makes get
        // return null and the clone call throw.
        cachedUserInfoBeanDaoConfig = config.get(CachedUserInfoBeanDao.class).clone();
        cachedUserInfoBeanDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = config.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        contactsInfoDaoConfig = config.get(ContactsInfoDao.class).clone();
        contactsInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have identity scopes set, because each DAO
        // receives its config here.
        cachedUserInfoBeanDao = new CachedUserInfoBeanDao(cachedUserInfoBeanDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        contactsInfoDao = new ContactsInfoDao(contactsInfoDaoConfig, this);

        registerDao(CachedUserInfoBean.class, cachedUserInfoBeanDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(ContactsInfo.class, contactsInfoDao);
    }
    
    /**
     * Empties each DAO's identity scope, so later loads are not answered from entities the scope
     * still holds.
     */
    public void clear() {
        cachedUserInfoBeanDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        contactsInfoDaoConfig.clearIdentityScope();
    }

    public CachedUserInfoBeanDao getCachedUserInfoBeanDao() {
        return cachedUserInfoBeanDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public ContactsInfoDao getContactsInfoDao() {
        return contactsInfoDao;
    }

}
