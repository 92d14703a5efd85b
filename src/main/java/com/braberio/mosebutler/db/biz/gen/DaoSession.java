/*
 * Holds one working set of DAOs over a single database, built from the per-class configurations
 * recorded by DaoMaster. The constructor clones each configuration and gives the clone an identity
 * scope of the requested type. It then builds the matching DAO on that clone and registers the DAO
 * under its entity class, so the inherited generic entity methods can find the right DAO. The
 * getters return these same instances for the session's lifetime, and clear empties all eighteen
 * identity scopes at once.
 */
package com.braberio.mosebutler.db.biz.gen;

import android.database.sqlite.SQLiteDatabase;

import com.braberio.mosebutler.db.entity.CqFjEntity;
import com.braberio.mosebutler.db.entity.CsQjEntity;
import com.braberio.mosebutler.db.entity.DdJjEntity;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.db.entity.GkSjEntity;
import com.braberio.mosebutler.db.entity.HjQjEntity;
import com.braberio.mosebutler.db.entity.JjJjEntity;
import com.braberio.mosebutler.db.entity.JjQxEntity;
import com.braberio.mosebutler.db.entity.MdJjEntity;
import com.braberio.mosebutler.db.entity.PictureSignEntity;
import com.braberio.mosebutler.db.entity.SignSalesEntity;
import com.braberio.mosebutler.db.entity.SmSjEntity;
import com.braberio.mosebutler.db.entity.StoreBranchEntity;
import com.braberio.mosebutler.db.entity.TjDjEntity;
import com.braberio.mosebutler.db.entity.TjJjEntity;
import com.braberio.mosebutler.db.entity.WpjDjEntity;
import com.braberio.mosebutler.db.entity.XgKdGsEntity;
import com.braberio.mosebutler.db.entity.YkEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per DAO, each a private clone, so the identity scope attached to it
     * belongs to this session alone and is not shared with other sessions made from the same
     * DaoMaster.
     */
    private final DaoConfig djSjDaoConfig;
    private final DaoConfig ykDaoConfig;
    private final DaoConfig cqFjDaoConfig;
    private final DaoConfig tjDjDaoConfig;
    private final DaoConfig tjJjDaoConfig;
    private final DaoConfig wpjDjDaoConfig;
    private final DaoConfig hjQjDaoConfig;
    private final DaoConfig csQjDaoConfig;
    private final DaoConfig pictureSignDaoConfig;
    private final DaoConfig smSjDaoConfig;
    private final DaoConfig mdJjDaoConfig;
    private final DaoConfig ddJjDaoConfig;
    private final DaoConfig jjJjDaoConfig;
    private final DaoConfig jjQxDaoConfig;
    private final DaoConfig xgKdGsDaoConfig;
    private final DaoConfig signSalesDaoConfig;
    private final DaoConfig gkSjDaoConfig;
    private final DaoConfig storeBranchDaoConfig;

    /**
     * Each DAO is built once on its own configuration with this session as its owner; callers get
     * the same instance every time through the getters below.
     */
    private final DjSjDao djSjDao;
    private final YkDao ykDao;
    private final CqFjDao cqFjDao;
    private final TjDjDao tjDjDao;
    private final TjJjDao tjJjDao;
    private final WpjDjDao wpjDjDao;
    private final HjQjDao hjQjDao;
    private final CsQjDao csQjDao;
    private final PictureSignDao pictureSignDao;
    private final SmSjDao smSjDao;
    private final MdJjDao mdJjDao;
    private final DdJjDao ddJjDao;
    private final JjJjDao jjJjDao;
    private final JjQxDao jjQxDao;
    private final XgKdGsDao xgKdGsDao;
    private final SignSalesDao signSalesDao;
    private final GkSjDao gkSjDao;
    private final StoreBranchDao storeBranchDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing key returns null
     * and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache per session; initializing the shared
        // map entry itself would put one cache under every session. For example, two sessions from
        // one DaoMaster with IdentityScopeType.Session each get their own cache, so loading the
        // same key in both yields two distinct objects.
        djSjDaoConfig = daoConfigMap.get(DjSjDao.class).clone();
        djSjDaoConfig.initIdentityScope(type);

        ykDaoConfig = daoConfigMap.get(YkDao.class).clone();
        ykDaoConfig.initIdentityScope(type);

        cqFjDaoConfig = daoConfigMap.get(CqFjDao.class).clone();
        cqFjDaoConfig.initIdentityScope(type);

        tjDjDaoConfig = daoConfigMap.get(TjDjDao.class).clone();
        tjDjDaoConfig.initIdentityScope(type);

        tjJjDaoConfig = daoConfigMap.get(TjJjDao.class).clone();
        tjJjDaoConfig.initIdentityScope(type);

        wpjDjDaoConfig = daoConfigMap.get(WpjDjDao.class).clone();
        wpjDjDaoConfig.initIdentityScope(type);

        hjQjDaoConfig = daoConfigMap.get(HjQjDao.class).clone();
        hjQjDaoConfig.initIdentityScope(type);

        csQjDaoConfig = daoConfigMap.get(CsQjDao.class).clone();
        csQjDaoConfig.initIdentityScope(type);

        pictureSignDaoConfig = daoConfigMap.get(PictureSignDao.class).clone();
        pictureSignDaoConfig.initIdentityScope(type);

        smSjDaoConfig = daoConfigMap.get(SmSjDao.class).clone();
        smSjDaoConfig.initIdentityScope(type);

        mdJjDaoConfig = daoConfigMap.get(MdJjDao.class).clone();
        mdJjDaoConfig.initIdentityScope(type);

        ddJjDaoConfig = daoConfigMap.get(DdJjDao.class).clone();
        ddJjDaoConfig.initIdentityScope(type);

        jjJjDaoConfig = daoConfigMap.get(JjJjDao.class).clone();
        jjJjDaoConfig.initIdentityScope(type);

        jjQxDaoConfig = daoConfigMap.get(JjQxDao.class).clone();
        jjQxDaoConfig.initIdentityScope(type);

        xgKdGsDaoConfig = daoConfigMap.get(XgKdGsDao.class).clone();
        xgKdGsDaoConfig.initIdentityScope(type);

        signSalesDaoConfig = daoConfigMap.get(SignSalesDao.class).clone();
        signSalesDaoConfig.initIdentityScope(type);

        gkSjDaoConfig = daoConfigMap.get(GkSjDao.class).clone();
        gkSjDaoConfig.initIdentityScope(type);

        storeBranchDaoConfig = daoConfigMap.get(StoreBranchDao.class).clone();
        storeBranchDaoConfig.initIdentityScope(type);

        // The configurations must be ready before this point because each DAO constructor takes
        // its configuration; passing this ties each DAO to the session that created it.
        djSjDao = new DjSjDao(djSjDaoConfig, this);
        ykDao = new YkDao(ykDaoConfig, this);
        cqFjDao = new CqFjDao(cqFjDaoConfig, this);
        tjDjDao = new TjDjDao(tjDjDaoConfig, this);
        tjJjDao = new TjJjDao(tjJjDaoConfig, this);
        wpjDjDao = new WpjDjDao(wpjDjDaoConfig, this);
        hjQjDao = new HjQjDao(hjQjDaoConfig, this);
        csQjDao = new CsQjDao(csQjDaoConfig, this);
        pictureSignDao = new PictureSignDao(pictureSignDaoConfig, this);
        smSjDao = new SmSjDao(smSjDaoConfig, this);
        mdJjDao = new MdJjDao(mdJjDaoConfig, this);
        ddJjDao = new DdJjDao(ddJjDaoConfig, this);
        jjJjDao = new JjJjDao(jjJjDaoConfig, this);
        jjQxDao = new JjQxDao(jjQxDaoConfig, this);
        xgKdGsDao = new XgKdGsDao(xgKdGsDaoConfig, this);
        signSalesDao = new SignSalesDao(signSalesDaoConfig, this);
        gkSjDao = new GkSjDao(gkSjDaoConfig, this);
        storeBranchDao = new StoreBranchDao(storeBranchDaoConfig, this);

        // Maps each entity class to its DAO so the inherited session methods that take only an
        // entity, such as insert or delete, can pick the right DAO; an entity class not registered
        // here cannot be handled through them.
        registerDao(DjSjEntity.class, djSjDao);
        registerDao(YkEntity.class, ykDao);
        registerDao(CqFjEntity.class, cqFjDao);
        registerDao(TjDjEntity.class, tjDjDao);
        registerDao(TjJjEntity.class, tjJjDao);
        registerDao(WpjDjEntity.class, wpjDjDao);
        registerDao(HjQjEntity.class, hjQjDao);
        registerDao(CsQjEntity.class, csQjDao);
        registerDao(PictureSignEntity.class, pictureSignDao);
        registerDao(SmSjEntity.class, smSjDao);
        registerDao(MdJjEntity.class, mdJjDao);
        registerDao(DdJjEntity.class, ddJjDao);
        registerDao(JjJjEntity.class, jjJjDao);
        registerDao(JjQxEntity.class, jjQxDao);
        registerDao(XgKdGsEntity.class, xgKdGsDao);
        registerDao(SignSalesEntity.class, signSalesDao);
        registerDao(GkSjEntity.class, gkSjDao);
        registerDao(StoreBranchEntity.class, storeBranchDao);
    }
    
    /**
     * Empties each DAO's identity scope, so later reads build fresh objects from the database
     * instead of returning previously cached ones; the stored rows themselves are untouched.
     */
    public void clear() {
        djSjDaoConfig.getIdentityScope().clear();
        ykDaoConfig.getIdentityScope().clear();
        cqFjDaoConfig.getIdentityScope().clear();
        tjDjDaoConfig.getIdentityScope().clear();
        tjJjDaoConfig.getIdentityScope().clear();
        wpjDjDaoConfig.getIdentityScope().clear();
        hjQjDaoConfig.getIdentityScope().clear();
        csQjDaoConfig.getIdentityScope().clear();
        pictureSignDaoConfig.getIdentityScope().clear();
        smSjDaoConfig.getIdentityScope().clear();
        mdJjDaoConfig.getIdentityScope().clear();
        ddJjDaoConfig.getIdentityScope().clear();
        jjJjDaoConfig.getIdentityScope().clear();
        jjQxDaoConfig.getIdentityScope().clear();
        xgKdGsDaoConfig.getIdentityScope().clear();
        signSalesDaoConfig.getIdentityScope().clear();
        gkSjDaoConfig.getIdentityScope().clear();
        storeBranchDaoConfig.getIdentityScope().clear();
    }

    /**
     * All getters return the DAO built in the constructor; since the fields are final, a caller
     * always sees the same instance for this session.
     */
    public DjSjDao getDjSjDao() {
        return djSjDao;
    }

    public YkDao getYkDao() {
        return ykDao;
    }

    public CqFjDao getCqFjDao() {
        return cqFjDao;
    }

    public TjDjDao getTjDjDao() {
        return tjDjDao;
    }

    public TjJjDao getTjJjDao() {
        return tjJjDao;
    }

    public WpjDjDao getWpjDjDao() {
        return wpjDjDao;
    }

    public HjQjDao getHjQjDao() {
        return hjQjDao;
    }

    public CsQjDao getCsQjDao() {
        return csQjDao;
    }

    public PictureSignDao getPictureSignDao() {
        return pictureSignDao;
    }

    public SmSjDao getSmSjDao() {
        return smSjDao;
    }

    public MdJjDao getMdJjDao() {
        return mdJjDao;
    }

    public DdJjDao getDdJjDao() {
        return ddJjDao;
    }

    public JjJjDao getJjJjDao() {
        return jjJjDao;
    }

    public JjQxDao getJjQxDao() {
        return jjQxDao;
    }

    public XgKdGsDao getXgKdGsDao() {
        return xgKdGsDao;
    }

    public SignSalesDao getSignSalesDao() {
        return signSalesDao;
    }

    public GkSjDao getGkSjDao() {
        return gkSjDao;
    }

    /**
     * Adding a table needs its own config field, clone, DAO field, registration and getter here,
     * plus matching create, drop and registerDaoClass lines in DaoMaster.
     */
    public StoreBranchDao getStoreBranchDao() {
        return storeBranchDao;
    }

}
