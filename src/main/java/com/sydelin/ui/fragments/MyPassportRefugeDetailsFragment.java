/*
 * Shows one refuge's section of the user's passport: the birds the user has recorded there, read
 * from the local greenDAO database, and the score badges earned there. The user can delete a bird
 * by swiping it, attach or remove a bird photo, share a badge score card, and open the scores,
 * photos or field tips for the refuge. The arguments supply the refuge id and name; onCreateView
 * sets up the preferences, DAO session and layout managers, then onViewCreated finds the views,
 * wires the listeners and fills both lists through setData. Server calls go through mapper
 * classes, and their listeners update the local table, the in-memory list and the adapter. The
 * field selectedBirdPosition is shared state: every bird dialog and async callback acts on the row
 * index it last recorded.
 */
package com.sydelin.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.adapters.BadgesHorizontalAdapter;
import com.sydelin.adapters.MyPassportBirdsAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.MyBirds;
import com.sydelin.db.dao.MyBirdsDao;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.db.dao.MyProfileScoresDao;
import com.sydelin.db.operations.GameBasicDataOperations;
import com.sydelin.interfaces.FieldTipEntryFragmentCommunicator;
import com.sydelin.mappers.LoginMapper;
import com.sydelin.mappers.MyBirdsPhotoMapper;
import com.sydelin.mappers.MyProfileFieldTipsMapper;
import com.sydelin.mappers.MyProfilePhotosMapper;
import com.sydelin.retrofit.response.UploadAndRemoveBirdPhotoResponse;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerItemClickListener;
import com.sydelin.utils.ScoreCard;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements View.OnClickListener for the three text links, and FieldTipEntryFragmentCommunicator
 * so MainActivity can pass a chosen image path to selectedImage.
 */
public class MyPassportRefugeDetailsFragment extends BaseFragment implements View.OnClickListener, FieldTipEntryFragmentCommunicator{

	/**
	 * Stays -1 when the arguments carry no "refugeId"; every query and navigation call here uses
	 * it.
	 */
	private int mRefugeId=-1;
	private String mRefugeName="";

	private TextView mBirdCountTextView;
	private TextView mScoresTextView;
	private TextView mPhotosTextView;
	private TextView mFiedTipsTextView;
	private RecyclerView mBirdsRecyclerView;
	private RecyclerView mBadgesRecyclerVew;

	private MyPassportBirdsAdapter mBirdsAdapter;
	private BadgesHorizontalAdapter mBadgesHorizontalAdapter;

	private PreferencesManager mPreferencesManager;
	private DaoSession mDaoSession;
	private LinearLayoutManager mVerticalLinearLayoutManager;
	private LinearLayoutManager mHorizontalLinearLayoutManager;
	/**
	 * Null when the user has no unremoved birds in this refuge; otherwise sorted by name, and its
	 * indexes are the positions that every bird callback reads.
	 */
	private ArrayList<MyBirds> mMyBirdsList;
	/**
	 * Null when no score rows exist; its positions line up with the badge adapter's because the
	 * adapter is filled from this same list in the same order.
	 */
	private List<MyProfileScores> mProfileList;
	/**
	 * Loaded after setData; badge taps do nothing while it is null.
	 */
	private GameBasicData mRefugeGameData;

	/**
	 * Index of the bird row that was last swiped or tapped. The delete, upload and photo-removal
	 * callbacks read it when they run, so a newer tap before a callback returns changes the row
	 * that callback acts on.
	 */
	private int selectedBirdPosition;
	private String mSelectedImagePath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// getArguments is used without a null check, so the fragment must be created with an
		// arguments bundle; a missing key keeps the default of -1 or "".
		Bundle mBundle=getArguments();
		if(mBundle.containsKey("refugeId")){
			mRefugeId=mBundle.getInt("refugeId");
		}
		if(mBundle.containsKey("refugeName")){
			mRefugeName=mBundle.getString("refugeName");
		}

