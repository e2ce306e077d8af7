package com.elledor.webtv.commonlib.entity.home;

import com.elledor.webtv.commonlib.base.BaseBean;

import java.util.List;

/*
 * 集合
 * */
public class JsonGather extends BaseBean<List<GatherBean>> {
}
