/*
 * Fetches the quiz home info by posting an encrypted JSON request to the address derived from the
 * configured question URL. It passes the parsed bean or an error message to the presenter.
 */
package com.elledor.question.question;

import com.elledor.question.common.QuestionUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.question.QuestionHomeBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionHomeModel implements QuestionHomeContract.QuestionHomeModel {
	
	private QuestionHomePresenter presenter;
	
	public QuestionHomeModel(QuestionHomePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void getData() {
		// parseUrl yields the map that supplies url and codeKey. The same codeKey encrypts the
		// request body and is given as the secret key for the encrypted response.
		Map<String, String> map = DESedeUtil.parseUrl(QuestionUrl.baseUrl);
		JSONObject json = new JSONObject();
		// A JSONException here is only printed, so the request still goes out with whatever fields
		// were added.
		try {
			json.put("siteId", CommonUtils.getInstance().getSiteId());
			json.put("version", "1");
			json.put("name", "activityInfo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EasyHttp.post(map.get("url"))
			.upString(DESedeUtil.encrypt(map.get("codeKey"), json.toString()))
			.encrypt(true)
			.secretKey(map.get("codeKey"))
			.execute(new SimpleCallBack<QuestionHomeBean>() {
				@Override
				public void onError(ApiException e) {
					// An ApiException carrying code 200 is reported as no activity available,
					// which the activity shows with the empty-content image; other codes pass the
					// exception message through.
					if (e.getCode() == 200) {
						presenter.showError("暂无任何活动！");
					} else {
						presenter.showError(e.getMessage());
					}
				}
				
				@Override
				public void onSuccess(QuestionHomeBean homeBean) {
					presenter.showData(homeBean);
				}
			});
	}
}
