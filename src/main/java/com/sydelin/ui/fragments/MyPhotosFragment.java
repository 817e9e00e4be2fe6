/*
 * Lists the current user's photos for one refuge in a three-column grid. The refuge id comes from
 * the arguments, and onViewCreated sets up the grid, which fixes the cell height. It then queries
 * the MyPhotos rows for that refuge and for the user id in preferences, and copies them into a new
 * list. It shows the count and either attaches an adapter or alerts that there are no photos.
 * Tapping a cell opens the detail screen with the adapter's whole list and the tapped position.
 * Through MainActivity, the fragment also receives description edits and writes them back into
 * matching grid items.
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.adapters.MyPhotosAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.interfaces.MainToMyPhotoDetailCommunicator;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyPhotosFragment extends BaseFragment implements MainToMyPhotoDetailCommunicator {
    private GridView mGridView;
    private TextView mImageCountTextView;
    /**
     * The 200 default is overwritten by viewHandling before the adapter is created, since the
     * adapter takes this height in its constructor.
     */
    private int mGridItemHeight = 200;
    private PreferencesManager mPreferencesManager;
    private int mRefugeId = -1;
    private DisplayUtils mDisplayUtils;
    private DaoSession mDaoSession;
    private MyPhotosAdapter mMyPhotosAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle.containsKey("refugeId")) {
            mRefugeId = bundle.getInt("refugeId");
        }
        initializeObjects();

        return inflater.inflate(R.layout.new_fragment_my_photos, container, false);
    }

    private void initializeObjects() {
        // These objects are created before the view exists because viewHandling needs
        // mDisplayUtils and the query needs the user id from preferences.
        mPreferencesManager = new PreferencesManager(getActivity());
        mDisplayUtils = new DisplayUtils(getActivity());
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        findViewsAndSetListeners(view);
        // This must run before the adapter is built below, since it computes mGridItemHeight.
        viewHandling();

        List<MyPhotos> photosList = getPhotosListFromDB(mRefugeId);

        // Copies each database entity, field by field, into the list that the adapter and the
        // detail screen use.
        List<com.sydelin.db.dao.MyPhotos> list = new ArrayList<>();

        for (int i = 0; i < photosList.size(); i++) {
            com.sydelin.db.dao.MyPhotos myPhotos = new com.sydelin.db.dao.MyPhotos();

            myPhotos.setId(photosList.get(i).getId());
            myPhotos.setRefugeId(photosList.get(i).getRefugeId());
            myPhotos.setContestId(photosList.get(i).getContestId());
            myPhotos.setUserId(photosList.get(i).getUserId());
            myPhotos.setDescription(photosList.get(i).getDescription());
            myPhotos.setImageUrl(photosList.get(i).getImageUrl());
            myPhotos.setLatitude(photosList.get(i).getLatitude());
            myPhotos.setLongitude(photosList.get(i).getLongitude());
            myPhotos.setUpdatedTime(photosList.get(i).getUpdatedTime());
            myPhotos.setUniqueId(photosList.get(i).getUniqueId());
            myPhotos.setIsSync(photosList.get(i).getIsSync());
            myPhotos.setContest(photosList.get(i).getContest());
            myPhotos.setLikesCount(photosList.get(i).getLikesCount());
            myPhotos.setIsPublic(photosList.get(i).getIsPublic());
            myPhotos.setInappropriate(photosList.get(i).getInappropriate());
            myPhotos.setRemove(photosList.get(i).getRemove());

            list.add(myPhotos);
        }

        // An empty result shows "0" and also triggers the alert below.
        mImageCountTextView.setText("" + list.size());

        // On the empty branch no adapter is created, so mMyPhotosAdapter stays null.
        if (list.size() > 0) {
            mMyPhotosAdapter = new MyPhotosAdapter(getActivity(), mGridItemHeight);

            mMyPhotosAdapter.addAll(list);

            mGridView.setAdapter(mMyPhotosAdapter);
        } else {
            MyApplication.getInstance().showAlert(getString(R.string.no_photo));
        }
    }

    private List<MyPhotos> getPhotosListFromDB(int refugeId) {

        QueryBuilder<MyPhotos> myPhotosQueryBuilder = mDaoSession.getMyPhotosDao().queryBuilder();

        // The two conditions are combined with AND, so only rows for this refuge that belong to
        // the stored user id are returned, in no explicit order.
        myPhotosQueryBuilder.where(MyPhotosDao.Properties.RefugeId.eq(refugeId), MyPhotosDao.Properties.UserId.eq(mPreferencesManager.getUserId()));


        return myPhotosQueryBuilder.list();
    }

    private void viewHandling() {
        // Converts 10 dp to pixels, and intValue() truncates any fraction. For example, at density
        // 3 the spacing is 30 px.
        Float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics());

        mGridView.setHorizontalSpacing(spacing.intValue());
        mGridView.setVerticalSpacing(spacing.intValue());
        mGridView.setNumColumns(3);
        mGridView.setPadding(spacing.intValue(), spacing.intValue(), spacing.intValue(), 0);
        // Three columns need four spacings across the width: left padding, two gaps and right
        // padding. With a 1080 px screen and 30 px spacing this gives (1080 - 120) / 3 = 320 px
        // per cell.
        mGridItemHeight = (mDisplayUtils.getDisplayWidth() - (4 * spacing.intValue())) / 3;
    }

    private void findViewsAndSetListeners(View view) {
        mImageCountTextView = (TextView) view.findViewById(R.id.my_photos_photos_count);

        mGridView = (GridView) view.findViewById(R.id.photos_grid_view);
        mGridView.setOnItemClickListener(mGridItemClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        setGameIconVisibility();
        setBackgroundImages();
        setFragmentTitle(getString(R.string.my_photos));
        // Unlike the score screen, this screen keeps the bottom layout visible.
        setBottomLayoutVisibility(View.VISIBLE);
    }

    private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            // Passes the adapter's full list, the tapped position and this fragment's name as a
            // string.
            Navigator.navigateToMyPhotoDetailsFragment(getActivity(),
                    mMyPhotosAdapter.getAllItems(),
                    position, "MyPhotosFragment");
        }
    };

    @Override
    public void onAttach(Context context) {
        // The host must be MainActivity, or the cast throws. Registering here lets the activity
        // call onDescriptionUpdated on this fragment.
        super.onAttach(context);
        ((MainActivity) context).mMainToMyPhotoDetailCommunicator = this;
    }

    @Override
    public void onDescriptionUpdated(com.sydelin.db.dao.MyPhotos myPhotos) {

        // Matches by unique id, not by position. Every matching item gets the new description, and
        // the grid is refreshed after each match. A null photo or an empty list leaves the grid
        // unchanged.
        ArrayList<com.sydelin.db.dao.MyPhotos> myPhotosArrayList = mMyPhotosAdapter.getAllItems();

        if ((myPhotos != null) && myPhotosArrayList != null && (myPhotosArrayList.size() != 0)) {
            for (int i = 0; i < myPhotosArrayList.size(); i++) {
                if (myPhotosArrayList.get(i).getUniqueId() == myPhotos.getUniqueId()) {
                    mMyPhotosAdapter.getItem(i).setDescription(myPhotos.getDescription());
                    mMyPhotosAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
