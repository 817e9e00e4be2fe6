/*
 * Shows the current user's saved scores for one refuge from the local greenDAO database, newest
 * first, and opens a score's detail screen when a row is tapped. onCreateView reads the refuge id
 * and creates the preferences and DAO session that the query in onViewCreated needs, so that order
 * must hold. An empty result hides the list and shows an alert instead.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.RefugeScoresAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MyPassportRefugeScoresFragment extends BaseFragment {

   private PreferencesManager mPreferencesManager;
    private DaoSession mDaoSession;
    private RecyclerView mScoresRecyclerView;
    private RefugeScoresAdapter mRefugeScoresAdapter;
    /**
     * Stays -1 unless the arguments contain "refugeId".
     */
    private int mRefugeId = -1;

    public MyPassportRefugeScoresFragment() {
        //Empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args.containsKey("refugeId")) {
            mRefugeId = args.getInt("refugeId");
        }

        // Done here, before onViewCreated runs getProfileScoresList, which reads both the user id
        // and the session.
        initializeVariables();
        return inflater.inflate(R.layout.new_fragment_my_passport_refuge_scores, container, false);


    }

    private void initializeVariables() {
        mPreferencesManager = new PreferencesManager(getActivity());
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        initializeViews(view);
        List<MyProfileScores> scoresList = getProfileScoresList();
        // getProfileScoresList returns null rather than an empty list when nothing matches, so
        // both checks guard the same case.
        if (scoresList != null && scoresList.size() > 0) {
            mScoresRecyclerView.setVisibility(View.VISIBLE);
            mRefugeScoresAdapter = new RefugeScoresAdapter(getActivity());
            mRefugeScoresAdapter.addAll(scoresList);
            mScoresRecyclerView.setAdapter(mRefugeScoresAdapter);
        } else {

            mScoresRecyclerView.setVisibility(View.GONE);
            MyApplication.getInstance().showAlert(getString(R.string.no_score));
        }
    }

    //get refuge scores list from profile scores table by user id and refugeId

    private List<MyProfileScores> getProfileScoresList() {
        QueryBuilder<MyProfileScores> scoresQuery = mDaoSession.getMyProfileScoresDao().queryBuilder();
        // Rows must match both the logged-in user id and mRefugeId, and they are ordered with the
        // newest UpdatedAt first.
        scoresQuery.where(MyProfileScoresDao.Properties.UserId.eq(mPreferencesManager.getUserId()),
                MyProfileScoresDao.Properties.RefugeId.eq(mRefugeId)).orderDesc
                (MyProfileScoresDao.Properties.UpdatedAt);

        List<MyProfileScores> scoresList = scoresQuery.list();

        if (scoresList.size() > 0) {
            return scoresList;
        } else {
            return null;
        }
    }

    private void initializeViews(View view) {
        mScoresRecyclerView = (RecyclerView) view.findViewById(R.id.my_passport_refuge_scores_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mScoresRecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells RecyclerView that its own size does not change with item content, so it
        // can skip some layout passes.
        mScoresRecyclerView.setHasFixedSize(true);
        mScoresRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), mScoreClickListener));
    }

    private RecyclerItemClickListener.OnItemClickListener mScoreClickListener = new RecyclerItemClickListener.
            OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // Both values are read from the adapter's item at the tapped position. The item's
            // refuge id is passed on rather than mRefugeId, though the query filter makes the two
            // equal.
            Long scoreId = ((MyProfileScores) mRefugeScoresAdapter.getItem(position)).getScoreId();
            int refugeId = ((MyProfileScores) mRefugeScoresAdapter.getItem(position)).getRefugeId();

            Navigator.navigateToMyPassportWellDoneFragment(getActivity(), scoreId, refugeId);

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Title, game icon, bottom bar and background are reapplied on every start of this
        // fragment.
        setFragmentTitle(getString(R.string.my_scores));
        setGameIconVisibility();
        setBottomLayoutVisibility(View.VISIBLE);
        setBackgroundImages();
    }
}
