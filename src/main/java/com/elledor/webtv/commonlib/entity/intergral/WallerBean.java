/*
 * Serializable wallet summary: current coins and money, today's and yesterday's coins, and two
 * lists of dated entries, one of coin records and one of typed exchange records. All accessors
 * pass values straight through. The lists are stored and returned by reference and are null until
 * set.
 */
package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;
import java.util.List;

public class WallerBean implements Serializable{
    private int currCoin;
    /**
     * A float holds about seven significant digits, so larger money values lose precision.
     * IntegralUserInfoBean uses a Double for a similar field.
     */
    private float currMoney;
    private int todayCoin;
    private int yesterdayCoin;
    private List<CoinListBean> coinList;
    private List<ExchangeListBean> exchangeList;

    public List<CoinListBean> getCoinList() {
        return coinList;
    }

    public int getCurrCoin() {
        return currCoin;
    }

    public float getCurrMoney() {
        return currMoney;
    }

    public List<ExchangeListBean> getExchangeList() {
        return exchangeList;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public int getYesterdayCoin() {
        return yesterdayCoin;
    }

    public void setCoinList(List<CoinListBean> coinList) {
        this.coinList = coinList;
    }

    public void setCurrCoin(int currCoin) {
        this.currCoin = currCoin;
    }

    public void setCurrMoney(float currMoney) {
        this.currMoney = currMoney;
    }

    public void setExchangeList(List<ExchangeListBean> exchangeList) {
        this.exchangeList = exchangeList;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    public void setYesterdayCoin(int yesterdayCoin) {
        this.yesterdayCoin = yesterdayCoin;
    }

    /**
     * Unlike the inner classes of NewsBean and TaskCenterBean, these nested classes are static and
     * can be built without an enclosing instance. They implement Serializable, so a WallerBean
     * with non-null lists can be serialized.
     */
    public static class CoinListBean implements Serializable {
        private int coin;
        /**
         * Stays a raw string; entries are not parsed or sorted here.
         */
        private String date;

        public int getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Same coin and date fields as CoinListBean, plus an int type.
     */
    public static class ExchangeListBean implements Serializable {
        private int coin;
        private String date;
        /**
         * A plain int with no meaning fixed in this class; unset, it reads 0.
         */
        private int type;

        public int getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
