/*
 * Shows a popup that slides up from the bottom, where the user splits a fixed budget of votes
 * among a list of players and then submits the split. Each player starts with a minimum
 * allocation, and remainVotes tracks what is left of the budget. The row buttons, a number-picker
 * dialog and a reset button all move votes between remainVotes and the players' counts. Submission
 * is allowed only when the budget is fully spent, and the per-player counts go to the presenter as
 * a JSON array. The outcome comes back through showVoteResult or showError, and both close the
 * popup.
 */
package com.elledor.module_activities.act.player.newlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.elledor.module_activities.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ActVotePopupWindow extends BasePopupWindow implements ActNewVoteContract.ActNewVoteView {
    private Activity activity;
    private View contentView;
    private CommonAdapter adapter;
    /**
     * Holds the currently open number-picker dialog so that its own button listeners can read and
     * rewrite its number field.
     */
    private OtherDialog.Builder dialogBuilder;
    /**
     * The adapter is given this same list object, so reset clears and refills it in place rather
     * than replacing it; a new list would leave the adapter showing stale rows.
     */
    private List<PlayerBean> players = new ArrayList<>();
    private int remainVotes = 0;// 剩余可以投的票数
    private int pendingVotes = 0;// 待选的票数
    private String actId;
    /**
     * The presenter is built with this popup as its view, so the contract callbacks below are
     * where its submit result lands.
     */
    private ActNewVotePresenter presenter = new ActNewVotePresenter(this);

    /**
     * The popup's content is bound once, here; players, defaultNum and voteTotal are captured by
     * the listeners and reused by reset.
     */
    public ActVotePopupWindow(Activity context, String actId, List<PlayerVOBean> players, int defaultNum, int voteTotal) {
        super(context);
        this.activity = context;
        this.actId = actId;
        initPlayers(players, defaultNum, voteTotal);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreatePopupView() {
        // The inflated root is kept in contentView because the animation view, the dismiss area
        // and all bindings in initPlayers are looked up from it.
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.act_popup_act_vote, null);
        return contentView;
    }

    @Override
    public View initAnimaView() {
        return contentView.findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    /**
     * Exit slides the panel from its resting place down by one full parent height; show is the
     * reverse.
     */
    @Override
    public Animation initExitAnimation() {
        return ActVotePopupWindow.createSlideAnimation(0F, 1F);
    }

    @Override
    public Animation initShowAnimation() {
        return ActVotePopupWindow.createSlideAnimation(1F, 0F);
    }

    @Override
    public void showVoteResult(String s) {
        // The string "no_coin" selects a plain success dialog; any other value is treated as a
        // coin amount and shown in the coin dialog, whose exchange button routes to the
        // gold-exchange page.
        if (s.equals("no_coin")) {
            new OtherDialog.Builder(activity).setWidthRatio(0.8f)
                    .setContentView(R.layout.act_dialog_vote_success)
                    .setCanceledOnTouchOutside(false)
                    .setCancelOnClick(R.id.cancel)
                    .show();
        } else {
            new OtherDialog.Builder(activity)
                    .setContentView(R.layout.act_dialog_vote_coin_success)
                    .setWidthRatio(1f)
                    .setCanceledOnTouchOutside(false)
                    .setText(R.id.coin_txt, "恭喜你，获得" + s + "金币")
                    .setCancelOnClick(R.id.cancel)
                    .setClickListener(R.id.exchange, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterManager.navigate("/inter/exchangeGold");
                        }
                    })
                    .show();
        }
        // After either dialog, a refresh event is posted on the bus and the popup is closed, so
        // the vote cannot be submitted twice from the same popup.
        BusFactory.getBus().post(new Event.PlayerListRefresh());
        dismiss();
    }

    @Override
    public void showError(String msg) {
        // A failed submit shows the message and also closes the popup, discarding the user's
        // allocation.
        Toasty.normal(activity, msg).show();
        dismiss();
    }

    @SuppressLint("SetTextI18n")
    private void initPlayers(List<PlayerVOBean> playerVOBeans, int defaultNum, int voteTotal) {
        // Without an inflated layout there is nothing to bind, so the method returns and the
        // player list stays empty.
        if (contentView == null) {
            return;
        }
        players.clear();
        for (int i = 0; i < playerVOBeans.size(); i++) {
            // Every player starts at defaultNum votes to give; curNum keeps the player's already
            // counted votes for display only.
            players.add(new PlayerBean(playerVOBeans.get(i).getPlayer().getApplyUrl(), defaultNum, playerVOBeans.get(i).getPlayer().getPlayerName(), playerVOBeans.get(i).getVoteNumber(), playerVOBeans.get(i).getPlayer().getId()));
        }
        RecyclerView rv = contentView.findViewById(R.id.recycle_view);
        Button commit = contentView.findViewById(R.id.commit_btn);
        Button reset = contentView.findViewById(R.id.reset_btn);
        TextView vote_num = contentView.findViewById(R.id.vote_num);
        vote_num.setText("当前可投票数：" + voteTotal);
        // The budget left after the minimums: for example voteTotal 10, three players and
        // defaultNum 2 give 10 − 3×2 = 4. From here on remainVotes always equals voteTotal minus
        // the sum of all players' numbers.
        remainVotes = voteTotal - playerVOBeans.size() * defaultNum;
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<PlayerBean>(activity, R.layout.act_item_act_player_vote, players) {
            @Override
            protected void convert(ViewHolder holder, PlayerBean player, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(activity)
                        .load(player.getCover())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(cover);
                holder.setText(R.id.name, player.getName());
                holder.setText(R.id.vote_num, "当前票数" + player.getCurNum() + "票");
                TextView add = holder.getView(R.id.add_btn);
                TextView minus = holder.getView(R.id.minus_btn);
                TextView num = holder.getView(R.id.num);
                num.setText(String.valueOf(player.getNumber()));
                // Buttons are enabled on every bind because row views are reused; minus is off at
                // the minimum and add is off once the budget is spent.
                if (player.getNumber() <= defaultNum) {
                    minus.setEnabled(false);
                } else {
                    minus.setEnabled(true);
                }
                if (remainVotes <= 0) {
                    add.setEnabled(false);
                } else {
                    add.setEnabled(true);
                }
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (remainVotes > 0) {
                            player.setNumber(player.getNumber() + 1);
                            remainVotes--;
                            // The whole list is rebound, not just this row, because a change to
                            // remainVotes can enable or disable the add button on every row.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (player.getNumber() > defaultNum) {
                            player.setNumber(player.getNumber() - 1);
                            remainVotes++;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the count opens a picker dialog; pendingVotes is the offset from
                        // the player's current number that the picker is showing, reset to zero on
                        // each open.
                        pendingVotes = 0;
                        dialogBuilder = new OtherDialog.Builder(activity).setContentView(R.layout.act_dialog_num_pick)
                                .setCanceledOnTouchOutside(true)
                                .setText(R.id.num, String.valueOf(player.getNumber()))
                                .setClickListenerNoDismiss(R.id.add_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pendingVotes++;
                                        int result = player.getNumber() + pendingVotes;
                                        dialogBuilder.setText(R.id.num, String.valueOf(result));
                                    }
                                })
                                .setClickListenerNoDismiss(R.id.minus_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText dNum = dialogBuilder.getView().findViewById(R.id.num);
                                        if (StringUtils.isNotEmpty(dNum.getText().toString())) {
                                            try {
                                                // The picker's minus only acts while the shown value
                                                // is above zero; it does not stop at defaultNum,
                                                // which the commit handler enforces instead.
                                                if(Integer.parseInt(dNum.getText().toString()) > 0){
                                                    pendingVotes--;
                                                    int result = player.getNumber() + pendingVotes;
                                                    dialogBuilder.setText(R.id.num, String.valueOf(result));
                                                }
                                            } catch (NumberFormatException e) {
                                                // Non-numeric text leaves the button doing nothing.
                                            }
                                        }
                                    }
                                })
                                .setClickListenerNoDismiss(R.id.commit, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText dNum = dialogBuilder.getView().findViewById(R.id.num);
                                        try {
                                            // The typed value is turned into a delta from the
                                            // current number; text that cannot be parsed counts as
                                            // no change.
                                            pendingVotes = Integer.parseInt(dNum.getText().toString()) - player.getNumber();
                                        } catch (Exception e) {
                                            pendingVotes = 0;
                                        }
                                        // If the delta exceeds the budget, the player gets
                                        // everything left instead: a player at 2 with remainVotes
                                        // 4 who types 9 (delta 7) ends at 6 and remainVotes
                                        // becomes 0.
                                        if (pendingVotes > remainVotes) {
                                            Toasty.normal(activity, "剩余票数不足！", Toast.LENGTH_LONG).show();
                                            num.setText(String.valueOf(player.getNumber() + remainVotes));
                                            player.setNumber(player.getNumber() + remainVotes);
                                            remainVotes = 0;
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // Empty text leaves the player and the budget
                                            // untouched, though the dialog still closes below.
                                            if (StringUtils.isNotEmpty(dNum.getText().toString())) {
                                                int totalNum = player.getNumber() + pendingVotes;
                                                if (totalNum >= defaultNum) {
                                                    num.setText(String.valueOf(player.getNumber() + pendingVotes));
                                                    remainVotes -= pendingVotes;
                                                    player.setNumber(player.getNumber() + pendingVotes);
                                                } else {
                                                    // Going below the minimum clamps the player to
                                                    // defaultNum. For example, a player at 5 with
                                                    // remainVotes 1 who types 1 ends with pendingVotes =
                                                    // 2 − 5 = −3, so remainVotes becomes 4.
                                                    Toasty.normal(activity, "至少投" + defaultNum + "票", Toast.LENGTH_LONG).show();
                                                    // votes above the minimum go back to the remaining pool
                                                    pendingVotes = defaultNum - player.getNumber();
                                                    remainVotes -= pendingVotes;
                                                    player.setNumber(defaultNum);
                                                }
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        // The picker's number field may have raised the soft
                                        // keyboard, so it is hidden before the dialog closes.
                                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(dNum.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        }
                                        dialogBuilder.dismiss();
                                    }
                                });
                        dialogBuilder.show();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission requires the budget to be exactly spent; otherwise a toast asks the
                // user to cast all votes.
                if (remainVotes == 0) {
                    String userId = CommonUtils.getInstance().getUserId();
                    List<upLoadPlayerBean> src = new ArrayList<>();
                    for (int i = 0; i < players.size(); i++) {
                        // Only id and number are sent; Gson names the JSON keys after the
                        // upLoadPlayerBean fields, giving objects like {"playerId":…, "number":…}.
                        src.add(new upLoadPlayerBean(players.get(i).id, players.get(i).number));
                    }
                    // The TypeToken gives Gson the list's element type so the result is a
                    // JsonArray of player objects, which is what submitVote takes.
                    JsonArray jsonArray = new Gson().toJsonTree(src, new TypeToken<List<upLoadPlayerBean>>() {
                    }.getType()).getAsJsonArray();
                    presenter.submitVote(actId, userId, jsonArray);
                } else {
                    Toasty.normal(activity, "请将所有票全部投完！").show();
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds every player from the original input at defaultNum and restores the
                // starting budget, undoing all edits made through the buttons and the picker.
                players.clear();
                for (int i = 0; i < playerVOBeans.size(); i++) {
                    players.add(new PlayerBean(playerVOBeans.get(i).getPlayer().getApplyUrl(), defaultNum, playerVOBeans.get(i).getPlayer().getPlayerName(), playerVOBeans.get(i).getVoteNumber(), playerVOBeans.get(i).getPlayer().getId()));
                }
                remainVotes = voteTotal - playerVOBeans.size() * defaultNum;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both coordinates are fractions of the parent's size, so 1F on Y means one full parent height
     * below the resting position; each slide lasts 500 ms.
     */
    private static Animation createSlideAnimation(float fromYPercent, float toYPercent) {
        TranslateAnimation t = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                fromYPercent, Animation.RELATIVE_TO_PARENT,
                toYPercent);
        t.setDuration(500);
        return t;
    }

    /**
     * A row of the vote list: number is the votes being given in this popup and curNum the
     * player's existing total shown beside it.
     */
    public class PlayerBean implements Serializable {
        private String cover;
        private int number;
        private String name;
        private int curNum;
        private int id;

        public PlayerBean(String cover, int number, String name, int curNum, int id) {
            this.cover = cover;
            this.number = number;
            this.name = name;
            this.curNum = curNum;
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public int getCurNum() {
            return curNum;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCurNum(int curNum) {
            this.curNum = curNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * The shape of one entry in the submitted JSON array; its field names become the JSON keys.
     */
    public class upLoadPlayerBean implements Serializable {
        private int playerId;
        private int number;

        public upLoadPlayerBean(int playerId, int number) {
            this.playerId = playerId;
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }
    }
}
