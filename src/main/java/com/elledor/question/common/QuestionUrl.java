package com.elledor.question.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.ChannelConfigService;

public class QuestionUrl {
	
	/**
	 * Read once when the class is first loaded, so later changes to the question URL of the channel config
	 * are not seen.
	 */
	public static String baseUrl = ARouter.getInstance().navigation(ChannelConfigService.class).getQuestionUrl();
}
