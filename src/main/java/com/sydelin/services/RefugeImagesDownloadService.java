/*
 * Downloads a list of files, passed in the start intent, one after another into app directories,
 * and after each successful download points the matching database row's image URL at the saved
 * file. onStartCommand reads the extras, bumps the chain id, resets the index and starts the first
 * DownloadAsyncTask. Each task's onPostExecute records its result and starts the next task through
 * nextDownloadStart, so only one download of a chain runs at a time. After the last entry it
 * writes a timestamp row and stops the service. The service and its tasks share mFileList,
 * currentDownloadIndex, mChainId, mIsFrom, date and title.
 */
package com.sydelin.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FieldTips;
import com.sydelin.db.dao.FieldTipsDao;
import com.sydelin.db.dao.MyFieldTips;
import com.sydelin.db.dao.MyFieldTipsDao;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.db.dao.MyPhotosDao;
import com.sydelin.db.dao.NationalSightings;
import com.sydelin.db.dao.NationalSightingsDao;
import com.sydelin.db.dao.RefugePhotos;
import com.sydelin.db.dao.RefugePhotosDao;
import com.sydelin.db.dao.TimeStamps;
import com.sydelin.db.dao.TimeStampsDao;
import com.sydelin.db.operations.PrimaryKeyFetch;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.PreferencesManager;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class RefugeImagesDownloadService extends Service {

	/**
	 * Position in mFileList of the file now downloading; onPostExecute reads it to pick the entry
	 * to record, so it is advanced only just before the next task starts.
	 */
	private int currentDownloadIndex = 0;
	/**
	 * Bumped on each start command; every task captures it when built and drops its result if it
	 * has changed since.
	 */
	private int mChainId = 0;
	private ArrayList<DownloadData> mFileList;
	/**
	 * Set to "MyPassportRefugeDetailsFragment" to make saved files carry the URL's extension; any
	 * other value saves under the bare file name.
	 */
	private String mIsFrom = "";
	/**
	 * date is stored in the timestamp row at the end of a chain; title is part of that row's
	 * lookup key.
	 */
	private String date, title;
	private DaoSession mDaoSession;
	private PreferencesManager mPreferenceManager;

	@Override
	public void onCreate() {
		super.onCreate();
		mPreferenceManager = new PreferencesManager(this);
		// One DAO session, kept for the service's life, is used by all tasks for their queries and
		// updates.
		mDaoSession = MyApplication.getDaoMaster().newSession();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Without this extra, mFileList keeps the list from an earlier start command, or stays
		// null if none was given.
		if (intent.hasExtra("fileDownloadList")) {
			mFileList = intent.getParcelableArrayListExtra("fileDownloadList");
		}
		if (intent.hasExtra("isFrom")) {

			mIsFrom = intent.getStringExtra("isFrom");
		} else {

			mIsFrom = "";
		}

		if (intent.hasExtra("date")) {

			date = intent.getStringExtra("date");
		} else {

			// Fallback used when no "date" extra is sent; it is stored unchanged in the timestamp
			// row.
			date = "2012-09-18%2000:00:00";
		}

		if (intent.hasExtra("title")) {

			title = intent.getStringExtra("title");
		} else {

			title = "";
		}

		// A new start command resets the index and begins a new chain; a task from an earlier
		// chain sees the changed chain id and stops without touching the index or list.
		mChainId += 1;
		currentDownloadIndex = 0;

		// A null or empty list stops the service at once, and no timestamp row is written.
		if (mFileList != null && mFileList.size() != 0) {

			/**
			 * start to download
			 */
			new DownloadAsyncTask().execute(mFileList.get(0));
		} else {

			stopSelf();
		}


		// Not sticky, so if the process is killed the system does not restart the service and the
		// chain is not resumed.
		return START_NOT_STICKY;
	}

	/**
	 * True if any network reports CONNECTED; it is checked only between downloads, not during one.
	 */
	private boolean isConnectedToInterNet() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {


			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

			if (info != null) {

				for (int i = 0; i < info.length; i++) {

					if (info[i].getState() == State.CONNECTED) {

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * One task per file; a partial wake lock is held from onPreExecute to onPostExecute so the CPU
	 * stays awake through the transfer.
	 */
	class DownloadAsyncTask extends AsyncTask<DownloadData, Void, String> {

		private PowerManager.WakeLock mWakeLock;
		/**
		 * Initialised when the task is constructed, so it holds the chain id current at the moment
		 * the task was created.
		 */
		private final int mTaskChainId = mChainId;
		/**
		 * Copy buffer of 8192 bytes, one per task.
		 */
		byte[] buffer = new byte[8192];

		@Override
		protected void onPreExecute() {

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());

			mWakeLock.acquire();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(DownloadData... params) {

			DownloadData data = params[0];
			HttpURLConnection connection = null;

			BufferedOutputStream mOutput = null;
			BufferedInputStream mInput = null;

			int bytes_read = -1;

			// A null return means the body was copied to the file; a returned string carries the
			// failure text and makes the chain skip this entry.
			try {

				URL url = new URL(data.getFileUrl());
				connection = (HttpURLConnection) url.openConnection();
				// Connect and read each time out after 12000 ms; a stalled transfer ends in
				// SocketTimeoutException and its message is returned.
				connection.setConnectTimeout(12000);
				connection.setReadTimeout(12000);
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file

				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

					// Returning here keeps a non-200 response body from being written over the
					// target file.
					return connection.getResponseCode() + " " + connection.getResponseMessage();
				}

				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();
				// The reported length, possibly -1, is passed unchanged to the space check.
				boolean isSufficientSpaceAvailable = FileManager.isSpaceToWriteFileSufficient(fileLength);

				if (!isSufficientSpaceAvailable) {

					return getString(R.string.no_sufficient_memory);
				}

				File mRefugeImageDirectory = FileManager.getDirectory(RefugeImagesDownloadService.this, data.getFileDirectoryName());

				if (!mRefugeImageDirectory.isDirectory()) {

					mRefugeImageDirectory.mkdirs();
				}

				String filePath = "";

				// Example: file name "12" with URL ".../a.jpg" is saved as "12.jpg" in this mode,
				// and as "12" otherwise.
				if (mIsFrom.equals("MyPassportRefugeDetailsFragment")) {

					filePath = mRefugeImageDirectory.toString() + File.separator + data.getFileName() + "." + FilenameUtils.getExtension(data.getFileUrl());
				} else {

					filePath = mRefugeImageDirectory.toString() + File.separator + data.getFileName();
				}

				boolean ifFileExists = FileManager.checkIfFileExists(RefugeImagesDownloadService.this, filePath);

				// An older copy is removed first so the new download replaces it.
				if (ifFileExists) {

					File fileToDelete = new File(filePath);
					fileToDelete.delete();
				}

				mInput = new BufferedInputStream(connection.getInputStream());

				mOutput = new BufferedOutputStream(new FileOutputStream(filePath));

				while ((bytes_read = mInput.read(buffer)) != -1) {

					mOutput.write(buffer, 0, bytes_read);
				}

			} catch (SocketTimeoutException mTimeout) {

				return mTimeout.getMessage();
			} catch (FileNotFoundException e) {

				return e.getMessage();
			} catch (MalformedURLException e) {

				return e.getMessage();
			} catch (IOException e) {

				return e.getMessage();
			} finally {

				// The output stream is closed before the input stream; errors raised while closing
				// are swallowed and do not change the returned result.
				try {
					if (mOutput != null) {

						mOutput.close();
					}

					if (mInput != null) {

						mInput.close();
					}
				} catch (IOException ignored) {
				}

				if (connection != null) {

					connection.disconnect();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// The wake lock is released before the chain check, so tasks from a replaced chain
			// still let it go.
			if (mWakeLock != null && mWakeLock.isHeld()) {

				mWakeLock.release();
			}

			// A task from an earlier chain returns here without touching the index or list, which
			// now belong to the newer chain.
			if (mTaskChainId != mChainId) {

				return;
			}

			if (result != null) {

				/**
				 * download failed, skip it and start the next one
				 */
				nextDownloadStart();
			} else {

				// Entries without a table name are only downloaded; no row is updated for them.
				if (mFileList.get(currentDownloadIndex).getTableName() != null) {

					updateDatabase(mFileList.get(currentDownloadIndex));
				}

				/**
				 * start next download if exists
				 */
				nextDownloadStart();
			}

		}

		private void nextDownloadStart() {

			// Example with three entries: index 0 leads to 1, then 2; at index 2 the else branch
			// ends the chain.
			if (currentDownloadIndex < mFileList.size() - 1) {

				// Going offline between files stops the service: the remaining entries are skipped
				// and no timestamp row is written.
				if (isConnectedToInterNet()) {

					currentDownloadIndex += 1;

					new DownloadAsyncTask().execute(mFileList.get(currentDownloadIndex));
				} else {

					stopSelf();
				}
			} else {


				// The index is reset so the timestamp row takes its refuge id from the first entry
				// of the list.
				currentDownloadIndex = 0;


				// Written once the last entry is reached, even if some downloads in the chain
				// failed.
				updateTimeStampTable(mFileList.get(currentDownloadIndex).getRefugeId(), date, title);

				stopSelf();
			}
		}


		/**
		 * Finds rows by refuge id, title and current user; the first match gets the new time,
		 * otherwise a row is inserted with a key from PrimaryKeyFetch. Integer.parseInt throws
		 * NumberFormatException for a non-numeric refugeId, and this runs on the main thread.
		 */
		private void updateTimeStampTable(String refugeId, String currentDate, String title) {

			TimeStampsDao mTimeStampDao = mDaoSession.getTimeStampsDao();
			QueryBuilder<TimeStamps> queryBuilder = mTimeStampDao.queryBuilder();
			WhereCondition refugeIdWhereCondition = TimeStampsDao.Properties.RefugeId.eq(Integer.parseInt(refugeId));
			WhereCondition titleWhereCondition = TimeStampsDao.Properties.Title.eq(title);
			WhereCondition userIdWhereCondition = TimeStampsDao.Properties.UserId.eq(mPreferenceManager.getUserId());
			queryBuilder.where(refugeIdWhereCondition, titleWhereCondition, userIdWhereCondition);
			List<TimeStamps> list = queryBuilder.list();

			if (list.size() > 0) {

				list.get(0).setCurrentTime(currentDate);
				list.get(0).setUserId(mPreferenceManager.getUserId());
				mTimeStampDao.update(list.get(0));
			} else {

				TimeStamps mTimeStamps = new TimeStamps();
				mTimeStamps.setId(PrimaryKeyFetch.getTimeStampsPrimaryKey(mTimeStampDao));
				mTimeStamps.setCurrentTime(currentDate);
				mTimeStamps.setUserId(mPreferenceManager.getUserId());
				mTimeStamps.setRefugeId(Integer.parseInt(refugeId));
				mTimeStamps.setTitle(title);
				mTimeStampDao.insert(mTimeStamps);
			}
		}

		/**
		 * The table name picks the DAO; the row is matched by refuge id plus a photo or field-tip
		 * id, and its imageUrl is set to the URI of the saved path. The path rebuilt here must
		 * name the same file doInBackground wrote, which decides on the extension from mIsFrom
		 * rather than from the table.
		 */
		private void updateDatabase(DownloadData data) {

			// Reads the entry at currentDownloadIndex, which is the same entry as data when called
			// from onPostExecute.
			if (mFileList.get(currentDownloadIndex).getTableName().equals("REFUGE_PHOTOS")) {

				RefugePhotosDao mRefugePhotosDao = mDaoSession.getRefugePhotosDao();

				QueryBuilder<RefugePhotos> queryBuilder = mRefugePhotosDao.queryBuilder();

				WhereCondition refugeIdWhereCondition = RefugePhotosDao.Properties.RefugeId.eq(Integer.parseInt(data.getRefugeId()));
				WhereCondition photoIdWhereCondition = RefugePhotosDao.Properties.PhotoId.eq(Integer.parseInt(data.getPhotoId()));

				queryBuilder.where(refugeIdWhereCondition, photoIdWhereCondition);

				List<RefugePhotos> list = queryBuilder.list();

				// With no matching row nothing is written; the downloaded file stays on disk.
				if (list != null && list.size() > 0) {

					list.get(0).setImageUrl(FileManager.getUri(FileManager.getDirectory(RefugeImagesDownloadService.this, data.getFileDirectoryName()).toString() + File.separator + data.getFileName()));
					mRefugePhotosDao.update(list.get(0));
				}
			} else if (mFileList.get(currentDownloadIndex).getTableName().equals("MY_PHOTOS")) {

				MyPhotosDao mMyPhotosDao = mDaoSession.getMyPhotosDao();

				QueryBuilder<MyPhotos> queryBuilder = mMyPhotosDao.queryBuilder();

				WhereCondition refugeIdWhereCondition = MyPhotosDao.Properties.RefugeId.eq(Integer.parseInt(data.getRefugeId()));
				// MY_PHOTOS rows are matched on UniqueId against the entry's photo id.
				WhereCondition photoIdWhereCondition = MyPhotosDao.Properties.UniqueId.eq(Integer.parseInt(data.getPhotoId()));

				queryBuilder.where(refugeIdWhereCondition, photoIdWhereCondition);

				List<MyPhotos> list = queryBuilder.list();

				if (list != null && list.size() > 0) {

					// MY_PHOTOS paths include the URL's extension, as in the
					// "MyPassportRefugeDetailsFragment" naming mode.
					list.get(0).setImageUrl(FileManager.getUri(FileManager.getDirectory(RefugeImagesDownloadService.this, data.getFileDirectoryName()).toString() + File.separator + data.getFileName() + "." + FilenameUtils.getExtension(data.getFileUrl())));
					mMyPhotosDao.update(list.get(0));
				}
			} else if (mFileList.get(currentDownloadIndex).getTableName().equals("MY_FIELD_TIPS")) {

				MyFieldTipsDao mMyFieldTipsDao = mDaoSession.getMyFieldTipsDao();

				QueryBuilder<MyFieldTips> queryBuilder = mMyFieldTipsDao.queryBuilder();

				WhereCondition refugeIdWhereCondition = MyFieldTipsDao.Properties.RefugeId.eq(Integer.parseInt(data.getRefugeId()));
				// MY_FIELD_TIPS rows are matched on UniqueId against the field-tip id, not the
				// photo id.
				WhereCondition photoIdWhereCondition = MyFieldTipsDao.Properties.UniqueId.eq(Integer.parseInt(data.getFieldTipId()));

				queryBuilder.where(refugeIdWhereCondition, photoIdWhereCondition);

				List<MyFieldTips> list = queryBuilder.list();

				if (list != null && list.size() > 0) {

					list.get(0).setImageUrl(FileManager.getUri(FileManager.getDirectory(RefugeImagesDownloadService.this, data.getFileDirectoryName()).toString() + File.separator + data.getFileName() + "." + FilenameUtils.getExtension(data.getFileUrl())));
					mMyFieldTipsDao.update(list.get(0));
				}
			} else if (mFileList.get(currentDownloadIndex).getTableName().equals("FIELD_TIPS")) {

				FieldTipsDao mFieldTipsDao = mDaoSession.getFieldTipsDao();

				QueryBuilder<FieldTips> queryBuilder = mFieldTipsDao.queryBuilder();

				WhereCondition refugeIdWhereCondition = FieldTipsDao.Properties.RefugeId.eq(Integer.parseInt(data.getRefugeId()));
				WhereCondition photoIdWhereCondition = FieldTipsDao.Properties.FieldTipId.eq(Integer.parseInt(data.getFieldTipId()));

				queryBuilder.where(refugeIdWhereCondition, photoIdWhereCondition);

				List<FieldTips> list = queryBuilder.list();

				if (list != null && list.size() > 0) {

					// FIELD_TIPS paths use the bare file name, without the extension.
					list.get(0).setImageUrl(FileManager.getUri(FileManager.getDirectory(RefugeImagesDownloadService.this, data.getFileDirectoryName()).toString() + File.separator + data.getFileName()));
					mFieldTipsDao.update(list.get(0));
				}
			} else if (mFileList.get(currentDownloadIndex).getTableName().equals("NATIONAL_SIGHTINGS")) {

				NationalSightingsDao mNationalSightingsDao = mDaoSession.getNationalSightingsDao();

				QueryBuilder<NationalSightings> queryBuilder = mNationalSightingsDao.queryBuilder();

				WhereCondition refugeIdWhereCondition = NationalSightingsDao.Properties.RefugeId.eq(Integer.parseInt(data.getRefugeId()));
				// NATIONAL_SIGHTINGS rows are matched on FieldTipId using the entry's field-tip
				// id.
				WhereCondition photoIdWhereCondition = NationalSightingsDao.Properties.FieldTipId.eq(Integer.parseInt(data.getFieldTipId()));

				queryBuilder.where(refugeIdWhereCondition, photoIdWhereCondition);

				List<NationalSightings> list = queryBuilder.list();

				if (list != null && list.size() > 0) {

					list.get(0).setImageUrl(FileManager.getUri(FileManager.getDirectory(RefugeImagesDownloadService.this, data.getFileDirectoryName()).toString() + File.separator + data.getFileName()));
					mNationalSightingsDao.update(list.get(0));
				}
			}
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is used only through start commands.
		return null;
	}
}
