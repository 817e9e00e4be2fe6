/*
 * Holds the app's shared values: fragment tag strings, timestamp keys and refuge IDs, asset and
 * file names, image-layout pixel sizes, page and resource category strings, mode numbers and
 * network timeouts. The class has only static fields and no methods, so nothing here runs except
 * field initialization, which happens in declaration order. Most fields are static final, but a
 * group of plain static ones can be reassigned by any code at runtime, and every later reader then
 * sees the new value.
 */
package com.sydelin.utils;

public class Constants {


    public static final String DEFAULT_PROJECT_NAME = "dna";
    public static final String DEFAULT_PROJECT_PACKAGE_NAME = "com.sydelin";
    /**
     * Ends with the same package text as DEFAULT_PROJECT_PACKAGE_NAME as its id query value, so
     * renaming the package means editing both literals.
     */
    public static final String DEFAULT_PROJECT_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.sydelin";
    public static final String DEFAULT_PROJECT_DISPLAY_NAME = "GAME VERSIONS";
    public static final String DEVICE_TYPE = "android";
    /**
     * Held as the String 2, not an int, so checks against it need String.equals, and any numeric
     * comparison must parse it first.
     */
    public static final String API_VERSION = "2";
    public static final String NO_DATE = "nodate";
    /**
     * Both download timeouts are 12000 in whatever unit their reader applies; they are separate
     * constants, so the read and connect limits can be changed independently.
     */
    public static final int DOWNLOAD_READ_TIMEOUT = 12000;
    public static final int DOWNLOAD_CONNECTION_TIMEOUT = 12000;
    /**
     * Pattern letters follow java.text date patterns: MM is the month, mm the minute, HH the
     * 24-hour hour, so 2:05:09 in the afternoon is written 14:05:09.
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String FIELD_TIPS_DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Joins date and time with a slash between spaces and omits seconds, so text written with
     * SERVER_DATE_FORMAT cannot be parsed with this pattern, nor the reverse.
     */
    public static final String REFUGE_SCORES_DATE_FORMAT = "MM-dd-yyyy / HH:mm";


    /**
     * The five alert flags run from 0 to 4 with no gaps or repeats, so each value maps to exactly
     * one flag; a new flag needs a number not already taken.
     */
    public static final int GAME_ZERO_ALERT_FLAG = 0;
    public static final int GAME_START_ALERT_FLAG = 1;
    public static final int GAME_OUTER_ALERT_FLAG = 2;
    public static final int GAME_END_ALERT_FLAG = 3;
    public static final int GAME_PURCHASE_ALERT_FLAG = 4;


