/*
 * Relays wallet data between a screen and a WalletModel. The screen calls getData or
 * loadExchangeRate, the presenter forwards the call to the model, and the model answers through
 * showWallet, showExchangeRate or showError, which are passed on to the view unchanged.
 * createAdapter supplies the pager with three fixed pages. onDestroy clears the view and tells the
 * model to let go of its presenter.
 */
package com.elledor.cloud.webtv.module_integral.wallet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elledor.cloud.webtv.module_integral.wallet.goldcoin.GlodFragment;
import com.elledor.cloud.webtv.module_integral.wallet.money.FforwardHistoryFragment;
import com.elledor.cloud.webtv.module_integral.wallet.money.MoneyFragment;
import com.elledor.webtv.commonlib.entity.intergral.WallerBean;

import java.util.ArrayList;

public class WalletPresenter implements WallerContract.WallerPresenter {
    private WallerContract.WallerView view;
    private WallerContract.WallerModel model;

    public WalletPresenter(WallerContract.WallerView view) {
        this.view = view;
        // The model is handed this presenter so it can report results back through showWallet,
        // showExchangeRate and showError.
        model = new WalletModel(this);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showWallet(WallerBean wallerBean) {
        view.showWallet(wallerBean);
    }

    @Override
    public void loadExchangeRate() {
        model.loadExchangeRate();
    }

    @Override
    public void getData() {
        model.getData();
    }

    @Override
    public void showExchangeRate(int state) {
        view.showExchangeRate(state);
    }

    /**
     * Each call builds a new adapter, so it also makes three new fragment instances on the
     * activity's support fragment manager.
     */
    @Override
    public MAdapter createAdapter(FragmentActivity activity) {
        return new MAdapter(activity.getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        // The model drops its presenter too, so a reply that comes later reaches no view.
        view = null;
        model.onDestroy();
    }

    /**
     * Pages come from two parallel structures indexed by the same position: the fragment list and
     * the titles array. Both must keep the same length and order, because getCount reads only the
     * list. For example, position 1 gives MoneyFragment with the second title.
     */
    public class MAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;
        public String[] titles;

        /**
         * All three fragments are created once, here, and the same instances are handed out by
         * getItem for as long as this adapter lives.
         */
        public MAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            titles = new String[]{"金币", "零钱", "提现记录"};
            fragments.add(new GlodFragment());
            fragments.add(new MoneyFragment());
            fragments.add(new FforwardHistoryFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
