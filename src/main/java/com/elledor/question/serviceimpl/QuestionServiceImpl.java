/*
 * Registers a question service under the router path "/question/service"; its init does nothing.
 */
package com.elledor.question.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.commonlib.service.QuestionService;

/**
 * 答题模块服务化接口实现类
 */
@Route(path = "/question/service")
public class QuestionServiceImpl implements QuestionService {

    @Override
    public void init(Context context) {

    }
}
