/*
 * Sends requests through Retrofit and OkHttp and reports each outcome to an INetCallback. postLog
 * is the method here that issues a real network request. A single Retrofit instance and service
 * proxy are built on first use and kept in fields. Each request's Call is executed synchronously
 * inside an AsyncTask on the shared thread pool. The load helpers sort the outcome on the worker
 * thread into data, an error message and a status, and let the callback transform the data there.
 * On the main thread they call onSuc or onError and then onEnd, but only while GeneraLifeObser
 * still reports the tag alive; the mock helpers skip the network and deliver the callback's own
 * background result after a random delay.
 */
package com.example.sdk.http.retrofit;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.sdk.bean.LogBean;
import com.example.sdk.config.Constances;
import com.example.sdk.http.bean.NetResponseObject;
import com.example.sdk.http.bean.NetResponseObjectArray;
import com.example.sdk.http.bean.Params;
import com.example.sdk.http.retrofit.inf.NetRetrofitInfs;
import com.example.sdk.http.utils.INetAdapter;
import com.example.sdk.http.utils.INetCallback;
import com.example.sdk.http.utils.IPage;
import com.example.sdk.http.utils.NetServer;
import com.example.sdk.utils.GeneraLifeObser;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jiongbull.jlog.JLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitNetServer implements NetServer,INetAdapter {
    /**
     * Passed through Constances.serverUrl when the Retrofit instance is built, so the URL actually
     * used is whatever that method returns for it.
     */
    private final String baseUrl = "http://api-host.example:6688/";
    private final String environment = "test";
    /**
     * Prefixed to the exception's toString() when a load helper catches an exception, giving
     * messages such as "catch_error java.io.IOException: ...".
     */
    public final String catchErrorMsg = "catch_error";
    public final String failedErrorMsg = "faild_error";
    public static final String jsonSuffix = ".json";
    /**
     * Created by getApi on first use and reused afterwards; retrofit below is cached the same way
     * by getRetrofit.
     */
    private NetRetrofitInfs api;
    private Retrofit retrofit;


    @Override
    public void setContext(Context context) {

    }


    @Override
    public <T> void postRequest(String url, Params params, INetCallback<T> callback) {
    }

    @Override
    public <T> void request(String url,INetCallback<T> callback) {
    }

    /**
     * Builds the log upload Call and hands it to loadObject with the url as the lifecycle tag, so
     * the result is dropped if GeneraLifeObser no longer reports that tag alive. The same Call is
     * returned so the caller can cancel it; it is already queued for execution on a worker thread,
     * and a Retrofit Call cannot be executed a second time.
     */
    @Override
    public Call<NetResponseObject<LogBean>> postLog(String url ,RequestBody body, INetCallback<LogBean> callback) {
        Call<NetResponseObject<LogBean>> call = getApi().addLogs(body);
        loadObject(url,call,callback);
        return call;
    }

    @Override
    public <T> Call<NetResponseObject<T>> getObject(String url, boolean isTest, INetCallback<T> callback) {
        return null;
    }

    @Override
    public <T> Call<NetResponseObjectArray<T>> getArray(String url, boolean isTest, INetCallback<List<T>> callback) {
        return null;
    }

    @Override
    public <T> Call<NetResponseObject<T>> postObject(String url, Map<String, Object> params, INetCallback<T> callback) {
        return null;
    }

    @Override
    public <T> Call<?> postForm(String url, Map<String, Object> params, INetCallback<NetResponseObjectArray<T>> callback) {
       return null;
    }
    @Override
    public <T> Call<?> postFormList(String url, Map<String, Object> params, INetCallback<List<T>> callback) {
        return null;
    }


    /**
     * Creates the service proxy on first use through createService, which in turn builds the
     * shared Retrofit instance if it does not exist yet.
     */
    private NetRetrofitInfs getApi() {
        if (api == null) {
            api = createService(NetRetrofitInfs.class);
        }
        return api;
    }





    @Override
    public boolean isConnected() {
        return false;
    }




    /**
     * Builds the Retrofit instance on first use. Its OkHttp client logs full request and response
     * bodies only when Constances.DEBUG is set, and gives up after 30 seconds of connecting or of
     * waiting for data.
     */
    private Retrofit getRetrofit(){
        if (retrofit ==null){
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(Constances.DEBUG? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Converter factories are tried in the order added, so String and primitive bodies are
            // handled by the scalars converter and every other type falls through to Gson; the
            // RxJava2 adapter lets service methods return reactive types besides Call.
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(Constances.serverUrl(this.baseUrl))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Asks the cached Retrofit instance for a new proxy that implements the given service
     * interface.
     */
    private <T> T createService(Class<T> service){
        return getRetrofit().create(service);
    }

    // mock requests: wait a random delay, then hand the callback's own result back as success
    private <T> void mockList(INetCallback<List<T>>  callback){
        // The task has no Call; the callback's doInBackground receives null, and its return value
        // becomes the mock response passed to onPostExecute.
        new NetTestAsync<Void,List<T>>(null,callback){
            @Override
            public List<T> doInBackground(Void... voids) {
                try {
                    // Math.random() is in [0, 1), so the delay ranges from 50 ms up to just under
                    // 10000 ms; for example 0.5 gives 0.5*9950+50 = 5025 ms.
                    Thread.sleep((long)(Math.random()*9950+50));
                } catch (InterruptedException e) {
                    // An interrupt only cuts the delay short; the callback's result is still
                    // produced and delivered.
                    e.printStackTrace();
                }
                // will run in child thread
                return callback.doInBackground(null);
            }

            @Override
            public void onPostExecute(List<T> ret) {
                // will run in main thread
                callback.onSuc(ret);
                // onEnd follows onSuc unconditionally; unlike the load helpers, mock results are
                // not filtered by GeneraLifeObser.
                callback.onEnd();
            }
        }.execute();
    }


    /**
     * Same random-delay mock as mockList, for a single object result.
     */
    private <T> void mockObject(INetCallback<T>  callback){
        new NetTestAsync<Void,T>(null,callback){
            @Override
            public T doInBackground(Void... args0) {
                try {
                    Thread.sleep((long)(Math.random()*9950+50));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // will run in child thread
                return callback.doInBackground(null);
            }

            @Override
            public void onPostExecute(T ret) {
                // AsyncTask's own onPostExecute does nothing, so this super call adds no
                // behaviour.
                super.onPostExecute(ret);
                // will run in main thread
                callback.onSuc(ret);
                callback.onEnd();
            }
        }.execute();
    }

    /**
     * Same mock pattern, delivering the whole NetResponseObjectArray wrapper that the callback
     * builds.
     */
    private <T> void mockObjectArray(INetCallback<NetResponseObjectArray<T>>  callback){
        new NetTestAsync<Void,NetResponseObjectArray<T>>(null,callback){
            @Override
            public NetResponseObjectArray<T> doInBackground(Void... args0) {
                try {
                    Thread.sleep((long)(Math.random()*9950+50));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // will run in child thread
                return callback.doInBackground(null);
            }

            @Override
            public void onPostExecute(NetResponseObjectArray<T> ret) {
                super.onPostExecute(ret);
                // will run in main thread
                callback.onSuc(ret);
                callback.onEnd();
            }
        }.execute();
    }

    /**
     * Gives callbacks that also implement IPage the raw response body, which may be null, so they
     * can read paging data; other callbacks are left alone. Any exception thrown by setPage is
     * printed and swallowed, so a paging problem cannot fail the request.
     */
    private void invokePage(INetCallback callback,Object object){
        try {
            if (callback instanceof IPage){
                IPage page = (IPage)callback;
                page.setPage(object);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Walks from the Retrofit response to the OkHttp response, then to the request that produced
     * it and its URL, returning silently at the first null. It records that URL string on the
     * callback.
     */
    private void extractRequestUrl(INetCallback callback,Response response){
        if(callback == null || response == null)return;
        okhttp3.Response raw = response.raw();
        if (raw == null)return;
        Request request = raw.request();
        if (request == null)return;
        HttpUrl url = request.url();
        if (url == null)return;
        String u = url.toString();
        callback.setRequestUrl(u);

    }



    /**
     * Holds the Call, lifecycle tag and callback for one request task. The load helpers subclass
     * it anonymously and keep their results in their own fields between doInBackground and
     * onPostExecute, which is why the task's result type is Void.
     */
    public static class NetAsync<T,E> extends AsyncTask<Void,Void,Void>{
        public Call<T> call;
        public String tag;

        public INetCallback<E> callback;
        public NetAsync(String tag,Call<T> call,INetCallback<E> callback){
            this.call=call;
            this.tag = tag;
            this.callback = callback;
        }
        /**
         * Calling execute() with no arguments resolves to this overload rather than AsyncTask's
         * varargs execute, so requests run concurrently on the shared thread pool instead of the
         * default serial executor.
         */
        public  void execute(){
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        /**
         * Does nothing by itself; each subclass puts its blocking request here.
         */
        @Override
        public Void doInBackground(Void... voids) {
            // will run in child thread
            return null;
        }
    }


    /**
     * Unlike NetAsync, the background result of type E is passed straight to onPostExecute, which
     * the mock helpers use to hand the callback's data back.
     */
    public static class NetTestAsync<T,E> extends AsyncTask<Void,Void,E>{
        public Call<T> call;
        public INetCallback<E> callback;
        public NetTestAsync(Call<T> call,INetCallback<E> callback){
            this.call=call;
            this.callback = callback;
        }
        public  void execute(){
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        @Override
        public E doInBackground(Void... voids) {
            return null;
        }
    }

    /**
     * Runs the Call on a worker thread and reduces the outcome to data, errorMsg, status and
     * exception, which onPostExecute reads on the main thread. status starts at 32 and stays there
     * if an exception is thrown before it is set, and 30 marks a null Response. It holds the HTTP
     * code for an unsuccessful reply or a null body, or the body's getRs() once a body is parsed.
     */
    private <T> void loadObject(String tag,Call<NetResponseObject<T>> call,INetCallback<T> callback){

        new NetAsync<NetResponseObject<T>,T>(tag,call,callback){
            public NetResponseObject<T> data;
            public String errorMsg;
            public int status = 32;
            public Throwable exception;
            @Override
            public Void doInBackground(Void... voids) {
                // Call.execute blocks, which is why it runs in doInBackground; any IOException or
                // runtime error is caught below.
                try {
                    // will run in child thread
                    Response<NetResponseObject<T>> response = call.execute();
                    if (response==null){
                        errorMsg = "can't get response";
                        status = 30;
                    }else if(!response.isSuccessful()){
                        // The HTTP reason phrase is preferred; when it is empty, the error body
                        // text is read instead, which consumes that body.
                        errorMsg = response.message();
                        if (TextUtils.isEmpty(errorMsg)){
                            errorMsg=response.errorBody().string();
                        }
                        status = response.code();
                    }else{
                        data = response.body();
                        if (data==null){
                            errorMsg = "response is return null body";
                            status = response.code();
                        }else{
                            // The callback may transform the payload on this worker thread only
                            // when the body reports isNetOk and the tag is still alive. A non-null
                            // result that is a different object replaces the payload before
                            // whenSucdoOthers runs.
                            if (data.isNetOk()&&GeneraLifeObser.isAlive(tag)){
                                T newData  = callback.doInBackground(data.getData());
                                if (newData!=null&&newData!=data.getData()){
                                    data.setData(newData);
                                }
                                data.whenSucdoOthers(data);
                                status = data.getRs();
                            }else{
                                // If getError() is empty and getRs() is 200, onPostExecute still
                                // treats this as success, because it checks only the message, the
                                // body and the status.
                                errorMsg=data.getError();
                                status = data.getRs();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    // Any status set before the exception is kept, so a failure while reading the
                    // error body still reports that reply's HTTP code.
                    errorMsg = catchErrorMsg+" "+e.toString();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void ret) {
                // A dead tag suppresses every callback, onEnd included, so nothing that runs from
                // onEnd happens after the owner is gone.
                if(!GeneraLifeObser.isAlive(tag))return;
                // Success needs an empty message, a body and a status of exactly 200; for example,
                // a body with isNetOk true but rs 0 leaves errorMsg null and reaches onError(null,
                // null, 0).
                if (TextUtils.isEmpty(errorMsg)&&data!=null&&(status == 200)){
                    callback.onSuc(data.getData());
                }else{
                    callback.onError(exception,errorMsg,status);

                }
                // will run in main thread
                callback.onEnd();
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }
        }.execute();
    }



    /**
     * Same flow as loadObject for list responses. The body goes to invokePage before its null
     * check, so IPage callbacks see null when no body arrived, and url is used only in the log
     * lines on completion. The callback transforms the inner list from data.getData().getList(),
     * and onSuc receives that list.
     */
    private <T> void loadList(String tag,Call<NetResponseObjectArray<T>> call,INetCallback<List<T>> callback, String url){

        new NetAsync<NetResponseObjectArray<T>,List<T>>(tag,call,callback){
            public NetResponseObjectArray<T> data;
            public String errorMsg;
            public int status = 32;
            public Throwable exception;
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    // will run in child thread

                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response==null){
                        errorMsg = "can't get response";
                        status = 30;
                    }else if(!response.isSuccessful()){
                        errorMsg = response.message();
                        if (TextUtils.isEmpty(errorMsg)){
                            errorMsg=response.errorBody().string();
                        }
                        status = response.code();
                    }else{
                        data = response.body();

                        invokePage(callback,data);

                        if (data==null){
                            errorMsg = "response is return null body";
                            status = response.code();
                        }else{
                            if (data.isNetOk()&&GeneraLifeObser.isAlive(tag)){
                                List<T> newData  = callback.doInBackground(data.getData().getList());
                                // A non-null result from the callback is stored back as the page's
                                // list before whenSucdoOthers runs.
                                if (newData!=null&&newData!=data.getData()){
                                    data.getData().setList(newData);
                                }
                                data.whenSucdoOthers(data);
                                status = data.getRs();
                            }else{
                                errorMsg=data.getError();
                                status = data.getRs();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    errorMsg = catchErrorMsg+" "+e.toString();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void ret) {
                if(!GeneraLifeObser.isAlive(tag))return;
                if (TextUtils.isEmpty(errorMsg)&&data!=null&&(status == 200)){
                    // Both outcomes are logged at error level with the url; the error line prints
                    // the wrapper itself, which is null when no body arrived.
                    JLog.e(url + " $ in onSuc :  msg:"+data.getData().getList());
                    callback.onSuc(data.getData().getList());
                }else{
                    JLog.e(url + " $ in error :  msg:"+errorMsg + "  nr:"+ data);
                    callback.onError(exception,errorMsg,status);

                }
                // will run in main thread
                callback.onEnd();
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

        }.execute();
    }


    /**
     * Same flow as loadObject, but the callback sees and may replace the entire
     * NetResponseObjectArray wrapper, and onSuc receives the wrapper rather than its list.
     */
    private <T> void loadObjectArray(String tag,Call<NetResponseObjectArray<T>> call,INetCallback<NetResponseObjectArray<T>> callback){

        new NetAsync<NetResponseObjectArray<T>,NetResponseObjectArray<T>>(tag,call,callback){
            public NetResponseObjectArray<T> data;
            public String errorMsg;
            public int status = 32;
            public Throwable exception;
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    // will run in child thread
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response==null){
                        errorMsg = "can't get response";
                        status = 30;
                    }else if(!response.isSuccessful()){
                        errorMsg = response.message();
                        if (TextUtils.isEmpty(errorMsg)){
                            errorMsg=response.errorBody().string();
                        }
                        status = response.code();
                    }else{
                        data = response.body();
                        if (data==null){
                            errorMsg = "response is return null body";
                            status = response.code();
                        }else{
                            if (data.isNetOk()&&GeneraLifeObser.isAlive(tag)){
                                NetResponseObjectArray<T> newData  = callback.doInBackground(data);
                                // When the callback returns a different non-null wrapper,
                                // whenSucdoOthers and getRs are taken from that replacement, not
                                // from the parsed body.
                                if (newData!=null&&data!=newData){
                                    data=newData;
                                }
                                data.whenSucdoOthers(data);
                                status = data.getRs();
                            }else{
                                errorMsg=data.getError();
                                status = data.getRs();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    errorMsg = catchErrorMsg+" "+e.toString();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void ret) {
                if(!GeneraLifeObser.isAlive(tag))return;
                if (TextUtils.isEmpty(errorMsg)&&data!=null&&(status == 200)){
                    callback.onSuc(data);
                }else{
                    callback.onError(exception,errorMsg,status);

                }
                // will run in main thread
                callback.onEnd();
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }
        }.execute();
    }


    /**
     * Same task pattern for plain-text bodies, which the scalars converter produces. There is no
     * isNetOk or rs check, so status is the HTTP code, and the callback's request URL is recorded
     * from the raw response for both successful and unsuccessful replies.
     */
    private void loadString(String tag,Call<String> call,INetCallback<String> callback){

        new NetAsync<String,String>(tag,call,callback){
            public String data;
            public String errorMsg;
            public int status = 32;
            public Throwable exception;
            @Override
            public Void doInBackground(Void... voids) {
                try {

                    // will run in child thread
                    Response<String> response = call.execute();
                    if (response==null){
                        errorMsg = "can't get response";
                        status = 30;
                    }else if(!response.isSuccessful()){
                        extractRequestUrl(callback,response);
                        errorMsg = response.message();
                        if (TextUtils.isEmpty(errorMsg)){
                            errorMsg=response.errorBody().string();
                        }
                        status = response.code();
                    }else{
                        extractRequestUrl(callback,response);
                        data = response.body();
                        // Set before the null-body check so that the HTTP code is reported
                        // whichever branch follows.
                        status = response.code();
                        if (data==null){
                            errorMsg = "response is return null body";
                            status = response.code();
                        }else{
                            // The callback may rewrite the text only while the tag is alive;
                            // TextUtils.equals compares contents, so an equal string returned by
                            // the callback changes nothing.
                            if(GeneraLifeObser.isAlive(tag)){
                                String newData  = callback.doInBackground(data);
                                if (newData!=null&&!TextUtils.equals(newData,data)){
                                    data = newData;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = e;
                    errorMsg = catchErrorMsg+" "+e.toString();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void ret) {
                if(!GeneraLifeObser.isAlive(tag))return;
                // The 200 check applies to the HTTP code here, so a 201 reply with a body still
                // reaches onError with a null exception and a null message.
                if (TextUtils.isEmpty(errorMsg)&&data!=null&&(status == 200)){
                    callback.onSuc(data);
                }else{
                    callback.onError(exception,errorMsg,status);

                }
                // will run in main thread
                callback.onEnd();
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }
        }.execute();
    }




}
