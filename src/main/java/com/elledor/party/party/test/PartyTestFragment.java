/*
 * Shows the user's best challenge score and win/loss tally, and opens either the compare screen or
 * the challenge screen through ARouter. newInstance puts the token, name and three counts both
 * into the fields and into the argument bundle. initViews copies the bundle back into the fields
 * before filling the two bound text views, so the views must be bound before initViews runs.
 * onClick then forwards the current field values as route extras, and each route gets only the
 * counts it shows.
 */
package com.elledor.party.party.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;

public class PartyTestFragment extends BaseFragment {
    @BindView(R2.id.compare_result)
    public TextView compareResult;
    @BindView(R2.id.challenge_result)
    public TextView challengeResult;
    /**
     * Not read here except to be passed as a route extra to both screens in onClick.
     */
    private String token;
    private String realName;
    /**
     * bestCount goes to the challenge route, while winCount and loseCount go to the compare route.
     */
    private int bestCount;
    private int winCount;
    private int loseCount;

    /**
     * Values are stored in fields through setters and kept in the arguments too, so a fragment
     * recreated by the system after process death reads them back in initViews.
     */
    public static PartyTestFragment newInstance(String token,
                                                String realName,
                                                int bestCount,
                                                int loseCount,
                                                int winCount) {
        PartyTestFragment fragment = new PartyTestFragment();
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("realName", realName);
        args.putInt("bestCount", bestCount);
        args.putInt("loseCount", loseCount);
        args.putInt("winCount", winCount);
        fragment.setArguments(args);
        fragment.setToken(token);
        fragment.setRealName(realName);
        fragment.setWinCount(winCount);
        fragment.setLoseCount(loseCount);
        fragment.setBestCount(bestCount);
        return fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews() {
        // Without arguments, as when the fragment is built with the constructor and setters only,
        // the setter values are kept. With arguments every field is overwritten, and a missing int
        // key reads as 0.
        Bundle args = getArguments();
        if (args != null) {
            token = args.getString("token");
            realName = args.getString("realName");
            bestCount = args.getInt("bestCount");
            loseCount = args.getInt("loseCount");
            winCount = args.getInt("winCount");
        }
        // For example, bestCount 12, winCount 3 and loseCount 1 give "最好成绩：12道" and "胜3场，负1场".
        challengeResult.setText("最好成绩：" + bestCount + "道");
        compareResult.setText("胜" + winCount + "场，负" + loseCount + "场");
    }

    @Override
    @SuppressLint("InflateParams")
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the inflated view is not attached here and the host has to add
        // it.
        return inflater.inflate(R.layout.party_fragment_test, null);
    }

    @Override
    public void onUserVisibleResume() {

    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setBestCount(int bestCount) {
        this.bestCount = bestCount;
    }

    @Override
    public void initImmersionBar() {
        // Asks for dark status-bar icons and hands the view R.id.title_layout to ImmersionBar as
        // the title bar, so it is laid out against the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_layout).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * The annotation takes R2 ids, which are compile-time constants in a library module, while the
     * body compares against R ids at runtime; both name the same two buttons.
     */
    @OnClick({R2.id.compare_btn, R2.id.challenge_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.compare_btn) {
            // The compare screen gets the token, the name and the win and loss counts, but not
            // bestCount.
            ARouter.getInstance().build("/party/test_compare")
                    .withString("token", token)
                    .withString("realName", realName)
                    .withInt("winCount", winCount)
                    .withInt("loseCount", loseCount)
                    .navigation();
        } else if (id == R.id.challenge_btn) {
            // The challenge screen gets the token, the name and bestCount only.
            ARouter.getInstance().build("/party/test_challenge")
                    .withString("token", token)
                    .withString("realName", realName)
                    .withInt("bestCount", bestCount)
                    .navigation();
        }
    }

    @Override
    public void onUserInvisible() {

    }
}
