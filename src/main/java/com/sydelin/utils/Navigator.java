/*
 * Moves the user between screens. A few methods start activities with Intents, and most show
 * fragments in the R.id.main_activity_fragment container of a FragmentActivity. Fragment screens
 * use one of two patterns. Stacked screens are added over the current one and push a back stack
 * entry. Top-level screens first call clearBackStack, which queues a pop for every entry, and then
 * commit a replace (or add), so the new screen becomes the root of the stack. Each entry is named
 * with a string that equals the fragment's tag in all but one method. popBackStackFragment,
 * getBackStackFragmentName and navigateToFieldTipEntryFragment read those names back. Methods
 * guarded by an instanceof check do nothing when the Context has the wrong type.
 */
package com.sydelin.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.FieldTip;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.pojo.BlueGooseSitesBean;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.retrofit.response.BlueGooseMarkVisitedResponse;
import com.sydelin.ui.activities.BirdImageDetailsActivity;
import com.sydelin.ui.activities.ClueSwipeActivity;
import com.sydelin.ui.activities.HelpScreensActivity;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.ui.fragments.AboutThisAppFragment;
import com.sydelin.ui.fragments.BlueGooseSiteFieldTipsFragment;
import com.sydelin.ui.fragments.BlueGooseSitePhotosFragment;
import com.sydelin.ui.fragments.ClueScreenFragment;
import com.sydelin.ui.fragments.CorrectAnswerFragment;
import com.sydelin.ui.fragments.CreditsFragment;
import com.sydelin.ui.fragments.DestinationsFragment;
import com.sydelin.ui.fragments.DetailedFieldTipFragment;
import com.sydelin.ui.fragments.FieldTipEntryFragment;
import com.sydelin.ui.fragments.FieldTipListFragment;
import com.sydelin.ui.fragments.FinalScoreFragment;
import com.sydelin.ui.fragments.FunFactsFragment;
import com.sydelin.ui.fragments.GameScreenFragment;
import com.sydelin.ui.fragments.InformationFragment;
import com.sydelin.ui.fragments.LoginScreenFragment;
import com.sydelin.ui.fragments.MyFieldTipsFragment;
import com.sydelin.ui.fragments.MyPassportFragment;
import com.sydelin.ui.fragments.MyPassportRefugeDetailsFragment;
import com.sydelin.ui.fragments.MyPassportRefugeScoresFragment;
import com.sydelin.ui.fragments.MyPhotosFragment;
import com.sydelin.ui.fragments.MyProfileFinalScoreFragment;
import com.sydelin.ui.fragments.MyProfilePhotoDetailsFragment;
import com.sydelin.ui.fragments.MyProfilePhotoInformationFragment;
import com.sydelin.ui.fragments.NationalWideSightingsFragment;
import com.sydelin.ui.fragments.NearByPhotosFragment;
import com.sydelin.ui.fragments.PhotoDetailsFragment;
import com.sydelin.ui.fragments.PhotoInformationFragment;
import com.sydelin.ui.fragments.PrivacyFragment;
import com.sydelin.ui.fragments.PurchaseFragment;
import com.sydelin.ui.fragments.RefugeWidePhotosFragment;
import com.sydelin.ui.fragments.ResourcesFragment;
import com.sydelin.ui.fragments.SettingsFragment;
import com.sydelin.ui.fragments.SettingsHelpScreenFragment;
import com.sydelin.ui.fragments.SignUpFragment;
import com.sydelin.ui.fragments.SigninScreenFragment;
import com.sydelin.ui.fragments.SiteDetailsFragment;
import com.sydelin.ui.fragments.TermsFragment;
import com.sydelin.ui.fragments.UsernameRecoveryFragment;
import com.sydelin.ui.fragments.WrongAnswerFragment;

import java.util.ArrayList;

/**
 * Keeps no state between calls. Every method is static and acts only on the Context it receives,
 * so the caller's activity decides which FragmentManager and back stack are changed.
 */
