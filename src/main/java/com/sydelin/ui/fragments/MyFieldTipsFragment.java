/*
 * Lists the current user's own field tips for one refuge, read from the local greenDAO database,
 * and lets the user switch between newest-first and nearest-first order. callTimerClick rebuilds
 * mFieldTipsList from a fresh query and binds a new adapter. The distance listener sorts that same
 * list in place and binds another adapter. isDistanceActive records which order is showing, so
 * each button acts only when it would change the order. Each row is converted from the MyFieldTips
 * entity into a FieldTip whose distance from the device location is worked out once, at load time.
 */
package com.sydelin.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.FieldTipsListAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
import com.sydelin.gson.FieldTip;
import com.sydelin.mappers.FieldTipsMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DividerItemDecoration;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyFieldTipsFragment extends BaseFragment{

    private ImageButton mTimerImageButton,mDistanceImageButton;
    /**
     * False means the list is in time order. It starts false to match callTimerClick, which
     * onViewCreated runs first.
     */
    private boolean isDistanceActive = false;
    private FieldTipsMapper mFieldTipsMappper;
    private FieldTipsListAdapter mFieldTipsAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mFieldTipsRecyclerView;
    private PreferencesManager mPreferencesManager;
    private DaoSession mDaoSession;
    private Location mLocation;
    /**
     * Stays -1 unless the arguments carry "refugeId"; with -1 the query matches only rows stored
     * with that refuge id.
     */
    private int mRefugeId = -1;
    /**
     * Replaced by a new list on each callTimerClick and sorted in place by the distance listener.
     * addDbFieldTipToFieldTip appends to it, so it must exist before getMyFieldTips runs.
     */
    private ArrayList<FieldTip> mFieldTipsList;

    public MyFieldTipsFragment(){
        //Empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments.containsKey("refugeId")) {//get refugeId
            mRefugeId = arguments.getInt("refugeId");
        }
        return inflater.inflate(R.layout.new_fragment_field_tips_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPreferencesManager = new PreferencesManager(getActivity());
        // The fragment gets its own DAO session from the shared DaoMaster, and the queries below
        // run through it.
        mDaoSession = MyApplication.getDaoMaster().newSession();

        mFieldTipsAdapter = new FieldTipsListAdapter(getActivity());

        initializeTopBar(view);

        findViewsAndSetListeners(view);

        // Loads and shows the initial newest-first list. It needs the buttons and the RecyclerView
        // that findViewsAndSetListeners just looked up.
        callTimerClick();

    }

    private void getMyFieldTips(Integer refugeId) {
        // The location is read once, before conversion, so every tip in this load gets its
        // distance from the same point. It may be null, which addDbFieldTipToFieldTip handles.
        mLocation = ((MainActivity)getActivity()).getLocation();
        List<MyFieldTips> fieldTipsListFromDB = getFiledTipsListFromDB(refugeId);
        for (int i = 0; i < fieldTipsListFromDB.size(); i++) {
            addDbFieldTipToFieldTip(fieldTipsListFromDB.get(i));
        }
    }

    //get fieldtips list by user id and refugeid
    private List<MyFieldTips> getFiledTipsListFromDB(int refugeId) {
        QueryBuilder<MyFieldTips> fieldTipsQuery = mDaoSession.getMyFieldTipsDao().queryBuilder();
        // Both conditions must hold, because greenDAO joins where arguments with AND. Rows come
        // with the newest UpdatedDate first, which is the order the time view shows.
        fieldTipsQuery
                .where(MyFieldTipsDao.Properties.RefugeId.eq(refugeId),MyFieldTipsDao.Properties.UserId
                        .eq(mPreferencesManager.getUserId()))
                .orderDesc(MyFieldTipsDao.Properties.UpdatedDate);
        List<MyFieldTips> fieldTipsList = fieldTipsQuery.list();

        return fieldTipsList;
    }

    private void addDbFieldTipToFieldTip(MyFieldTips dbFieldTip) {
        FieldTip fieldTip;
        fieldTip = new FieldTip();
        fieldTip.setId(dbFieldTip.getFieldTipId().toString());
        fieldTip.setUsersId(String.valueOf(dbFieldTip.getUserId()));
        fieldTip.setRefugesId(String.valueOf(dbFieldTip.getRefugeId()));
        fieldTip.setDescription(dbFieldTip.getFieldDescription());
        fieldTip.setImageurl(dbFieldTip.getImageUrl());
        // The user name comes from preferences rather than the row, since the query only returns
        // tips whose user id is the logged-in user's.
        fieldTip.setUsername(mPreferencesManager.getUserName());
        // All three date fields take the same UpdatedDate value.
        fieldTip.setPostedOn(dbFieldTip.getUpdatedDate());
        fieldTip.setUpdatedAt(dbFieldTip.getUpdatedDate());
        fieldTip.setCreatedAt(dbFieldTip.getUpdatedDate());
        fieldTip.setLat(dbFieldTip.getFieldTipLat().toString());
        fieldTip.setLon(dbFieldTip.getFieldTipLon().toString());
        fieldTip.setInappropriate(dbFieldTip.getInappropriate().toString());
        fieldTip.setHelpful("");
        fieldTip.setAdmin("0");
        fieldTip.setRemoved("" + dbFieldTip.getIsRemoved());
        fieldTip.setBird(dbFieldTip.getBird());
        fieldTip.setLikesCount(dbFieldTip.getLikesCount());

        // Without a device location the distance is measured from latitude 0, longitude 0, so
        // every tip still gets a value the distance sort can compare.
        if (mLocation != null) {
            fieldTip.setCalculatedDistance(MyApplication.getDistance(dbFieldTip.getFieldTipLat().doubleValue(),
                    dbFieldTip.getFieldTipLon().doubleValue(), mLocation.getLatitude(),
                    mLocation.getLongitude()));
        } else {
            fieldTip.setCalculatedDistance(MyApplication
                    .getDistance(dbFieldTip.getFieldTipLat().doubleValue(),
                            dbFieldTip.getFieldTipLon().doubleValue(), 0, 0));
        }

        mFieldTipsList.add(fieldTip);

    }

    private void findViewsAndSetListeners(View view){
        mTimerImageButton = (ImageButton)view.findViewById(R.id.field_tips_time_icon);
        mDistanceImageButton = (ImageButton)view.findViewById(R.id.field_tips_distance_icon);
        mFieldTipsRecyclerView = (RecyclerView) view.findViewById(R.id.field_tips_list_view);

        mTimerImageButton.setOnClickListener(mTimerClickListener);
        mDistanceImageButton.setOnClickListener(mDistanceClickListener);

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFieldTipsRecyclerView.setLayoutManager(mLinearLayoutManager);

        mFieldTipsRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), R.drawable.list_view_divider_padding));

        mFieldTipsRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), mRecyclerItemClickListener)
        );


    }

    @Override
    public void onStart() {
        super.onStart();
        setBackgroundImages();
        setBottomLayoutVisibility(View.VISIBLE);
        // Title, background and bottom bar are reapplied on every start, after the view and list
        // were built in onViewCreated.
        setFragmentTitle(getResources().getString(R.string.field_tips));
        setGameIconVisibility();
    }

    private View.OnClickListener mTimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Time order is rebuilt by querying again rather than re-sorting, because the distance
            // listener sorted the list in place and lost the date order.
            if(isDistanceActive){
                callTimerClick();
            }
        }
    };

    private void callTimerClick(){
        isDistanceActive = false;
        mTimerImageButton.setBackgroundResource(R.drawable.photos_time_disable);
        mDistanceImageButton.setBackgroundResource(R.drawable.photos_distance_active);

        mFieldTipsList = new ArrayList<>();
        //Get fieldtips list
        getMyFieldTips(mRefugeId);
        // An empty result leaves the RecyclerView's current adapter, if any, unchanged and only
        // shows an alert.
        if (mFieldTipsList.size() > 0) {
            mFieldTipsAdapter = new FieldTipsListAdapter(getActivity());
            mFieldTipsAdapter.setLocation(mLocation);
            mFieldTipsAdapter.addAll(mFieldTipsList);
            mFieldTipsRecyclerView.setAdapter(mFieldTipsAdapter);
        }else{
            MyApplication.getInstance().showAlert(getString(R.string.no_field_tips));
        }

    }

    private View.OnClickListener mDistanceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Runs only when switching away from time order. mLocation is refreshed and passed to
            // the new adapter, but the sort key is the distance stored on each tip when it was
            // loaded.
            if (!isDistanceActive){
                isDistanceActive = true;
                mTimerImageButton.setBackgroundResource(R.drawable.photos_time_active);
                mDistanceImageButton.setBackgroundResource(R.drawable.photos_distance_disable);
                mLocation = ((MainActivity)getActivity()).getLocation();

                if(mFieldTipsList.size() > 0){
                    Collections.sort(mFieldTipsList, mDistanceSortComparator);
                    mFieldTipsAdapter = new FieldTipsListAdapter(getActivity());
                    mFieldTipsAdapter.setLocation(mLocation);
                    mFieldTipsAdapter.addAll(mFieldTipsList);
                    mFieldTipsRecyclerView.setAdapter(mFieldTipsAdapter);
                }
            }

        }
    };

    //sort fieldtips list based on distance
    private Comparator<? super FieldTip> mDistanceSortComparator = new Comparator<FieldTip>() {
        // Compares only the integer part of each distance. For example, 1.8 and 1.2 both become 1
        // and return 0, and because Collections.sort is stable those tips keep their newest-first
        // order from the query.
        @Override
        public int compare(FieldTip obj1, FieldTip obj2) {


            // ## Ascending order
            if (obj1.getCalculatedDistance().intValue() < obj2.getCalculatedDistance().intValue()) {
                return -1;
            } else if (obj1.getCalculatedDistance().intValue() == obj2.getCalculatedDistance().intValue()) {
                return 0;
            } else
                return 1;
        }
    };

    private RecyclerItemClickListener.OnItemClickListener mRecyclerItemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads from whichever adapter is currently bound, so the position maps into the order
            // last displayed. The fragment name is passed as the origin tag.
            FieldTip fieldTip = (FieldTip) mFieldTipsAdapter.getItem(position);
            Navigator.navigateToDetailedFieldTipFragent(getActivity(), fieldTip, "MyFieldTipsFragment");
        }
    };
}
