package com.elledor.question.question.challenge;

import com.elledor.question.common.QuestionUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.question.ClassicShareBean;
import com.elledor.webtv.commonlib.entity.question.QuestionChallengeBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The challenge's requests, sent like the home and rank ones: a JSON body naming the interface,
 * encrypted with the key of the url's timestamp. Start: "beginChallenge" (the user and the
 * activity) gives the first question; an answer: "answerQuestion" gives whether it was right and
 * the next question; the count-down's end: "answerTimeout" ends the run; "challengeShare" gives
 * the share of a finished run.
 */
public class QuestionChallengeModel implements QuestionChallengeContract.QuestionChallengeModel {
    private QuestionChallengePresenter presenter;

    public QuestionChallengeModel(QuestionChallengePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Share of the record id's run.
     */
    @Override
    public void loadQuestion(int id) {
        JSONObject json = request("challengeShare");
        put(json, "recordId", id);
        post(json, new SimpleCallBack<ClassicShareBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.showShare(null, e.getMessage());
            }

            @Override
            public void onSuccess(ClassicShareBean bean) {
                presenter.showShare(bean, "");
            }
        });
    }

    /**
     * Starts a run of the activity (answer) for the user (loginName).
     */
    @Override
    public void submitAnswer(String loginName, String answer) {
        JSONObject json = request("beginChallenge");
        put(json, "username", loginName);
        put(json, "subjectId", answer);
        post(json, new SimpleCallBack<QuestionChallengeBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.showResult(e.getMessage());
            }

            @Override
            public void onSuccess(QuestionChallengeBean bean) {
                presenter.showCorrect(bean);
            }
        });
    }

    /**
     * The count-down ran out on the question (rankId) of the run (resId) after pageIndex seconds.
     */
    @Override
    public void loadRank(int resId, int rankId, int pageIndex) {
        JSONObject json = request("answerTimeout");
        put(json, "recordId", resId);
        put(json, "questionId", rankId);
        put(json, "time", pageIndex);
        post(json, new SimpleCallBack<QuestionChallengeBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.timeOutError(e.getMessage());
            }

            @Override
            public void onSuccess(QuestionChallengeBean bean) {
                presenter.timeOutSuccess(bean);
            }
        });
    }

    /**
     * The answer to the question (pageIndex) of the run (resId), duration being the seconds left.
     */
    @Override
    public void saveRecord(int resId, int pageIndex, String answer, int duration) {
        JSONObject json = request("answerQuestion");
        put(json, "recordId", resId);
        put(json, "questionId", pageIndex);
        put(json, "answer", answer);
        put(json, "time", duration);
        post(json, new SimpleCallBack<QuestionChallengeBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.showSubmitError(e.getMessage());
            }

            @Override
            public void onSuccess(QuestionChallengeBean bean) {
                presenter.showHistory(bean);
            }
        });
    }

    private static JSONObject request(String name) {
        JSONObject json = new JSONObject();
        put(json, "siteId", CommonUtils.getInstance().getSiteId());
        put(json, "version", "1");
        put(json, "name", name);
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static <T> void post(JSONObject json, SimpleCallBack<T> callBack) {
        Map<String, String> map = DESedeUtil.parseUrl(QuestionUrl.baseUrl);
        EasyHttp.post(map.get("url"))
                .upString(DESedeUtil.encrypt(map.get("codeKey"), json.toString()))
                .encrypt(true)
                .secretKey(map.get("codeKey"))
                .execute(callBack);
    }
}
