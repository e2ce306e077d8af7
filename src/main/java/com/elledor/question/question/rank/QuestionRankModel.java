/*
 * Builds the ranking-list request as a JSON object and encrypts it with the code key taken from
 * the URL config. It posts the request and hands the result back to the presenter. Failures and
 * empty results both go to showError, and a non-empty list goes to showRankList. Every callback
 * also passes a flag that is true exactly when lastPhone is non-empty, so the caller's lastPhone
 * alone sets the value the view receives.
 */
package com.elledor.question.question.rank;

import com.elledor.question.common.QuestionUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.question.QuestionRankBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRankModel implements QuestionRankContract.QuestionRankModel {
    private QuestionRankPresenter presenter;

    public QuestionRankModel(QuestionRankPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void requestRank(final String subjectId, String range, String sort, final String lastPhone, String lastCorrectNum, String lastTimes) {
        // The config map supplies both the "url" the request is posted to and the "codeKey" used
        // to encrypt the body and passed again on the request.
        Map<String, String> map = DESedeUtil.getUrlConfig(QuestionUrl.baseUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            jsonObject.put("version", "1");
            jsonObject.put("name", "rankingList");
            jsonObject.put("subjectId", subjectId);
            jsonObject.put("sort", sort);
            jsonObject.put("range", range);
            jsonObject.put("lastPhonenum", lastPhone);
            jsonObject.put("lastCorrectNum", lastCorrectNum);
            jsonObject.put("lastTimes", lastTimes);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EasyHttp.post(map.get("url"))
                .upString(DESedeUtil.encrypt(map.get("codeKey"), jsonObject.toString()))
                .encrypt(true)
                .secretKey(map.get("codeKey"))
                .execute(new SimpleCallBack<List<QuestionRankBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error carrying code 200 is reported as "no content" rather than as a
                        // load failure, so the user sees the same text as for an empty list.
                        if (e.getCode() == 200) {
                            presenter.showError("暂无任何内容！", StringUtils.isNotEmpty(lastPhone));
                        } else {
                            presenter.showError("获取出错，请稍后再试！", StringUtils.isNotEmpty(lastPhone));
                        }
                    }

                    @Override
                    public void onSuccess(List<QuestionRankBean> beans) {
                        // A null list and a zero-length list are handled alike, so the view never
                        // receives an empty list through showRankList.
                        if (beans == null || beans.size() <= 0) {
                            presenter.showError("暂无任何内容！", StringUtils.isNotEmpty(lastPhone));
                        } else {
                            presenter.showRankList(beans, StringUtils.isNotEmpty(lastPhone));
                        }
                    }
                });
    }
}
