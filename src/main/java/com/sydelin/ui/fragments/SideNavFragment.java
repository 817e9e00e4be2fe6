/*
 * Builds and drives a side navigation menu: a horizontal strip of refuges on top, then a list of
 * menu entries, some of which expand into accordion groups of sub-items. The fragment wires every
 * entry to one click handler, which forwards a target name, display title and content key to
 * MainActivity.menuListClicked, while refuge taps go to MainActivity.horizontalListClicked. Which
 * entries are enabled depends on the user, refuge and site ids held by PreferencesManager, where
 * -1 means none is set. Setup must run in the order used in onViewCreated, and resetFragmentData
 * lets the host rebuild the refuge list and menu state after those preferences change.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.HorizontalRefugeListAdapter;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.mappers.OtherRefugesMapper;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.Constants;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class SideNavFragment extends Fragment implements View.OnClickListener
{
    /**
     * Top-level menu rows; the About, Local Resources and Our Lands rows toggle their sub-item
     * groups instead of navigating.
     */
    private LinearLayout mMyPassportLayout;
    private LinearLayout mAboutLayout;
    private LinearLayout mLocalResourcesLayout;
    private LinearLayout mOurLandsLayout;

    /**
     * Labels of the top-level entries; several are registered as click targets directly, while
     * others only change color when their row is enabled or disabled.
     */
    private TextView mMyPassportTextView;
    private TextView mAboutTextView;
    private TextView mOurLandsTextView;
    private TextView mFunFactsTextView;
    private TextView mFieldTipsTextView;
    private TextView mNationalWideSightingsTextView;
    private TextView mLocalResourcesTextView;
    private TextView mPhotosTextView;
    private TextView mAvailableSitesTextView;
    private TextView mSettingsTextView;
    private TextView mLoginTextView;

    /**
     * Shown only while My Passport is enabled, and filled from the preference likes count at that
     * time.
     */
    private TextView mMenuUserLikesTextView;

    /**
     * Receives the visited-sites count from BlueGooseSitesOperations each time My Passport is
     * enabled.
     */
    private TextView menublueGooseSiteCountTextView;
    private RecyclerView mSideNavRefugeListView;
    private ListView mSideListView;

    /**
     * Containers for the three accordion groups; at most one of them is made visible by the toggle
     * methods below.
     */
    private LinearLayout mAboutSubItemsLayout;
    private LinearLayout mLocalResourcesSubItemsLayout;
    private LinearLayout mOurLandsSubItemsLayout;
    /**
     * Sub-item labels: the first thirteen open InformationFragment and the last six open
     * ResourcesFragment, each with its own title and key.
     */
    private TextView sBackgroundTextView;
    private TextView sWildLifeTextView;
    private TextView sSafetyTextView;
    private TextView sConservationTextView;
    private TextView sViewingTipsTextView;
    private TextView sHoursContactsTextView;
    private TextView sAboutTextView;
    private TextView sRefugesTextView;
    private TextView sParksTextView;
    private TextView sBLMTextView;
    private TextView sForestsTextView;
    private TextView sArmyCopsTextView;
    private TextView sPrivateLandsTextView;
    private TextView sAccomodationsTextView;
    private TextView sTrailsTextView;
    private TextView sFoodTextView;
    private TextView sRecreationTextView;
    private TextView sGoodsTextView;
    private TextView sPhotographersTextView;

    /**
     * Arrow icons beside the accordion headers; arrow marks an open group and arrow_side a closed
     * one.
     */
    private ImageView mAboutDropDownIageView;
    private ImageView mOurLandsDropDownImageView;
    private ImageView mLocalResourcesDropDownImageView;

    /**
     * Both helpers are created in initializeVariables, which runs before any method that reads
     * preferences or loads refuges.
     */
    private PreferencesManager mPreferenceManager;
    private OtherRefugesMapper mOtherRefugesMapper;

    // horizontal listview
    private HorizontalRefugeListAdapter mHorizontalAdapter;
    /**
     * Holds the refuges in the order shown by the adapter, so the click listener can map a tapped
     * position straight to its bean.
     */
    private ArrayList<HorizontalRefugeBean> mRefugeArrayList;

    /**
     * Item click listener
     */
    private RecyclerItemClickListener.OnItemClickListener mItemClickListener = new RecyclerItemClickListener.OnItemClickListener()
    {

        // The position index matches mRefugeArrayList because the adapter is built from that same
        // list after the reordering in setHorizontalListData.
        @Override
        public void onItemClick(View v, int pos)
        {
            ((MainActivity) getActivity()).horizontalListClicked(mRefugeArrayList.get(pos));
        }
    };

    /**
     * Inflates without attaching to the container; the fragment machinery adds the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.new_fragment_side_nav, container, false);
    }

    /**
     * The order of these steps matters: helpers must exist before views load data, views must be
     * found before listeners are set, and the refuge list and menu state need both.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initializeVariables();

        findAndSetViews(view);

        setListeners();

        setHorizontalListData();

        setMenuListData();

    }

    /**
     * Registers this fragment as the listener for each row and sub-item that onClick handles, plus
     * a touch listener that turns taps on the refuge strip into onItemClick calls.
     */
    private void setListeners()
    {
        mMyPassportLayout.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        mLocalResourcesLayout.setOnClickListener(this);
        mOurLandsLayout.setOnClickListener(this);

        mFunFactsTextView.setOnClickListener(this);
        mFieldTipsTextView.setOnClickListener(this);
        mNationalWideSightingsTextView.setOnClickListener(this);
        mPhotosTextView.setOnClickListener(this);
        mAvailableSitesTextView.setOnClickListener(this);
        mSettingsTextView.setOnClickListener(this);
        mLoginTextView.setOnClickListener(this);

        sBackgroundTextView.setOnClickListener(this);
        sWildLifeTextView.setOnClickListener(this);
        sSafetyTextView.setOnClickListener(this);
        sConservationTextView.setOnClickListener(this);
        sViewingTipsTextView.setOnClickListener(this);
        sHoursContactsTextView.setOnClickListener(this);
        sAboutTextView.setOnClickListener(this);

        sRefugesTextView.setOnClickListener(this);
        sParksTextView.setOnClickListener(this);
        sBLMTextView.setOnClickListener(this);
        sForestsTextView.setOnClickListener(this);
        sArmyCopsTextView.setOnClickListener(this);
        sPrivateLandsTextView.setOnClickListener(this);

        sAccomodationsTextView.setOnClickListener(this);
        sTrailsTextView.setOnClickListener(this);
        sFoodTextView.setOnClickListener(this);
        sRecreationTextView.setOnClickListener(this);
        sGoodsTextView.setOnClickListener(this);
        sPhotographersTextView.setOnClickListener(this);

        // Touch handling is added to the RecyclerView itself, so it keeps working when
        // setHorizontalListData later swaps in a new adapter.
        mSideNavRefugeListView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mItemClickListener));

    }

    /**
     * Returns the menu to its collapsed state: all three groups hidden with side arrows, then
     * enabled state recomputed from preferences.
     */
    public void setMenuListData()
    {
        mAboutSubItemsLayout.setVisibility(View.GONE);
        mOurLandsSubItemsLayout.setVisibility(View.GONE);
        mLocalResourcesSubItemsLayout.setVisibility(View.GONE);

        mAboutDropDownIageView.setImageResource(R.drawable.arrow_side);
        mOurLandsDropDownImageView.setImageResource(R.drawable.arrow_side);
        mLocalResourcesDropDownImageView.setImageResource(R.drawable.arrow_side);

        enableListItemsAccordingly();
    }

    /**
     * Sets availability from stored preferences, for example a user id of -1 dims My Passport and
     * shows the login label, while a refuge or site id enables photos, field tips and local
     * resources.
     */
    public void enableListItemsAccordingly()
    {
        // A user id of -1 means no one is signed in.
        if (mPreferenceManager.getUserId() == -1)
        {
            disableMuPassport();

            mLoginTextView.setText(getString(R.string.menu_login));
        }
        else
        {
            // A user name containing guest gets My Passport enabled, but the login label keeps
            // whatever text it already had.
            if (mPreferenceManager.getUserName().contains("guest"))
            {
                enableMyPassport();
            }
            else
            {
                enableMyPassport();

                // A named signed-in user sees the logout text on the same view; onClick still
                // sends loginClicked for it.
                mLoginTextView.setText(getString(R.string.menu_logout));
            }
        }

        // Local resources, photos and field tips are disabled only when neither a refuge nor a
        // site is stored; either id alone is enough to enable them.
        if (mPreferenceManager.getRefugeId() == -1 && mPreferenceManager.getSiteId() == -1)
        {

            disableLocalResources();

            enableTextView(mPhotosTextView, false);
            enableTextView(mFieldTipsTextView, false);
        }
        else
        {

            enableLocalResources();

            enableTextView(mPhotosTextView, true);
            enableTextView(mFieldTipsTextView, true);

        }

        // Any stored site id leaves photos and field tips enabled after the branch above.
        if (mPreferenceManager.getSiteId() != -1)
        {
            enableTextView(mPhotosTextView, true);
            enableTextView(mFieldTipsTextView, true);
        }

    }

    /**
     * Applies both the visual and the interactive state, so a dimmed entry also ignores taps and
     * can't reach onClick.
     */
    private void enableTextView(TextView v, boolean enable)
    {

        if (enable)
        {
            v.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        }
        else
        {
            v.setTextColor(ContextCompat.getColor(getActivity(), R.color.lightwhite));

        }
        v.setEnabled(enable);
        v.setClickable(enable);

    }

    /**
     * Disables the whole row layout, which is the registered click target, and hides the likes
     * counter.
     */
    private void disableMuPassport()
    {
        mMyPassportTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.lightwhite));
        mMyPassportLayout.setEnabled(false);
        mMyPassportLayout.setClickable(false);

        mMenuUserLikesTextView.setVisibility(View.GONE);
    }

    /**
     * Also refreshes both counters each time, so calling it again after data changes updates the
     * numbers shown.
     */
    private void enableMyPassport()
    {
        mMyPassportTextView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        mMyPassportLayout.setEnabled(true);
        mMyPassportLayout.setClickable(true);

        mMenuUserLikesTextView.setVisibility(View.VISIBLE);

        // The count is concatenated with an empty string so setText gets a CharSequence.
        menublueGooseSiteCountTextView.setText("" + new BlueGooseSitesOperations(getActivity()).getVisitedSitesCount());
        mMenuUserLikesTextView.setText(mPreferenceManager.getUserLikesCount());
    }

    private void enableLocalResources()
    {
        mLocalResourcesTextView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        mLocalResourcesLayout.setEnabled(true);
        mLocalResourcesLayout.setClickable(true);
    }

    /**
     * Besides dimming the row, collapses its group if open, so sub-items aren't left showing under
     * a disabled header.
     */
    private void disableLocalResources()
    {

        mLocalResourcesTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.lightwhite));
        mLocalResourcesLayout.setEnabled(false);
        mLocalResourcesLayout.setClickable(false);

        if (mLocalResourcesSubItemsLayout.getVisibility() == View.VISIBLE)
        {
            mLocalResourcesSubItemsLayout.setVisibility(View.GONE);
            mLocalResourcesDropDownImageView.setImageResource(R.drawable.arrow_side);
        }
    }

    /**
     * Both helpers take the host activity as their context, so this must run after the fragment is
     * attached.
     */
    private void initializeVariables()
    {
        mPreferenceManager = new PreferencesManager(getActivity());
        mOtherRefugesMapper = new OtherRefugesMapper(getActivity());
    }

    /**
     * Loads the refuges for Constants.DEFAULT_PROJECT_ID, moves the stored refuge to the front,
     * and installs a new adapter over the list.
     */
    public void setHorizontalListData()
    {
        // Skips all loading when the RecyclerView field is still null, as when findAndSetViews has
        // not run yet.
        if (mSideNavRefugeListView != null)
        {
            // Replaces the list reference that the item click listener reads, keeping its
            // positions in step with the new adapter.
            mRefugeArrayList = mOtherRefugesMapper.getProjectRefuges(Constants.DEFAULT_PROJECT_ID);

            // Example: with refuges A, B, C and C's id stored, the match at i = 2 swaps positions
            // 0 and 2, giving C, B, A; with no match the order stays as loaded.
            for (int i = 0; i < mRefugeArrayList.size(); i++)
            {
                // A refuge marked as future is never moved to the front, even when its id equals
                // the stored one.
                if (mRefugeArrayList.get(i).getRefugeId().equals(mPreferenceManager.getRefugeId())
                        && !mRefugeArrayList.get(i).isFutureRefuge())
                {
                    // Swapping instead of removing and inserting keeps the list size the same; the
                    // refuge that was first moves to the matched refuge's old slot.
                    Collections.swap(mRefugeArrayList, 0, i);
                }
            }

            // The third argument is passed as true; its effect is decided inside
            // HorizontalRefugeListAdapter.
            mHorizontalAdapter = new HorizontalRefugeListAdapter(getActivity(), mRefugeArrayList, true);
            mSideNavRefugeListView.setAdapter(mHorizontalAdapter);
        }
    }

    /**
     * Looks up every view once and stores it in the fields; all later methods assume these lookups
     * found their ids in the inflated layout.
     */
    private void findAndSetViews(View view)
    {

        mSideNavRefugeListView = (RecyclerView) view.findViewById(R.id.side_nav_refuge_list_view);
        // A horizontal, non-reversed layout makes the refuges scroll sideways with the first entry
        // at the left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        mSideNavRefugeListView.setLayoutManager(layoutManager);
        mSideNavRefugeListView.setItemAnimator(new DefaultItemAnimator());

        mMyPassportLayout = (LinearLayout) view.findViewById(R.id.menu_my_passport_layout);
        mAboutLayout = (LinearLayout) view.findViewById(R.id.menu_about_layout);
        mLocalResourcesLayout = (LinearLayout) view.findViewById(R.id.menu_local_resources_layout);
        mOurLandsLayout = (LinearLayout) view.findViewById(R.id.menu_our_lands_layout);

        mMyPassportTextView = (TextView) view.findViewById(R.id.menu_my_passport);
        mAboutTextView = (TextView) view.findViewById(R.id.menu_about);
        mOurLandsTextView = (TextView) view.findViewById(R.id.menu_our_lands);
        mFunFactsTextView = (TextView) view.findViewById(R.id.menu_funfacts);
        mFieldTipsTextView = (TextView) view.findViewById(R.id.menu_field_tips);
        mNationalWideSightingsTextView = (TextView) view.findViewById(R.id.menu_national_sightings);
        mLocalResourcesTextView = (TextView) view.findViewById(R.id.menu_local_resources);
        mPhotosTextView = (TextView) view.findViewById(R.id.menu_photos);
        mAvailableSitesTextView = (TextView) view.findViewById(R.id.menu_available_sites);
        mSettingsTextView = (TextView) view.findViewById(R.id.menu_settings);
        mLoginTextView = (TextView) view.findViewById(R.id.menu_login);

        mAboutSubItemsLayout = (LinearLayout) view.findViewById(R.id.menu_about_sub_items_layout);
        mLocalResourcesSubItemsLayout = (LinearLayout) view.findViewById(R.id.menu_local_resources_sub_items_layout);
        mOurLandsSubItemsLayout = (LinearLayout) view.findViewById(R.id.menu_our_lands_sub_items_layout);

        mAboutDropDownIageView = (ImageView) view.findViewById(R.id.menu_about_dropdown);
        mOurLandsDropDownImageView = (ImageView) view.findViewById(R.id.menu_our_lands_dropdown);
        mLocalResourcesDropDownImageView = (ImageView) view.findViewById(R.id.menu_local_resources_dropdown);
        mMenuUserLikesTextView = (TextView) view.findViewById(R.id.menu_user_likes);

        menublueGooseSiteCountTextView = (TextView) view.findViewById(R.id.menu_blue_goose_site_count);

        sBackgroundTextView = (TextView) view.findViewById(R.id.sub_item_background);
        sWildLifeTextView = (TextView) view.findViewById(R.id.sub_item_wildlife);
        sSafetyTextView = (TextView) view.findViewById(R.id.sub_item_safety);
        sConservationTextView = (TextView) view.findViewById(R.id.sub_item_conservation);
        sViewingTipsTextView = (TextView) view.findViewById(R.id.sub_item_viewing_tips);
        sHoursContactsTextView = (TextView) view.findViewById(R.id.sub_item_hour_contacts);
        sAboutTextView = (TextView) view.findViewById(R.id.sub_item_about);
        sRefugesTextView = (TextView) view.findViewById(R.id.sub_item_refuges);
        sParksTextView = (TextView) view.findViewById(R.id.sub_item_parks);
        sBLMTextView = (TextView) view.findViewById(R.id.sub_item_blm);
        sForestsTextView = (TextView) view.findViewById(R.id.sub_item_forests);
        sArmyCopsTextView = (TextView) view.findViewById(R.id.sub_item_army_cops);
        sPrivateLandsTextView = (TextView) view.findViewById(R.id.sub_item_private_lands);
        sAccomodationsTextView = (TextView) view.findViewById(R.id.sub_item_accommodations);
        sTrailsTextView = (TextView) view.findViewById(R.id.sub_item_trails);
        sFoodTextView = (TextView) view.findViewById(R.id.sub_item_food);
        sRecreationTextView = (TextView) view.findViewById(R.id.sub_item_recreation);
        sGoodsTextView = (TextView) view.findViewById(R.id.sub_item_goods_and_services);
        sPhotographersTextView = (TextView) view.findViewById(R.id.sub_item_photographers);

    }

    /**
     * Reloads the refuge strip first, then collapses the menu and recomputes which entries are
     * enabled from current preferences.
     */
    public void resetFragmentData()
    {
        setHorizontalListData();
        setMenuListData();
    }

    /**
     * Accordion toggle: opening Local Resources closes the other two groups and resets their
     * arrows, while closing it touches only its own group.
     */
    private void localResourcesClcked()
    {
        // Visibility is read from the view itself rather than a stored flag, so state set
        // elsewhere, such as by disableLocalResources, is respected.
        if (mLocalResourcesSubItemsLayout.getVisibility() == View.GONE)
        {

            mAboutSubItemsLayout.setVisibility(View.GONE);
            mOurLandsSubItemsLayout.setVisibility(View.GONE);
            mLocalResourcesSubItemsLayout.setVisibility(View.VISIBLE);

            mAboutDropDownIageView.setImageResource(R.drawable.arrow_side);
            mOurLandsDropDownImageView.setImageResource(R.drawable.arrow_side);
            mLocalResourcesDropDownImageView.setImageResource(R.drawable.arrow);
        }
        else
        {
            // Only this group is hidden here, as the others were already closed when it was
            // opened.
            mLocalResourcesSubItemsLayout.setVisibility(View.GONE);

            mLocalResourcesDropDownImageView.setImageResource(R.drawable.arrow_side);
        }
    }

    /**
     * Same accordion rule as localResourcesClcked, applied to the Our Lands group.
     */
    private void ourLandsLayoutClicked()
    {
        if (mOurLandsSubItemsLayout.getVisibility() == View.GONE)
        {

            mAboutSubItemsLayout.setVisibility(View.GONE);
            mOurLandsSubItemsLayout.setVisibility(View.VISIBLE);
            mLocalResourcesSubItemsLayout.setVisibility(View.GONE);

            mAboutDropDownIageView.setImageResource(R.drawable.arrow_side);
            mOurLandsDropDownImageView.setImageResource(R.drawable.arrow);
            mLocalResourcesDropDownImageView.setImageResource(R.drawable.arrow_side);

        }
        else
        {
            mOurLandsSubItemsLayout.setVisibility(View.GONE);
            mOurLandsDropDownImageView.setImageResource(R.drawable.arrow_side);
        }
    }

    /**
     * Same accordion rule again for the About group, so at most one of the three groups is open
     * after any toggle.
     */
    private void aboutLayoutClicked()
    {
        if (mAboutSubItemsLayout.getVisibility() == View.GONE)
        {
            mAboutSubItemsLayout.setVisibility(View.VISIBLE);
            mOurLandsSubItemsLayout.setVisibility(View.GONE);
            mLocalResourcesSubItemsLayout.setVisibility(View.GONE);

            mAboutDropDownIageView.setImageResource(R.drawable.arrow);
            mOurLandsDropDownImageView.setImageResource(R.drawable.arrow_side);
            mLocalResourcesDropDownImageView.setImageResource(R.drawable.arrow_side);

        }
        else
        {
            mAboutSubItemsLayout.setVisibility(View.GONE);

            mAboutDropDownIageView.setImageResource(R.drawable.arrow_side);
        }
    }

    /**
     * Routes every registered click by view id; header rows toggle groups locally and all other
     * entries call menuListClicked with a target name, a title string and a key.
     */
    @Override
    public void onClick(View view)
    {
        // Ids with no matching case fall through the switch and do nothing.
        int id = view.getId();
        switch (id)
        {
            // Plain entries pass empty title and key strings; only sub-items supply both.
            case R.id.menu_my_passport_layout:
                ((MainActivity) getActivity()).menuListClicked("MyPassportFragment", "", "");
                break;
            // The three header rows expand or collapse groups and never reach MainActivity.
            case R.id.menu_about_layout:
                aboutLayoutClicked();
                break;
            case R.id.menu_local_resources_layout:
                localResourcesClcked();
                break;
            case R.id.menu_our_lands_layout:
                ourLandsLayoutClicked();
                break;
            case R.id.menu_funfacts:
                ((MainActivity) getActivity()).menuListClicked("FunFactsFragment", "", "");
                break;
            case R.id.menu_field_tips:
                ((MainActivity) getActivity()).menuListClicked("FieldTipListFragment", "", "");
                break;
            case R.id.menu_national_sightings:
                ((MainActivity) getActivity()).menuListClicked("NationalWideSightingsFragment", "", "");
                break;
            case R.id.menu_photos:
                ((MainActivity) getActivity()).menuListClicked("RefugeWidePhotosFragment", "", "");
                break;
            case R.id.menu_available_sites:
                ((MainActivity) getActivity()).menuListClicked("OtherRefugesFragment", "", "");
                break;
            case R.id.menu_settings:
                ((MainActivity) getActivity()).menuListClicked("SettingsFragment", "", "");
                break;

            // About sub-items open InformationFragment; the title comes from string resources
            // while the key is a fixed string passed as written.
            case R.id.sub_item_background:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_background), "background");
                break;
            case R.id.sub_item_wildlife:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_wildlife_habitat), "wildlifeandhabitat");
                break;
            case R.id.sub_item_safety:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_safety), "safety");
                break;
            case R.id.sub_item_conservation:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_conservation), "conservation");
                break;
            case R.id.sub_item_viewing_tips:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_viewing_tips), "viewingtips");
                break;
            case R.id.sub_item_hour_contacts:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_hours_contact), "hourscontact");
                break;
            case R.id.sub_item_about:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_about), "about");
                break;

            // Our Lands sub-items also go to InformationFragment; their keys are passed verbatim,
            // spaces included, to MainActivity.
            case R.id.sub_item_refuges:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_refuges), "refuges");
                break;
            case R.id.sub_item_parks:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_parks), "parke");
                break;
            case R.id.sub_item_blm:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_blm), "blm");
                break;
            case R.id.sub_item_forests:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_forests), "forest");
                break;
            case R.id.sub_item_army_cops:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_army_cops), "army corp");
                break;
            case R.id.sub_item_private_lands:
                ((MainActivity) getActivity()).menuListClicked("InformationFragment",
                        getString(R.string.subitem_private_lands), "private lands");
                break;

            // Local Resources sub-items open ResourcesFragment with their own title and key.
            case R.id.sub_item_accommodations:
                ((MainActivity) getActivity()).menuListClicked("ResourcesFragment",
                        getString(R.string.subitem_accommodations), "accommodations");
                break;
            case R.id.sub_item_trails:
                ((MainActivity) getActivity()).menuListClicked("ResourcesFragment",
                        getString(R.string.subitem_trails), "trails");
                break;
            case R.id.sub_item_food:
                ((MainActivity) getActivity()).menuListClicked("ResourcesFragment",
                        getString(R.string.subitem_food), "food");
                break;
            case R.id.sub_item_recreation:
                ((MainActivity) getActivity()).menuListClicked("ResourcesFragment",
                        getString(R.string.subitem_recreation), "recreation");
                break;
            case R.id.sub_item_goods_and_services:
                ((MainActivity) getActivity()).menuListClicked("ResourcesFragment",
                        getString(R.string.subitem_goods_and_services), "services");
                break;
            case R.id.sub_item_photographers:
                ((MainActivity) getActivity()).menuListClicked("ResourcesFragment",
                        getString(R.string.subitem_photographers), "photographers");
                break;
            // The same loginClicked target is sent whether the label currently reads login or
            // logout.
            case R.id.menu_login:
                ((MainActivity) getActivity()).menuListClicked("loginClicked", "", "");
                break;
        }
    }

}