public class Navigator {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    /**
     * The guard admits any Activity, since a FragmentActivity is itself an Activity. An
     * application or service Context is ignored and nothing starts. No extras or flags are set.
     */
    public static void navigateToHelpScreensActivity(Context context) {
        if (context instanceof FragmentActivity || context instanceof Activity) {
            context.startActivity(new Intent(context, HelpScreensActivity.class));
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the target task before MainActivity starts, so
     * MainActivity becomes the task's only activity and Back cannot return to the caller.
     * CLEAR_TOP is added as well. No extras are passed, unlike the overload that takes an Intent.
     */
    public static void navigateToMainActivity(Context context) {
        if (context instanceof FragmentActivity || context instanceof Activity) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Passes four extras by exact key: refugeId and blueGooseSiteId as ints, isBlueGoose and
     * birdName as strings. isBlueGoose is a String rather than a boolean, so it has to be read
     * back as a string extra; getBooleanExtra would only return its default.
     */
    public static void navigateToBirdImageDetailsActivity(Context context, int refugeId, int blueGooseSiteId, String isBlueGoose, String birdName) {
        if (context instanceof FragmentActivity || context instanceof Activity) {
            Intent intent = new Intent(context, BirdImageDetailsActivity.class);
            intent.putExtra("refugeId", refugeId);
            intent.putExtra("birdName", birdName);
            intent.putExtra("blueGooseSiteId", blueGooseSiteId);
            intent.putExtra("isBlueGoose", isBlueGoose);
            context.startActivity(intent);
        }
    }

    /**
     * Same task reset as the other overload, but first copies every extra of the given intent into
     * the new MainActivity intent. The intent argument must not be null, because getExtras is
     * called on it. An intent with no extras adds none.
     */
    public static void navigateToMainActivity(Context context, Intent intent) {
        if (context instanceof FragmentActivity || context instanceof Activity) {
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (intent.getExtras() != null) {
                mainActivityIntent.putExtras(intent.getExtras());
            }
            context.startActivity(mainActivityIntent);
        }
    }

    /**
     * setId is unboxed by putLong, so a null Long throws NullPointerException before anything is
     * committed. The score screen is added over the current fragment instead of replacing it. Its
     * tag and entry name are both WellDoneScreenFragment, which is the string to pass to
     * popBackStackFragment(context, tag) to close it.
     */
    public static void navigateToWellDoneFragment(Context context, Long setId) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            FinalScoreFragment fragment = new FinalScoreFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("setId", setId);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "WellDoneScreenFragment");
            transaction.addToBackStack("WellDoneScreenFragment");
            transaction.commit();
        }
    }

    /**
     * The type argument travels as the isFrom string extra. No flags are set.
     */
    public static void navigateToClueSwipeActivity(Context context, String type) {
        if (context instanceof FragmentActivity || context instanceof Activity) {
            Intent intent = new Intent(context, ClueSwipeActivity.class);
            intent.putExtra("isFrom", type);
            context.startActivity(intent);
        }
    }

