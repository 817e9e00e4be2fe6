/*
 * Stores app state (user profile, session token, game progress and scores, one-time dialog flags
 * and settings) as typed key/value pairs in one named SharedPreferences file. The constructor
 * opens the file once and keeps a single Editor. Every getter reads straight from the
 * SharedPreferences object and returns a fixed default when the key is absent. Every setter, and
 * clearPreferences, goes through the shared Editor and calls commit(), so each change is written
 * before the method returns. Five yes/no flags are kept as the strings "true"/"false" rather than
 * as booleans, so those keys must always be written and read with the String methods.
 */
package com.sydelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydelin.app.MyApplication;

public class PreferencesManager {
    /**
     * Name of the preferences file. Within one process the platform hands back the same
     * SharedPreferences object for a given name, so a value written through one PreferencesManager
     * is seen by every other instance.
     */
    private final String PREF_NAME = "com.riktamtech.android.DiscoverDing";
    private SharedPreferences mSharedPreferences;
    /**
     * One Editor serves all setters. Each setter commits right after its single put, so no edits
     * are left pending between calls.
     */
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    private final int PRIVATE_MODE = 0;
    private final String IS_HELP_SHOWN = "showIntroScreens";
    private final String IS_INTRO_SHOWN = "showHelpScreens";
    /**
     * This key holds a String flag, not a boolean. Reading it with getBoolean would throw
     * ClassCastException, because SharedPreferences does not convert between types.
     */
    private final String IS_IN_SITE = "isInSite";
    private final String SITE_ID = "siteId";
    private final String IS_IN_REFUGE = "isInRefuge";
    private final String ANSWER = "newAnswer";
    private final String SET_ID = "newSetId";
    private final String GAME_REFUGE_ID = "newGameRefugeId";
    private final String GAME_QUESTION_TOTAL_CLUE = "newGameQuestionTotalClues";
    private final String CLUES_SCORE = "newCluesScore";
    private final String TOTAL_SCORE = "newTotalScore";
    private final String GAME_USED_CLUES = "newGameUsedClues";
    private final String GAME_CLUE_PERCENTAGE = "newGameCluePercentage";
    private final String GAME_CORRECT_ANSWER_QUESTIONS = "newGameCorrectAnswerQuestions";
    private final String SOUND_EFFECT = "soundEffects";
    private final String GAME_TOTAL_POINTS = "newGameTotalPoints";
    private final String GAME_END_TIME = "newGameEndTime";
    private final String USER_TOKEN = "userToken";
    private final String IS_APP_RATED = "isAppRated";
    private final String USER_ID = "userId";
    private final String USER_FIRST_NAME = "firstname";
    private final String USER_LAST_NAME = "lastname";
    private final String USER_NAME = "username";
    private final String USER_EMAIL = "email";
    private final String USER_LIKES_COUNT = "likesCount";
    private final String REFUGE_ID = "refugeId";
    private final String GCM_REG_ID = "gcmRegId";
    private final String IS_PROXIMITY_ALERT_NEEDED = "proximityAlert";
    private final String FIRST_TIME_DONE = "firstTimeDone";
    private final String DATA_DOWNLOADING = "dataDownloading";
    private final String GAME_CONTINUE_FLAG = "gameContinueFlag";
    private final String GUEST_ALERT_SHOWN = "guestAlertShown";
    private final String UNITS_OF_MEASURE = "unitsOfMeasure";
    private final String CAMERA_SHOT_NUM = "cameraShotNo";
    private final String SHARE_PHOTOS_PRIVACY = "sharePhotosPrivacy";
    private final String FIELD_TIPS_PRIVACY = "fieldTipsSharePrivacy";
    private final String IS_CLUE_SUBMITTED_FIRST_TIME = "isClueSubmittedFirstTime";
    private final String FORCE_UPDATE = "forceUpdate";
    private final String IS_GAME_QUESTION_ANSWERED = "isGameQuestionAnswered";
    private final String CURRENT_UNLOCKED_QUESTION_ID = "currentUnlockedQuestionId";
    private final String CURENT_LOCALE = "currentLocal";
    private final String IS_GAME_OR_NEAR_REFUGE_DIALOG_SHOWN = "isGameOrNearRefugeDialogShown";
    private final String IS_OTHER_PROJECTS_OUTER_RADIUS_DIALOG_SHOWN = "isOtherProjectsOuterRadiusDialogShown";

