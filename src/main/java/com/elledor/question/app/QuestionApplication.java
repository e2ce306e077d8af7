/*
 * Application subclass that keeps a static reference to the running Application, set in onCreate
 * and again by the initComponent and initSdk hooks, so getApp can hand it to other code.
 */
package com.elledor.question.app;

import android.app.Application;

import com.elledor.webtv.basiclib.base.BaseApplication;

public class QuestionApplication extends BaseApplication {
	private static Application application;
	
	/**
	 * Returns null until onCreate or one of the two init hooks has stored a value.
	 */
	public static Application getApp() {
		return application;
	}
	
	@Override
	public void initComponent(Application application) {
		this.application = application;
	}
	
	@Override
	public void initSdk(Application application) {
		this.application = application;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}
}
