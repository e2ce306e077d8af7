/*
 * Lists the users the signed-in user has shielded and lets each be toggled between shielded and
 * let through. initViews builds the presenter and adapter, initData requests the list, and the
 * presenter answers through the show methods. Each row's button carries its username as a tag, and
 * its drawable picks which call a tap makes. The success callbacks swap the drawable and update
 * unblockedUsers, so rows the recycler draws again keep the right icon.
 */
package com.elledor.webtv.module_circle.circle.circleshield;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import es.dmoral.toasty.Toasty;

/**
 * 屏蔽管理: lists the users the signed-in user has shielded; the button beside each lets the user
 * through again, and a second tap shields them once more.
 */
@Route(path = "/circle/circleShield")
public class CircleShieldActivity extends BaseActivity implements CircleShieldContract.CircleShieldView {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Created in initViews; createPresenter returns null, so the base class gets no presenter.
     */
    private CircleShieldPresenter presenter;
    /**
     * Backs the adapter; showBlockedUsers replaces its contents.
     */
    private final List<CircleHomeBean.User> users = new ArrayList<>();
    /**
     * Usernames let through on this screen. It starts empty because every loaded user is shielded.
     */
    private final Set<String> unblockedUsers = new HashSet<>();
    private CommonAdapter<CircleHomeBean.User> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_circle_shield;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        presenter = new CircleShieldPresenter(this);
        title.setText("屏蔽管理");
        backBtn.setOnClickListener(v -> finish());
        // The mask stays on loading until the first result.
        loadMask.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<CircleHomeBean.User>(this, R.layout.circle_item_user_list, users) {
            @Override
            public void convert(ViewHolder holder, CircleHomeBean.User user, int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                Glide.with(CircleShieldActivity.this).load(user.getLogo()).apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(CircleShieldActivity.this))).into(headIcon);
                holder.setText(R.id.nickName, user.getNickName());
                ImageView shieldButton = holder.getView(R.id.follow_btn);
                // The username tag is read back in the success callbacks to update unblockedUsers.
                shieldButton.setTag(user.getUsername());
                // A recycled view takes its icon from the set, not from whatever user it showed
                // before.
                shieldButton.setImageResource(unblockedUsers.contains(user.getUsername()) ? R.drawable.circle_shield_off : R.drawable.circle_shield_on);
                shieldButton.setOnClickListener(v -> {
                    // Compares the current drawable's constant state with a freshly loaded
                    // shield_on: shield_on leads to unblock, any other drawable to block.
                    if (shieldButton.getDrawable().getConstantState().equals(ContextCompat.getDrawable(CircleShieldActivity.this, R.drawable.circle_shield_on).getConstantState())) {
                        // The button goes along so the success callback can change this row's
                        // icon.
                        presenter.unblockUser(user.getUsername(), shieldButton);
                    } else {
                        presenter.blockUser(user.getUsername(), shieldButton);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // A reload shows loading again and fetches the whole list.
        loadMask.setOnReloadListener(v -> {
            loadMask.setStatus(LoadingLayout.Loading);
            presenter.loadBlockedUsers();
        });
    }

    @Override
    public void initData() {
        presenter.loadBlockedUsers();
    }

    @Override
    public void showBlockedUsers(List<CircleHomeBean.User> list) {
        // An empty or null answer shows the empty state and leaves the old users list untouched.
        if (list == null || list.isEmpty()) {
            showEmpty("暂无屏蔽的用户");
            return;
        }
        loadMask.setStatus(LoadingLayout.Success);
        users.clear();
        users.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBlockSuccess(String msg, ImageView imageView) {
        Toasty.normal(this, msg).show();
        // Shielded again, so the row shows shield_on from now on.
        unblockedUsers.remove(imageView.getTag());
        imageView.setImageResource(R.drawable.circle_shield_on);
    }

    @Override
    public void showBlockError(String msg) {
        // Icon and set stay unchanged on failure, so the next tap retries the same action.
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showUnblockSuccess(String msg, ImageView imageView) {
        Toasty.normal(this, msg).show();
        // The tag was set from getUsername, so the cast to String holds.
        unblockedUsers.add((String) imageView.getTag());
        imageView.setImageResource(R.drawable.circle_shield_off);
    }

    @Override
    public void showUnblockError(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showEmpty(String msg) {
        // The text is set before the status, so the empty view shows this message.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }
}