    private static final String IS_GAME_STARTED = "isGameStarted";
    private static final String IS_PHOTO_ALERT_SHOWN_FIRST_TIME = "isPhotoSlertShownFirstTime";

    private static final String TEMP_ANSWER = "newTempAnswer";
    private static final String TEMP_SET_ID = "newTempSetId";
    private static final String GAME_AFTER_LOGIN_TOKEN = "gameAfterLoginToken";
    private static final String REFUGE_NAME = "refugeName";

    /**
     * Opens the file from the given context. If that throws (a null context gives a
     * NullPointerException, for example), the message is logged and the application singleton is
     * used instead. Unless the fallback also throws, mSharedPreferences and mEditor are set on
     * both paths.
     */
    public PreferencesManager(Context mContext) {
        this.mContext = mContext;
        try {
            mSharedPreferences = this.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
            mEditor = mSharedPreferences.edit();
        } catch (Exception e) {
            CustomLog.e("Preferences",e.getLocalizedMessage());
            // Mode 0 here is the same as PRIVATE_MODE, so both paths open the same private file.
            mSharedPreferences = MyApplication.getInstance().getSharedPreferences(PREF_NAME, 0);
            mEditor = mSharedPreferences.edit();
        }

    }

    public boolean isHelpShown() {
        return this.mSharedPreferences.getBoolean(IS_HELP_SHOWN, false);
    }

    public void updateIsHelpShown(boolean isHelpShown) {
        this.mEditor.putBoolean(IS_HELP_SHOWN, isHelpShown);
        this.mEditor.commit();
    }

    public boolean isIntroShown() {
        return this.mSharedPreferences.getBoolean(IS_INTRO_SHOWN, false);
    }

    public void updateIsIntroShown(boolean isIntroShown) {
        this.mEditor.putBoolean(IS_INTRO_SHOWN, isIntroShown);
        this.mEditor.commit();
    }

    /**
     * Returns the stored text, or "false" when unset. Any string can be stored, so callers get
     * back exactly what the setter wrote.
     */
    public String getIsOtherProjectsOuterRadiusDialogShown() {
        return mSharedPreferences.getString(IS_OTHER_PROJECTS_OUTER_RADIUS_DIALOG_SHOWN, "false");
    }

    public void setIsOtherProjectsOuterRadiusDialogShown(String isProjectsOuterRadiusDialogShown) {
        mEditor.putString(IS_OTHER_PROJECTS_OUTER_RADIUS_DIALOG_SHOWN, isProjectsOuterRadiusDialogShown);
        mEditor.commit();
    }

    /**
     * String flag with a default of "false". setIsAppRated writes it as text, not as a boolean.
     */
    public String getIsAppRated() {
        return this.mSharedPreferences.getString(IS_APP_RATED, "false");
    }

    public void setIsAppRated(String isAppRated) {
        this.mEditor.putString(IS_APP_RATED, isAppRated);
        this.mEditor.commit();
    }

    /**
     * String flag with a default of "false". A boolean written under this key would make this read
     * throw ClassCastException.
     */
    public String getIsInRefuge() {
        return this.mSharedPreferences.getString(IS_IN_REFUGE, "false");
    }

    public void setIsInRefuge(String isInRefuge) {
        this.mEditor.putString(IS_IN_REFUGE, isInRefuge);
        this.mEditor.commit();
    }

    public String getIsInSite() {
        return this.mSharedPreferences.getString(IS_IN_SITE, "false");
    }

    /**
     * Writes the string flag that getIsInSite reads back. Despite the parameter name, it leaves
     * the int stored by setSiteId untouched.
     */
    public void setIsInSte(String siteId) {
        this.mEditor.putString(IS_IN_SITE, siteId);
        this.mEditor.commit();
    }

