/*
 * Sends one heartbeat to the server and, when the server reports success, applies its side
 * effects. These are clearing shelf info once per day, stopping early on a negative balance,
 * updating the pulse interval and its alarm, setting the two input-mode flags from config, and
 * saving the decoded messages. All of this runs inside download(), and every failure returns a
 * failed DownloadResult with a message instead of throwing.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.error.NetworkException;
import com.braberio.library.log.Logger;
import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.entity.ConfigBean;
import com.braberio.mosebutler.common.entity.MessageBean;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.dao.MsgDao;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.db.res.MsgBean;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.LoginAndPulseResponse;

import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * 下载心跳包
 */
public class DownloadPulse extends DownloadExecute {

    /**
     * Being public, callers can compare a result's message with this text to tell arrears apart
     * from other failures.
     */
    public final static String arrears_message = "您已欠费，请尽快充值";

    @Override
    public DownloadResult download() {
        try {
            if (!NetworkUtils.isNetworkAvailable(MbApplication
                    .getApplication())) {
                throw new NetworkException("网络不可用!");
            }
            //发送心跳请求
            Response<LoginAndPulseResponse> response = ApiServiceFactory.pulseCall().execute();
            // A non-2xx status and an empty body give the same failure message.
            if (!response.isSuccessful()) {
                throw new NetworkException("心跳包发送失败");
            }
            LoginAndPulseResponse entity = response.body();
            if (entity == null) {
                throw new NetworkException("心跳包发送失败");
            }

            //网络请求到的结果
            String result = entity.getResult();
            // Only an exact "true" counts as success. The remark, then the parsed error code, then
            // the fixed text supplies the message.
            if (StringUtils.isBlank(result) || !result.equals("true")) {//默认表示返回失败
                String remark = entity.getRemark();
                if (StringUtils.isBlank(remark)) {
                    remark = ErrorCodeTools.parseErrorCode(entity);
                }
                if (StringUtils.isBlank(remark)) {
                    remark = "心跳连接失败";
                }
                // A server-reported failure is returned directly rather than thrown, so it skips
                // the daily clearing and everything after it.
                return new DownloadResult(false, remark);
            }

            //网络请求操作成功后
            //--------------------处理需要清空的数据---------------------------
            String now_date = DateUtils.dateFormat(new Date());
            // The first successful pulse whose formatted date differs from the stored one wipes
            // shelf info, so this happens at most once per day while the dates match. The stored
            // date must not be null, or equals throws and the pulse fails.
            if (!preferences.getMainActivityDate().equals(now_date)) {//如果心跳包到了下一天了
                preferences.setMainActivityDate(now_date);
                //清空货架信息
                ShelfInfoDao.get().deleteAll();
            }

            // A negative balance, e.g. "-0.01", returns before parseResponse, so the pulse, config
            // and messages in this response are dropped. "0" passes. An unparseable value is
            // ignored and treated as not in arrears.
            if (entity.getAllow_money() != null) {
                try {
                    float allow_money = Float.parseFloat(entity.getAllow_money());
                    if (allow_money < 0) {
                        return new DownloadResult(false, arrears_message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Parsing is reached only after a successful result and a non-negative or unreadable
            // balance.
            return parseResponse(entity);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged through Logger.debug, and its message becomes the result
            // text.
            Logger.debug("UserPulseAsyncTask error", e);
            return new DownloadResult(false, e.getMessage());
        }
    }

    /**
     * 处理响应结果
     */
    private DownloadResult parseResponse(LoginAndPulseResponse body) throws Exception {
        //是否需要更新心跳时间
        String pulse = body.getPulse();
        // The alarm is rescheduled only when the interval changes. With 60 stored, "60" does
        // nothing, while "120" stores 120 and restarts the alarm with it. Non-numeric text is
        // ignored.
        if (!StringUtils.isBlank(pulse)) {
            try {
                long value = Long.parseLong(pulse);
                if (preferences.getPulse() != value) {
                    preferences.setPulse(value);
                    //重新开启心跳定时闹钟
                    AlarmClockManager.getInstance().changePulseAlarm(preferences.getPulse());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //根据配置列表处理
        setConfig(body.getConfig());

        //最新消息表
        List<MessageBean> messageList = body.getMessages();
        // Messages are saved after the pulse and config, so a failure there cannot undo the
        // settings above.
        saveMessageBean(messageList);
        return new DownloadResult(true, "");
    }

    private void setConfig(ConfigBean config) {
        // The defaults are set before the try. For a non-zero mode only true is ever written, so
        // the sign-slip flag stays true unless the mode is 0. Traced: 1 gives scan true and
        // sign-slip true; 2 gives scan false and sign-slip true; 3 gives both true; 4 has neither
        // bit, so it keeps the defaults.
        preferences.setInCheckQS(true);//默认支持启用签收单输入模式
        preferences.setInCheckSJ(false);//默认不支持启用扫描输入模式
        try {
            int in_check_config = 0;
            // A missing config block takes the same path as an explicit 0 and turns both modes
            // off.
            if (config == null){
                in_check_config = 0;
            }else{
                in_check_config = config.getIn_check();
            }
            if (in_check_config == 0) {//0:不启用
                preferences.setInCheckQS(false);
                preferences.setInCheckSJ(false);
            } else {
                if ((in_check_config & 1) > 0) {//参照 0:不启用,1:扫描输入,2:签收单输入,3:扫描输入,签收单输入
                    preferences.setInCheckSJ(true);//启用扫描输入模式
                }
                if ((in_check_config & 2) > 0) {//参照 0:不启用,1:扫描输入,2:签收单输入,3:扫描输入,签收单输入
                    preferences.setInCheckQS(true);//启用签收单输入模式
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存接受到的消息
     */
    private void saveMessageBean(List<MessageBean> messageList) {
        // Each message is saved inside its own try, so one that fails to decode or save does not
        // stop the rest.
        if (messageList != null && messageList.size() > 0) {
            MsgDao msgDao = new MsgDao();
            for (MessageBean bean : messageList) {
                try {
                    MsgBean msg = new MsgBean();
                    msg.setId(bean.getId());
                    msg.setType(bean.getType());
                    // Content arrives Base64-encoded and is stored decoded.
                    msg.setContent(Base64Utils.decode(bean.getContent()));
                    // The save date and time are the device's local clock at the moment of saving,
                    // not times from the server.
                    msg.setSave_date(DateUtils.dateFormat());//时间
                    msg.setSave_time(DateUtils.dateTimeFormat(new Date()));//时间
                    msgDao.save(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存快件下发消息
     */
    private void saveExpressMsg(List<ExpressMsgBean> list) {
        // Existing rows are read before the table is cleared. When an incoming message has the
        // same goods id as a stored one, the stored copy is written back in its place. A null or
        // empty list still clears the table.
        List<ExpressMsgBean> db = ExpressMsgDao.get().queryAll();
        ExpressMsgDao.get().deleteAll();
        if (list != null && list.size() > 0) {
            for (ExpressMsgBean in : list) {
                ExpressMsgBean td = isExpressMsgExist(db, in);
                if (td != null) {
                    in = td;
                }
                //保存到数据库中
                ExpressMsgDao.get().insert(in);
            }
            //删除三天前的快件下发数据
            ExpressMsgDao.get().deleteBefore3DayData();
            // The count is logged after the three-day cleanup, so it shows the rows kept.
            LoggerUtils.e("快件下发:" + ExpressMsgDao.get().count());
        }
        // Unread messages are counted over the whole table after the rewrite.
        long not_read_count = ExpressMsgDao.get().countByNotRead();
        if (not_read_count > 0) {
            String messageTip = "您有" + not_read_count + "条未读快件下发消息!";
        }
    }

    /**
     * This is a linear scan that returns the first stored row with an equal goods id, or null when
     * there is none.
     */
    private ExpressMsgBean isExpressMsgExist(List<ExpressMsgBean> db, ExpressMsgBean in) {
        for (ExpressMsgBean temp : db) {
            if (temp.getGoods_id() == in.getGoods_id()) {
                return temp;
            }
        }
        return null;
    }
}
