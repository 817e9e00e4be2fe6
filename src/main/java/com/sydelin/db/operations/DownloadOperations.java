/*
 * Records where downloaded files were saved locally. updateDatabase takes one finished download
 * and picks a handler by its table name. The handler finds the matching row by its ids and stores
 * the local location in an image, path or grid column. Most handlers pass the directory-plus-file
 * path through FileManager.getUri, but the two pattern handlers store the raw path, and the
 * fun-facts handler swaps the remote URL inside the grid text. Each instance opens one DaoSession
 * from the application's DaoMaster and reuses it for every update.
 */
package com.sydelin.db.operations;

import android.content.Context;

import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoMaster;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FunFactsPage;
import com.sydelin.db.dao.FunFactsPageDao;
import com.sydelin.db.dao.FunFactsPattern;
import com.sydelin.db.dao.FunFactsPatternDao;
import com.sydelin.db.dao.FutureRefuges;
import com.sydelin.db.dao.FutureRefugesDao;
import com.sydelin.db.dao.GameBasicData;
import com.sydelin.db.dao.GameBasicDataDao;
import com.sydelin.db.dao.GameClues;
import com.sydelin.db.dao.GameCluesDao;
import com.sydelin.db.dao.InformationPattern;
import com.sydelin.db.dao.InformationPatternDao;
import com.sydelin.db.dao.MyBirds;
import com.sydelin.db.dao.MyBirdsDao;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.dao.OtherRefugesDao;
import com.sydelin.services.DownloadData;
import com.sydelin.utils.FileManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.List;

public class DownloadOperations {

	/**
	 * Shared by every handler below; all reads and writes of this instance go through this
	 * session's DAOs.
	 */
	private DaoSession mDaoSession;

	private final Context context;

	/**
	 * The context is kept because every handler resolves its download directory through
	 * FileManager.getDirectory with it.
	 */
	public DownloadOperations(Context mContext) {
		this.context = mContext;
		DaoMaster daoMaster = MyApplication.getDaoMaster(context);
		mDaoSession = daoMaster.newSession();
	}

