package com.elledor.question.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class QuestionUrl {
	
	/**
	 * Read once when the class is first loaded, so later changes to the base URL in CommonUtils
	 * are not seen.
	 */
	public static String baseUrl = CommonUtils.getInstance().getBaseUrl();
}