    public void setSiteId(int siteId) {
        this.mEditor.putInt(SITE_ID, siteId);
        this.mEditor.commit();
    }

    /**
     * Returns -1 when no site id has been stored.
     */
    public int getSiteId() {
        return this.mSharedPreferences.getInt(SITE_ID, -1);
    }

    /**
     * Returns null, not an empty string, when no answer is stored.
     */
    public String getAnswer() {
        return this.mSharedPreferences.getString(ANSWER, null);
    }

    public void setAnswer(String answer) {
        this.mEditor.putString(ANSWER, answer);
        this.mEditor.commit();
    }

    /**
     * Boxes the stored int and returns 0 when unset, so a real set id of 0 cannot be told apart
     * from no value.
     */
    public Integer getSetId() {
        return this.mSharedPreferences.getInt(SET_ID, 0);
    }

    /**
     * A null setId throws NullPointerException on unboxing, before anything is written.
     */
    public void setSetId(Integer setId) {
        this.mEditor.putInt(SET_ID, setId);
        this.mEditor.commit();
    }

    /**
     * -1 marks that no game refuge is stored. This key is separate from the one behind
     * getRefugeId.
     */
    public Integer getGameRefugeId() {
        return this.mSharedPreferences.getInt(GAME_REFUGE_ID, -1);
    }

    public void updateGameRefugeId(int refugeId) {
        this.mEditor.putInt(GAME_REFUGE_ID, refugeId);
        this.mEditor.commit();
    }

    /**
     * Returns -1 when no clue total is stored.
     */
    public Integer getGameQuestionTotalClues() {
        return this.mSharedPreferences.getInt(GAME_QUESTION_TOTAL_CLUE, -1);
    }

    public void updateGameQuestionTotalClues(int gameQuestionTotalClues) {
        this.mEditor.putInt(GAME_QUESTION_TOTAL_CLUE, gameQuestionTotalClues);
        this.mEditor.commit();
    }

    public int getCluesScore() {
        return this.mSharedPreferences.getInt(CLUES_SCORE, 0);
    }

    public void updateCluesScore(int score) {
        this.mEditor.putInt(CLUES_SCORE, score);
        this.mEditor.commit();
    }

    /**
     * Boxes the stored int and returns 0 when unset.
     */
    public Integer getTotalScore() {
        return this.mSharedPreferences.getInt(TOTAL_SCORE, 0);
    }

    public void updateTotalScore(int totalScore) {
        this.mEditor.putInt(TOTAL_SCORE, totalScore);
        this.mEditor.commit();
    }

    public void updateGameUsedClues(int gameUsedClues) {
        this.mEditor.putInt(GAME_USED_CLUES, gameUsedClues);
        this.mEditor.commit();
    }

    public int getGameUsedClues() {
        return this.mSharedPreferences.getInt(GAME_USED_CLUES, 0);
    }

    /**
     * A null Float throws NullPointerException on unboxing. Any float value is stored exactly as
     * given, with no range check.
     */
    public void updateGameCluePercentage(Float cluePercentage) {
        this.mEditor.putFloat(GAME_CLUE_PERCENTAGE, cluePercentage);
        this.mEditor.commit();
    }

    /**
     * Boxes the stored float and returns 0.0 when unset, so the result is never null.
     */
    public Float getGameCluePercentage() {
        return this.mSharedPreferences.getFloat(GAME_CLUE_PERCENTAGE, 0);
    }

    public void updateGameCorrectAnswerQuestions(int correctAnswerQuestions) {
        this.mEditor.putInt(GAME_CORRECT_ANSWER_QUESTIONS, correctAnswerQuestions);
        this.mEditor.commit();
    }

    public int getGameCorrectAnswerQuestions() {
        return this.mSharedPreferences.getInt(GAME_CORRECT_ANSWER_QUESTIONS, 0);
    }

    public void setSoundEffect(boolean soundEffects) {
        this.mEditor.putBoolean(SOUND_EFFECT, soundEffects);
        this.mEditor.commit();
    }

