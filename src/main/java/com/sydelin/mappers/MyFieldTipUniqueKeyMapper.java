/*
 * Fetches the unique key of a field tip by its numeric id and hands it to the caller through
 * MyFieldUniqueKeyMapperListener. There is no separate failure callback: when offline, on a
 * non-2xx reply or on a network failure, the listener receives an empty string, so an empty key
 * stands for failure. The listener is kept in a field that the shared callback reads when the
 * reply arrives.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.MyFieldTipUniqueKeyResponse;
import com.sydelin.retrofit.services.FieldTipServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFieldTipUniqueKeyMapper {

    private Context context;
    private MyFieldUniqueKeyMapperListener myFieldUniqueKeyMapperListener;

    public MyFieldTipUniqueKeyMapper(Context context) {
        this.context = context;
    }

    public void getFieldTipUniqueId(int fieldTipId, MyFieldUniqueKeyMapperListener myFieldUniqueKeyMapperListener) {
        this.myFieldUniqueKeyMapperListener = myFieldUniqueKeyMapperListener;
        FieldTipServices fieldTipServices = MyApplication.getInstance().getFieldTipServices();
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            fieldTipServices.getFieldTipUniqueId(fieldTipId).enqueue(getFieldTipUniqueIdCallBack);
        } else {
            MyApplication.getInstance().showAlert(context.getString(R.string.fieldtip_no_network));
            // Called synchronously, before any request or dialog, so the caller gets its answer
            // before getFieldTipUniqueId returns.
            myFieldUniqueKeyMapperListener.onTaskCompleted("");
        }

    }

    private Callback<MyFieldTipUniqueKeyResponse> getFieldTipUniqueIdCallBack = new Callback<MyFieldTipUniqueKeyResponse>() {
        @Override
        public void onResponse(Call<MyFieldTipUniqueKeyResponse> call, Response<MyFieldTipUniqueKeyResponse> response) {
            MyApplication.getInstance().hideProgressDialog();
            if (response.isSuccessful()) {
                myFieldUniqueKeyMapperListener.onTaskCompleted(response.body().getFieldTipUniqueId());
            } else {
                myFieldUniqueKeyMapperListener.onTaskCompleted("");
            }
        }

        @Override
        public void onFailure(Call<MyFieldTipUniqueKeyResponse> call, Throwable t) {
            // The listener is told before the error handler runs and before the dialog closes.
            myFieldUniqueKeyMapperListener.onTaskCompleted("");
            MyApplication.getInstance().handleError(t);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    public interface MyFieldUniqueKeyMapperListener {
        void onTaskCompleted(String uniqueKey);
    }
}
