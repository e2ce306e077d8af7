/*
 * Sends the task-center requests, sign-in and task-center loading, to the integral API and hands
 * the outcomes to the presenter. Each method builds a JSON body with the site id, the version
 * constant, an operation name and the username. It encrypts that body with DESedeUtil under the
 * key set's codeKey, and EasyHttp posts it to the key set's url. Responses arrive asynchronously
 * and are parsed into SignBean or TaskCenterBean. Error codes are turned into messages by
 * IntergralUtils before they reach the presenter.
 */
package com.elledor.cloud.webtv.module_integral.taskcenter;

import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.cloud.webtv.module_integral.common.IntergralUtils;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.intergral.SignBean;
import com.elledor.webtv.commonlib.entity.intergral.TaskCenterBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCenterModel implements TaskCenterContract.TaskCenterModel {
    /**
     * Set once in the constructor and never cleared here, so callbacks reach the presenter
     * whenever they arrive.
     */
    private TaskCenterPresenter presenter;

    public TaskCenterModel(TaskCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void signIn(String username) {
        // The key set for IntergralUrl.apiUrl supplies the "url" and "codeKey" entries used below.
        Map<String,String> keySet =  DESedeUtil.getKeySet(IntergralUrl.apiUrl);;
        JSONObject body = new JSONObject();
        try {
            body.put("siteId", CommonUtils.getInstance().getSiteId());
            body.put("version", PathConfigConstant.VERSION);
            // The "name" value selects the server operation. Apart from the response type, it is
            // the only difference from loadTaskCenter.
            body.put("name", "signIn");
            body.put("username",username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is encrypted before upload. encrypt(true) and codeKey hand the same key to the
        // HTTP client for this request.
        EasyHttp.post(keySet.get("url"))
                .upString(DESedeUtil.encrypt(keySet.get("codeKey"), body.toString()))
                .encrypt(true)
                .codeKey(keySet.get("codeKey"))
                .execute(new SimpleCallBack<SignBean>() {
                    @Override
                    public void onSuccess(SignBean signBean) {
                        presenter.showSignResult(signBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The message comes from IntergralUtils' lookup of the code, not from the
                        // exception's own text. The raw code is passed along so the presenter can
                        // branch on it.
                        presenter.handleSignError(e.getCode(), IntergralUtils.getInstance().getErrorMessage(e.getCode()));

                    }
                });
    }

    @Override
    public void loadTaskCenter(String username) {
        Map<String,String> keySet = DESedeUtil.getKeySet(IntergralUrl.apiUrl);;
        JSONObject body = new JSONObject();
        try {
            body.put("siteId", CommonUtils.getInstance().getSiteId());
            body.put("version", PathConfigConstant.VERSION);
            // Same request shape as signIn, but with the "taskCenter" operation and a
            // TaskCenterBean response.
            body.put("name", "taskCenter");
            body.put("username",username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttp.post(keySet.get("url"))
                .upString(DESedeUtil.encrypt(keySet.get("codeKey"), body.toString()))
                .encrypt(true)
                .codeKey(keySet.get("codeKey"))
                .execute(new SimpleCallBack<TaskCenterBean>() {
                    @Override
                    public void onSuccess(TaskCenterBean data) {
                        presenter.showTaskCenter(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.handleTaskError(e.getCode(), IntergralUtils.getInstance().getErrorMessage(e.getCode()));
                    }
                });
    }
}
