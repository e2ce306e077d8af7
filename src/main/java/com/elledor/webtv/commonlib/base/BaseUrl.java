package com.elledor.webtv.commonlib.base;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 公共模块用到的接口地址，主机取自渠道配置
 */
public class BaseUrl {
    /**
     * 获取分享链接（参数 siteId、tagName、newsId、type，可选 contentId；data 为链接）
     */
    public static final String SHARE_URL = CommonUtils.getInstance().getBaseUrl() + "share/getShareLink";
}
