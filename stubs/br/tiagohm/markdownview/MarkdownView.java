// Stand-in for MarkdownView (br.tiagohm.markdownview): a WebView that shows markdown as HTML, rendered by
// commonmark with the added style sheets. Obfuscated members as the callers use them: a(InternalStyleSheet) adds
// a style sheet, a(boolean) sets whether raw HTML in the markdown is escaped, c(String) shows markdown given as
// text, or fetched (OkHttp) when the string is an http(s) URL.
package br.tiagohm.markdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import br.tiagohm.markdownview.css.InternalStyleSheet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends WebView {
    private static OkHttpClient client;
    private final List<InternalStyleSheet> styleSheets = new ArrayList<>();
    private boolean escapeHtml = true;
    private String markdown;
    private String pendingUrl;

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarkdownView a(InternalStyleSheet styleSheet) {
        if (styleSheet != null && !styleSheets.contains(styleSheet)) {
            styleSheets.add(styleSheet);
            render();
        }
        return this;
    }

    public MarkdownView a(boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
        render();
        return this;
    }

    public void c(String source) {
        if (source == null) {
            return;
        }
        String s = source.trim();
        if (!s.startsWith("http://") && !s.startsWith("https://")) {
            pendingUrl = null;
            markdown = source;
            render();
            return;
        }
        pendingUrl = s;
        synchronized (MarkdownView.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(s).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        String text = r.body().string();
                        main.post(() -> {
                            if (s.equals(pendingUrl)) {
                                markdown = text;
                                render();
                            }
                        });
                    }
                }
            }
        });
    }

    private void render() {
        if (markdown == null) {
            return;
        }
        String body = HtmlRenderer.builder().escapeHtml(escapeHtml).build()
                .render(Parser.builder().build().parse(markdown));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>");
        for (InternalStyleSheet sheet : styleSheets) {
            html.append(sheet.toCss());
        }
        html.append("</style></head><body><div class=\"container\">").append(body).append("</div></body></html>");
        loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "UTF-8", null);
    }
}