    /**
     * Pops only the topmost entry, and only when at least one entry exists. popBackStack is
     * asynchronous, so the entry still counts until the queued pop runs on the main thread.
     */
    public static void popBackStackFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
        }
    }

    /**
     * Pops the topmost entry only when its name equals tag exactly. If another screen has since
     * been pushed on top, nothing is popped. Example: with entries [InformationFragment,
     * WrongAnswerFragment], tag WrongAnswerFragment pops the second entry, while tag
     * CorrectAnswerFragment leaves the stack unchanged.
     */
    public static void popBackStackFragment(Context context, String tag) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                String fragmentTag = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
                if (fragmentTag.equals(tag)) {
                    manager.popBackStack();
                }
            }
        }
    }

    /**
     * Added over the current fragment, so the screen beneath stays in the container. If commit
     * throws IllegalStateException, as it does once the activity's state has been saved,
     * commitAllowingStateLoss is tried next. An IllegalStateException from that second attempt is
     * caught and dropped, so neither exception reaches the caller.
     */
    public static void navigateToCorrectAnswerFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            CorrectAnswerFragment fragment = new CorrectAnswerFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "CorrectAnswerFragment");
            transaction.addToBackStack("CorrectAnswerFragment");
            try {
                transaction.commit();
            } catch (IllegalStateException e) {
                try {
                    transaction.commitAllowingStateLoss();
                } catch (IllegalStateException e1) {
                }
            }
        }
    }

    /**
     * Same add-and-commit sequence as navigateToCorrectAnswerFragment, including the fallback to
     * commitAllowingStateLoss and the silent second catch. WrongAnswerFragment is both the tag and
     * the entry name.
     */
    public static void navigateToWrongAnswerFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            WrongAnswerFragment fragment = new WrongAnswerFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "WrongAnswerFragment");
            transaction.addToBackStack("WrongAnswerFragment");
            try {
                transaction.commit();
            } catch (IllegalStateException e) {
                try {
                    transaction.commitAllowingStateLoss();
                } catch (IllegalStateException e1) {
                }
            }
        }
    }

    /**
     * Top-level pattern. clearBackStack queues one pop per existing entry, and this replace is
     * committed after those pops. Once the queue runs, the destinations screen is normally the
     * only back stack entry, and replace removes any fragment still in the container. The tag
     * OtherRefugesFragment is the same string navigateFromDestinations passes as isFrom.
     */
    public static void navigateToOtherRefugesFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            DestinationsFragment fragment = new DestinationsFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "OtherRefugesFragment");
            transaction.addToBackStack("OtherRefugesFragment");
            transaction.commit();
        }
    }

    /**
     * Stacked with add, so Back pops only this entry and shows the screen that was under it.
     */
    public static void navigateToSignUpFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            SignUpFragment fragment = new SignUpFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "SignUpFragment");
            transaction.addToBackStack("SignUpFragment");
            transaction.commit();
        }
    }

    /**
     * Same reset-then-replace pattern as navigateToOtherRefugesFragment. The tag and entry name
     * are spelled SignInScreenFagment, so any popBackStackFragment(context, tag) call or name
     * comparison has to use that exact spelling.
     */
    public static void navigateToSignInFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            SigninScreenFragment fragment = new SigninScreenFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "SignInScreenFagment");
            transaction.addToBackStack("SignInScreenFagment");
            transaction.commit();
        }
    }

    /**
     * The back stack is cleared first, but the game screen is then added with add, not replace. A
     * fragment still in the container after the pops, one never recorded on the back stack,
     * therefore stays beneath the game screen.
     */
    public static void navigateToGameScreen(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            GameScreenFragment fragment = new GameScreenFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "GameScreenFragment");
            transaction.addToBackStack("GameScreenFragment");
            transaction.commit();
        }
    }

    /**
     * Stacked with add, keeping the previous screen in the container underneath.
     */
    public static void navigateToLogInFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            LoginScreenFragment fragment = new LoginScreenFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "LoginScreenFragment");
            transaction.addToBackStack("LoginScreenFragment");
            transaction.commit();
        }
    }

    /**
     * The recovery mode int is passed under the key forgotWhat. Its value is passed through
     * without any check here.
     */
    public static void navigateToUserRecoveryFragment(Context context, int forgotUsernamePassword) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            UsernameRecoveryFragment fragment = new UsernameRecoveryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("forgotWhat", forgotUsernamePassword);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "UsernameRecoveryFragment");
            transaction.addToBackStack("UsernameRecoveryFragment");
            transaction.commit();
        }
    }

    /**
     * Chooses one of three outcomes from the bean. A future refuge only shows the feature_refuge
     * alert. A refuge whose package name is set to anything other than com.sydelin, or that is not
     * purchased, opens the purchase screen. Otherwise the refuge becomes current and its
     * information screen opens. Unlike most methods here, there is no instanceof guard at the top.
     */
    public static void navigateFromDestinations(Context context, AvailableSitesBean bean) {
        if (bean.isFutureRefuge()) {
            MyApplication.getInstance().showAlert(context.getString(R.string.feature_refuge));
        } else {
            // Examples: packageName null and purchased true takes the open path. packageName
            // com.sydelin and purchased false goes to purchase. Any other non-null package name
            // goes to purchase even when purchased.
            if ((bean.getPackageName() != null && !bean.getPackageName().equals("com.sydelin")) || !bean.isPurchased()) {
                // Uses the three-argument purchase overload, which unboxes both ids with putInt,
                // so neither may be null. The string OtherRefugesFragment becomes isFrom.
                Navigator.navigateToPurchaseScreen(context, bean.getRefugeId(), bean.getProjectId(), "OtherRefugesFragment");
            } else {
                // The refuge id is stored in preferences, and the background, image and splash
                // paths are handed to MyApplication, before setSideNavigation and the information
                // screen run.
                PreferencesManager preferenceManager = new PreferencesManager(context);
                preferenceManager.updateRefugeId(bean.getRefugeId());
                MyApplication.getInstance().initializeTransparentPaths(bean.getBackground(), bean.getImageUrl(), bean.getSplashImage());
                ((MainActivity) context).setSideNavigation();
                Navigator.navigateToInformationFragment(context);
            }
        }
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, the
     * ActivityNotFoundException is caught and the same package id is opened as a Play Store web
     * URL. The fallback startActivity is outside any try, so if nothing handles the web URL
     * either, that exception reaches the caller.
     */
    public static void navigateToPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * getLaunchIntentForPackage gives the launcher intent of an installed package, and the result
     * goes to startActivity without a null check. The package therefore has to be installed and
     * have a launch activity.
     */
    public static void navigateToAnotherApp(Context context, String appPackageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
        context.startActivity(launchIntent);
    }

    /**
     * refugeId and projectId are unboxed by putInt, so both must be non-null. isFrom is written
     * only when previousFragment is not null; in that case the Bundle has no isFrom key at all
     * rather than a null value. The screen is added over the current one, with PurchaseFragment as
     * tag and entry name.
     */
    public static void navigateToPurchaseScreen(Context context, Integer refugeId, Integer projectId, String previousFragment) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            PurchaseFragment fragment = new PurchaseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            bundle.putInt("projectId", projectId);
            if (previousFragment != null) {
                bundle.putString("isFrom", previousFragment);
            }
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "PurchaseFragment");
            transaction.addToBackStack("PurchaseFragment");
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
            transaction.commit();
        }
    }

    /**
     * Same as the overload above but without a projectId key, so the purchase fragment receives
     * only refugeId and, when given, isFrom. refugeId must still be non-null for putInt.
     */
    public static void navigateToPurchaseScreen(Context context, Integer refugeId, String previousFragment) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            PurchaseFragment fragment = new PurchaseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            if (previousFragment != null) {
                bundle.putString("isFrom", previousFragment);
            }
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "PurchaseFragment");
            transaction.addToBackStack("PurchaseFragment");
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
            transaction.commit();
        }
    }

    /**
     * Reset-then-replace with no arguments Bundle. The overload below uses the same tag and entry
     * name, InformationFragment, so stack name checks cannot tell which overload opened the
     * screen.
     */
    public static void navigateToInformationFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            InformationFragment fragment = new InformationFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "InformationFragment");
            transaction.addToBackStack("InformationFragment");
            transaction.commit();
        }
    }

    /**
     * key and dbName go under the keys key and dbname (lowercase n). navigateToResourcesFragment
     * sends the same pair under the same keys.
     */
    public static void navigateToInformationFragment(Context context, String key, String dbName) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            InformationFragment fragment = new InformationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("dbname", dbName);
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_activity_fragment, fragment, "InformationFragment");
            transaction.addToBackStack("InformationFragment");
            transaction.commit();
        }
    }

    /**
     * Copies five values into the Bundle instead of passing the bean itself. Site id, name,
     * visited flag and visited time come from the bean, and the list position goes under
     * blueGooseSiteCount. isVisited returns a String here, so the visited flag is carried as text.
     */
    public static void navigateToSiteDetailsFragment(Context context, BlueGooseSitesBean blueGooseSiteBean, int position) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            SiteDetailsFragment fragment = new SiteDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("blueGooseSiteId", blueGooseSiteBean.getSiteId());
            bundle.putString("blueGooseSiteName", blueGooseSiteBean.getSiteName());
            bundle.putInt("blueGooseSiteCount", position);
            bundle.putString("blueGooseSiteIsVisited", blueGooseSiteBean.isVisited());
            bundle.putString("blueGooseSiteVisitedTime", blueGooseSiteBean.getVisitedTime());
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "SiteDetailsFragment");
            transaction.addToBackStack("SiteDetailsFragment");
            transaction.commit();
        }
    }

    /**
     * When the stored user id is not -1, the likes count service is called before any fragment
     * change. The alert title and text are sent only as a pair: if either is null, both become
     * empty strings. Example: a title with a null text gives two empty strings. This overload
     * replaces without clearing the back stack, so earlier entries remain under
     * MyPassportFragment.
     */
    public static void navigateToProfileFragment(Context context, BlueGooseMarkVisitedResponse resp) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            PreferencesManager preferenceManager = new PreferencesManager(context);
            if (preferenceManager.getUserId() != -1) {
                LoginMapper loginMapper = new LoginMapper(context);
                loginMapper.callUserLikesCountService(true);
            }
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyPassportFragment fragment = new MyPassportFragment();
            Bundle bundle = new Bundle();
            String title = "";
            String message = "";
            if (resp.getTitle() != null && resp.getText() != null) {
                title = resp.getTitle();
                message = resp.getText();
            }
            bundle.putString("blueGooseSiteAlertTitle", title);
            bundle.putString("blueGooseSiteAlertText", message);
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_activity_fragment, fragment, "MyPassportFragment");
            transaction.addToBackStack("MyPassportFragment");
            transaction.commit();
        }
    }

    /**
     * Same likes count refresh as the overload above. The stack is then reset and the passport
     * screen replaces the container with no arguments Bundle, so the alert keys are absent rather
     * than empty.
     */
    public static void navigateToProfileFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            PreferencesManager preferenceManager = new PreferencesManager(context);
            if (preferenceManager.getUserId() != -1) {
                LoginMapper loginMapper = new LoginMapper(context);
                loginMapper.callUserLikesCountService(true);
            }
            FragmentManager manager = clearBackStack(activity.getSupportFragmentManager());
            FragmentTransaction Transaction = manager.beginTransaction();
            MyPassportFragment fragment = new MyPassportFragment();
            Transaction.replace(R.id.main_activity_fragment, fragment, "MyPassportFragment");
            Transaction.addToBackStack("MyPassportFragment");
            Transaction.commit();
        }
    }

    /**
     * The arraySize parameter is stored under the key height. The key string, not the parameter
     * name, is what has to match on the reading side.
     */
    public static void navigateToClueScreenFragment(Context context, int arraySize) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            ClueScreenFragment fragment = new ClueScreenFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("height", arraySize);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "ClueScreenFragment");
            transaction.addToBackStack("ClueScreenFragment");
            transaction.commit();
        }
    }

    /**
     * Reset-then-replace carrying key and dbname, with the same keys and spelling as the Bundle
     * overload of navigateToInformationFragment.
     */
    public static void navigateToResourcesFragment(Context context, String key, String dbName) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            ResourcesFragment fragment = new ResourcesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("dbname", dbName);
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_activity_fragment, fragment, "ResourcesFragment");
            transaction.addToBackStack("ResourcesFragment");
            transaction.commit();
        }
    }

    /**
     * Reset-then-replace with no arguments. RefugeWidePhotosFragment is both the tag and the entry
     * name.
     */
    public static void navigateToRefugeWidePhotosFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            RefugeWidePhotosFragment fragment = new RefugeWidePhotosFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "RefugeWidePhotosFragment");
            transaction.addToBackStack("RefugeWidePhotosFragment");
            transaction.commit();
        }
    }

    /**
     * The fragment tag is RefugeWidePhotosFragment, but the back stack entry is named
     * BlueGooseSiteWidePhotosFragment. findFragmentByTag with RefugeWidePhotosFragment can return
     * this fragment, while getBackStackFragmentName and popBackStackFragment(context, tag) see
     * BlueGooseSiteWidePhotosFragment.
     */
    public static void navigateToBlueGooseSiteWidePhotosFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            BlueGooseSitePhotosFragment fragment = new BlueGooseSitePhotosFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "RefugeWidePhotosFragment");
            transaction.addToBackStack("BlueGooseSiteWidePhotosFragment");
            transaction.commit();
        }
    }

    /**
     * Reset-then-replace with no arguments. NearByPhotosFragment is both the tag and the entry
     * name.
     */
    public static void navigateToNearByPhotosFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            NearByPhotosFragment fragment = new NearByPhotosFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "NearByPhotosFragment");
            transaction.addToBackStack("NearByPhotosFragment");
            transaction.commit();
        }
    }

    /**
     * Reset-then-replace with no arguments. FunFactsFragment is both the tag and the entry name.
     */
    public static void navigateToFunFactsFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            FunFactsFragment fragment = new FunFactsFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "FunFactsFragment");
            transaction.addToBackStack("FunFactsFragment");
            transaction.commit();
        }
    }

    /**
     * Reset-then-replace with no arguments. FieldTipListFragment is both the tag and the entry
     * name.
     */
    public static void navigateToFieldTipsListFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            FieldTipListFragment fragment = new FieldTipListFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "FieldTipListFragment");
            transaction.addToBackStack("FieldTipListFragment");
            transaction.commit();
        }
    }

    /**
     * Tag and entry name are both BlueGooseFieldTipListFragment, which differs from the class
     * name, so name checks must use that string.
     */
    public static void navigateToBlueGooseSiteFieldTipsFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
            FragmentTransaction transaction = manager.beginTransaction();
            BlueGooseSiteFieldTipsFragment fragment = new BlueGooseSiteFieldTipsFragment();
            transaction.replace(R.id.main_activity_fragment, fragment, "BlueGooseFieldTipListFragment");
            transaction.addToBackStack("BlueGooseFieldTipListFragment");
            transaction.commit();
        }
    }

    /**
     * The whole reset and commit sit in a try block. An IllegalStateException, such as one from a
     * commit after the activity's state is saved, is logged through CustomLog with its message,
     * and the navigation is abandoned instead of propagating.
     */
    public static void navigateToNationalWideSightingsFragment(Context context) {
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
                FragmentTransaction transaction = manager.beginTransaction();
                NationalWideSightingsFragment fragment = new NationalWideSightingsFragment();
                transaction.replace(R.id.main_activity_fragment, fragment, "NationalWideSightingsFragment");
                transaction.addToBackStack("NationalWideSightingsFragment");
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            CustomLog.e("Navigator", e.getLocalizedMessage());
        }
    }

    /**
     * Same guarded reset-then-replace as navigateToNationalWideSightingsFragment, with
     * SettingsFragment as tag and entry name.
     */
    public static void navigateToSettingsFragment(Context context) {
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = clearBackStack(((FragmentActivity) context).getSupportFragmentManager());
                FragmentTransaction transaction = manager.beginTransaction();
                SettingsFragment fragment = new SettingsFragment();
                transaction.replace(R.id.main_activity_fragment, fragment, "SettingsFragment");
                transaction.addToBackStack("SettingsFragment");
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            CustomLog.e("Navigator", e.getLocalizedMessage());
        }
    }

    /**
     * popBackStack only queues a pop, so getBackStackEntryCount does not drop inside this loop.
     * The loop queues one pop per entry present when it starts. Example: with 3 entries it queues
     * 3 pops, and a transaction committed afterwards runs after all three. A pop that throws
     * IllegalStateException, as after state has been saved, is logged and the loop moves on. The
     * same manager is returned so callers can chain beginTransaction.
     */
    private static FragmentManager clearBackStack(FragmentManager manager) {
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            try {
                manager.popBackStack();
            } catch (IllegalStateException e) {
                CustomLog.e("Navigator", e.getLocalizedMessage());
            }
        }
        return manager;
    }

    /**
     * Stacked with add, so popping it returns to the screen beneath, which was never removed from
     * the container.
     */
    public static void navigateToTermsFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            TermsFragment fragment = new TermsFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "TermsFragment");
            transaction.addToBackStack("TermsFragment");
            transaction.commit();
        }
    }

    /**
     * Stacked with add, with SettingsHelpScreenFragment as tag and entry name.
     */
    public static void navigateToSettingsHelpScreen(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            SettingsHelpScreenFragment fragment = new SettingsHelpScreenFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "SettingsHelpScreenFragment");
            transaction.addToBackStack("SettingsHelpScreenFragment");
            transaction.commit();
        }
    }

    /**
     * Stacked with add, with AboutThisAppFragment as tag and entry name.
     */
    public static void navigateToAboutThisAppFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            AboutThisAppFragment fragment = new AboutThisAppFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "AboutThisAppFragment");
            transaction.addToBackStack("AboutThisAppFragment");
            transaction.commit();
        }
    }

    /**
     * Stacked with add, with CreditsFragment as tag and entry name.
     */
    public static void navigateToCreditsFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            CreditsFragment fragment = new CreditsFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "CreditsFragment");
            transaction.addToBackStack("CreditsFragment");
            transaction.commit();
        }
    }

    /**
     * Stacked with add, with PrivacyFragment as tag and entry name.
     */
    public static void navigateToPrivacyFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            PrivacyFragment fragment = new PrivacyFragment();
            transaction.add(R.id.main_activity_fragment, fragment, "PrivacyFragment");
            transaction.addToBackStack("PrivacyFragment");
            transaction.commit();
        }
    }

    /**
     * Prevents two entry screens in a row only when the stack holds more than one entry. Example:
     * with entries [FieldTipListFragment, FieldTipEntryFragment] (count 2), nothing is added. With
     * the single entry [FieldTipEntryFragment] (count 1), the else branch runs and adds a second
     * one.
     */
    public static void navigateToFieldTipEntryFragment(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 1) {
                // Skip if FieldTipEntryFragment is already on top of the back stack
                String fragmentTag = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
                if (!fragmentTag.equals("FieldTipEntryFragment")) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    FieldTipEntryFragment fragment = new FieldTipEntryFragment();
                    transaction.add(R.id.main_activity_fragment, fragment, "FieldTipEntryFragment");
                    transaction.addToBackStack("FieldTipEntryFragment");
                    transaction.commit();
                }
            } else {
                // Count of 0 or 1: adds the entry screen without looking at the top entry's name.
                FragmentTransaction transaction = manager.beginTransaction();
                FieldTipEntryFragment fragment = new FieldTipEntryFragment();
                transaction.add(R.id.main_activity_fragment, fragment, "FieldTipEntryFragment");
                transaction.addToBackStack("FieldTipEntryFragment");
                transaction.commit();
            }
        }
    }

    /**
     * refugeId is an Integer unboxed by putInt, so it must not be null.
     */
    public static void navigateToMyPhotosFragment(Context context, Integer refugeId) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyPhotosFragment fragment = new MyPhotosFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyPhotosFragment");
            transaction.addToBackStack("MyPhotosFragment");
            transaction.commit();
        }
    }

    /**
     * Returns the name of the topmost entry, or "" when the stack is empty.
     */
    public static String getBackStackFragmentName(FragmentActivity activity) {
        // Reads the back stack entry name, not the fragment tag. The two match for every screen
        // opened here except the blue goose site photos screen. A queued pop that has not run yet
        // still counts, so right after popBackStack this can return the name of the entry being
        // popped.
        String fragmentName = "";
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            fragmentName = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
        }
        return fragmentName;
    }

    /**
     * Opens the same MyFieldTipsFragment class, with the same refugeId key, as
     * navigateToMyFieldTipsFragment. Here the tag and entry name are
     * MyProfileRefugeWideTipsFragment, so stack checks see a different name depending on which
     * method opened it. refugeId is unboxed by putInt and must not be null.
     */
    public static void naviagteToMyProfileFieldTipsFrgament(Context context, Integer refugeId) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyFieldTipsFragment fragment = new MyFieldTipsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyProfileRefugeWideTipsFragment");
            transaction.addToBackStack("MyProfileRefugeWideTipsFragment");
            transaction.commit();
        }
    }

    /**
     * The FieldTip goes in as a Parcelable under fieldTip, with the caller's isFrom string beside
     * it.
     */
    public static void navigateToDetailedFieldTipFragent(Context context, FieldTip fieldTip, String isFrom) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            DetailedFieldTipFragment fragment = new DetailedFieldTipFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("fieldTip", fieldTip);
            bundle.putString("isFrom", isFrom);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "DetailedFieldTipFragment");
            transaction.addToBackStack("DetailedFieldTipFragment");
            transaction.commit();
        }
    }

    /**
     * Passes the whole photo list as a Parcelable ArrayList under arraylist, with position stored
     * next to it as currentPosition. The str argument travels as isFrom.
     */
    public static void navigateToPhotoDetailsFragment(Context context, ArrayList<RefugePhoto> photoArrayList, int position, String str) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            PhotoDetailsFragment fragment = new PhotoDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("arraylist", photoArrayList);
            bundle.putInt("currentPosition", position);
            bundle.putString("isFrom", str);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "PhotoDetailsFragment");
            transaction.addToBackStack("PhotoDetailsFragment");
            transaction.commit();
        }
    }

    /**
     * A single photo goes in as a Parcelable under the key photo.
     */
    public static void navigateToPhotoInformationFragment(Context context, RefugePhoto photo) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            PhotoInformationFragment fragment = new PhotoInformationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("photo", photo);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "PhotoInformationFragment");
            transaction.addToBackStack("PhotoInformationFragment");
            transaction.commit();
        }
    }

    /**
     * Only the bean's id and name are copied into the Bundle, not the bean itself.
     */
    public static void navigateToMyPassportRefugeDetailsFragment(Context context, HorizontalRefugeBean bean) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyPassportRefugeDetailsFragment fragment = new MyPassportRefugeDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", bean.getRefugeId());
            bundle.putString("refugeName", bean.getRefugeName());
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyPassportRefugeDetailsFragment");
            transaction.addToBackStack("MyPassportRefugeDetailsFragment");
            transaction.commit();
        }
    }

    /**
     * The refugeId int is the only argument. MyPassportRefugeScoresFragment is both the tag and
     * the entry name.
     */
    public static void navigateToRefugeScoresFragment(Context context, int refugeId) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyPassportRefugeScoresFragment fragment = new MyPassportRefugeScoresFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyPassportRefugeScoresFragment");
            transaction.addToBackStack("MyPassportRefugeScoresFragment");
            transaction.commit();
        }
    }

    /**
     * scoreId is a Long unboxed by putLong and must not be null. The tag and entry name
     * MyPassportWellDoneFragment differ from the class name MyProfileFinalScoreFragment.
     */
    public static void navigateToMyPassportWellDoneFragment(Context context, Long scoreId, int refugeId) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyProfileFinalScoreFragment fragment = new MyProfileFinalScoreFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            bundle.putLong("scoreId", scoreId);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyPassportWellDoneFragment");
            transaction.addToBackStack("MyPassportWellDoneFragment");
            transaction.commit();
        }
    }

    /**
     * Same fragment class and key as naviagteToMyProfileFieldTipsFrgament, but with
     * MyFieldTipsFragment as tag and entry name and an int refugeId that cannot be null.
     */
    public static void navigateToMyFieldTipsFragment(Context context, int refugeId) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyFieldTipsFragment fragment = new MyFieldTipsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("refugeId", refugeId);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyFieldTipsFragment");
            transaction.addToBackStack("MyFieldTipsFragment");
            transaction.commit();
        }
    }

    /**
     * Uses the same keys arraylist, currentPosition and isFrom as navigateToPhotoDetailsFragment,
     * but with MyPhotos items and the profile photo details screen.
     */
    public static void navigateToMyPhotoDetailsFragment(Context context, ArrayList<MyPhotos> photoArrayList, int position, String str) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyProfilePhotoDetailsFragment fragment = new MyProfilePhotoDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("arraylist", photoArrayList);
            bundle.putInt("currentPosition", position);
            bundle.putString("isFrom", str);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyProfilePhotoDetailsFragment");
            transaction.addToBackStack("MyProfilePhotoDetailsFragment");
            transaction.commit();
        }
    }

    /**
     * Same photo key as navigateToPhotoInformationFragment, carrying a MyPhotos item to the
     * profile photo information screen.
     */
    public static void navigateToMyPhotoInformationFragment(Context context, MyPhotos photo) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            MyProfilePhotoInformationFragment fragment = new MyProfilePhotoInformationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("photo", photo);
            fragment.setArguments(bundle);
            transaction.add(R.id.main_activity_fragment, fragment, "MyProfilePhotoInformationFragment");
            transaction.addToBackStack("MyProfilePhotoInformationFragment");
            transaction.commit();
        }
    }
}
