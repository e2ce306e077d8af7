/*
 * Implements LiveService by building the live module's list and teletext fragments on request, and
 * is registered with ARouter under /live/service so callers can look it up by that path. Each
 * getter calls the matching fragment factory, passing its arguments straight through, and returns
 * a new instance per call.
 */
package com.elledor.webtv.module_live.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.module_live.teletext.TeleTextFragment;
import com.elledor.webtv.module_live.teletext.list.LiveListFragment;
import com.elledor.webtv.module_live.teletext.mixlive.MixLiveListFragment;
import com.elledor.webtv.module_live.teletext.nanbu.NanBuLiveListFragment;
import com.elledor.webtv.module_live.teletext.newlivelist.NewLiveListFragment;
import com.elledor.webtv.module_live.teletext.sandulive.SDLiveFragment;

@Route(path = "/live/service")
public class LiveServiceImpl implements LiveService {
    /**
     * No setup is done when the service is initialized.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseFragment getLiveListFragment(String title) {
        return LiveListFragment.newInstance(title);
    }

    @Override
    public BaseFragment getMixLiveListFragment(String title,String isTitle) {
        return MixLiveListFragment.newInstance(title,isTitle);
    }

    @Override
    public BaseFragment getNanBuLiveFragment() {
        return NanBuLiveListFragment.newInstance();
    }

    @Override
    public BaseFragment getNewLiveListFragment() {
        return NewLiveListFragment.newInstance();
    }

    @Override
    public BaseFragment getSanDuLiveFragment(String column) {
        return SDLiveFragment.newInstance(column);
    }

    @Override
    public BaseFragment getTeleTextFragment(String title) {
        return TeleTextFragment.newInstance(title);
    }

    /**
     * Overload of the no-argument getNewLiveListFragment that uses newInstanceWithTitle to pass a
     * title and the hideBar flag.
     */
    @Override
    public BaseFragment getNewLiveListFragment(String title, boolean hideBar) {
        return NewLiveListFragment.newInstanceWithTitle(title,hideBar);
    }
}
