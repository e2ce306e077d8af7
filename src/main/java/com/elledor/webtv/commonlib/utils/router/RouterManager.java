/*
 * Wraps ARouter navigation so callers open pages by route path with fixed transition animations.
 * Most methods build the route, mark it greenChannel so registered interceptors are skipped, and
 * navigate. Variants add a Bundle, a request code, caller-chosen animations, a delayed jump to the
 * login page, a login check through CommonUtils before navigating, or a dispatch on a push message
 * type. navigateWithInterceptor and navigateByPush leave out greenChannel, so interceptors apply
 * there, and the former sends interrupted routes to the login page. The methods at the end are
 * aliases that pass their arguments unchanged to the methods above them.
 */
package com.elledor.webtv.commonlib.utils.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.service.UserService;

/**
 * 阿里路由组件管理类：
 *  1、路由跳转：
 *       类似android自带的启动Activity方式，同样是使用的intent，包括页面之间传参等。但是它的路由矩阵管理方式，
 *       使得路由跳转比intent更加灵活、丰富。
 *
 *  2、依赖注入：
 *       可以通过依赖注入通过解耦的方式实现模块之间的调用，比如Android组件化场景用他来可以解决不同组件之间的依赖。
 *
 *  3、拦截器：
 *       拦截器就是“可插拔”的能力，这类似于AOP，比如我们在路由前后做一些定义的操作，如判断用户是否登录等。
 *
 *  4、容器服务：
 *      他还提供了类似IOC的容器，可以用他在容器里面存入和取出一些对象或接口，这样就可以跨模块调用一些方法。
 */
public class RouterManager {

