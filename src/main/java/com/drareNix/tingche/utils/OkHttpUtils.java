/*
 * Wraps OkHttpRequest builders so callers make POST or GET calls and receive the raw string
 * response on their own ResultCallback; every response body is logged first. Most overloads prefix
 * the path with WebParameters_Version.HTTP_HEADER, while requestServer01 and requestServerGet take
 * the URL as given. The static okhttp field is shared by the map-parameter requestServer and
 * requestServer01, and each of them cancels whatever request either one stored there last.
 */
package com.drareNix.tingche.utils;

import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

public class OkHttpUtils {
	private static OkHttpRequest okhttp;
	public static void requestServer(final String url, final HashMap<String,String> partem, String tag,
			final ResultCallback callback){
		if(okhttp != null){
			okhttp.cancel();
		}
		okhttp =  new OkHttpRequest.Builder()
		.url((WebParameters_Version.HTTP_HEADER)+url)
		.params(partem)
		.tag(tag)
		.post(new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				MyLogger.CLog().e(e);
				if(e.toString().contains("closed")){
					
				}else if(e instanceof ConnectTimeoutException){
					
				}else if(e instanceof SocketTimeoutException){
					
				}else if(e instanceof IOException){
					
				}
				// Failures whose text contains "closed" are logged but not forwarded, so the
				// caller's onError is not called for them; every other error is passed through.
				if(!e.toString().contains("closed")){
					callback.onError(request, e);	
				}
			}

			@Override
			public void onResponse(String response) {
				MyLogger.CLog().e("response login response !" +response);
				callback.onResponse(response);
			}
		});
	}

	/**
	 * Same as the map-parameter requestServer but with the full URL as given, and it returns the
	 * request so the caller can hold or cancel it.
	 */
	public static OkHttpRequest requestServer01(final String url, final HashMap<String, String> partem, String tag,
											   final ResultCallback callback) {
        if(okhttp != null){
            okhttp.cancel();
        }
        okhttp =  new OkHttpRequest.Builder()
                .url(url)
                .params(partem)
                .tag(tag)
                .post(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        if(e.toString().contains("closed")){

                        }else if(e instanceof ConnectTimeoutException){

                        }else if(e instanceof SocketTimeoutException){

                        }else if(e instanceof IOException){

                        }
                        if(!e.toString().contains("closed")){
                            callback.onError(request, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogger.CLog().e("response login response !" +response);
                        callback.onResponse(response);
                    }
                });
        return okhttp;
    }

	/**
	 * Sends a GET without a tag and without touching the shared okhttp field, so it cancels
	 * nothing; every error, "closed" ones included, reaches the caller.
	 */
	public static void requestServerGet(final String url, final HashMap<String,String> partem, final ResultCallback callback){
		new OkHttpRequest.Builder()
		.url(url)
		.params(partem)
		.get(new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				MyLogger.CLog().e(e);
				if(e instanceof ConnectTimeoutException){
					
				}else if(e instanceof SocketTimeoutException){
					
				}else if(e instanceof IOException){
					
				}
				callback.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				MyLogger.CLog().e("response login response !" +response);
				callback.onResponse(response);
			}
		});
	}
	/**
	 * Posts the string as the raw request body via content, tagged with the path rather than a
	 * caller tag; errors are forwarded unfiltered.
	 */
	public static void requestServer(final String url, final String partem, final ResultCallback callback){
		new OkHttpRequest.Builder()
		.url(WebParameters_Version.HTTP_HEADER+url)
		.content(partem)
		.tag(url)
		.post(new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				callback.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				MyLogger.CLog().e("response login response !" +response);
				callback.onResponse(response);
			}
		});
	}
	/**
	 * Serializes the object to JSON with GsonUtils and posts it as the body, the same way as the
	 * string overload.
	 */
	public static <T> void requestServer(final String url, final T object, final ResultCallback callback){
		String partem = GsonUtils.getInstance().getBeantoJson(object);
		new OkHttpRequest.Builder()
		.url(WebParameters_Version.HTTP_HEADER+url)
		.content(partem)
		.tag(url)
		.post(new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				callback.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				MyLogger.CLog().e("response login response !" +response);
				callback.onResponse(response);
			}
		});
	}
	/**
	 * Posts with no parameters or body and returns the request, tagged with its path.
	 */
	public static OkHttpRequest requestServer(final String url, final ResultCallback callback){
		return new OkHttpRequest.Builder()
		.url(WebParameters_Version.HTTP_HEADER+url)
		.tag(url)
		.post(new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				callback.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				MyLogger.CLog().e("response login response !" +response);
				callback.onResponse(response);
			}
		});
	}
}
