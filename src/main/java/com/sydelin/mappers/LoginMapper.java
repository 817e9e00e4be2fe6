/*
 * Signs a user in by password or by social token, saves the returned profile and token into
 * preferences, and then fetches the user's like total and bird list. It rebuilds the local MyBirds
 * table from that list and starts DownloadService to fetch the bird icons. Each network call first
 * checks connectivity, shows the shared progress dialog and runs asynchronously through Retrofit,
 * and results come back through OnLoginSuccessful or UserBirdDeletedListener. login and
 * socialLogin store the caller's listener and name in fields, so parseResponse and the
 * resend-activation click act on whichever call ran last. The like-count call must follow a
 * successful login because it reads the token that parseResponse has just saved.
 */
package com.sydelin.mappers;

import android.content.Context;
import android.content.Intent;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyBirds;
import com.sydelin.gson.RefugeBirds;
import com.sydelin.interfaces.PositiveClick;
import com.sydelin.retrofit.response.LoginResponse;
import com.sydelin.retrofit.response.ReSendActivationLinkResponse;
import com.sydelin.retrofit.response.SocialLoginResponse;
import com.sydelin.retrofit.response.TotalLikesResponse;
import com.sydelin.retrofit.response.UploadAndRemoveBirdPhotoResponse;
import com.sydelin.retrofit.services.UserServices;
import com.sydelin.services.CountData;
import com.sydelin.services.DownloadData;
import com.sydelin.services.DownloadService;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginMapper {
    private final Context mContext;
    /**
     * One DAO session is opened per mapper, and both parseUserLikeResponse and insertMyBirdData
     * write MyBirds rows through it.
     */
    private final DaoSession mDaoSession;
    private final PreferencesManager mPreferencesManager;
    /**
     * Set by login or socialLogin, and called from parseResponse only after the user data has been
     * saved.
     */
    private OnLoginSuccessful mOnLoginSuccessful;
    /**
     * Kept for the resend-activation click, which sends it to the server; socialLogin overwrites
     * it with the social media type.
     */
    private String mUserName;
    /**
     * Rebuilt on each like-count response and handed to DownloadService holding exactly one
     * game_data entry.
     */
    private ArrayList<CountData> mDownloadCountDataArrayList;
    /**
     * Holds the listener of the latest deleteUserBirdPhoto call; the callback reads it when the
     * reply arrives, so an earlier pending request reports to the newer listener.
     */
    private UserBirdDeletedListener userBirdDeletedListener;

    public LoginMapper(Context context) {
        mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    /**
     * Offline, only the no-network alert is shown and the listener is never called. Online, the
     * request carries the device id, the stored registration id, the platform and the language,
     * and a non-2xx reply closes the dialog with no message and no callback.
     */
    public void login(OnLoginSuccessful onLoginSuccessful, String userName, String password) {

        mUserName = userName;
        mOnLoginSuccessful = onLoginSuccessful;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog(mContext.getString(R.string.login_signin), mContext.getString(R.string.login_please_wait));
            userServices.login(userName, password, GenericMethods.getDeviceId(mContext), mPreferencesManager.getRegistrationId(), "android", GenericMethods.getLanguage()).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.isSuccessful()) {
                        parseResponse(response.body());
                    }
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    MyApplication.getInstance().hideProgressDialog();
                    MyApplication.getInstance().handleError(t);
                }
            });
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    /**
     * Follows the same flow as login, but sends a social token. The dialog is hidden before
     * parsing, and a failed social login only shows the server message, with no resend option.
     */
    public void socialLogin(OnLoginSuccessful onLoginSuccessful, String socialMediaType, String token) {

        mUserName = socialMediaType;
        mOnLoginSuccessful = onLoginSuccessful;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog(mContext.getString(R.string.login_signin), mContext.getString(R.string.login_please_wait));
            userServices.loginUsingSocialAccounts(token, socialMediaType, GenericMethods.getDeviceId(mContext), mPreferencesManager.getRegistrationId(),
                    "android", GenericMethods.getLanguage()).enqueue(new Callback<SocialLoginResponse>() {

                @Override
                public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                    MyApplication.getInstance().hideProgressDialog();
                    if (response.isSuccessful()) {
                        parseResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                    MyApplication.getInstance().hideProgressDialog();
                    MyApplication.getInstance().handleError(t);
                }
            });
        } else {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.no_network));
        }
    }

    /**
     * Success means the field equals the string "true"; any other value shows the server message.
     * The id is parsed as an int, so a non-numeric id throws NumberFormatException. Each profile
     * field is saved only when non-empty, so an empty value leaves the previously stored one in
     * place.
     */
    private void parseResponse(SocialLoginResponse loginResponse) {
        if (loginResponse.getSuccess().equals("true")) {
            mPreferencesManager.updateUserId(Integer.parseInt(loginResponse.getId()));
            if (loginResponse.getLoginUserData().getFirstname().length() > 0) {
                mPreferencesManager.updateUserFirstName(loginResponse.getLoginUserData().getFirstname());
            }
            if (loginResponse.getLoginUserData().getLastname().length() > 0) {
                mPreferencesManager.updateUserLastName(loginResponse.getLoginUserData().getLastname());
            }
            if (loginResponse.getLoginUserData().getUsername().length() > 0) {
                mPreferencesManager.updateUserName(loginResponse.getLoginUserData().getUsername());
            }
            if (loginResponse.getLoginUserData().getEmail().length() > 0) {
                mPreferencesManager.updateUserEmail(loginResponse.getLoginUserData().getEmail());
            }
            // The token is saved before the like-count call because that call reads it back from
            // preferences. With an empty token neither step happens, yet the login listener still
            // fires.
            if (loginResponse.getLoginUserData().getToken().length() > 0) {
                mPreferencesManager.updateCurrentUserToken(loginResponse.getLoginUserData().getToken());
                callUserLikesCountService(true);
            }
            // Fires right after the like-count request is queued, without waiting for its result.
            mOnLoginSuccessful.onTaskCompleted();
        } else {
            MyApplication.getInstance().showAlert(loginResponse.getMessage());
        }
    }

    /**
     * Saves the profile the same way as the social variant, adding a null check on email. On
     * failure the message code picks the reaction: 401 offers to resend the activation link, 400
     * shows the wrong id or password text, and anything else shows the server message.
     */
    private void parseResponse(LoginResponse loginResponse) {
        if (loginResponse.getSuccess().equals("true")) {
            mPreferencesManager.updateUserId(Integer.parseInt(loginResponse.getId()));
            if (loginResponse.getLoginUserData().getFirstname().length() > 0) {
                mPreferencesManager.updateUserFirstName(loginResponse.getLoginUserData().getFirstname());
            }
            if (loginResponse.getLoginUserData().getLastname().length() > 0) {
                mPreferencesManager.updateUserLastName(loginResponse.getLoginUserData().getLastname());
            }
            if (loginResponse.getLoginUserData().getUsername().length() > 0) {
                mPreferencesManager.updateUserName(loginResponse.getLoginUserData().getUsername());
            }
            if (loginResponse.getLoginUserData().getEmail() != null && loginResponse.getLoginUserData().getEmail().length() > 0) {
                mPreferencesManager.updateUserEmail(loginResponse.getLoginUserData().getEmail());
            }
            if (loginResponse.getLoginUserData().getToken().length() > 0) {
                mPreferencesManager.updateCurrentUserToken(loginResponse.getLoginUserData().getToken());
                callUserLikesCountService(true);
            }
            mOnLoginSuccessful.onTaskCompleted();
        } else if (loginResponse.getMessageCode().equals("401")) {
            // Cancel only dismisses the alert; the resend button runs mPositiveClick, which uses
            // the mUserName stored by the login call.
            MyApplication.getInstance().showAlertWithPositiveNegativeButton(null, loginResponse.getMessage(), mContext.getString(R.string.cancel), mContext.getString(R.string.login_resend), mPositiveClick);
        } else if (loginResponse.getMessageCode().equals("400")) {
            MyApplication.getInstance().showAlert(mContext.getString(R.string.login_failed_wrong_id_password));
        } else {
            MyApplication.getInstance().showAlert(loginResponse.getMessage());
        }
    }

    /**
     * Resends the activation link for mUserName. Only a 2xx reply shows the confirmation text, and
     * a network failure goes to the shared error handler.
     */
    private PositiveClick mPositiveClick = new PositiveClick() {
        @Override
        public void onClick() {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog();
            userServices.resendActivationLink(mUserName).enqueue(new Callback<ReSendActivationLinkResponse>() {
                @Override
                public void onResponse(Call<ReSendActivationLinkResponse> call, Response<ReSendActivationLinkResponse> response) {
                    MyApplication.getInstance().hideProgressDialog();
                    if (response.isSuccessful()) {
                        MyApplication.getInstance().showAlert(mContext.getString(R.string.login_email_conform));
                    }
                }

                @Override
                public void onFailure(Call<ReSendActivationLinkResponse> call, Throwable t) {
                    MyApplication.getInstance().hideProgressDialog();
                    MyApplication.getInstance().handleError(t);

                }
            });
        }
    };



    /**
     * showLoader decides whether a dialog is shown, and login passes true. Offline, the call is
     * skipped silently, and only 2xx bodies reach parseUserLikeResponse.
     */
    public void callUserLikesCountService(final boolean showLoader) {
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            if (showLoader)
                MyApplication.getInstance().showProgressDialog();
            userServices.getUserTotalLikes(mPreferencesManager.getCurrentUserToken(),3, GenericMethods.getLanguage()).enqueue(new Callback<TotalLikesResponse>() {
                @Override
                public void onResponse(Call<TotalLikesResponse> call, Response<TotalLikesResponse> response) {
                    if (response.isSuccessful()) {
                        parseUserLikeResponse(response.body());
                    }
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<TotalLikesResponse> call, Throwable t) {
                    if (showLoader)
                        MyApplication.getInstance().hideProgressDialog();
                }
            });
        }
    }

    /**
     * Acts only when success is "true". The stored like total is updated when present. When a bird
     * list is present, the MyBirds table is cleared and refilled from it, so the local table
     * mirrors the server list instead of merging with it.
     */
    private void parseUserLikeResponse(TotalLikesResponse totalLikesResponse) {
        if (totalLikesResponse.getSuccess().equals("true")) {

            if (totalLikesResponse.getTotal() != null) {
                mPreferencesManager.updateLikesCount(totalLikesResponse.getTotal());
            }
            if (totalLikesResponse.getUserBirds() != null && totalLikesResponse.getUserBirds().getRefugeBirdsList() != null) {
                // Cleared before the loop so that rows from an earlier response do not stay
                // alongside the new ones.
                mDaoSession.getMyBirdsDao().deleteAll();
                List<RefugeBirds> refugeBirdsList = totalLikesResponse.getUserBirds().getRefugeBirdsList();
                ArrayList<DownloadData> fileDownloadList = new ArrayList<>();
                mDownloadCountDataArrayList = new ArrayList<CountData>();
                for (int i = 0; i < refugeBirdsList.size(); i++) {

                    // Only entries whose removed value parses to 0 and that have a non-empty bird
                    // name get an icon download. removed is parsed as an int, so a non-numeric
                    // value throws.
                    if (Integer.parseInt(refugeBirdsList.get(i).getRemoved()) == 0 && !refugeBirdsList.get(i).getBirds().isEmpty()) {
                        DownloadData fileDownloadData = new DownloadData();
                        fileDownloadData.setTableName("MY_BIRDS");
                        fileDownloadData.setFileDirectoryName("MyBirdImages");
                        fileDownloadData.setFileUrl(refugeBirdsList.get(i).getIcons());
                        String extension = FilenameUtils.getExtension(refugeBirdsList.get(i).getIcons());
                        // The index counts every list entry, including skipped ones, so file names
                        // can have gaps. For example, an icon ending in owl.png at position 2
                        // becomes mybirds_2.png, and if position 1 was removed there is no
                        // mybirds_1.
                        fileDownloadData.setFileName("mybirds_" + i + "." + extension);
                        fileDownloadData.setRefugeId(refugeBirdsList.get(i).getRefugesId());
                        fileDownloadData.setBirdName(refugeBirdsList.get(i).getBirds());
                        fileDownloadList.add(fileDownloadData);
                    }
                    // Every entry is stored, removed or not, so the table holds the full list
                    // while downloads cover only the active entries.
                    insertMyBirdData(refugeBirdsList.get(i).getBirds(), refugeBirdsList.get(i).getRefugesId(), refugeBirdsList.get(i).getBlueGooseId(), Integer.parseInt(totalLikesResponse.getUserid()), totalLikesResponse.getTotal(), refugeBirdsList.get(i).getIcons(), refugeBirdsList.get(i).getRemoved(), refugeBirdsList.get(i).getCreatedAt(), refugeBirdsList.get(i).getType(), refugeBirdsList.get(i).getIsBlueGoose());
                }
                // A single summary entry whose count equals the number of queued downloads; for
                // example, 3 active birds out of 5 gives a count of 3. The service is started even
                // when the count is 0.
                CountData countData = new CountData();
                countData.setCount(fileDownloadList.size());
                countData.setTitle("game_data");
                countData.setCurrentTime(totalLikesResponse.getUserBirds().getCurrentTime());
                mDownloadCountDataArrayList.add(countData);
                Intent downloadService = new Intent(mContext, DownloadService.class);
                downloadService.putExtra("fileDownloadList", fileDownloadList);
                downloadService.putExtra("downloadCountList", mDownloadCountDataArrayList);
                downloadService.putExtra("isFrom", "MyPassportMyBirdsFragment");
                mContext.startService(downloadService);
            }
            // Runs on any successful response, with or without a bird list, so the side menu
            // refreshes whenever the mapper was built with a MainActivity context.
            if (mContext != null && mContext instanceof MainActivity) {
                ((MainActivity) mContext).setSideNavigation();
            }
        }
    }

    /**
     * refugeId and blueGooseId are parsed to int here, so a non-numeric string throws
     * NumberFormatException out of the loop in parseUserLikeResponse.
     */
    private void insertMyBirdData(String nearbyBirdData, String refugeId, String blueGooseId, int userId, int totalCount, String icon, String removed, String createdAt, String type, String isBlueGoose) {
        mDaoSession.getMyBirdsDao().insert(new MyBirds(nearbyBirdData, Integer.parseInt(refugeId), Integer.parseInt(blueGooseId), userId, totalCount, icon, removed, createdAt, type, isBlueGoose));
    }

    /**
     * The listener gets "true" only when the reply is 2xx and its success field is "true". Any
     * other 2xx reply, or a network failure, gives "false". A non-2xx reply does not call the
     * listener, and neither does being offline, which also shows no alert.
     */
    public void deleteUserBirdPhoto(String birdPhotoId, String birdId, String refugeId, UserBirdDeletedListener userBirdDeletedListener) {
        this.userBirdDeletedListener = userBirdDeletedListener;
        if (MyApplication.getInstance().isConnectedToInterNet()) {
            UserServices userServices = MyApplication.getInstance().getUserServices();
            MyApplication.getInstance().showProgressDialog();
            userServices.deleteUserBird(mPreferencesManager.getCurrentUserToken(), refugeId, birdPhotoId, birdId).enqueue(new Callback<UploadAndRemoveBirdPhotoResponse>() {
                @Override
                public void onResponse(Call<UploadAndRemoveBirdPhotoResponse> call, Response<UploadAndRemoveBirdPhotoResponse> response) {
                    if (response.isSuccessful()) {
                        MyApplication.getInstance().hideProgressDialog();
                        if (response.body().getSuccess().equals("true")) {
                            LoginMapper.this.userBirdDeletedListener.onTaskCompleted("true");
                        } else {
                            LoginMapper.this.userBirdDeletedListener.onTaskCompleted("false");
                        }
                    }
                    MyApplication.getInstance().hideProgressDialog();
                }

                @Override
                public void onFailure(Call<UploadAndRemoveBirdPhotoResponse> call, Throwable t) {
                    MyApplication.getInstance().hideProgressDialog();
                    LoginMapper.this.userBirdDeletedListener.onTaskCompleted("false");
                }
            });
        }
    }

    /**
     * Called once a login response reports success and the profile has been saved.
     */
    public interface OnLoginSuccessful {
        void onTaskCompleted();
    }

    /**
     * Receives the string "true" or "false", not a boolean.
     */
    public interface UserBirdDeletedListener {
        void onTaskCompleted(String status);
    }
}