		// Runs here because onViewCreated, which comes after this method returns, needs the
		// session, the preferences and the layout managers.
		initializeVariables();
		return inflater.inflate(R.layout.new_fragment_my_profile_refuge_details, container, false);
	}

	/**
	 * Opens a new DAO session from the application's DaoMaster; every query and update in this
	 * fragment goes through it.
	 */
	private void initializeVariables(){
		mPreferencesManager=new PreferencesManager(getActivity());
		mDaoSession=MyApplication.getDaoMaster().newSession();

		mVerticalLinearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mHorizontalLinearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initializeTopBar(view);
		// Views must be found before listeners and data are attached, since both steps dereference
		// the view fields.
		initializeViews(view);
		setListeners();
		setData();

		// Loaded last; only the badge tap listener uses it, and that listener checks it for null.
		mRefugeGameData=GameBasicDataOperations.getGameBasicDataFromDB(mDaoSession, mRefugeId);
	}

	private void setListeners(){
		// RecyclerItemClickListener turns touches on badge items into onItemClick calls that carry
		// the adapter position.
		mBadgesRecyclerVew.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mHorizontalBadgeClickListener));
		mPhotosTextView.setOnClickListener(this);
		mScoresTextView.setOnClickListener(this);
		mFiedTipsTextView.setOnClickListener(this);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((MainActivity) context).mFieldTipEntryCommunicator=this;
		
	}
	
	private void setData(){
		// getBirdsListOfUser returns null rather than an empty list, so the copy is made only when
		// birds exist; otherwise mMyBirdsList stays null on a fresh fragment.
		List<MyBirds> temp= getBirdsListOfUser();
		if(temp!=null){
			mMyBirdsList=new ArrayList<>(temp);
		}
		if (mMyBirdsList!=null) {
			// Sorts case-insensitively by bird name. For example "duck", "Egret", "heron" keep
			// that order, although a plain compareTo would put "Egret" first because 'E' sorts
			// before 'd'.
			Collections.sort(mMyBirdsList, new Comparator<MyBirds>() {
				@Override
				public int compare(MyBirds lhs, MyBirds rhs) {
					return lhs.getRefugeBirdName().compareToIgnoreCase(rhs.getRefugeBirdName());
				}
			});
			mBirdCountTextView.setText(String.valueOf(mMyBirdsList.size()));

			// The tap listener and the swipe helper are attached only when a list exists, so a
			// refuge with no birds offers neither photo dialogs nor swipe deletion.
			mBirdsAdapter=new MyPassportBirdsAdapter();
			mBirdsAdapter.setOnItemClickListener(birdsItemClickListener);
			mBirdsAdapter.addAll(mMyBirdsList);
			mBirdsRecyclerView.setAdapter(mBirdsAdapter);
			itemTouchHelper.attachToRecyclerView(mBirdsRecyclerView);
		}else{
			mBirdCountTextView.setText("0");
		}
		mProfileList=getProfileScoresList();
		if(mProfileList!=null){
			mBadgesRecyclerVew.setVisibility(View.VISIBLE);
			mBadgesHorizontalAdapter=new BadgesHorizontalAdapter(getActivity());
			mBadgesHorizontalAdapter.addAll(mProfileList);
			mBadgesRecyclerVew.setAdapter(mBadgesHorizontalAdapter);
		}else{
			// With no score rows the strip gets no adapter but a fixed height of one third of the
			// display width minus 5; for example, a width of 1080 gives 360 - 5 = 355.
			ViewGroup.LayoutParams mParams=mBadgesRecyclerVew.getLayoutParams();
			mParams.height=(new DisplayUtils(getActivity()).getDisplayWidth())/3-5;
			mBadgesRecyclerVew.setLayoutParams(mParams);
		}
	}

	/**
	 * Drag directions 0 and swipe direction LEFT mean rows can't be reordered and can only be
	 * swiped to the left.
	 */
	ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			return false;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
			// Records the swiped row before the dialog appears, because the button handlers run
			// later and read this field.
			selectedBirdPosition=viewHolder.getAdapterPosition();
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
			alert.setTitle(getString(R.string.alert));
			alert.setMessage(getString(R.string.delete_user_bird));
			// Not cancelable, so the dialog closes only through one of its two buttons and one of
			// their handlers runs.
			alert.setCancelable(false);
			alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// Rebinds the row so the item that was swiped away is drawn back in its place.
					mBirdsAdapter.notifyItemChanged(selectedBirdPosition);
				}
			});

			alert.setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// LoginMapper sends the refuge id and blue goose id as strings, with the bird
					// name; birdDeletedListener receives the response.
					LoginMapper deleteUserBirdPhotoAsyncTask = new LoginMapper(getActivity());
					deleteUserBirdPhotoAsyncTask.deleteUserBirdPhoto(mMyBirdsList.get(selectedBirdPosition).getRefugeId()+"", mMyBirdsList.get(selectedBirdPosition).getBlueGooseId()+"", mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), birdDeletedListener);

				}
			});
			alert.show();
		}
	};

	LoginMapper.UserBirdDeletedListener birdDeletedListener=new LoginMapper.UserBirdDeletedListener() {

		@Override
		public void onTaskCompleted(String response) {
			// Only the exact string "true" counts as success; any other response leaves the table,
			// the list and the adapter unchanged.
			if (response.equals("true")) {
				// Keeps the current icon and sets the removed flag to "1", so getBirdsListOfUser,
				// which filters on "0", leaves this bird out next time.
				updateMyBirdsTable(mMyBirdsList.get(selectedBirdPosition).getRefugeId()+"", mMyBirdsList.get(selectedBirdPosition).getBlueGooseId()+"", 
						mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), mMyBirdsList.get(selectedBirdPosition).getRefugeBirdsIcon(), "1");

				mBirdsAdapter.remove(selectedBirdPosition);
				if(mMyBirdsList.size()>0){
					mBirdCountTextView.setText(""+mMyBirdsList.size());
				}else{
					mBirdCountTextView.setText("0");
				}
			}
		};

	};
	/**
	 * Declared after simpleItemTouchCallback because field initializers run in textual order;
	 * above it, the callback would still be null here.
	 */
	ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);

	private RecyclerItemClickListener.OnItemClickListener birdsItemClickListener = new RecyclerItemClickListener.OnItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {
			selectedBirdPosition=position;
			// A row with a non-empty icon and a removed flag of 0 opens the delete/view dialog;
			// any other row opens camera/gallery. For example, an icon of "" always leads to
			// camera/gallery. The flag must parse as an integer.
			if(!mMyBirdsList.get(position).getRefugeBirdsIcon().isEmpty() && Integer.parseInt((mMyBirdsList.get(position).getRefugeBirdRemoved()))==0){
				customAlertForDeleteAndViewImage();
			}else{
				customAlertForCameraAndGallery();
			}

		}
	};

	/**
	 * Both the camera and gallery buttons hand off to MainActivity; selectedImage, the
	 * communicator method, then applies a path to the row at selectedBirdPosition.
	 */
	private void customAlertForCameraAndGallery(){
		hideSoftKeyboard();
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customAlertView = inflater.inflate(R.layout.camera_gallery_custom_alert_view, null);
		dialog.setContentView(customAlertView);
		dialog.show();
		// The buttons live in the inflated custom layout, so they are looked up only after
		// setContentView.
		Button cameraButton =(Button) dialog.findViewById(R.id.camera_gallery_custom_alert_camera_button);
		Button galleryButton =(Button) dialog.findViewById(R.id.camera_gallery_custom_alert_gallery_button);
		Button cancelButton =(Button) dialog.findViewById(R.id.camera_gallery_custom_alert_cancel_button);

		cameraButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				((MainActivity) getActivity()).fieldTipCameraIntent();
			}
		});

		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				((MainActivity) getActivity()).fieldTipGalleryIntent();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	public void selectedImage(String mImagePath) {
		mSelectedImagePath=mImagePath;
		MyBirdsPhotoMapper mBirdsPhotoMapper = new MyBirdsPhotoMapper(getActivity());
		mBirdsPhotoMapper.uploadBirdPhoto(mMyBirdsList.get(selectedBirdPosition).getRefugeId()+"", mMyBirdsList.get(selectedBirdPosition).getBlueGooseId()+"", mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), mSelectedImagePath, onPhotoUpload);
		mMyBirdsList.get(selectedBirdPosition).setRefugeBirdsIcon(mImagePath);
		mBirdsAdapter.notifyItemChanged(selectedBirdPosition);
		updateMyBirdsTable(mMyBirdsList.get(selectedBirdPosition).getRefugeId()+"", mMyBirdsList.get(selectedBirdPosition).getBlueGooseId()+"", mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), mImagePath, mMyBirdsList.get(selectedBirdPosition).getRefugeBirdRemoved());
	}

	MyBirdsPhotoMapper.MyBirdsPhotoMapperListener onPhotoUpload=new MyBirdsPhotoMapper.MyBirdsPhotoMapperListener() {

		@Override
		public void onTaskCompleted(UploadAndRemoveBirdPhotoResponse response) {
			// Duration 0 is Toast.LENGTH_SHORT; neither upload outcome changes local data, which
			// selectedImage has already updated.
			Toast.makeText(getActivity(), "Photo uploaded successfully", 0).show();
		}
		@Override
		public void onTaskFailed(String result) {
			Toast.makeText(getActivity(), "Photo upload failed", 0).show();
		}
	};

	/**
	 * Shown only for rows that have a photo: Delete asks the server to remove the photo, and View
	 * opens the image details screen for the bird.
	 */
	private void customAlertForDeleteAndViewImage(){
		hideSoftKeyboard();
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customAlertView = inflater.inflate(R.layout.delete_view_photo_custom_alert_view, null);
		dialog.setContentView(customAlertView);
		dialog.show();
		Button deleteButton =(Button) dialog.findViewById(R.id.delete_view_photo_custom_alert_delete_button);
		Button viewButton =(Button) dialog.findViewById(R.id.delete_view_photo_custom_alert_view_button);
		Button cancelButton =(Button) dialog.findViewById(R.id.delete_view_photo_custom_alert_cancel_button);

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

				MyBirdsPhotoMapper mBirdsPhotoMapper = new MyBirdsPhotoMapper(getActivity());
				mBirdsPhotoMapper.removeBirdPhoto(mMyBirdsList.get(selectedBirdPosition).getRefugeId()+"", mMyBirdsList.get(selectedBirdPosition).getBlueGooseId()+"", mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), onPhotoDelete);

			}
		});

		viewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// This local shadows the field mRefugeId and holds the bird's own refuge id.
				int mRefugeId=mMyBirdsList.get(selectedBirdPosition).getRefugeId();
				int mBlueGooseId=mMyBirdsList.get(selectedBirdPosition).getBlueGooseId();
				String mIsBlueGoose=mMyBirdsList.get(selectedBirdPosition).getIsBlueGoose();
				
				Navigator.navigateToBirdImageDetailsActivity(getActivity(),mRefugeId,
						mBlueGooseId,  mIsBlueGoose, mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName());
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	MyBirdsPhotoMapper.MyBirdsPhotoMapperListener onPhotoDelete=new MyBirdsPhotoMapper.MyBirdsPhotoMapperListener() {

		@Override
		public void onTaskCompleted(UploadAndRemoveBirdPhotoResponse response) {
			// On success, clears the icon in both the table and the list but keeps the removed
			// flag, so the bird stays listed and the next tap on it opens camera/gallery.
			Toast.makeText(getActivity(), "Photo removed successfully", 0).show();
			updateMyBirdsTable(mMyBirdsList.get(selectedBirdPosition).getRefugeId()+"", mMyBirdsList.get(selectedBirdPosition).getBlueGooseId()+"", 
					mMyBirdsList.get(selectedBirdPosition).getRefugeBirdName(), "", mMyBirdsList.get(selectedBirdPosition).getRefugeBirdRemoved());
			mMyBirdsList.get(selectedBirdPosition).setRefugeBirdsIcon("");
			mBirdsAdapter.notifyItemChanged(selectedBirdPosition);

		}
		@Override
		public void onTaskFailed(String result) {
			// On failure only a toast appears; the row keeps its icon.
			Toast.makeText(getActivity(), "Photo remove failed", 0).show();
		}
	};

	/**
	 * Matches a row by refuge id (parsed back from the string, so it must be numeric), blue goose
	 * id and bird name, not by user; it expects at least one match and updates only the first.
	 */
	private void updateMyBirdsTable(String mRefugeId, String mBlueGooseId, String mRefugeBirdName, String mBirdsIcon, String mRefugeBirdRemoved){

		MyBirdsDao collectionBirdsDao =mDaoSession. getMyBirdsDao();
		QueryBuilder<MyBirds> queryBuilder = collectionBirdsDao.queryBuilder();
		queryBuilder.where(MyBirdsDao.Properties.RefugeId.eq(Integer.parseInt(mRefugeId)), MyBirdsDao.Properties.BlueGooseId.eq(mBlueGooseId), MyBirdsDao.Properties.RefugeBirdName.eq(mRefugeBirdName));
		List<MyBirds>list = queryBuilder.list();
		list.get(0).setRefugeBirdsIcon(mBirdsIcon);
		list.get(0).setRefugeBirdRemoved(mRefugeBirdRemoved);
		collectionBirdsDao.updateDB(list.get(0));
	}

	private RecyclerItemClickListener.OnItemClickListener mHorizontalBadgeClickListener=new RecyclerItemClickListener.OnItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {
			// Looks up the badge by the tapped item's refuge id and badge id; the points come from
			// mProfileList at the same position, which holds because the adapter was filled from
			// that list.
			Badge BadgeDetails=getBadgeDetails(mBadgesHorizontalAdapter.getItem(position).getRefugeId(), mBadgesHorizontalAdapter.getItem(position).getBadgeId());
			if(mRefugeGameData!=null){
				showShareDialog(BadgeDetails.getBadgeImageUrl(),  mProfileList.get(position).getEarnedPoints()+"", mRefugeGameData.getFinalScoreImageUrl());
			}
		}
	};

	private void initializeViews(View view) {
		mScoresTextView=(TextView)view.findViewById(R.id.my_profile_refuge_details_scores_text_view);
		mPhotosTextView=(TextView)view.findViewById(R.id.my_profile_refuge_details_photos_text_view);
		mFiedTipsTextView=(TextView)view.findViewById(R.id.my_profile_refuge_details_field_tips_text_view);
		mBadgesRecyclerVew=(RecyclerView)view.findViewById(R.id.my_profile_refuge_details_horizontal_recycler_view);
		mBirdCountTextView =(TextView)view.findViewById(R.id.my_profile_refuge_details_birds_count_text_view);
		mBirdsRecyclerView=(RecyclerView)view.findViewById(R.id.my_profile_refuge_details_birds_recycler_view);

		mBirdsRecyclerView.setLayoutManager(mVerticalLinearLayoutManager);
		// Tells the RecyclerView that item changes don't alter its own size, which lets it skip
		// relayout of the list itself.
		mBirdsRecyclerView.setHasFixedSize(true);

		mBadgesRecyclerVew.setLayoutManager(mHorizontalLinearLayoutManager);
		mBadgesRecyclerVew.setHasFixedSize(true);

	}

	@Override
	public void onStart() {
		super.onStart();
		setBackgroundImages();
		setGameIconVisibility();
		setFragmentTitle(mRefugeName);
		setBottomLayoutVisibility(View.VISIBLE);
	}



	private void showShareDialog(String imagePath, String points, String mBgImage){
		// ScoreCard builds an image from the background image, the badge image and the points
		// text, and returns a path; when that path is null, the share buttons only close the
		// dialog.
		final String mScoreImagePath =ScoreCard.createScoreImage(mBgImage, imagePath,points, getActivity());
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customAlertView = inflater.inflate(R.layout.social_share_dialog, null);
		dialog.setContentView(customAlertView);
		dialog.show();
		// Found through customAlertView, the same layout that setContentView installed.
		Button mFacebookImageView =(Button) customAlertView.findViewById(R.id.social_share_dialog_facebook_share_image_view);
		Button mTwitterImageView =(Button) customAlertView.findViewById(R.id.social_share_dialog_twitter_share_image_view);
		Button mGooglePlusImageView =(Button) customAlertView.findViewById(R.id.social_share_dialog_google_plus_share_image_view);
		Button mCancelImageView =(Button) customAlertView.findViewById(R.id.social_share_dialog_cancel_image_view);

		mFacebookImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if(mScoreImagePath!=null){
					((MainActivity) getActivity()).shareImageOnFacebook(mScoreImagePath);
				}
			}
		});

		mCancelImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		mTwitterImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if(mScoreImagePath!=null){
					((MainActivity) getActivity()).onClickTwitt(mScoreImagePath);
				}

			}
		});

		mGooglePlusImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if(mScoreImagePath!=null){
					((MainActivity) getActivity()).shareImageOnGoogle(mScoreImagePath);
				}

			}
		});
	}

	private Badge getBadgeDetails(int refugeId, Integer badgeId) {
		QueryBuilder<Badge> mBadgeQueryBuilder = mDaoSession.getBadgeDao().queryBuilder();
		// Converts badgeId to long for the BadgeDao property; returns the first match, so the
		// caller expects at least one badge row.
		mBadgeQueryBuilder.where(BadgeDao.Properties.RefugeId.eq(refugeId), BadgeDao.Properties.BadgeId.eq(badgeId.longValue()));
		return mBadgeQueryBuilder.list().get(0);
	}


	@Override
	public void onClick(View v) {
		// Scores navigate directly; photos and field tips first run a mapper request, and
		// navigation happens in that request's listener.
		switch (v.getId()) {
		case R.id.my_profile_refuge_details_scores_text_view:
			Navigator.navigateToRefugeScoresFragment(getActivity(), mRefugeId);
			break;
		case R.id.my_profile_refuge_details_photos_text_view:
			MyProfilePhotosMapper homeAsyncTask = new MyProfilePhotosMapper(getActivity());
			homeAsyncTask.getProfilePhotos(mRefugeId, mProfilePhotosListener);
			break;
		case R.id.my_profile_refuge_details_field_tips_text_view:
			Location mLocation=((MainActivity) getActivity()).getLocation();
			// Without a location, both coordinates stay 0.0 and are sent as "0.0".
			Double lat=0.0, lon=0.0;
			if(mLocation!=null){
				lat=mLocation.getLatitude();
				lon=mLocation.getLongitude();
			}
			MyProfileFieldTipsMapper myProfileFieldTipsMapper=new MyProfileFieldTipsMapper(getActivity());
			myProfileFieldTipsMapper.getProfileFieldTips(mRefugeId, lat.toString(), lon.toString(), mProfileFieldtipsListener);
			break;
		}
	}

	private MyProfilePhotosMapper.MyProfilePhotosListener mProfilePhotosListener=new MyProfilePhotosMapper.MyProfilePhotosListener() {
		
		@Override
		public void onTaskCompleted(int mRefugeId) {
			// Navigates with the refuge id the mapper passes back, which shadows the field.
			Navigator.navigateToMyPhotosFragment(getActivity(), mRefugeId);
			
		}
	};
	private MyProfileFieldTipsMapper.MyProfileFieldTipsListener mProfileFieldtipsListener=new MyProfileFieldTipsMapper.MyProfileFieldTipsListener() {
		
		@Override
		public void onTaskCompleted(int mRefugeId) {
			Navigator.navigateToMyFieldTipsFragment(getActivity(), mRefugeId);
		}
	};
	@SuppressWarnings("unchecked")
	private List<MyProfileScores> getProfileScoresList(){
		List<MyProfileScores> pList= null ;
		MyProfileScoresDao mProfileScoresDao= mDaoSession.getMyProfileScoresDao();
		QueryBuilder<MyProfileScores> queryBuilder = mProfileScoresDao.queryBuilder();
		// Selects this user and this refuge, newest UpdatedAt first, so the badge strip starts
		// with the most recent score.
		queryBuilder.where(MyProfileScoresDao.Properties.UserId.eq(mPreferencesManager.getUserId()), MyProfileScoresDao.Properties.RefugeId.eq(mRefugeId)).orderDesc(MyProfileScoresDao.Properties.UpdatedAt);
		pList=queryBuilder.list();
		// An empty result becomes null, which is the case setData checks for.
		if(pList.size()>0){
			return pList;
		}else{
			return null;
		}

		
	}

	@SuppressWarnings("unchecked")
	private List<MyBirds> getBirdsListOfUser() {
		List<MyBirds> list = null;
		MyBirdsDao collectionBirdsDao = mDaoSession.getMyBirdsDao();
		QueryBuilder<MyBirds> queryBuilder = collectionBirdsDao.queryBuilder();
		// Keeps only rows whose removed flag is "0"; a swipe deletion sets the flag to "1", which
		// hides the bird here.
		queryBuilder.where(MyBirdsDao.Properties.UserId.eq(mPreferencesManager.getUserId()), MyBirdsDao.Properties.RefugeId.eq(mRefugeId), MyBirdsDao.Properties.RefugeBirdRemoved.eq("0"));

		list = queryBuilder.list();
		if(list.size()>0){
			return list;
		}else{
			return null;
		}
	}

}