    /**
     * Sound effects are on (true) until setSoundEffect(false) is stored.
     */
    public boolean getSoundEffect() {
        return this.mSharedPreferences.getBoolean(SOUND_EFFECT, true);
    }

    public void updateGameTotalPoints(int maxPossibleQuestionPoints) {
        this.mEditor.putInt(GAME_TOTAL_POINTS, maxPossibleQuestionPoints);
        this.mEditor.commit();
    }

    public int getGameTotalPoints() {
        return this.mSharedPreferences.getInt(GAME_TOTAL_POINTS, 0);
    }

    public void updateGameEndTime(String data) {
        this.mEditor.putString(GAME_END_TIME, data);
        this.mEditor.commit();
    }

    /**
     * Returns an empty string, not null, when no end time is stored. The text is kept as written
     * and never parsed here.
     */
    public String getGameEndTime(){
        return this.mSharedPreferences.getString(GAME_END_TIME, ""); 
    }

    /**
     * Returns an empty string when no token is stored, for example after clearPreferences().
     */
    public String getCurrentUserToken() {
        return this.mSharedPreferences.getString(USER_TOKEN, "");
    }

    public void updateCurrentUserToken(String s) {
        this.mEditor.putString(USER_TOKEN, s);
        this.mEditor.commit();
    }

    public String getCurrentLocale() {
        return this.mSharedPreferences.getString(CURENT_LOCALE, "");
    }

    public void updateCurrentLocale(String s) {
        this.mEditor.putString(CURENT_LOCALE, s);
        this.mEditor.commit();
    }

    /**
     * Returns -1 when no user id is stored.
     */
    public int getUserId() {
        return this.mSharedPreferences.getInt(USER_ID, -1);
    }

    public void updateUserId(int userId) {
        this.mEditor.putInt(USER_ID, userId);
        this.mEditor.commit();
    }

    public String getUserFirstName() {
        return this.mSharedPreferences.getString(USER_FIRST_NAME, "");
    }

    public void updateUserFirstName(String s) {
        this.mEditor.putString(USER_FIRST_NAME, s);
        this.mEditor.commit();
    }

    public String getUserLastName() {
        return this.mSharedPreferences.getString(USER_LAST_NAME, "");
    }

    public void updateUserLastName(String lastName) {
        this.mEditor.putString(USER_LAST_NAME, lastName);
        this.mEditor.commit();
    }

    public String getUserName() {
        return this.mSharedPreferences.getString(USER_NAME, "");
    }

    public void updateUserName(String s) {
        this.mEditor.putString(USER_NAME, s);
        this.mEditor.commit();
    }

    public String getUserEmail() {
        return this.mSharedPreferences.getString(USER_EMAIL, "");
    }

    public void updateUserEmail(String s) {
        this.mEditor.putString(USER_EMAIL, s);
        this.mEditor.commit();
    }

    /**
     * The likes count is kept as text: updateLikesCount(12) stores "12", and "0" comes back when
     * unset.
     */
    public String getUserLikesCount() {
        return this.mSharedPreferences.getString(USER_LIKES_COUNT, "0");
    }

    /**
     * likesCount.toString() throws NullPointerException for a null count, before anything is
     * written.
     */
    public void updateLikesCount(Integer likesCount) {
        this.mEditor.putString(USER_LIKES_COUNT, likesCount.toString());
        this.mEditor.commit();
    }

    public String getRegistrationId() {
        return this.mSharedPreferences.getString(GCM_REG_ID, "");
    }

    public void updateRegistrationId(String regId) {
        this.mEditor.putString(GCM_REG_ID, regId);
        this.mEditor.commit();
    }

    /**
     * A null Boolean throws NullPointerException on unboxing.
     */
    public void setProximityAlert(Boolean bool) {
        this.mEditor.putBoolean(IS_PROXIMITY_ALERT_NEEDED, bool);
        this.mEditor.commit();
    }

    public boolean getProximityAlert() {
        // Defaults to true, so proximity alerts stay on until they are stored as false.
        return this.mSharedPreferences.getBoolean(IS_PROXIMITY_ALERT_NEEDED, true);
    }