    /**
     * 基础路由设置，适用于大部分页面之间的跳转
     *
     * @param path 路由名称
     * @param context 上下文对象
     */
    public static void navigate(String path, Context context) {
        // The context argument is not passed to navigation(). This is the only method here that
        // uses the alpha_open / alpha_colse animation pair.
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.alpha_open,R.anim.alpha_colse)
                .navigation();
    }
    /**
     * 带请求码的路由跳转
     *
     * @param activity      当前activity
     * @param path          路由地址
     * @param requestCode   请求码
     */
    public static void navigateForResult(Activity activity, String path, int requestCode) {
        // Passing the activity and request code lets the result return to that activity's
        // onActivityResult.
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(activity, requestCode);
    }

    /**
     * 设置 Anim
     *
     * @param activity      activity
     * @param path          路由地址
     * @param requestCode   请求码
     */
    public static void navigateWithAnimForResult(Activity activity, String path, int enterAnim, int exitAnim, int requestCode,Bundle bundle) {

        // enterAnim and exitAnim are animation resource ids from the caller; the bundle's extras
        // are attached before the route is started.
        ARouter.getInstance().build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(enterAnim, exitAnim)
                .navigation(activity,requestCode);

    }

    /**
     * Same as navigateForResult, with the bundle's extras added.
     */
    public static void navigateWithBundleForResult(Activity activity, String path,Bundle bundle ,int requestCode) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(R.anim.open_next,R.anim.close_main)
                .navigation(activity,requestCode);
    }


    //空跳转路由设置
    public static void navigateTo(String path) {
        // The default page change: no extras, no result, and the open_next / close_main
        // transition. Most single-path aliases below forward here.
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation();
    }

    /**
     * Same route and animation as navigateTo, but started from the activity with a request code.
     */
    public static void navigateToForResult(String path, Activity activity,int requestCode) {
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(activity,requestCode);
    }



    /**
     * 携带数据的路由跳转
     *
     * @param path 路由路径
     * @param bundle 携带数据
     */
    public static void navigateWithBundle(String path, Bundle bundle) {
        // navigateTo plus extras; checkLoginAndNavigate calls this once the user is confirmed as
        // logged in.
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation();
    }


    /**
     * 改变加载进出方式
     * @param enterAnim 打开的加载方式
     * @param exitAnim 关闭的加载方式
     */
    public static void navigateWithBundleAnim(String path,Bundle bundle,int enterAnim, int exitAnim) {
        // Same as navigateWithBundle, with the caller's animation ids in place of the default
        // pair.
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(enterAnim,exitAnim)
                .navigation();
    }


    /**
     * 从fragment里，跳转到另一个activity
     * @param requestCode 请求码
     */
    public static void navigateFromFragment(String path,Fragment fragment,int requestCode){
        // Starts from the fragment's host activity, so the result is delivered to the activity's
        // onActivityResult. getActivity() returns null while the fragment is detached.
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(fragment.getActivity(),requestCode);

    }



    /**
     * 延迟跳转到登录页面
     *
     * @param after_time 延迟毫秒数
     */
    public static void navigateToLogin(final Context context, final int after_time) {
         // A Handler built with no arguments binds to the calling thread's Looper, so this must
         // run on a thread that has one, usually the main thread. The context parameter is not
         // used.
         Handler handler=new Handler();
         // after_time is in milliseconds; even with 0, the jump is queued and runs after the
         // current message finishes.
         handler.postDelayed(()->{
             // greenChannel sends this straight to /users/login without running interceptors.
             ARouter.getInstance().build("/users/login").greenChannel().withTransition(R.anim.open_next, R.anim.close_main)
                     .navigation();
        },after_time);

     }

    /**
     * 登陆校验
     * @param context
     * @param bundle
     */
    public static void checkLoginAndNavigate(final Context context, final Bundle bundle,final String path) {
        // An onFailure from the login check shows its message in a Toast. Neither the target nor
        // the login page opens.
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onFailure(String message) {
                // The Toast is posted to the main looper whichever thread calls onFailure.
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
            }
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    RouterManager.navigateWithBundle(path,bundle);
                } else {
                    // The login page opens at once, and path and bundle are not passed along, so
                    // the target does not open after login.
                    RouterManager.navigateToLogin(context, 0);
                }
            }
        });
    }


    /**
     * 设有路由拦截的跳转事件
     * @param context
     */
    public static void navigateWithInterceptor(Context context,String path){
           // Without greenChannel, registered interceptors run. The callback overload reports the
           // outcome, and only onInterrupt acts on it.
           ARouter.getInstance().build(path).navigation(context, new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {

                }

                @Override
                public void onArrival(Postcard postcard) {

                }

                /**
                 * 拦截之后的操作：拦截之后跳转到登录页面
                 * @param postcard
                 */
                @Override
                public void onInterrupt(Postcard postcard) {
                    //跳转到登录页面
                    navigateTo("/users/login");
                }
    });
    }

    /**
     * //推送消息的跳转页面
     * @param parametersBean
     */
    public static void  navigateByPush(PushParametersBean parametersBean, Context context){
        //1 -> 图文新闻，2 -> 图集新闻，3 -> 直播，5 -> 视频新闻

        if (StringUtils.isNotEmpty(parametersBean.getType())){
            // Types are compared as strings. A null or empty type fails the check above, so
            // nothing opens.
            switch (parametersBean.getType()){
                    case "1":
                        // Only this case passes the context to navigation().
                        // FLAG_ACTIVITY_NEW_TASK lets an activity start from a context that is not
                        // an Activity.
                        ARouter.getInstance()//图文
                                .build("/news/normal")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .navigation(context);
                        break;

                    case "2":
                        // Picture news also sends the section id under the key section.
                        ARouter.getInstance()//图集
                                .build("/news/picture")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .withString("section", parametersBean.getSectionID())
                                .navigation();
                        break;

                    case "3": //直播

                        // Live pages also receive the live type under liveType.
                        ARouter.getInstance()
                                .build("/news/live")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .withString("liveType", parametersBean.getLiveType())
                                .navigation();
                        break;

                    // Types 6, 7 and 8 are accepted but open nothing, unlike unknown types.
                    case "6":
                    case "7":
                    case "8":
                        break;
                    case "5":
                        ARouter.getInstance()//视屏
                                .build("/news/video")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .navigation();
                        break;

                    case "9":
                        ARouter.getInstance()//爆料
                                .build("/broke/detail")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .navigation();
                        break;
                    case "10":
                        //图文视屏
                        ARouter.getInstance()
                                .build("/live/teletextVideo")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .navigation();
                        break;
                    case "101":
                        //截流
                        ARouter.getInstance()
                                .build("/news/catch")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .navigation();
                        break;

                    case "102":
                        ARouter.getInstance()
                                .build("/rec/video")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("id", parametersBean.getNewID())
                                .navigation();
                        break;

                    // Any other non-empty type opens /home/default with no extras.
                    default:
                        ARouter.getInstance()
                                .build("/home/default")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                         break;
            }
        }




    }

    // ---- 各模块调用时使用的其他名字，与上面的方法相同 ----

    public static void navigate(String path) {
        navigateTo(path);
    }

    /**
     * Forwards to navigateWithBundle. The two-argument navigate(String, Context) above is a
     * different method, with other animations and no extras.
     */
    public static void navigate(String path, Bundle bundle) {
        navigateWithBundle(path, bundle);
    }

    public static void navigatePath(String path) {
        navigateTo(path);
    }

    public static void route(String path) {
        navigateTo(path);
    }

    public static void router(String path) {
        navigateTo(path);
    }

    public static void route(String path, Bundle bundle) {
        navigateWithBundle(path, bundle);
    }

    public static void routeTo(String path, Bundle bundle) {
        navigateWithBundle(path, bundle);
    }

    public static void routeWithBundle(String path, Bundle bundle) {
        navigateWithBundle(path, bundle);
    }

    public static void router(String path, Bundle bundle) {
        navigateWithBundle(path, bundle);
    }

    public static void routerWithExtras(String path, Bundle bundle) {
        navigateWithBundle(path, bundle);
    }

    public static void navigateWithAnim(String path, Bundle bundle, int enterAnim, int exitAnim) {
        navigateWithBundleAnim(path, bundle, enterAnim, exitAnim);
    }

    public static void routerWithAnim(String path, Bundle bundle, int enterAnim, int exitAnim) {
        navigateWithBundleAnim(path, bundle, enterAnim, exitAnim);
    }

    /**
     * Unlike most aliases, navigateFromContext and routeFrom reach the interceptor-checked route.
     */
    public static void navigateFromContext(Context context, String path) {
        navigateWithInterceptor(context, path);
    }

    public static void routeFrom(Context context, String path) {
        navigateWithInterceptor(context, path);
    }

    /**
     * These three aliases run the login check before navigating; their parameter order is context,
     * bundle, path.
     */
    public static void navigateWithContext(Context context, Bundle bundle, String path) {
        checkLoginAndNavigate(context, bundle, path);
    }

    public static void routeWithContext(Context context, Bundle bundle, String path) {
        checkLoginAndNavigate(context, bundle, path);
    }

    public static void routeFromWithBundle(Context context, Bundle bundle, String path) {
        checkLoginAndNavigate(context, bundle, path);
    }

    /**
     * The navigateForResult overloads are told apart by their parameter lists; this one takes
     * custom animations and a bundle.
     */
    public static void navigateForResult(Activity activity, String path, int enterAnim, int exitAnim, int requestCode, Bundle bundle) {
        navigateWithAnimForResult(activity, path, enterAnim, exitAnim, requestCode, bundle);
    }

    public static void navigateForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        navigateWithBundleForResult(activity, path, bundle, requestCode);
    }

    /**
     * The two startForResult overloads differ in parameter order, and only this one carries a
     * bundle.
     */
    public static void startForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        navigateWithBundleForResult(activity, path, bundle, requestCode);
    }

    public static void startForResult(String path, Activity activity, int requestCode) {
        navigateToForResult(path, activity, requestCode);
    }

    public static void routerForResult(String path, Fragment fragment, int requestCode) {
        navigateFromFragment(path, fragment, requestCode);
    }

    public static void toLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    /**
     * Takes no request code; like every login alias here, it only calls navigateToLogin with the
     * delay.
     */
    public static void toLoginForResult(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void goLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void login(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void openLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void startLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void routeToLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void routerLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void routerToLogin(Context context, int afterTime) {
        navigateToLogin(context, afterTime);
    }

    public static void navigatePush(PushParametersBean parametersBean, Context context) {
        navigateByPush(parametersBean, context);
    }
}
