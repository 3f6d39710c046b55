/*
 * Runs one HTTP request for an ad on whichever thread executes run, turns a non-blank body into
 * the load's result through the ResponseWrapper, and reports success or a LoadingError to
 * IabLoadCallback. fetch opens the connection, applies the timeouts and an optional User-Agent,
 * and returns null for a status outside 2xx. run maps that null, a blank body, a timeout or
 * another I/O failure to distinct errors. Every callback is posted to the main looper, so the
 * receiver sees results on the main thread whatever thread did the network work.
 */
package com.appodeal.ads.adapters.iab.unified;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.networking.LoadingError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches an ad from its url when NetworkManager runs it, and reports the wrapped body, or why the
 * load failed, to the load callback on the main thread.
 */
public final class IabRequest<ResultType> implements Runnable {

    /**
     * Ten seconds each for connecting and for reading.
     */
    public static final RequestParams DEFAULT_REQUEST_PARAMS = new RequestParams(10_000, 10_000);

    public interface IabLoadCallback {
        void onLoaded(Context context, Object result);

        void onLoadFailed(LoadingError error);
    }

    /**
     * Turns the fetched body into the load's result.
     */
    public interface ResponseWrapper<ResultType> {
        ResultType wrap(String response);
    }

    /**
     * The request's timeouts, in milliseconds.
     */
    public static final class RequestParams {
        public final int connectTimeout;
        public final int readTimeout;

        public RequestParams(int connectTimeout, int readTimeout) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }
    }

    private final Context context;
    private final String url;
    private final RestrictedData restrictedData;
    private final RequestParams requestParams;
    private final ResponseWrapper<ResultType> wrapper;
    private final IabLoadCallback callback;

    public IabRequest(Context context, String url, RestrictedData restrictedData, RequestParams requestParams,
                      ResponseWrapper<ResultType> wrapper, IabLoadCallback callback) {
        this.context = context;
        this.url = url;
        this.restrictedData = restrictedData;
        this.requestParams = requestParams;
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingError error;
        try {
            String body = fetch();
            // getTrimmedLength ignores leading and trailing whitespace and control characters, so
            // a body of only spaces or newlines counts as empty and becomes NoFill rather than a
            // result.
            if (body != null && TextUtils.getTrimmedLength(body) > 0) {
                ResultType result = wrapper.wrap(body);
                // result is effectively final, so the lambda can capture it; the return skips the
                // failure post below.
                post(() -> callback.onLoaded(context, result));
                return;
            }
            // A null body means fetch saw a status outside 2xx, e.g. 404 gives RequestError, while
            // a 200 with an empty or blank body gives NoFill.
            error = body == null ? LoadingError.RequestError : LoadingError.NoFill;
        } catch (SocketTimeoutException e) {
            error = LoadingError.TimeoutError;
        } catch (IOException e) {
            // Also covers a malformed url, since MalformedURLException is an IOException.
            error = LoadingError.ConnectionError;
        }
        // Copied into a final local because error is assigned on several paths and so cannot be
        // captured by the lambda.
        LoadingError failure = error;
        post(() -> callback.onLoadFailed(failure));
    }

    /**
     * Returns the body, or null for a status that is not a success.
     */
    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(requestParams.connectTimeout);
            connection.setReadTimeout(requestParams.readTimeout);
            // A null restrictedData or an empty agent leaves the header off, so the request goes
            // without this override.
            String userAgent = restrictedData != null ? restrictedData.getHttpAgent(context) : null;
            if (!TextUtils.isEmpty(userAgent)) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int status = connection.getResponseCode();
            // Only 2xx counts as success: a 204 passes and yields an empty body, while 404 or 500
            // yield null.
            if (status < 200 || status >= 300) {
                return null;
            }
            try (InputStream stream = connection.getInputStream(); Scanner scanner = new Scanner(stream, "UTF-8")) {
                // The \A delimiter matches only at the input's start, so next returns the whole
                // stream as one token. An empty stream has no token and yields an empty body,
                // which run treats as NoFill.
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } finally {
            // Runs on every exit, including the null return and thrown exceptions.
            connection.disconnect();
        }
    }

    private static void post(Runnable runnable) {
        // A fresh Handler on the main looper per post; posted callbacks run in posting order on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