	/**
	 * @param downloadData the downloaded file whose path is stored in its table
	 */
	public void updateDatabase(DownloadData downloadData) {

		// Table names are matched exactly and case-sensitively, so the table name must not be
		// null. An unknown name, "html" or "RESOURCES_DATA" falls through without touching the
		// database.
		if (downloadData.getTableName().equals("FUN_FACTS_PAGE")) {

			// Fun-facts pages are keyed by both page and refuge id, and the original file URL is
			// needed to find the text to replace.
			updateGridImagesInFunFacts(downloadData.getPageId(),
					downloadData.getRefugeId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName(), downloadData.getFileUrl());

		} else if (downloadData.getTableName().equals(
				"INFORMATION_PATTERN")) {

			updateInformationPattern(downloadData.getPatternId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals(
				"FUN_FACTS_PATTERN")) {

			updateFunFactsPattern(downloadData.getPatternId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals(
				"OTHER_REFUGES")) {

			// Other refuges need both refuge and project ids, and the directory name decides which
			// image column receives the path.
			updateOtherRefugesTable(downloadData.getRefugeId(),
					downloadData.getProjectId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals(
				"FUTURE_REFUGES")) {

			updateFutureRefugesTable(downloadData.getRefugeId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals("BADGE")) {

			updateBadgeTable(downloadData.getBadgeId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals(
				"GAME_CLUES")) {

			// A clue is identified by its question id together with its clue id; neither alone is
			// used.
			updateGameCluesTable(downloadData.getQuestionId(),
					downloadData.getClueId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals("html")

		|| downloadData.getTableName().equals("RESOURCES_DATA")) {
			// nothing to update for these tables
		} else if (downloadData.getTableName().equals(
				"GAME_BASIC_DATA")) {

			updateGameBasicDataTable(downloadData.getRefugeId(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		} else if (downloadData.getTableName().equals("PROJECTS")) {

			// Project files go to ProjectOperations, which also receives the file URL.
			new ProjectOperations(context).updateTable(downloadData
					.getProjectId(), downloadData.getFileDirectoryName(),
					downloadData.getFileName(), downloadData.getFileUrl());

		} else if (downloadData.getTableName()
				.equals("MY_BIRDS")) {

			updateMyBirdsTable(downloadData.getRefugeId(),
					downloadData.getBirdName(),
					downloadData.getFileDirectoryName(),
					downloadData.getFileName());

		}

	}

	/**
	 * Method to update icon of my birds
	 * */

	private void updateMyBirdsTable(String refugeId, String birdName,
			String fileDirectoryName, String fileName) {

		MyBirdsDao daoObject = mDaoSession.getMyBirdsDao();
		QueryBuilder<MyBirds> qb = daoObject.queryBuilder();
		// The refuge id must parse as an int or NumberFormatException is thrown before any query
		// runs; the bird name must match exactly.
		qb.where(MyBirdsDao.Properties.RefugeId.eq(Integer.parseInt(refugeId)),
				MyBirdsDao.Properties.RefugeBirdName.eq(birdName));

		List<MyBirds> rows = qb.list();

		// Expects at least one matching row, because get(0) on an empty list throws
		// IndexOutOfBoundsException; only the first match is changed. For directory D and file
		// a.png the string passed to FileManager.getUri is D + File.separator + "a.png", e.g.
		// D/a.png on Android.
		rows.get(0).setRefugeBirdsIcon(
				FileManager.getUri(FileManager.getDirectory(context,
						fileDirectoryName).toString()
						+ File.separator + fileName));

		daoObject.updateDB(rows.get(0));

	}

	/**
	 * Method to update image url of future refuges
	 * */
	private void updateFutureRefugesTable(String refugeId,
			String fileDirectoryName, String fileName) {

		FutureRefugesDao daoObject = mDaoSession.getFutureRefugesDao();
		QueryBuilder<FutureRefuges> qb = daoObject.queryBuilder();
		qb.where(FutureRefugesDao.Properties.RefugeId.eq(Integer
				.parseInt(refugeId)));

		List<FutureRefuges> rows = qb.list();

		// Same one-row rule as above: the first future refuge with this id gets the thumbnail,
		// whatever its project.
		rows.get(0).setThumbImage(
				FileManager.getUri(FileManager.getDirectory(context,
						fileDirectoryName).toString()
						+ File.separator + fileName));

		daoObject.updateDB(rows.get(0));

	}

	/**
	 * Method to update image url of a badge
	 * */

	private void updateBadgeTable(String badgeId, String fileDirectoryName,
			String fileName) {

		BadgeDao daoObject = mDaoSession.getBadgeDao();
		QueryBuilder<Badge> qb = daoObject.queryBuilder();
		// Badge ids are parsed as long, unlike the int refuge ids used by the other lookups.
		qb.where(BadgeDao.Properties.BadgeId.eq(Long.parseLong(badgeId)));

		List<Badge> rows = qb.list();

		// An empty result throws here, so the badge row must already exist before its image
		// download finishes.
		rows.get(0).setBadgeImageUrl(
				FileManager.getUri(FileManager.getDirectory(context,
						fileDirectoryName).toString()
						+ File.separator + fileName));

		daoObject.update(rows.get(0));
	}

	/**
	 * Method to update image Url of a game clue
	 * */

	private void updateGameCluesTable(String questionId, String clueId,
			String fileDirectoryName, String fileName) {

		GameCluesDao daoObject = mDaoSession.getGameCluesDao();
		QueryBuilder<GameClues> qb = daoObject.queryBuilder();
		qb.where(GameCluesDao.Properties.QuestionId.eq(Integer
				.parseInt(questionId)), GameCluesDao.Properties.ClueId
				.eq(Long.parseLong(clueId)));

		List<GameClues> rows = qb.list();

		// Only the first clue matching both ids is updated; an empty result throws
		// IndexOutOfBoundsException.
		rows.get(0).setImageUrl(
				FileManager.getUri(FileManager.getDirectory(context,
						fileDirectoryName).toString()
						+ File.separator + fileName));

		daoObject.update(rows.get(0));

	}

	/**
	 * Method to update game path or final score images of game table
	 * */

	private void updateGameBasicDataTable(String refugeId,
			String fileDirectoryName, String fileName) {

		GameBasicDataDao daoObject = mDaoSession.getGameBasicDataDao();
		QueryBuilder<GameBasicData> qb = daoObject.queryBuilder();
		qb.where(GameBasicDataDao.Properties.RefugeId.eq(Long
				.parseLong(refugeId)));

		List<GameBasicData> rows = qb.list();

		// Only two directory names are recognised; any other name leaves the fields unchanged, but
		// the row is still written back below.
		if (fileDirectoryName.equals("csvFile")) {

			rows.get(0).setGamePath(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));

		} else if (fileDirectoryName
				.equals("finalScoreBackground")) {

			// The final-score background file is written into two columns, both holding the same
			// URI.
			rows.get(0).setFbBadgeBackground(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
			rows.get(0).setFinalScoreImageUrl(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
		}

		daoObject.update(rows.get(0));
	}

	/**
	 * Method to update image url of information pattern
	 * */

	private void updateInformationPattern(String patternId,
			String fileDirectoryName, String fileName) {

		InformationPatternDao daoObject = mDaoSession
				.getInformationPatternDao();
		QueryBuilder<InformationPattern> qb = daoObject.queryBuilder();
		qb.where(InformationPatternDao.Properties.PatternId.eq(Integer
				.parseInt(patternId)));

		List<InformationPattern> rows = qb.list();

		// Unlike most handlers, the pattern image is stored as a plain path string without
		// FileManager.getUri.
		rows.get(0).setImage(
				FileManager.getDirectory(context, fileDirectoryName).toString()
						+ File.separator + fileName);

		daoObject.update(rows.get(0));
	}

	/**
	 * Method to update image url of fun facts pattern
	 * */

	private void updateFunFactsPattern(String patternId,
			String fileDirectoryName, String fileName) {

		FunFactsPatternDao daoObject = mDaoSession.getFunFactsPatternDao();
		QueryBuilder<FunFactsPattern> qb = daoObject.queryBuilder();
		qb.where(FunFactsPatternDao.Properties.PatternId.eq(Integer
				.parseInt(patternId)));

		List<FunFactsPattern> rows = qb.list();

		// Stored as a raw path, like the information pattern above, not as a URI.
		rows.get(0).setImage(
				FileManager.getDirectory(context, fileDirectoryName).toString()
						+ File.separator + fileName);

		daoObject.update(rows.get(0));
	}

	/**
	 * Method to update other refuges
	 * */

	private void updateOtherRefugesTable(String refugeId, String projectId,
			String fileDirectoryName, String fileName) {

		OtherRefugesDao daoObject = mDaoSession.getOtherRefugesDao();
		QueryBuilder<OtherRefuges> qb = daoObject.queryBuilder();
		qb.where(OtherRefugesDao.Properties.RefugeId.eq(Integer
				.parseInt(refugeId)), OtherRefugesDao.Properties.ProjectId
				.eq(Integer.parseInt(projectId)));

		List<OtherRefuges> rows = qb.list();

		// Each of the five directory names maps to exactly one column; an unmatched name still
		// rewrites the row unchanged.
		if (fileDirectoryName.equals("OtherBackgroundImages")) {
			rows.get(0).setBackground(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
		} else if (fileDirectoryName.equals("OtherBigImages")) {
			rows.get(0).setSplashImage(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
		} else if (fileDirectoryName.equals("OtherIntermediateImages")) {
			rows.get(0).setGameImage(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
		} else if (fileDirectoryName.equals("OtherNormalImages")) {
			rows.get(0).setImageUrl(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
		} else if (fileDirectoryName.equals("OtherThumbnailImages")) {
			rows.get(0).setThumbImage(
					FileManager.getUri(FileManager.getDirectory(context,
							fileDirectoryName).toString()
							+ File.separator + fileName));
		}
		daoObject.updateDB(rows.get(0));
	}

	/**
	 * Method to replace the remote image url in the grid of a fun facts page
	 * with the local file path
	 * */

	private void updateGridImagesInFunFacts(String pageId, String refugeId,
			String fileDirectoryName, String fileName, String fileUrl) {

		FunFactsPageDao daoObject = mDaoSession.getFunFactsPageDao();
		QueryBuilder<FunFactsPage> qb = daoObject.queryBuilder();
		qb.where(FunFactsPageDao.Properties.PageId.eq(Integer
				.parseInt(pageId)), FunFactsPageDao.Properties.RefugeId.eq(Integer
				.parseInt(refugeId)));

		List<FunFactsPage> rows = qb.list();

		// The only handler that tolerates no match: an empty result skips the update instead of
		// throwing.
		if (rows.size() > 0) {
			String gridTag = rows.get(0).getGrid();

			// String.replace swaps every occurrence of fileUrl in the grid text, so a URL that
			// appears twice is replaced twice. The directory is appended through its toString(). A
			// null grid or null fileUrl throws NullPointerException.
			gridTag = gridTag.replace(
					fileUrl,
					FileManager.getDirectory(context, fileDirectoryName)
							+ File.separator + fileName);
			rows.get(0).setGrid(gridTag);
			daoObject.update(rows.get(0));
		}
	}
}
