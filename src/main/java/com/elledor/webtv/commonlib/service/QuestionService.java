package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 问答  模块路由服务
 */
public interface QuestionService extends IProvider {

}
