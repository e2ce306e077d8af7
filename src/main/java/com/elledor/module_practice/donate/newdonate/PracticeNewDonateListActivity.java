/*
 * Shows a fixed list of donation channels and opens one of two web detail pages when its image is
 * tapped. There is no presenter or data loading, and all the work happens in the click handler.
 * The handler builds a bundle with a title, a page address and a sharing flag, then navigates to
 * the shared "/adv/advDetail" route. Page-visit logging pairs onPageStart in onResume with
 * logPageVisit in onPause under the key "practiceDonateList".
 */
package com.elledor.module_practice.donate.newdonate;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

@Route(path = "/practice/practice_donate_new")
public class PracticeNewDonateListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_donate_list_new;
    }

    /**
     * Returns null because this screen has no presenter; nothing here loads or submits data.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(this, "practiceDonateList");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceDonateList");
    }

    @OnClick({R2.id.back_btn, R2.id.image_one, R2.id.image_two})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_btn) {
            finish();
        } else if (viewId == R.id.image_one) {
            // Both image branches fill the same three keys and differ only in the title and the
            // page address.
            Bundle bundle = new Bundle();
            bundle.putString("title", "宁夏慈善总会");
            bundle.putString("url", "http://mca.nx.gov.cn/qsdw/nxcszh/jzfs/201907/t20190703_1579719.html");
            bundle.putBoolean("hasShare", false);
            // Navigation goes by route path, so this screen does not reference the detail activity
            // class directly.
            RouterManager.navigate("/adv/advDetail", bundle);
        } else if (viewId == R.id.image_two) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "贺兰慈善总会");
            bundle.putString("url", "http://share.example/donate/indexDetail.html");
            bundle.putBoolean("hasShare", false);
            RouterManager.navigate("/adv/advDetail", bundle);
        }

    }
}
