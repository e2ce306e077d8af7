/*
 * Shows a fixed HTML article in a WebView as a test screen. onCreate inflates the layout and then
 * calls initWebView. initWebView configures the WebView, loads the inline markup, registers a
 * JavaScript bridge built from that markup's image URLs, and wires a button that routes to another
 * screen.
 */
package com.elledor.webtv.module_news.news.normal;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

public class WebViewTestActivity extends AppCompatActivity {

    /**
     * Inline page rendered by initWebView. Its style rules cap images, video and audio at full
     * width, and it holds one image with a local file URL plus one styled text paragraph.
     * StringUtils.extractImageUrls reads this same string, so editing the markup also changes the
     * list handed to the bridge.
     */
    public String htmlContent = "<html>\n" +
            "     <head>\n" +
            "      <style type=\"text/css\">img {max-width: 100%; }video::-webkit-media-controls-enclosure {overflow:hidden;}video::-webkit-media-controls-panel {width: calc(100% + 32px);}audio::-webkit-media-controls {overflow: hidden !important}audio::-webkit-media-controls-enclosure {width: calc(100% + 32px);margin-left: auto;}video{max-width: 100%;}audio{clear:both;display:block;margin:auto;max-width: 100%;}</style>\n" +
            "     </head>\n" +
            "     <body>\n" +
            "      <style type=\"text/css\">img {max-width: 100%; }video::-webkit-media-controls-enclosure {overflow:hidden;}video::-webkit-media-controls-panel {width: calc(100% + 32px);}video{max-width: 100%;}audio{clear:both;display:block;margin:auto;width: 100%;}</style>\n" +
            "      <p style=\"text-align: center;\"><img src=\"file:///mnt/sdcard/helan/picture/de34365d-77f1-4bc6-a7e8-e2b75ce7bc9b.png\" class=\"nomalImg\" alt=\"1_b2677c17ab1d42c3bccddc8d87e4f85b.jpg\" style=\"max-width:100% !important;max-height:auto !important\"></p>\n" +
            "      <p cms-style=\"font-L\" style=\"margin-top: 0px; margin-bottom: 18px; padding: 0px; font-size: 18px; color: rgb(77, 79, 83); font-family: &quot;Hiragino Sans GB&quot;, &quot;Microsoft Yahei&quot;, &quot;\\\\5FAE\u8f6f\u96c5\u9ed1&quot;, SimSun, &quot;\\\\5B8B\u4f53&quot;, Arial; letter-spacing: 1px; white-space: normal; background-color: rgb(255, 255, 255);\">\u3000\u300010\u670831\u65e5\uff0c\u5c71\u4e1c\u6d4e\u5357\u3002\u5f20\u660e\u62b1\u77409\u4e2a\u6708\u5927\u7684\u5973\u513f\u75283\u5c0f\u65f6\u8dd1\u5b8c21\u516c\u91cc\u534a\u9a6c\u3002\u5f20\u660e\u8bf4\u8fd9\u5df2\u662f\u4eca\u5e74\u7b2c\u4e8c\u6b21\u5e26\u5973\u513f\u53c2\u52a0\u8dd1\u6b65\u6bd4\u8d5b\uff0c\u60f3\u8ba9\u5979\u4f53\u9a8c\u65b0\u9c9c\u4e8b\u7269\uff0c\u611f\u53d7\u5927\u81ea\u7136\uff0c\u957f\u5927\u6311\u6218\u81ea\u6211\u3002</p>\n" +
            "      <p><span style=\"font-size: 18px;\"></span><br></p>\n" +
            "     </body>\n" +
            "    </html>";

    private void initWebView(){
        WebView webView = (WebView) this.findViewById(R.id.webview);
        // JavaScript has to be on for page scripts to reach the object registered below under the
        // name imagelistener.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Turning off the wide viewport and using the single-column layout keep content at screen
        // width, which matches the max-width rules in the markup. Zoom is disabled both for
        // gestures and for the built-in controls.
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // With a null base URL and a null history URL, the string is loaded as-is. The image in
        // the markup uses an absolute file URL, so it does not depend on a base URL.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        // The bridge object receives the image URLs taken from the same markup that was just
        // loaded.
        webView.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.extractImageUrls(htmlContent)), "imagelistener");
        Button button = this.findViewById(R.id.news_button);
        button.setOnClickListener(v -> RouterManager.navigate("/users/setting"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWebView runs, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.activity_web_view_test);
        initWebView();
    }
}
