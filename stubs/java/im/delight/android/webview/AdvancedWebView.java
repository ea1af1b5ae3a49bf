// Stand-in for im.delight.android.webview.AdvancedWebView: a small working replacement, written from its callers.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {
    private Listener listener;

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setWebViewClient call replaces this client, which silences the listener; the
        // library wraps such a client instead.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onPageError(errorCode, description, failingUrl);
                }
            }
        });
    }

    /**
     * The activity is ignored here; the library keeps it for file uploads.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    /** Goes back in the history; true when there was none, so the activity handles the back press. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }
}
