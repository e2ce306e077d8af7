/*
 * Fills each vote row in a RecyclerView with the item's title, two choice buttons, their icons and
 * optional percentage bars. It also submits the user's vote when a button is tapped. Both the
 * row's appearance and the click behaviour depend on the static TeleVotePresenter.voteState, which
 * the presenter and this adapter share and which this adapter can set to not-logged-in. While
 * voting is open, a tap checks login and then calls sendVote, which posts an encrypted request; on
 * success it updates the item's counts and percentages in place and redraws only that row. Each
 * item's canVote flag blocks a second submission until the first one ends.
 */
package com.elledor.module_activities.act.live;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.elledor.module_activities.R;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.TeleVoteBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeleVoteAdapter extends CommonAdapter<TeleVoteBean.EntityListBean> {

    /**
     * Used for drawables, toasts, the network check and opening the login screen.
     */
    private Activity activity;
    private String linkId;
    private String actId;
    /**
     * The three button states that computeVoteState returns and bindVoteButtons switches on; they
     * are constant-initialized finals, so they can serve as case labels.
     */
    private final int approveState = 1;
    private final int opposeState = 2;
    private final int noneState = 0;

    /**
     * actId and linkId are kept as strings and go directly into the body of the vote request.
     */
    public TeleVoteAdapter(Activity context, List<TeleVoteBean.EntityListBean> datas, String actId, String linkId) {
        super(context, R.layout.act_televote_view, datas);
        this.activity = context;
        this.linkId = linkId;
        this.actId = actId;
    }

    @Override
    public void convert(ViewHolder holder, TeleVoteBean.EntityListBean item, int position) {
        // 标题
        holder.setText(R.id.title, item.getName());

        // 对错文字
        holder.setText(R.id.approve_text, item.getSupportName());
        // The same two choice names appear on the static labels and on the buttons.
        holder.setText(R.id.oppose_text, item.getOpposeName());
        holder.setText(R.id.approve_button, item.getSupportName());
        holder.setText(R.id.oppose_button, item.getOpposeName());

        // 统一宽度
        TextView approveText = (TextView) holder.getView(R.id.approve_text);
        TextView opposeText = (TextView) holder.getView(R.id.oppose_text);
        // The labels are sized before the state branch, so they line up in every vote state.
        equalizeWidths(approveText, opposeText);

        // 未开始
        if (TeleVotePresenter.voteState == 3) {
            // 隐藏进度
            setProgressVisible(holder, false);
            // 显示默认图片
            bindVoteButtons(holder, noneState);
        }
        // 未登录
        else if (TeleVotePresenter.voteState == 1) {
            // Same as not started: the results stay hidden and the buttons show the default icons.
            setProgressVisible(holder, false);
            bindVoteButtons(holder, noneState);
        }
        // 已结束
        else if (TeleVotePresenter.voteState == 4) {
            // 显示进度
            setProgressVisible(holder, true);
            // 绑定按钮
            int state = computeVoteState(item);
            // Once voting has ended, the row shows both the results and which choice, if any, the
            // user made.
            bindVoteButtons(holder, state);
            // 绑定进度
            bindProgress(holder, item);
        }
        // 进行中
        else if (TeleVotePresenter.voteState == 2) {
            // While voting is open, the bars appear only after the user has voted, so results stay
            // hidden before a choice is made.
            int state = computeVoteState(item);
            // 如果是未投态
            if (state == noneState) {
                setProgressVisible(holder, false);
            } else {
                setProgressVisible(holder, true);
                bindProgress(holder, item);
            }
            bindVoteButtons(holder, state);
        }

        // The row position is stored as a tag so the shared listener can find the item. It is set
        // on every bind because holders are recycled between positions.
        holder.setTag(R.id.approve_button, position);
        holder.setTag(R.id.oppose_button, position);
        holder.setOnClickListener(R.id.approve_button, clickListener);
        holder.setOnClickListener(R.id.oppose_button, clickListener);

    }

    /**
     * 显示进度条
     */
    private void bindProgress(ViewHolder holder, TeleVoteBean.EntityListBean item) {
        // The "0.##" pattern drops trailing zeros. For example, 0.5 shows as "50%" and 1/3 shows
        // as "33.33%". The bars take the rounded integer, 33 in the second case.
        DecimalFormat format = new DecimalFormat("0.##");
        holder.setText(R.id.approve_progress, format.format(item.getSupportPer() * 100) + "%");
        holder.setText(R.id.oppose_progress, format.format(item.getOpposePer() * 100) + "%");

        TextView approveText = (TextView) holder.getView(R.id.approve_progress);
        TextView opposeText = (TextView) holder.getView(R.id.oppose_progress);
        // Equalizes the percentage labels after their text is set, because the width depends on
        // the new text.
        equalizeWidths(approveText, opposeText);

        ((ProgressBar) holder.getView(R.id.approve_probar)).setProgress((int) Math.round(item.getSupportPer() * 100));
        ((ProgressBar) holder.getView(R.id.oppose_probar)).setProgress((int) Math.round(item.getOpposePer() * 100));
    }

    /**
     * Measures each text's drawn width with its own paint and gives both views the larger width,
     * truncated to whole pixels. For example, widths of 48.6 and 30.2 both become 48, so the two
     * columns line up.
     */
    private void equalizeWidths(TextView text1, TextView text2) {
        float textLength1 = text1.getPaint().measureText(text1.getText().toString());
        float textLength2 = text2.getPaint().measureText(text2.getText().toString());
        int maxTextLength = (int) Math.max(textLength1, textLength2);
        text1.getLayoutParams().width = maxTextLength;
        text2.getLayoutParams().width = maxTextLength;
    }

    /**
     * 获得当前投票状态
     */
    private int computeVoteState(TeleVoteBean.EntityListBean bean) {
        // A userSupport of 1 means approve. Any other non-zero combination counts as oppose, and
        // both zero means not voted.
        if (bean.getUserSupport() == 0 && bean.getUserOppose() == 0) {
            return noneState;
        } else if (bean.getUserSupport() == 1) {
            return approveState;
        } else {
            return opposeState;
        }
    }

    /**
     * 显示对错按钮
     */
    private void bindVoteButtons(ViewHolder holder, int state) {

        TextView approve = (TextView) holder.getView(R.id.approve_button);
        TextView oppose = (TextView) holder.getView(R.id.oppose_button);

        // An unmatched state leaves the icons as they were.
        switch (state) {
            case noneState: {
                // 修改按钮图标
                approve.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.def_approve_img), null, null);
                oppose.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.def_oppose_img), null, null);
                break;
            }
            case approveState: {
                // 修改按钮图标
                approve.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.approve_img), null, null);
                oppose.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.no_oppose_img), null, null);
                break;
            }
            case opposeState: {
                // 修改按钮图标
                approve.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.no_approve_img), null, null);
                oppose.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.oppose_img), null, null);
                break;
            }
        }
    }

    /**
     * 设置进度条和数量是否可见
     */
    private void setProgressVisible(ViewHolder holder, boolean isVisible) {
        // Bars and percentage labels are always shown or hidden together.
        holder.setVisible(R.id.oppose_probar, isVisible);
        holder.setVisible(R.id.approve_probar, isVisible);
        holder.setVisible(R.id.approve_progress, isVisible);
        holder.setVisible(R.id.oppose_progress, isVisible);
    }

    /**
     * One listener serves both buttons of every row. It reads voteState at tap time, not at bind
     * time.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // 未登录
            if (TeleVotePresenter.voteState == 1) {
                RouterManager.startLogin(activity, 0);
            }
            // 已经结束.
            else if (TeleVotePresenter.voteState == 4) {
                Toasty.normal(activity, "活动已结束", Toast.LENGTH_SHORT).show();
            }
            // 还未开始
            else if (TeleVotePresenter.voteState == 3) {
                Toasty.normal(activity, "活动未开始", Toast.LENGTH_SHORT).show();
            }
            // 投票中！
            else if (TeleVotePresenter.voteState == 2) {
                // The position tag is set in convert, and the item is fetched again from the
                // current data list.
                final int position = (int) v.getTag();
                final TeleVoteBean.EntityListBean bean = getDatas().get(position);
                // 当没有投过票时
                if (computeVoteState(bean) == noneState) {
                    // 当可以投票时
                    if (bean.isCanVote()) {
                        // 转到投票
                        bean.setCanVote(false);
                        // canVote is cleared before the asynchronous login check, so repeat taps
                        // do nothing until a callback or sendVote restores it. A tap while it is
                        // already false is ignored silently.
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onFailure(String msg) {
                                bean.setCanVote(true);
                            }

                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin) {
                                    // 投赞成票
                                    if (v.getId() == R.id.approve_button) {
                                        // The approve button sends isSupport 1 and the oppose
                                        // button sends 0.
                                        sendVote(1, position);
                                    } else if (v.getId() == R.id.oppose_button) {
                                        sendVote(0, position);
                                    }
                                } else {
                                    // A failed login switches the shared state to not-logged-in
                                    // and redraws every row with default icons. The flag is
                                    // restored so the user can vote again after logging in.
                                    TeleVotePresenter.voteState = 1;
                                    TeleVoteAdapter.this.notifyDataSetChanged();
                                    Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                    RouterManager.startLogin(activity, 0);
                                    bean.setCanVote(true);
                                }
                            }
                        });
                    }
                } else {
                    Toasty.normal(activity, "您已投票", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Every path out of this method, including network error, server rejection and success, sets
     * the item's canVote back to true.
     */
    private void sendVote(final int selected, final int position) {
        if (NetUtil.isNetworkAvailable(activity)) {
            // Produces a 17-digit timestamp down to milliseconds. It is used in both the key and
            // the URL.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String time = simpleDateFormat.format(new Date());
            // 密钥：前缀 + 时间戳 + 后缀
            String password = "XX" + time + "XXXXX";
            // The parameters are joined as a query-style string, which is then encrypted as the
            // whole request body. The voter field is the current user's name.
            String params = "sActId=" + actId
                    + "&linkId=" + linkId
                    + "&linkType=" + "0"
                    + "&sActEntId=" + getDatas().get(position).getId()
                    + "&isSupport=" + selected
                    + "&voter=" + CommonUtils.getInstance().getUserName();
            // The same timestamp string is sent openly as a query parameter, next to the Triple
            // DES body encrypted with the key built from it.
            EasyHttp.post(ActUrl.sActVoteAddEncryptUrl + "?timestamp=" + time)
                    .setBody(DESedeUtil.encrypt(password, params))
                    .setEncrypted(true).setSecretKey(password)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            Toasty.normal(activity, "网络异常，加载失败！").show();
                            // The flag is re-enabled so the user can retry after a failed request.
                            getDatas().get(position).setCanVote(true);
                        }

                        @Override
                        public void onSuccess(String t) {
                            // The raw response is parsed as an ApiResult. Codes 200 and 202 both
                            // count as an accepted vote.
                            ApiResult apiResult = new Gson().fromJson(t, ApiResult.class);
                            if (apiResult.getCode() == 200 || apiResult.getCode() == 202) {
                                TeleVoteBean.EntityListBean bean = getDatas().get(position);
                                if (selected == 1) {
                                    bean.setUserSupport(1);
                                    bean.setSupport(bean.getSupport() + 1);
                                } else {
                                    bean.setUserOppose(1);
                                    bean.setOppose(bean.getOppose() + 1);
                                }
                                // Percentages are recomputed from the local counts. For example,
                                // with support 1 and oppose 1, an approve makes support 2, so
                                // supportPer is 2/3 ≈ 0.6667 and opposePer is 0.3333. After an
                                // increment the denominator is at least 1.
                                bean.setSupportPer(bean.getSupport() / (bean.getSupport() + (double) bean.getOppose()));
                                bean.setOpposePer(bean.getOppose() / (bean.getSupport() + (double) bean.getOppose()));
                                // Only this row is redrawn. computeVoteState now returns approve
                                // or oppose, so later taps show "already voted".
                                TeleVoteAdapter.this.notifyItemChanged(position);
                            } else {
                                Toasty.normal(activity, apiResult.getCode() + apiResult.getMessage()).show();
                            }
                            // The flag is restored in both branches, so a rejected vote can be
                            // retried.
                            getDatas().get(position).setCanVote(true);
                        }
                    });
        } else {
            // With no network, nothing is sent and the flag is restored at once.
            Toasty.normal(activity, "请检查网络...").show();
            getDatas().get(position).setCanVote(true);
        }
    }
}