    public boolean getGameAfterLoginToken() {
        return this.mSharedPreferences.getBoolean(GAME_AFTER_LOGIN_TOKEN, false);
    }

    public void updateGameAfterLoginToken(boolean bool) {
        this.mEditor.putBoolean(GAME_AFTER_LOGIN_TOKEN, bool);
        this.mEditor.commit();
    }

    public void updateRefugeId(int refugeId) {
        this.mEditor.putInt(REFUGE_ID, refugeId);
        this.mEditor.commit();
    }

    /**
     * Returns -1 when unset. This key is separate from GAME_REFUGE_ID.
     */
    public int getRefugeId() {
        return this.mSharedPreferences.getInt(REFUGE_ID, -1);
    }

    /**
     * Returns true until updateIsAppOpenedFirstTime(false) is stored, and true again after
     * clearPreferences() wipes the key.
     */
    public boolean isAppOpenedFirstTime() {
        return this.mSharedPreferences.getBoolean(FIRST_TIME_DONE, true);
    }

    public void updateIsAppOpenedFirstTime(boolean b) {
        this.mEditor.putBoolean(FIRST_TIME_DONE, b);
        this.mEditor.commit();
    }

    /**
     * The flag survives restarts, so a stored true stays true until setDataDownloading(false)
     * runs.
     */
    public boolean isDataDownloading() {
        return this.mSharedPreferences.getBoolean(DATA_DOWNLOADING, false);
    }

    public void setDataDownloading(boolean b) {
        this.mEditor.putBoolean(DATA_DOWNLOADING, b);
        this.mEditor.commit();
    }

    public void updateGameContinueFlag(boolean b) {
        this.mEditor.putBoolean(GAME_CONTINUE_FLAG, b);
        this.mEditor.commit();
    }

    public boolean getGameContinueFlag() {
        return this.mSharedPreferences.getBoolean(GAME_CONTINUE_FLAG, false);
    }

    public void updateGuestAlertShown(boolean b) {
        this.mEditor.putBoolean(GUEST_ALERT_SHOWN, b);
        this.mEditor.commit();
    }

    public boolean getGuestAlertShown() {
        return this.mSharedPreferences.getBoolean(GUEST_ALERT_SHOWN, false);
    }

    public void updateIsGameStarted(Boolean b) {
        this.mEditor.putBoolean(IS_GAME_STARTED, b);
        this.mEditor.commit();
    }

    /**
     * Boxed from a primitive read, so the result is never null.
     */
    public Boolean getIsGameStarted() {
        return this.mSharedPreferences.getBoolean(IS_GAME_STARTED, false);
    }

    public void setUnitsOfMeasure(boolean units) {
        this.mEditor.putBoolean(UNITS_OF_MEASURE, units);
        this.mEditor.commit();
    }

    public boolean getUnitsOfMeasure() {
        return this.mSharedPreferences.getBoolean(UNITS_OF_MEASURE, false);
    }

    public void updateCameraShotNumber(int shotNumber) {
        this.mEditor.putInt(CAMERA_SHOT_NUM, shotNumber);
        this.mEditor.commit();
    }

    /**
     * Returns 0 when unset. The setter stores whatever number it is given; nothing here increments
     * it.
     */
    public int getCameraShotNumber() {
        return this.mSharedPreferences.getInt(CAMERA_SHOT_NUM, 0);
    }

    public void updateSharePhotosPrivacy(String privacyValue) {
        this.mEditor.putString(SHARE_PHOTOS_PRIVACY, privacyValue);
        this.mEditor.commit();
    }

    public String getSharePhotosPrivacy() {
        // Returns the string "2" when no privacy value is stored.
        return this.mSharedPreferences.getString(SHARE_PHOTOS_PRIVACY, "2");
    }

    public void updateShareFieldTipsPrivacy(boolean privacyValue) {
        this.mEditor.putBoolean(FIELD_TIPS_PRIVACY, privacyValue);
        this.mEditor.commit();
    }

