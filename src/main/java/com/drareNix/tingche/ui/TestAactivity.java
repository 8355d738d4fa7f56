/*
 * Posts one parking-place record to the AMap cloud-storage create endpoint as a form-encoded body
 * and shows the raw server reply in a toast; the screen itself only sets its layout.
 */
package com.drareNix.tingche.ui;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.UpdateAMapBean;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;

public class TestAactivity extends BaseActivity {

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_test);

    }

    private void requestServer() {
        String url = "http://yuntuapi.amap.com/datamanage/data/create";
        String type = "application/x-www-form-urlencoded";
        // The record's name, address and location are set on the bean, which GsonUtils turns into
        // the JSON sent as the "data" field.
        UpdateAMapBean updateAMapBean = new UpdateAMapBean();
        updateAMapBean.set_name("研祥广场-停车场");
        updateAMapBean.set_address("方恒国际中心A座");
        updateAMapBean.set_location("116.48101,39.989611");
        String data = GsonUtils.getInstance().getBeantoJson(updateAMapBean);
        MediaType mediaType = MediaType.parse(type);

        StringBuilder param = new StringBuilder();
        param.append("loctype=1");
        param.append("&").append("tableid=").append("YOUR_AMAP_TABLE_ID");
        param.append("&").append("key=").append("YOUR_AMAP_KEY");
        // The JSON is URI-encoded so its quotes, braces and commas stay inside the single "data"
        // form value.
        param.append("&").append("data=").append(Uri.encode(data));
        new OkHttpRequest.Builder().mediaType(mediaType).url(url).content(param.toString()).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TestAactivity", "create request failed", e);
            }

            @Override
            public void onResponse(String response) {
                // The raw response text is shown as is; no fields are parsed.
                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
