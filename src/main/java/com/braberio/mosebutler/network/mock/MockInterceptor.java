/*
 * Answers OkHttp requests with canned JSON read from the app's assets. It never calls
 * chain.proceed, so no request reaches the network while this interceptor is installed. intercept
 * passes the URL path to interceptRequestWhenDebug, which picks an asset file by substring match.
 * getMockDataFromJsonFile reads that file through the application's AssetManager.
 * getHttpSuccessResponse then wraps the text in a 200 response, or in a bodyless 500 when the text
 * is empty.
 */
package com.braberio.mosebutler.network.mock;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.braberio.library.utils.IOUtils;
import com.braberio.mosebutler.app.MbApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return interceptRequestWhenDebug(chain, chain.request().url().uri().getPath());
    }

    private Response interceptRequestWhenDebug(Interceptor.Chain chain, String path) {
        //此处截取URL
        String mockFileName = "";
        // Matching is by substring in this order, so the first listed fragment found in the path
        // wins; a path matching none leaves the file name empty.
        if (path.contains("queryOrderList")) {
            mockFileName = "mock/order.json";
        } else if (path.contains("updateWeight")) {
            mockFileName = "mock/updateWeight.json";
        } else if (path.contains("updateFreight")) {
            mockFileName = "mock/orderResult.json";
        }



        return getMockEventResponse(chain.request(), mockFileName);

    }

    private Response getMockEventResponse(Request request, String mockFileName) {
        return getHttpSuccessResponse(request, getMockDataFromJsonFile(mockFileName, MbApplication.getApplication()));
    }

    private Response getHttpSuccessResponse(Request request, String mockEventResponse) {
        // Empty text, e.g. after a failed asset read, gives a 500 with no body and no message.
        if (TextUtils.isEmpty(mockEventResponse)) {
            return new Response.Builder().code(500).protocol(Protocol.HTTP_1_0).request(request).build();

        } else {
            // The JSON text serves as both the status message and the application/json body.
            return new Response.Builder().code(200).message(mockEventResponse).request(request).protocol(Protocol.HTTP_1_0).addHeader("Content-Type", "application/json")
                    .body(ResponseBody.create(MediaType.parse("application/json"), mockEventResponse)).build();
        }

    }

    public String getMockDataFromJsonFile(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        InputStream is = null;
        try {
            is = assetManager.open(fileName);
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are appended without their line breaks, so the result is the file's text
            // joined on one line.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(is);
        }
        return stringBuilder.toString();
    }
}
