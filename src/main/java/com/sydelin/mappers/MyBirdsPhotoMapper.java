/*
 * Uploads a bird photo with its description as a multipart request, or asks the server to remove
 * one, through PhotoServices. Both operations store the caller's listener in one field and handle
 * replies the same way: the progress dialog is closed, a 2xx body goes to onTaskCompleted, and
 * every other outcome, including no connection, ends in onTaskFailed with an empty message.
 * Because the listener field is shared, a second call made before the first reply arrives sends
 * the first reply to the second listener.
 */
package com.sydelin.mappers;

import android.content.Context;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.retrofit.response.UploadAndRemoveBirdPhotoResponse;
import com.sydelin.retrofit.services.PhotoServices;
import com.sydelin.utils.PreferencesManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBirdsPhotoMapper {

    private Context context;
    private PreferencesManager mPreferencesManager;
    private MyBirdsPhotoMapperListener myBirdsPhotoMapperListener;

    public MyBirdsPhotoMapper(Context context) {
        this.context = context;
        mPreferencesManager = new PreferencesManager(context);
    }

    /**
     * A 2xx body is passed on without checking it, so the caller must read its own success field.
     */
    private Callback<UploadAndRemoveBirdPhotoResponse> uploadBirdPhotoResponseCallback = new Callback<UploadAndRemoveBirdPhotoResponse>() {
        @Override
        public void onResponse(Call<UploadAndRemoveBirdPhotoResponse> call, Response<UploadAndRemoveBirdPhotoResponse> response) {
            MyApplication.getInstance().hideProgressDialog();
            if (response.isSuccessful()) {
                myBirdsPhotoMapperListener.onTaskCompleted(response.body());
            } else {
                myBirdsPhotoMapperListener.onTaskFailed("");
            }
        }

        // A network failure reaches both the listener and the shared error handler, and the dialog
        // is closed last.
        @Override
        public void onFailure(Call<UploadAndRemoveBirdPhotoResponse> call, Throwable t) {
            myBirdsPhotoMapperListener.onTaskFailed("");
            MyApplication.getInstance().handleError(t);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    /**
     * Handles replies exactly as the upload callback does.
     */
    private Callback<UploadAndRemoveBirdPhotoResponse> removeBirdPhotoResponseCallback = new Callback<UploadAndRemoveBirdPhotoResponse>() {
        @Override
        public void onResponse(Call<UploadAndRemoveBirdPhotoResponse> call, Response<UploadAndRemoveBirdPhotoResponse> response) {
            MyApplication.getInstance().hideProgressDialog();
            if (response.isSuccessful()) {
                myBirdsPhotoMapperListener.onTaskCompleted(response.body());
            } else {
                myBirdsPhotoMapperListener.onTaskFailed("");
            }
        }

        @Override
        public void onFailure(Call<UploadAndRemoveBirdPhotoResponse> call, Throwable t) {
            myBirdsPhotoMapperListener.onTaskFailed("");
            MyApplication.getInstance().handleError(t);
            MyApplication.getInstance().hideProgressDialog();
        }
    };

    /**
     * The four text fields and the image are each sent as a multipart part, all typed
     * multipart/form-data. The image part is named "image" and keeps the local file name. Offline,
     * the alert is shown and onTaskFailed is called at once, before any dialog appears.
     */
    public void uploadBirdPhoto(String birdid, String refugeId, String descriptionText, String filePath, MyBirdsPhotoMapperListener myBirdsPhotoMapperListener) {
        this.myBirdsPhotoMapperListener = myBirdsPhotoMapperListener;
        PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            RequestBody birdId = RequestBody.create(MediaType.parse("multipart/form-data"), birdid);
            RequestBody refugeIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), refugeId);
            RequestBody userToken = RequestBody.create(MediaType.parse("multipart/form-data"), mPreferencesManager.getCurrentUserToken());
            RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionText);

            File file = new File(filePath);
            RequestBody requestImage = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part photo = MultipartBody.Part.createFormData("image", file.getName(), requestImage);

            photoServices.uploadBirdPhoto(birdId, refugeIdBody, userToken, description, photo).enqueue(uploadBirdPhotoResponseCallback);
        } else {
            MyApplication.getInstance().showAlert(context.getString(R.string.fieldtip_no_network));
            myBirdsPhotoMapperListener.onTaskFailed("");
        }

    }

    /**
     * Sends the current user token with the bird, refuge and photo ids, and the reply is handled
     * by removeBirdPhotoResponseCallback.
     */
    public void removeBirdPhoto(String photoId, String refugeId, String birdId, MyBirdsPhotoMapperListener myBirdsPhotoMapperListener) {
        this.myBirdsPhotoMapperListener = myBirdsPhotoMapperListener;
        PhotoServices photoServices = MyApplication.getInstance().getPhotoServices();
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            MyApplication.getInstance().showProgressDialog();
            photoServices.removeBirdPhoto(mPreferencesManager.getCurrentUserToken(), birdId, refugeId, photoId).enqueue(removeBirdPhotoResponseCallback);
        } else {
            MyApplication.getInstance().showAlert(context.getString(R.string.fieldtip_no_network));
            myBirdsPhotoMapperListener.onTaskFailed("");
        }
    }

    /**
     * Every failure path in this mapper passes an empty string, so the message carries no detail.
     */
    public interface MyBirdsPhotoMapperListener {
        void onTaskCompleted(UploadAndRemoveBirdPhotoResponse removeAndUploadBirdPhotoResponse);

        void onTaskFailed(String message);
    }
}
