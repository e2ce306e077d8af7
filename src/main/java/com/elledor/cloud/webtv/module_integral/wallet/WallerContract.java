/*
 * Declares the model, view and presenter roles of the wallet screen. createAdapter returns
 * WalletPresenter.MAdapter, which ties the contract to that class. The onDestroy methods let the
 * screen cut the model's callbacks.
 */
package com.elledor.cloud.webtv.module_integral.wallet;

import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.commonlib.entity.intergral.WallerBean;

public interface WallerContract {
    interface WallerModel {
        void getData();

        void onDestroy();

        void loadExchangeRate();
    }

    interface WallerView {
        void showError(String msg);

        void showWallet(WallerBean data);

        void showExchangeRate(int data);
    }

    interface WallerPresenter {
        void showError(String msg);

        void showWallet(WallerBean data);

        void loadExchangeRate();

        void getData();

        void showExchangeRate(int data);

        WalletPresenter.MAdapter createAdapter(FragmentActivity activity);

        void onDestroy();
    }
}