    public boolean getShareFieldTipsPrivacy() {
        // Defaults to true when unset.
        return this.mSharedPreferences.getBoolean(FIELD_TIPS_PRIVACY, true);
    }

    public void updateIsClueSubmittedFirstTime(String s) {
        this.mEditor.putString(IS_CLUE_SUBMITTED_FIRST_TIME, s);
        this.mEditor.commit();
    }

    public String getIsClueSubmittedFirstTime() {
        // A String flag that defaults to "true" when unset, unlike the other string flags, which
        // default to "false".
        return this.mSharedPreferences.getString(IS_CLUE_SUBMITTED_FIRST_TIME, "true");
    }

    public void updateIsPhotoAlertShownFirstTime(boolean bool) {
        this.mEditor.putBoolean(IS_PHOTO_ALERT_SHOWN_FIRST_TIME, bool);
        this.mEditor.commit();
    }

    public boolean getIsPhotoAlertShownFirstTime() {
        return this.mSharedPreferences.getBoolean(IS_PHOTO_ALERT_SHOWN_FIRST_TIME, false);
    }

    public void updateRefugeName(String refugeName){
        this.mEditor.putString(REFUGE_NAME, refugeName);
        this.mEditor.commit();
    }

    public String getRefugeName(){
        // Returns null when no refuge name is stored.
        return this.mSharedPreferences.getString(REFUGE_NAME,null);
    }

    public void updateTempAnswer(String s) {
        this.mEditor.putString(TEMP_ANSWER, s);
        this.mEditor.commit();
    }

    public String getTempAnswer(){
        return this.mSharedPreferences.getString(TEMP_ANSWER, "");
    }

    /**
     * Stored as a long. A null setId throws NullPointerException on unboxing.
     */
    public void updateTempSetId(Long setId) {
        this.mEditor.putLong(TEMP_SET_ID, setId);
        this.mEditor.commit();
    }

    /**
     * Boxes the stored long and returns 0 when unset.
     */
    public Long getTempSetId(){
        return this.mSharedPreferences.getLong(TEMP_SET_ID, 0);
    }

    /**
     * clear() removes every key in this file on commit, including the user token, ids, scores and
     * one-time flags. Afterwards every getter returns its default: getUserId() gives -1 and
     * isAppOpenedFirstTime() gives true.
     */
    public void clearPreferences(){
        mEditor.clear();
        mEditor.commit();
    }

    public void updateIsAppNeedToForceUpdate(boolean bool) {
        this.mEditor.putBoolean(FORCE_UPDATE, bool);
        this.mEditor.commit();
    }

    public boolean isAppNeedToUpdate() {
        return this.mSharedPreferences.getBoolean(FORCE_UPDATE, false);
    }

    public void updateGameQuestionAnswered(boolean bool) {
        this.mEditor.putBoolean(IS_GAME_QUESTION_ANSWERED, bool);
        this.mEditor.commit();
    }

    public boolean isGameQuestionAnswered() {
        return this.mSharedPreferences.getBoolean(IS_GAME_QUESTION_ANSWERED, false);
    }

    /**
     * Returns -1 when no question id is stored.
     */
    public Long getCurrentUnlockedQuestionId() {
        return this.mSharedPreferences.getLong(CURRENT_UNLOCKED_QUESTION_ID, -1);
    }

    /**
     * A null questionId throws NullPointerException on unboxing.
     */
    public void setCurrentUnlockedQuestionId(Long questionId) {
        this.mEditor.putLong(CURRENT_UNLOCKED_QUESTION_ID, questionId);
        this.mEditor.commit();
    }

    public void updateGameOrNearRefugeDialogShown(boolean isShown) {
        this.mEditor.putBoolean(IS_GAME_OR_NEAR_REFUGE_DIALOG_SHOWN, isShown);
        this.mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public boolean isGameOrNearRefugeDialogShown() {
        return this.mSharedPreferences.getBoolean(IS_GAME_OR_NEAR_REFUGE_DIALOG_SHOWN, false);
    }

}
