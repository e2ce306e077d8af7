package com.elledor.webtv.commonlib.constant;

/**
 * 实践中心首页的样式
 */
public enum HomeStyle {
    //默认样式
    NORMAL,
    //栖霞样式
    QIXIA,
    //泰安样式
    TAIAN
}
