/*
 * Shows the privacy policy text, read from the local greenDAO PrivacyPolicy table, in the text
 * view of the credits layout.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.PrivacyPolicy;
import com.sydelin.db.dao.PrivacyPolicyDao;
import com.sydelin.utils.BaseFragment;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PrivacyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the credits layout; only its credits_text_view is filled in.
        return inflater.inflate(R.layout.new_fragment_credits, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setGameIconVisibility();
        setBottomLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setFragmentTitle (getString(R.string.settings_privacy_policy));
        // Opens a new DAO session and runs the query synchronously while the view is being set up.
        PrivacyPolicyDao privacyPolicyDao = MyApplication.getDaoMaster().newSession().getPrivacyPolicyDao();
        QueryBuilder<PrivacyPolicy> queryBuilder = privacyPolicyDao.queryBuilder();
        // Selects the rows stored under RefugeId -5.
        queryBuilder.where(PrivacyPolicyDao.Properties.RefugeId.eq(-5));
        List<PrivacyPolicy> privacyPolicyList = queryBuilder.list();

        String privacyString = "";
        // Only the first matching row is shown. With no rows, the text view is set to empty text.
        if(privacyPolicyList.size() > 0){
            privacyString = privacyPolicyList.get(0).getDescription();
        }

        ((TextView) view.findViewById(R.id.credits_text_view)).setText(privacyString);
    }
}
