/*
 * Screen at /question/home that loads the quiz activity's name and per-question time, shows them,
 * and routes on to the challenge or ranking screens. initViews puts the LoadingLayout into its
 * loading state and asks a presenter for data. The presenter later calls showData or showError,
 * which switch the layout to success or error. The bean kept by showData supplies the id, time and
 * name passed on when the start or ranking buttons are clicked.
 */
package com.elledor.question.question;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.question.R;
import com.elledor.question.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.question.QuestionHomeBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/question/home")
public class QuestionHomeActivity extends BaseActivity implements QuestionHomeContract.QuestionHomeView {
	
	/**
	 * Filled by the generated QuestionHomeActivity_ViewBinding, which is why these fields are not
	 * private.
	 */
	@BindView(R2.id.title)
	public TextView title;
	@BindView(R2.id.duration)
	public TextView duration;
	@BindView(R2.id.times)
	public TextView times;
	@BindView(R2.id.load_mask)
	public LoadingLayout loadMask;
	
	private QuestionHomePresenter presenter;
	/**
	 * Set only in showData; the start and ranking clicks read its id, time and name.
	 */
	private QuestionHomeBean homeBean;
	
	@Override
	public int getLayoutId() {
		return R.layout.question_activity_home;
	}
	
	@Override
	public void initViews() {
		// The layout starts in its loading state, and the presenter's callback later moves it to
		// success or error.
		loadMask.setStatus(LoadingLayout.Loading);
		presenter = new QuestionHomePresenter(this);
		presenter.getData();
	}
	
	@Override
	public void showError(String message) {
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~");
		// Lost connectivity wins over the message text. Otherwise a message containing 暂无, such as
		// the model's no-activity text, gets the empty-content image rather than the generic error
		// image.
		if (!NetUtil.isConnected(this)) {
			loadMask.setErrorImage(R.drawable.error_network);
			loadMask.setErrorText("网络异常，请检查您的网络！");
		} else if (message.contains("暂无")) {
			loadMask.setErrorImage(R.drawable.empty_content);
			loadMask.setErrorText(message);
		} else {
			loadMask.setErrorImage(R.drawable.error_content);
			loadMask.setErrorText(message);
		}
	}
	
	@Override
	public void configImmersionBar(ImmersionBar immersionBar) {
		immersionBar
			.statusBarColor(R.color.white)
			.statusBarDarkFont(true)
			.fitsSystemWindows(true)
			.init();
	}
	
	/**
	 * Returns no presenter here; the presenter this screen uses is built directly in initViews.
	 */
	@Override
	public BaseIViewPresenter createPresenter() {
		return null;
	}
	
	@Override
	public void initData() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// Showing 加载中 on the button marks a retry in progress; showData and showError both
				// set it back to 点击重试~.
				loadMask.setReloadButtonText("加载中...");
				presenter.getData();
			}
		});
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	public void showData(QuestionHomeBean bean) {
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		this.homeBean = bean;
		title.setText(bean.getName());
		// For a time of 30 this line reads 2.每题答题时间30s,超时未答，即为答题失败. The daily attempt count on the
		// next line is fixed text, not taken from the bean.
		duration.setText("2.每题答题时间" + bean.getTime() + "s,超时未答，即为答题失败");
		times.setText("3.每用户每天有3次答题机会；");
	}
	
	/**
	 * Receives clicks from the generated binding for the back, start and ranking views.
	 */
	@OnClick({R2.id.back_btn, R2.id.start_btn, R2.id.rank_band})
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.back_btn) {
			finish();
		} else if (id == R.id.start_btn) {
			// Starting needs a login. A logged-in user goes to the challenge screen with the
			// activity id, its per-question time as maxTime and its name as title. Otherwise the
			// login screen opens, and a failed check shows the error as a toast.
			CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
				@Override
				public void onLoginState(boolean isLogin) {
					if (isLogin) {
						Bundle bundle = new Bundle();
						// The id is passed as a string, so a bean id of 12 becomes "12".
						bundle.putString("id", homeBean.getId() + "");
						bundle.putInt("maxTime", homeBean.getTime());
						bundle.putString("title", homeBean.getName());
						RouterManager.navigate("/question/challenge", bundle);
					} else {
						RouterManager.startLogin(QuestionHomeActivity.this, 0);
					}
				}
				
				@Override
				public void onFailure(String error) {
					showToast(error);
				}
			});
		} else if (id == R.id.rank_band) {
			// The ranking screen needs only the activity id, and unlike starting it does not check
			// login.
			Bundle bundle = new Bundle();
			bundle.putString("id", homeBean.getId() + "");
			RouterManager.navigate("/question/rank", bundle);
		}
	}
}
