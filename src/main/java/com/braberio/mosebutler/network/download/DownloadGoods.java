/*
 * Downloads express dispatch notices and merges them into the local ExpressMsgDao table.
 * download() checks connectivity, runs the request blocking on the calling thread, and parses the
 * body only when its result field is the string "true"; otherwise it reports the server remark or
 * an error code read from the response. Saving keeps the stored copy of any notice that arrives
 * again, drops notices the server no longer sends, prunes by age, and posts an ExpressMsgEvent
 * while unread notices remain.
 */
package com.braberio.mosebutler.network.download;

import com.braberio.library.error.NetworkException;
import com.braberio.library.log.Logger;
import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.NetworkUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.entity.ConfigBean;
import com.braberio.mosebutler.common.entity.MessageBean;
import com.braberio.mosebutler.common.event.ExpressMsgEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.dao.MsgDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.db.res.MsgBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.LoginAndPulseResponse;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloadGoods extends DownloadExecute {


    @Override
    public DownloadResult download() {
        try {
            if (!NetworkUtils.isNetworkAvailable(MbApplication.getApplication())) {
                throw new NetworkException("网络不可用!");
            }

            // execute() blocks, so this method belongs on a worker thread.
            Response<LoginAndPulseResponse> response = ApiServiceFactory.downloadGoods().execute();
            if(!response.isSuccessful()){
                throw new NetworkException("快件下发信息下载失败");
            }
            LoginAndPulseResponse lpResponse=response.body();
            if(lpResponse==null){
                throw new NetworkException("快件下发信息下载失败");
            }
            String resultState = lpResponse.getResult();
            // Only the exact string "true" counts as success; blank, "false" or any other value
            // takes the failure branch.
            if (!StringUtils.isBlank(resultState) && resultState.equals("true")) {
                return parseResponse(lpResponse);
            } else {
                String msg = "快件下发信息下载失败";
                String remark = lpResponse.getRemark();
                // The message falls back from the server remark to ErrorCodeTools' reading of the
                // response, then to the fixed failure text when both are blank.
                if (StringUtils.isBlank(remark)) {
                    remark = ErrorCodeTools.parseErrorCode(lpResponse);
                }
                if (!StringUtils.isBlank(remark)) {
                    msg = remark;
                }
                return new DownloadResult(false, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("DownloadGoods error", e);
            // No connection, a non-success HTTP status and a null body all arrive here as thrown
            // exceptions and are reported with their message.
            return new DownloadResult(false, e.getMessage());
        }
    }


    private DownloadResult parseResponse(LoginAndPulseResponse response) throws Exception {
        //解析快件下发信息，保存
        saveExpressMsg(response.getGoods());
        return new DownloadResult(true,"");
    }

    private void setConfig(ConfigBean config) {
        preferences.setInCheckQS(true);
        preferences.setInCheckSJ(false);
        try {
            int in_check=config==null?0:config.getIn_check();
            if (in_check == 0) {
                preferences.setInCheckQS(false);
                preferences.setInCheckSJ(false);
            }else{
                if ((in_check & 1) > 0) {
                    preferences.setInCheckSJ(true);
                }
                if ((in_check & 2) > 0) {
                    preferences.setInCheckQS(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveMessageBean(List<MessageBean> msgs) {
        if (msgs != null && msgs.size() > 0) {
            MsgDao msgDao = new MsgDao();
            for (MessageBean bean : msgs) {
                try {
                    MsgBean msgBean = new MsgBean();
                    msgBean.setId(bean.getId());
                    msgBean.setType(bean.getType());
                    msgBean.setContent(Base64Utils.decode(bean.getContent()));
                    msgBean.setSave_date(DateUtils.dateFormat());
                    msgBean.setSave_time(DateUtils.dateTimeFormat(new Date()));
                    msgDao.save(msgBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveExpressMsg(List<ExpressMsgBean> expressMsgs) {
        // The stored rows are read before the table is cleared so their copies can be re-inserted
        // in place of matching incoming notices; any stored notice missing from the new list is
        // gone after this call, and a null or empty download leaves the table empty.
        List<ExpressMsgBean> beans = ExpressMsgDao.get().queryAll();
        ExpressMsgDao.get().deleteAll();
        if (expressMsgs != null && expressMsgs.size() > 0) {
            ExpressMsgBean bean, exist;
            for (ExpressMsgBean expressMsg : expressMsgs) {
                exist = isExpressMsgExist(beans, expressMsg);
                // A notice already stored is re-inserted as the stored bean, so the local copy's
                // fields win over the server's version of the same goods id.
                bean = exist != null ? exist : expressMsg;
                ExpressMsgDao.get().insert(bean);
            }
            //最多保留3天的快递下发信息
            ExpressMsgDao.get().deleteBefore3DayData();
            LoggerUtils.e("快件下发:"+ExpressMsgDao.get().count());
        }
        // After an empty download the table was just cleared, so the count is zero and no event is
        // posted.
        long count=ExpressMsgDao.get().countByNotRead();
        if(count>0){
            String msg="您有"+count+"条未读快件下发消息!";
            LogUtils.d(msg);
            EventBus.getDefault().post(new ExpressMsgEvent(msg));
        }
    }

    private ExpressMsgBean isExpressMsgExist(List<ExpressMsgBean> beans, ExpressMsgBean expressMsg) {
        // Returns the first stored bean whose goods id matches the incoming one, or null when none
        // does.
        for (ExpressMsgBean bean : beans) {
            if (bean.getGoods_id() == expressMsg.getGoods_id()) {
                return bean;
            }
        }
        return null;
    }
}
