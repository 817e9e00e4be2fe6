/*
 * Fixed string keys kept in one class, so the code that stores a value under a key and the code
 * that reads it back use the same spelling. Every member is a compile-time String constant, which
 * the compiler copies into each caller. Changing a value therefore needs all users rebuilt. A few
 * keys share the same text and so refer to the same entry.
 */
package com.sydelin.utils;

public class IntentExtras {
    public final static String PHOTO = "photo";
    public final static String TITLE = "title";
    public final static String GUEST = "guest";
    public final static String COUNT = "count";
    public final static String NOTIFICATION = "notification";
    public final static String ID = "id";
    public final static String TYPE = "type";
    public final static String DATE = "date";
    public final static String SOCIAL = "social";
    /**
     * The stored keys are "message" and "likes_count", not the constant names. Readers must match
     * these exact strings.
     */
    public final static String NOTIFICATION_MESSAGE = "message";
    public final static String NOTIFICATION_COUNT = "likes_count";

    public final static String ACCOUNT = "account";
    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";
    public final static String HEIGHT = "height";
    public final static String ARG_DB_NAME = "dbname";
    public final static String ARG_KEY = "key";
    /**
     * This has the same value as TYPE, and NOTIFICATION_FIELDTIP_ID below equals ID. In one bundle
     * each pair therefore addresses a single entry, and the later write replaces the earlier one.
     */
    public final static String NOTIFICATION_TYPE = "type";
    public final static String NOTIFICATION_FIELDTIP_ID = "id";
    public final static String FIELD_TIP = "fieldTip";
    public final static String FILE_DOWNLOAD_LIST = "fileDownloadList";
    public final static String DOWNLOAD_COUNT_LIST = "downloadCountList";
    public final static String PROJECT_ID = "projectId";
    public final static String REFUGE_NAME = "refugeName";
    public final static String REFUGE_ID = "refugeId";
    public final static String BLUE_GOOSE_SITE_COUNT = "blueGooseSiteCount";
    public final static String BLUE_GOOSE_SITE_ID = "blueGooseSiteId";
    public final static String BLUE_GOOSE_SITE_NAME = "blueGooseSiteName";
    public final static String BLUE_GOOSE_SITE_VISITED_TIME = "blueGooseSiteVisitedTime";
    public final static String BLUE_GOOSE_SITE_ALERT_TITLE = "blueGooseSiteAlertTitle";
    public final static String BLUE_GOOSE_SITE_ALERT_TEXT = "blueGooseSiteAlertText";
    public final static String BLUE_GOOSE_SITE_IS_VISITED = "blueGooseSiteIsVisited";
    public final static String IS_PURCHASED = "isPurchased";
    public final static String CURRENT_POSITION = "currentPosition";
    /**
     * The key is all lowercase. String keys are matched case-sensitively, so readers must use this
     * exact spelling.
     */
    public final static String ARRAY_LIST = "arraylist";
    public final static String IS_FROM = "isFrom";
    public final static String FORGOT_WHAT = "forgotWhat";
    public final static String NEAREST_REFUGE_DISTANCE = "nearestRefugeDistance";
    public final static String IS_BLUE_GOOSE = "isBlueGoose";
    public final static String SET_ID = "setId";
    public final static String SCORE_ID = "scoreId";
    public final static String BIRD_NAME = "birdName";
}