    public static final String SERVICE = "service";
    public static final String TIME = "time";
    public static final String DISTANCE = "distance";
    public static final String OUTER_RADIUS = "outerRadius";
    public static final String START = "start";
    public static final String END = "end";
    public static final float POINT_DISTANCE = 25.0f;
    /**
     * Shares the value -1 with TIME_STAMP_REFUGE_ID_OTHER_REFUGES, so a bare -1 seen in data
     * cannot tell which of the two is meant.
     */
    public static final int GUEST_USER_ID = -1;
    /**
     * Not final, unlike the fields around it, so any code can change this threshold at runtime.
     */
    public static float LOCATION_ACCURACY = 250.0f;
    /**
     * Not final, and has the same text as FileManager.CSV_FILES_DIR; the two stay equal only while
     * neither is reassigned or edited.
     */
    public static String CSV_FILE = "csvFile";
    /**
     * Ends with a slash, so a file name can be appended directly without adding a separator.
     */
    public static final String CSV_URL = "https://s3.amazonaws.com/dna-prod/gamepaths/";
    /**
     * Each fragment constant is a distinct string; code that keys by these strings treats equal
     * text as the same entry, so a new tag needs new text.
     */
    public static final String CLUE_SCREEN_FRAGMENT = "ClueScreenFragment";
    public static final String WRONG_ANSWER_FRAGMENT = "WrongAnswerFragment";
    public static final String GAME_SCREEN_FRAGMENT = "GameScreenFragment";
    public static final String LOG_IN_FRAGMENT = "LoginScreenFragment";
    public static final String SIGN_UP_FRAGMENT = "SignUpFragment";
    public static final String USER_RECOVERY_FRAGMENT = "UsernameRecoveryFragment";
    public static final String WELl_DONE_FRAGMENT = "WellDoneScreenFragment";
    /**
     * The sound file names already include the .mp3 extension, so callers pass them whole rather
     * than appending one.
     */
    public static final String MUSIC_FILE_CORRECT_ANSWER = "correctAnswer.mp3";
    public static final String MUSIC_FILE_WRONG_ANSWER = "IncorrectGooseHonkfreesfx.mp3";
    public static final String MUSIC_FILE_WELL_DONE = "CheerswBuzzerfreesound.mp3";
    public static final String COUNT_DOWN_SOUND = "countDown.mp3";
    public static final String QUESTION_UNLOCK_SOUND = "UnlockSoundfreesfx.mp3";
    public static final String CORRECT_ANSWER_FRAGMENT = "CorrectAnswerFragment";
    public static final String MY_PASSPORT_MY_BIRDS_FRAGMENT = "MyPassportMyBirdsFragment";
    public static final String MY_PASSPORT_REFUGE_SCORES_FRAGMENT = "MyPassportRefugeScoresFragment";
    public static final String MY_PASSPORT_REFUGE_DETAILS_FRAGMENT = "MyPassportRefugeDetailsFragment";
    public static final String MY_PASSPORT_WELL_DONE_FRAGMENT = "MyPassportWellDoneFragment";
    public static final String BINOCULAR_IMAGE = "Binocular_Image";
    public static final String CLUE_PAGER_ADAPTER = "cluePagerAdapter";
    public static final String MENU_LIST = "menuList";
    public static final String HORIZONTAL_REFUGE_LIST = "horizontalRefugeList";
    /**
     * The three TIME_STAMP_REFUGE_ID values are negative and distinct from one another: -1, -5 and
     * -2.
     */
    public static final int TIME_STAMP_REFUGE_ID_OTHER_REFUGES = -1;
    public static final int TIME_STAMP_REFUGE_ID_APP_DATA = -5;
    /**
     * A boxed Integer holding -5, the same value as the int TIME_STAMP_REFUGE_ID_APP_DATA;
     * comparing the two with == unboxes this one, so the result is true.
     */
    public static final Integer ABOUT_THIS_REFUGE_ID = -5;
    public static final String ABOUT_THIS_FILE_NAME = "aboutthishtml_app_specific.html";
    public static final int TIME_STAMP_REFUGE_ID_NATIONAL_WIDE_SIGHTINGS = -2;
    /**
     * The twelve timestamp titles from here to TIME_STAMP_TITLE_MY_SCORES are all different
     * lowercase keys, so each names one separate timestamp.
     */
    public static final String TIME_STAMP_TITLE_OTHER_REFUGES = "other_refuges_time";
    public static final String TIME_STAMP_TITLE_ALL_PROJECTS_OTHER_REFUGES = "all_projects_other_refuges_time";
    public static final String TIME_STAMP_TITLE_FUTURE_REFUGES = "future_refuges_time";
    public static final String TIME_STAMP_TITLE_APP_DATA = "app_specific_data";
    public static final String TIME_STAMP_TITLE_REFUGE_DATA = "static_data";
    public static final String TIME_STAMP_TITLE_REFUGE_PHOTOS = "refuge_wide_photos";
    public static final String TIME_STAMP_TITLE_MY_PHOTOS = "myrefuge_photos";
    public static final String TIME_STAMP_TITLE_FIELD_TIPS = "field_tips";
    public static final String TIME_STAMP_TITLE_MY_FIELDTIPS = "myrefuge_fieldTips";
    public static final String TIME_STAMP_TITLE_NATIONAL_WIDE_SIGHTINGS = "national_wide_sightings";
    public static final String TIME_STAMP_TITLE_REFUGE_GAME_DATA = "game_data";
    public static final String TIME_STAMP_TITLE_MY_SCORES = "profile_scores";
    /**
     * Response codes are stored as text, so a match needs String.equals against the received
     * string; the int 400 is not equal to this value.
     */
    public static final String CODE_INCORRECT_USER_ID_PASSWORD = "400";
    public static final String CODE_ACCOUNT_NOT_ACTIVATED = "401";
    /**
     * Three columns give two inner gaps of 10 pixels, 20 pixels in all per row.
     */
    public static final int GRID_SPACING_PIXELS = 10;
    public static final int GRID_COLUMN_NUMBER = 3;
    public static final String HTML_TABLE_NAME = "html";
    public static final String SETTINGS_HELP_FRAGMENT = "SettingsHelpScreenFragment";
    public static final String NATIONAL_WIDE_SIGHTINGS_FRAGMENT = "NationalWideSightingsFragment";
    public static final String BLUE_GOOSE_SITE_WIDE_PHOTOS_FRAGMENT = "BlueGooseSiteWidePhotosFragment";
    public static final String REFUGE_WIDE_PHOTOS_FRAGMENT = "RefugeWidePhotosFragment";
    public static final String BLUE_GOOSE_FIELD_TIPS_LIST_FRAGMENT = "BlueGooseFieldTipListFragment";
    public static final String MY_PROFILE_FIELD_TIPS_FRAGMENT = "MyProfileRefugeWideTipsFragment";
    public static final String SETTINGS_FRAGMENT = "SettingsFragment";
    public static final String ABOUT_THIS_APP_FRAGMENT = "AboutThisAppFragment";
    public static final String CREDITS_FRAGMENT = "CreditsFragment";
    public static final String FIELD_TIPS_LIST_FRAGMENT = "FieldTipListFragment";
    public static final String DETAILED_FIELD_TIP_FRAGMENT = "DetailedFieldTipFragment";
    public static final String FIELD_TIP_ENTRY_FRAGMENT ="FieldTipEntryFragment";
    public static final String PHOTO_INFORMATION_FRAGMENT = "PhotoInformationFragment";
    public static final String MY_PROFILE_PHOTO_INFORMATION_FRAGMENT = "MyProfilePhotoInformationFragment";
    public static final String TERMS_FRAGMENT = "TermsFragment";
    public static final String PRIVACY_FRAGMENT = "PrivacyFragment";
    public static final String INFORMATION_FRAGMENT = "InformationFragment";
    public static final String PHOTO_DETAILS_FRAGMENT = "PhotoDetailsFragment";
    public static final String SIGN_IN_FRAGMENT = "SignInScreenFagment";
    public static final String NEAR_BY_PHOTOS_FRAGMENT = "NearByPhotosFragment";
    public static final String SITE_DETAILS_FRAGMENT = "SiteDetailsFragment";
    public static final String OTHER_REFUGES_FRAGMENT = "OtherRefugesFragment";
    public static final String FUN_FACTS_FRAGMENT = "FunFactsFragment";
    public static final String MY_FIELD_TIPS_FRAGMENT = "MyFieldTipsFragment";
    public static final String MY_PHOTOS_FRAGMENT = "MyPhotosFragment";
    public static final String MY_PROFILE_PHOTO_DETAILS_FRAGMENT = "MyProfilePhotoDetailsFragment";
    public static final String MY_PASSPORT_FRAGMENT = "MyPassportFragment";
    public static final String RESOURCES_FRAGMENT = "ResourcesFragment";
    /**
     * A page request asks for 25 photos, but only 12 are kept in the database, so one page already
     * holds more photos than are stored; field tips page and store the same count, 25.
     */
    public static final int PAGINATION_COUNT_REFUGE_PHOTOS_REQUEST = 25;
    public static final int PAGINATION_COUNT_FIELD_TIPS_REQUEST = 25;
    public static final int NO_OF_REFUGE_PHOTOS_TO_BE_SAVED_IN_DB = 12;
    public static final int NO_OF_FIELD_TIPS_TO_BE_SAVED_IN_DB = 25;
    /**
     * Category values are lowercase and two contain a space, so a comparison by String.equals must
     * reproduce them exactly, spaces included.
     */
    public static final String PAGE_CATEGORY_PRIVATE_LANDS = "private lands";
    public static final String PAGE_CATEGORY_ABOUT = "about";
    public static final String PAGE_CATEGORY_HOURS_CONTACTS = "hourscontact";
    public static final String PAGE_CATEGORY_SAFETY = "safety";
    public static final String PAGE_CATEGORY_ARMY_CORPS = "army corp";
    public static final String PAGE_CATEGORY_PARKE = "parke";
    public static final String PAGE_CATEGORY_BLM = "blm";
    public static final String PAGE_CATEGORY_FOREST = "forest";
    public static final String PAGE_CATEGORY_WILDLIFE = "wildlifeandhabitat";
    public static final String PAGE_CATEGORY_CONSERVATION = "conservation";
    public static final String PAGE_CATEGORY_VIEWING_TIPS = "viewingtips";
    public static final String PAGE_CATEGORY_BACKGROUND = "background";
    public static final String PAGE_CATEGORY_REFUGES = "refuges";
    /**
     * One terms file per language, English, Spanish and Mandarin, all as .html names.
     */
    public static final String TERMS_AND_CONDITIONS_ENGLISH = "termsAndConditions.html";
    public static final String TERMS_AND_CONDITIONS_SPANISH = "termsAndConditionsSpanish.html";
    public static final String TERMS_AND_CONDITIONS_MANDARIN = "termsAndConditionsMandarin.html";
    public static final String PURCHASE_FRAGMENT = "PurchaseFragment";
    /**
     * Date and time are joined by %20, the percent-encoded space, unlike the plain space in
     * SERVER_DATE_FORMAT, so this text is already in URL-encoded form.
     */
    public static final String INITIAL_TIME = "2012-09-18%2000:00:00";
    public static final String LOGIN_CLICKED = "loginClicked";
    public static final String HOW_DO_I_PLAY_GAME = "howDoIPlayGame";
    public static final String SIDE_NAV_REFUGE_LIST = "sideNavRefugeList";
    public static final String MY_BIRDS_IMAGE_NAME = "mybirds_";
    public static final String NATIONAL_WIDE_SIGHTINGS_IMAGE_NAME = "sightings_";
    /**
     * The six resource categories are distinct lowercase single words.
     */
    public static final String RESOURCE_CATEGORY_ACCOMODATIONS = "accommodations";
    public static final String RESOURCE_CATEGORY_RECREATION = "recreation";
    public static final String RESOURCE_CATEGORY_PHOTOGRAPHERS = "photographers";
    public static final String RESOURCE_CATEGORY_FOOD = "food";
    public static final String RESOURCE_CATEGORY_SERVICES = "services";
    public static final String RESOURCE_CATEGORY_TRAILS = "trails";
    public static final String COMMIT_ACTION_DOWNLOAD_SERVICE = "commitActionDownloadService";
    public static final String MESSAGE_BANNED = "You are banned from this refuge";
    public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String TWITTER_SECRET_KEY = "YOUR_TWITTER_SECRET_KEY";
    public static final String NO_IMAGES = "No images";
    public static final String DB_NAME = "dna-db";
    /**
     * The four modes 0 to 3 cover each login and refuge combination once; they are boxed Integers,
     * so equals is the comparison that works for any value.
     */
    public static final Integer MODE_NO_LOGIN_NO_REFUGE = 0;
    public static final Integer MODE_NO_LOGIN_YES_REFUGE = 1;
    public static final Integer MODE_YES_LOGIN_YES_REFUGE = 2;
    public static final Integer MODE_YES_LOGIN_NO_REFUGE = 3;
    /**
     * From here to the last timeout, every field is plain static, not final.
     */
    public static String NOTIFICATION_PHOTOS = "photos";
    public static String FINAL_SCORE_CARD_NAME = "score.png";
    /**
     * The score card is 640 by 424 and the badge 256 by 169; both ratios come to about 1.51
     * (640/424 and 256/169).
     */
    public static int FINAL_SCORE_CARD_WIDTH_PIXELS = 640;
    public static int FINAL_SCORE_CARD_HEIGHT_PIXELS = 424;
    public static int BADGE_WIDTH_PIXELS = 256;
    public static int BADGE_HEIGHT_PIXELS = 169;
    /**
     * 180 of the badge's 256-pixel width, leaving 76 pixels.
     */
    public static int ACTUAL_BADGE_WIDTH_PIXELS = 180;
    /**
     * Left edge 10 plus width 107 gives the right edge 117; top 0 to bottom 117 makes the ribbon
     * 107 wide and 117 high.
     */
    public static int BLUE_RIBBON_WIDTH = 107;
    public static int BLUE_RIBBON_LEFT_PIXEL = 10;
    public static int BLUE_RIBBON_RIGHT_PIXEL = 117;
    public static int BLUE_RIBBON_TOP_PIXEL = 0;
    public static int BLUE_RIBBON_BOTTOM_PIXEL = 117;
    public static int SPACE_BETWEEN_BLUE_RIBBON_ELEMENTS = 10;
    /**
     * All six timeouts are 60; the POST_ ones are separate, so posting can be given limits that
     * differ from other requests.
     */
    public static int READ_TIME_OUT_SECS = 60;
    public static int CONN_TIME_OUT_SECS = 60;
    public static int WRITE_TIME_OUT_SECS = 60;
    public static int POST_READ_TIME_OUT_SECS = 60;
    public static int POST_CONN_TIME_OUT_SECS = 60;
    public static int POST_WRITE_TIME_OUT_SECS = 60;
    // Declared after the MODE_* values so that it is initialized with them
    public static final Integer DEFAULT_PROJECT_ID = MODE_NO_LOGIN_YES_REFUGE;

}
