package com.elledor.webtv.module_news.common;

/**
 * 公共类
 */
public class NewsUtils {
}
