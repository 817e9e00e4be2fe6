/*
 * Fetches the current user's photo unique key from the photo service and passes it to a
 * caller-supplied listener. Each call stores the listener, checks connectivity, shows the app-wide
 * progress dialog and enqueues the request. The shared callback hides the dialog and reports
 * either the key or an empty string. When offline it only shows a no-network alert, and the
 * listener is never called.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.MyPhotosUniqueKeyResponse;
import com.sydelin.retrofit.services.PhotoServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPhotosUniqueKeyMapper {
    /**
     * The callback reads this field when the reply arrives, so a second call made before then
     * sends both results to the newer listener.
     */
    private MyPhotosUniqueKeyMapperListener myPhotosUniqueKeyMapperListener;
    private Context context;

    public MyPhotosUniqueKeyMapper(Context context) {
        this.context = context;
    }


    public void getMyPhotosuniqueKey(int userId, MyPhotosUniqueKeyMapperListener myPhotosUniqueKeyMapperListener) {
        this.myPhotosUniqueKeyMapperListener = myPhotosUniqueKeyMapperListener;
        PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            photoServices.getMyPhotosUniqueKey(userId).enqueue(getMyPhotosUniquekeyCallBack);

        } else {
            MyApplication.getInstance().showAlert(context.getString(R.string.fieldtip_no_network));
        }

    }

    private Callback<MyPhotosUniqueKeyResponse> getMyPhotosUniquekeyCallBack = new Callback<MyPhotosUniqueKeyResponse>() {
        @Override
        public void onResponse(Call<MyPhotosUniqueKeyResponse> call, Response<MyPhotosUniqueKeyResponse> response) {
            MyApplication.getInstance().hideProgressDialog();
            // Non-2xx replies and transport failures both report an empty string, which callers
            // cannot tell apart from an empty key.
            if (response.isSuccessful())
                myPhotosUniqueKeyMapperListener.onTaskCompleted(response.body().getMyPhotosUniqueKey());
            else
                myPhotosUniqueKeyMapperListener.onTaskCompleted("");
        }

        @Override
        public void onFailure(Call<MyPhotosUniqueKeyResponse> call, Throwable t) {
            MyApplication.getInstance().handleError(t);
            myPhotosUniqueKeyMapperListener.onTaskCompleted("");
            MyApplication.getInstance().hideProgressDialog();


        }
    };


    public interface MyPhotosUniqueKeyMapperListener {
        void onTaskCompleted(String uniqueKey);


    }
}
