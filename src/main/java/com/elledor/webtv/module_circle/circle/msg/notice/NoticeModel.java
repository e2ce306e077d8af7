/*
 * Fetches one page of system notices for the current user and reports it to the presenter. Each
 * call makes a timestamp and derives a per-request key from it. It then posts the encrypted
 * form-style body to the base URL with the same timestamp in the query. The HTTP layer, given that
 * key, turns the reply into a notice list.
 */
package com.elledor.webtv.module_circle.circle.msg.notice;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleNoticeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeModel implements NoticeContract.NoticeModel {
  private final NoticeContract.NoticePresenter presenter;

  public NoticeModel(NoticeContract.NoticePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void loadNotices(int lastId, final int type) {
    // Seventeen digits down to milliseconds; the same string goes into both the key and the query
    // parameter.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    String timestamp = sdf.format(new Date());
    // per-request key built around the timestamp, used to encrypt the body and for the response
    String signKey = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
    String qLTimeUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
    String username = CommonUtils.getInstance().getUserName();
    // lastId is sent as lastMsgId, and a refresh sends 0.
    EasyHttp.post(qLTimeUrl)
        .upString(DESedeUtil.encrypt(signKey, "siteId=" + CommonUtils.getInstance().getSiteId() +
            "&method=systemMsg" +
            "&username=" + username +
            "&lastMsgId=" + lastId))
        .encrypted(true)
        .secretKey(signKey)
      .execute(new SimpleCallBack<List<CircleNoticeBean>>() {
        // type is captured so the presenter can tell refresh from load-more when the reply
        // arrives; a failure reports no type.
        @Override
        public void onError(ApiException e) {
          presenter.onLoadFailed();
        }
        @Override
        public void onSuccess(List<CircleNoticeBean> circleNotices) {
          presenter.onNoticesLoaded(circleNotices,type);
        }
      });
  }
}
