/*
 * Lists the app's business operations as enum constants. Each constant pairs a Chinese display
 * name with a type code and creates the DAO that stores that operation's records. Callers pick a
 * constant, read getBizName or getBizType through BizEnumInterface, and call getDao to get a DAO
 * for persistence. The constants hold no mutable state; name and type are fixed at construction.
 */
package com.braberio.mosebutler.enums;

import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.db.biz.dao.ChaoShiQuJianDao;
import com.braberio.mosebutler.db.biz.dao.CuoQuFanJiaDao;
import com.braberio.mosebutler.db.biz.dao.DaoJianShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.DingDanJiJianDao;
import com.braberio.mosebutler.db.biz.dao.GeKouShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.GuiTaiShangJiaDao;
import com.braberio.mosebutler.db.biz.dao.HuoJiaQuJianDao;
import com.braberio.mosebutler.db.biz.dao.JiJianJiaoJieDao;
import com.braberio.mosebutler.db.biz.dao.JiJianQuXiaoDao;
import com.braberio.mosebutler.db.biz.dao.MenDianJiJianDao;
import com.braberio.mosebutler.db.biz.dao.PictureSignBizDao;
import com.braberio.mosebutler.db.biz.dao.ShangMenSongJianDao;
import com.braberio.mosebutler.db.biz.dao.SignSalesBizDao;
import com.braberio.mosebutler.db.biz.dao.TuiJianDengJiDao;
import com.braberio.mosebutler.db.biz.dao.TuiJianJiaoJieDao;
import com.braberio.mosebutler.db.biz.dao.WaiPaiJianDaoJianDao;
import com.braberio.mosebutler.db.biz.dao.XiugaiKuaidiGongsiDao;
import com.braberio.mosebutler.db.biz.dao.YiKuDao;
import com.braberio.mosebutler.db.entity.DjSjEntity;

import java.io.Serializable;

/**
 * Enum serialization writes only the constant's name, so Serializable keeps bizName and bizType
 * tied to the constant on read rather than copying them.
 */
public enum BizEnum implements Serializable, BizEnumInterface {

    /**
     * Each constant overrides getDao in its own body, so the DAO class is chosen by constant, not
     * by bizType.
     */
    DaoJianShangJia("普通上架", "store_put") {
        // Only this override narrows the return type to BizDao<DjSjEntity>; the others return the
        // raw BizDao declared by BizEnumInterface, so their callers get no element type checking.
        @Override
        public BizDao<DjSjEntity> getDao() {
            // A new DAO instance is built on every call and nothing is cached in the constant, so
            // two calls give two separate objects.
            return new DaoJianShangJiaDao();
        }
    },

    YiKu("移库", "store_move") {
        @Override
        public BizDao getDao() {
            return new YiKuDao();
        }
    },

    CuoQuFanJia("退件返架", "store_goback") {
        @Override
        public BizDao getDao() {
            return new CuoQuFanJiaDao();
        }
    },

    TuiHuoDengJi("问题件登记", "goback_in") {
        @Override
        public BizDao getDao() {
            return new TuiJianDengJiDao();
        }
    },

    TuiHuoJiaoJie("退件交接", "goback_out") {
        @Override
        public BizDao getDao() {
            return new TuiJianJiaoJieDao();
        }
    },

    WaiPaiJianDaoJian("外派件扫描", "store_in") {
        @Override
        public BizDao getDao() {
            return new WaiPaiJianDaoJianDao();
        }
    },

    HuoJiaQuJian("货架取件", "sign_branch") {
        @Override
        public BizDao getDao() {
            return new HuoJiaQuJianDao();
        }
    },

    /**
     * ChaoShiQuJian and PictureSign both carry the type code sign_shop, so a lookup by getBizType
     * alone cannot tell them apart; compare the constant itself or getBizName instead.
     */
    ChaoShiQuJian("签收", "sign_shop") {
        @Override
        public BizDao getDao() {
            return new ChaoShiQuJianDao();
        }
    },

    WaiPaiJianQianShou("外派件签收", "sign_home") {
        @Override
        public BizDao getDao() {
            return new ShangMenSongJianDao();
        }
    },

    SignSales("暂存点签收", "sign_sales") {
        @Override
        public BizDao getDao() {
            return new SignSalesBizDao();
        }
    },

    MenDianJiJian("门店寄件", "send_in") {
        @Override
        public BizDao getDao() {
            return new MenDianJiJianDao();
        }
    },

    DingDanJiJian("订单寄件", "send_order") {
        @Override
        public BizDao getDao() {
            return new DingDanJiJianDao();
        }
    },

    JiJianJiaoJie("寄件交接", "send_out") {
        @Override
        public BizDao getDao() {
            return new JiJianJiaoJieDao();
        }
    },

    JiJianQuXiao("寄件取消", "send_canel") {
        @Override
        public BizDao getDao() {
            return new JiJianQuXiaoDao();
        }
    },

    ModifExpressCompany("修改快递公司", "modify_expcom") {
        @Override
        public BizDao getDao() {
            return new XiugaiKuaidiGongsiDao();
        }
    },

    //图片模式
    PictureSign("图片签收", "sign_shop") {
        @Override
        public BizDao getDao() {
            return new PictureSignBizDao();
        }
    },

    GeKouShangJia("超市模式", "store_grid") {
        @Override
        public BizDao getDao() {
            return new GeKouShangJiaDao();
        }
    },

    GuiTaiShangJia("柜台模式", "store_branch") {
        @Override
        public BizDao getDao() {
            return new GuiTaiShangJiaDao();
        }
    };

    /**
     * Fixed label strings shared through the enum type; no constant's name or type field is set
     * from them.
     */
    public static final String REAL_NAME_DAI_SEND = "实名代寄";
    public static final String REAL_NAME_DAI_SIGN = "实名代签";
    public static final String REAL_NAME_SEND = "实名寄件";
    public static final String REAL_NAME_SIGN = "实名签收";

    /**
     * Set once by the constructor and only read afterwards through the interface getters.
     */
    private String bizName;
    private String bizType;

    BizEnum(String bizName, String bizType) {
        this.bizName = bizName;
        this.bizType = bizType;
    }

    @Override
    public String getBizName() {
        return bizName;
    }

    @Override
    public String getBizType() {
        return bizType;
    }
}
