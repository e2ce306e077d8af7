/*
 * Holds the fully qualified names of the per-module application classes in one public array.
 * Nothing here loads or checks these names. A class that is renamed or missing therefore goes
 * unnoticed at compile time.
 */
package com.elledor.webtv.basiclib.base;

public class BaseAppConfig {

    /**
     * Each constant is a plain class-name string, so it must match the module's package and class
     * name exactly as written.
     */
    private static final String userApplication = "com.elledor.webtv.module_user.app.UserApplication";
    private static final String commonApplication = "com.elledor.webtv.commonlib.base.ComminApplication";
    private static final String liveApplication = "com.elledor.webtv.module_live.app.LiveApplication";
    private static final String integralApplication = "com.elledor.cloud.webtv.module_integral.app.IntegralApplication";
    private static final String activitiesApplication = "com.elledor.module_activities.app.ActivitiesApplication";
    private static final String newsApplication = "com.elledor.webtv.module_news.app.NewsApplication";
    private static final String brokeApplication = "com.elledor.webtv.module_broke.app.BrokeApplication";
    private static final String circleApplication = "com.elledor.webtv.module_circle.app.CircleApplication";
    private static final String homeApplication = "com.elledor.module_home.app.HomeApplication";
    private static final String civilizedApplication = "com.elledor.module_practice.app.CivilizedApplication";
    private static final String questionApplication = "com.elledor.question.app.QuestionApplication";
    private static final String partyApplication = "com.elledor.party.app.PartyApplication";

    /**
     * Public, static and not final, so any code can reassign the array or replace its entries at
     * runtime. The trailing comma is legal in a Java array initializer and adds no entry.
     */
    public static String applicationClassNames[] = {
            userApplication,
            commonApplication,
            liveApplication,
            integralApplication,
            activitiesApplication,
            newsApplication,
            brokeApplication,
            circleApplication,
            homeApplication,
            civilizedApplication,
            questionApplication,
            partyApplication,
    };

}
