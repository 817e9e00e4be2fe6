/*
 * Shows one refuge's name and thumbnail, looked up from the "refugeId" and "projectId" arguments,
 * and lets the user open or install the project's app or download the refuge's data. onViewCreated
 * finds the views, fills them through setData, and clicks the download button at once when
 * "isFrom" is "service". The click handler resolves a package name from the projectId field. Any
 * name other than "com.sydelin" opens that app or its store page. Otherwise a splash overlay is
 * shown while RefugeDataMapper downloads the data. onAttach hides the bottom layout and onDetach
 * restores it according to the screen named in "isFrom".
 */
package com.sydelin.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.Projects;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.db.operations.ProjectOperations;
import com.sydelin.mappers.RefugeDataMapper;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.Constants;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;

/**
 * Purchase Fragment Class is for downloading other refuge apps.
 */
public class PurchaseFragment extends BaseFragment{
	private TextView mBottomTextView;
	private TextView mRefugeNameTextView;
	private ImageView mRefugeImageView;
	private Button mDownloadButton;
	private int projectId;
	private String mIsFrom;
	private String refugePackageName;
	private LinearLayout spashScreenLinearLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.new_fragment_purchase, container , false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setFragmentTitle("");
		setBottomLayoutVisibility(View.GONE);
		findViewsAndSetListeners(view);
		setData();

		if(getArguments().containsKey("isFrom")){
			mIsFrom=getArguments().getString("isFrom");
			if(mIsFrom!=null&&mIsFrom.equals("service")){
				mDownloadButton.performClick();
			}
		}
		if(getArguments().containsKey("projectId")) {
			projectId = getArguments().getInt("projectId");
		}
	}

	private void setData() {

		Bundle bundle = getArguments();
		OtherRefugesOperations refugesOperations = new OtherRefugesOperations(getActivity());
		OtherRefuges refugeModel;
			// A missing "refugeId" falls back to -1 and a missing "projectId" to
			// Constants.DEFAULT_PROJECT_ID; the projectId field is read separately in
			// onViewCreated.
			refugeModel = refugesOperations.getRefugeData(bundle.getInt("refugeId", -1), bundle.getInt("projectId", Constants.DEFAULT_PROJECT_ID));
		if (refugeModel != null) {
			setFragmentTitle(refugeModel.getName());
			mBottomTextView.setText(refugeModel.getName());
			mRefugeNameTextView.setText(refugeModel.getName());
			MyApplication.getInstance().loadImage(mRefugeImageView,refugeModel.getThumbImage());
		}else{
			// With no matching record there is nothing to show, so the screen is popped instead of
			// staying blank.
			Navigator.popBackStackFragment(getActivity());
		}
	}

	private void findViewsAndSetListeners(View view) {
		mBottomTextView = (TextView)view.findViewById(R.id.purchase_bottom_text_view);
		mRefugeNameTextView=(TextView)view.findViewById(R.id.purchase_refuge_name);
		mRefugeImageView = (ImageView)view.findViewById(R.id.purchase_thumbnail);
		mDownloadButton = (Button)view.findViewById(R.id.purchase_download_button);
		spashScreenLinearLayout=(LinearLayout)view.findViewById(R.id.splash_screen_linearLayout);
		mDownloadButton.setOnClickListener(mDownloadCLickListener);
		
		DisplayUtils displayUtils = new DisplayUtils(getActivity());
		// The thumbnail is a square whose side is the display width divided by 2.5, truncated by
		// intValue; a 1080 px wide display gives 432 x 432 px.
		Double imageHeight = displayUtils.getDisplayWidth()/2.5;
		ViewGroup.LayoutParams spashScreenImageParams = mRefugeImageView.getLayoutParams();
		spashScreenImageParams.height = imageHeight.intValue();
		spashScreenImageParams.width = imageHeight.intValue();
		mRefugeImageView.setLayoutParams(spashScreenImageParams);
		
	}
	@Override
	public void onStart() {
		super.onStart();
		setGameIconVisibility();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Runs on every detach, so the overlay shown during a download does not stay visible; this
		// relies on onViewCreated having set the view fields.
		spashScreenLinearLayout.setVisibility(View.GONE);
		// Coming from MyPassportWellDoneFragment keeps the bottom layout hidden, coming from
		// OtherRefugesFragment hands the choice to MainActivity, and any other value (including
		// null) shows it again.
		if(mIsFrom!=null&&mIsFrom.equals("MyPassportWellDoneFragment")){
			setBottomLayoutVisibility(View.GONE);
		}else if(mIsFrom!=null&&mIsFrom.equals("OtherRefugesFragment")){
			((MainActivity) getActivity()).setDestinationBottomVisibility();
		}else{
		setBottomLayoutVisibility(View.VISIBLE);
		}
	}

	private View.OnClickListener mDownloadCLickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			refugePackageName=getPackageName();
			// A null name, from a missing project or package name, takes the same path as
			// "com.sydelin", which downloads refuge data inside this app.
			if(refugePackageName!=null && !(refugePackageName.equals("com.sydelin"))){
				navigateFromPurchaseScreen();
			}else{
				spashScreenLinearLayout.setVisibility(View.VISIBLE);
				RefugeDataMapper refugeDataMapper = new RefugeDataMapper(getActivity());
				Bundle bundle = getArguments();
				refugeDataMapper.downloadRefugeData(null, bundle.getInt("refugeId", -1), true);
			}
		}
	};
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		setBottomLayoutVisibility(View.GONE);
	}
	
	/**
	 * Returns the stored package name of the project with the current projectId field, or null
	 * when there is no such project or it has no package name.
	 */
	private String getPackageName(){

		ProjectOperations refugesOperations = new ProjectOperations(getActivity());
		Projects refugeModel = refugesOperations.getProjectData(projectId);
		if(refugeModel!=null&&refugeModel.getPackageName()!=null) {
			return refugeModel.getPackageName();
		}
		else {
			return null;
		}

	}

	private void navigateFromPurchaseScreen(){
		// An installed package is launched directly; otherwise the user is sent to its store page
		// to install it.
		if(checkIfAppinstalled()){
			Navigator.navigateToAnotherApp(getContext(),refugePackageName);
		}else{
			Navigator.navigateToPlayStore(getContext(),refugePackageName);
		}
	}

	private boolean checkIfAppinstalled(){
		PackageManager pm = getActivity().getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// reaching the next line means the package is present.
			pm.getPackageInfo(refugePackageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
