package com.elledor.webtv.commonlib.base;

/**
 * 各模块 Model 的公共父类（MVP 中的 M 层），目前没有公共成员
 */
public abstract class BaseModel {
}
