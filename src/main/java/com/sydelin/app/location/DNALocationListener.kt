/*
 * Reacts to location fixes that come from the fused provider's last known location at construction
 * and from the updates that startLocationUpdates registers. Each fix is saved as lastLocation and
 * passed to checkRadius. If the fix is accurate enough, no data download is running and the user
 * is marked as in a refuge, the fix goes to the activity's game path and may unlock a question
 * with a sound and a full-screen toast. Each fix then updates the in-site flag of every blue goose
 * site, based on its distance and radius. The decisions rely on flags shared through
 * PreferencesManager and MainActivity, and withLastLocation replays the saved fix through the same
 * path.
 */
package com.sydelin.app.location

import android.content.pm.PackageManager
import android.location.Location
import android.media.MediaPlayer
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.sydelin.R
import com.sydelin.app.MyApplication
import com.sydelin.db.dao.BlueGooseSites
import com.sydelin.db.dao.BlueGooseSitesDao
import com.sydelin.db.dao.LocationList
import com.sydelin.db.dao.LocationListDao
import com.sydelin.db.operations.BlueGooseSitesOperations
import com.sydelin.db.operations.OtherRefugesOperations
import com.sydelin.ui.activities.MainActivity
import com.sydelin.utils.CheckRadius
import com.sydelin.utils.Constants
import com.sydelin.utils.PreferencesManager
import com.facebook.FacebookSdk
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import java.io.IOException

class DNALocationListener(private val checkRadius: CheckRadius,
                          private val otherRefugesOperations: OtherRefugesOperations,
                          private val preferencesManager: PreferencesManager,
                           private val blueGooseSitesOperations: BlueGooseSitesOperations,
                           private val mainActivity: MainActivity) : LocationListener {

    /**
     * Reset to 0 for each checkIfInSites call and then lowered to the smallest site distance
     * found, so 0 means no site has been measured yet.
     */
    private var mNearestSiteDistance: Float = 0.0f
    /**
     * How long, in milliseconds, the unlock toast stays up before it is cancelled and the continue
     * flag is set.
     */
    private val TOAST_DELAY_MILLIS = 2000
    /**
     * The latest non-null fix that passed the permission check, including fixes rejected later as
     * too inaccurate.
     */
    var lastLocation: Location? = null
    /**
     * One player shared by every playAudio call.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * The last known fix is requested only with permission and arrives asynchronously;
     * onLocationChanged ignores it if it is null.
     */
    init {
        if (hasLocationPermission()) {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mainActivity)
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? -> onLocationChanged(location) }
        }
    }

    /**
     * Does nothing until a fix has been saved, because onLocationChanged returns on null.
     */
    fun withLastLocation() {
        onLocationChanged(lastLocation)
    }

    override fun onLocationChanged(location: Location?) {
        if (!hasLocationPermission()) return
        if (location == null) return

        // The fix is saved and the radius check runs before any accuracy filtering.
        lastLocation = location;
        checkRadius.checkRadius(location)

        // Location accuracy is a radius in meters, so smaller is better. A fix at or above the
        // limit skips the game logic but still reaches checkIfInSites.
        if (location.accuracy < Constants.LOCATION_ACCURACY) {
            if (!preferencesManager.isDataDownloading) {
                // The refuge flag is stored as a string and must equal "true", and refuge data
                // must also be present.
                if(preferencesManager.isInRefuge.equals("true") && otherRefugesOperations.getInRefugeData(true, true, true) !=null) {
                    if (mainActivity.mLocationToGamePath != null) {
                        val isMainActivityVisible = MainActivity.isMainActivityVisible()
                        if (isMainActivityVisible) {
                            mainActivity.mLocationToGamePath?.onLocationUpdated(location)
                        }
                    }
                    val isGameStarted = preferencesManager.isGameStarted
                    // Unlocking needs a started game that is not restarting and has its game data
                    // loaded.
                    if (isGameStarted && !MainActivity.isGameInRestartMode() && !mainActivity.isGameDataArrayNull()) {
                        val fragmentManager = mainActivity.supportFragmentManager
                        // With an empty back stack, no unlock is tried.
                        if (fragmentManager.backStackEntryCount > 0) {
                            val entry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                            val entryName = entry.name
                            // On the game, clue and answer screens, an unlock is tried only while
                            // the activity is hidden. Any other top entry always tries.
                            if (entryName == "GameScreenFragment" || entryName == "ClueScreenFragment" || entryName == "CorrectAnswerFragment" || entryName == "WrongAnswerFragment") {
                                val isMainActivityVisible = MainActivity.isMainActivityVisible()
                                if (!isMainActivityVisible)
                                showQuestionUnlockedToast(location)
                            } else {
                                showQuestionUnlockedToast(location)
                            }
                        }
                    }
                }

            }
        }
        // Runs for every permitted non-null fix, even one that failed the accuracy or refuge
        // checks.
        checkIfInSites(location)
    }
    private fun hasLocationPermission(): Boolean {
        val fineLocationGranted = ContextCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseLocationGranted = ContextCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Either fine or coarse is enough here, as startLocationUpdates also checks that at
        // least one is granted.
        return fineLocationGranted || coarseLocationGranted
    }

    /**
     * Runs over the unanswered locations. The first within 25 of the fix unlocks, unless the stored
     * current question is itself within 25.
     */
    private fun showQuestionUnlockedToast(location: Location) {
        val daoSession = MyApplication.getDaoMaster().newSession()
        val locationListDao = daoSession!!.locationListDao
        // Only unanswered entries are considered, because false is matched against IsAnswered.
        val locationListData = getLocationListData(locationListDao, false)
        val storedQuestionId = preferencesManager.currentUnlockedQuestionId
        // While the fix stays within 25 of the stored question, the method returns early, so no
        // other nearby question can replace it.
        if (storedQuestionId != null && locationListData.any { it.uniqueId == storedQuestionId &&
                        MyApplication.getDistance(location.latitude, location.longitude,
                                it.latitude.toDouble(), it.longitude.toDouble()) < 25.0f }) return
        // Entries are checked in query order, and the first qualifying one that is shown ends the
        // scan.
        for(i in 0 until locationListData.size) {
            val distanceInKm = MyApplication.getDistance(location.latitude, location.longitude,
                    locationListData[i].latitude.toDouble(), locationListData[i].longitude.toDouble())
            if(distanceInKm < 25.0f) {
                val currentQuestionId = preferencesManager.currentUnlockedQuestionId
                val locationListId = locationListData[i].uniqueId
                if (currentQuestionId == null || currentQuestionId != locationListId) {
                    val isMainActivityVisible = MainActivity.isMainActivityVisible()
                    // When the activity is hidden, it is only brought forward and the scan
                    // continues without recording anything, so a later fix performs the unlock.
                    if (isMainActivityVisible) {
                        val inflater = mainActivity.layoutInflater
                        val layout = inflater.inflate(R.layout.question_unlock_toast, mainActivity.findViewById<ViewGroup>(R.id.questionUnlock_layout_root))
                        if (preferencesManager.soundEffect) playAudio("UnlockSoundfreesfx.mp3")
                        val toast = Toast(FacebookSdk.getApplicationContext())
                        toast.setGravity(Gravity.FILL, 0, 0)
                        toast.duration = Toast.LENGTH_LONG
                        toast.view = layout
                        // Clue usage, clue score and the clue pager are reset for the new question
                        // before the toast appears.
                        preferencesManager.updateGameUsedClues(0)
                        preferencesManager.updateCluesScore(0)
                        mainActivity.setIsClueOpened(false)
                        mainActivity.setClueViewPagerPosition(0)
                        toast.show()
                        // Uses the current thread's looper; after 2000 ms the toast is cancelled
                        // and the continue flag is set.
                        Handler().postDelayed({
                            toast.cancel()
                            preferencesManager.updateGameContinueFlag(true)
                        }, TOAST_DELAY_MILLIS.toLong())

                        // Saving the id makes the check above skip this location on later fixes.
                        preferencesManager.currentUnlockedQuestionId = locationListData[i].uniqueId
                        return
                    } else {
                        mainActivity.makeActivityVisible()
                    }
                }
            }
        }
    }

    /**
     * The one MediaPlayer is reused: a playing sound is stopped and the player reset before a new
     * source is loaded.
     */
    private fun playAudio(audioFileName: String) {
        // Argument, state and I/O errors are only printed, so a failed sound leaves the unlock
        // unaffected.
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            // reset returns the player to its idle state, which setDataSource needs whether or not
            // a sound was playing.
            mediaPlayer.reset()
            // The sound is read from the app's assets; the descriptor is closed once the player
            // has taken its range.
            val afd = mainActivity.assets.openFd(audioFileName)
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mediaPlayer.isLooping = false
            mediaPlayer.setVolume(10f, 10f)
            mediaPlayer.prepare()
            mediaPlayer.setOnPreparedListener { mp -> mp.start() }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * A null isShowed returns every row; otherwise only rows whose IsAnswered equals it are
     * returned.
     */
    private fun getLocationListData(locationListDao: LocationListDao, isShowed: Boolean?): List<LocationList> {
        val qb = locationListDao.queryBuilder()
        if (isShowed != null) qb.where(LocationListDao.Properties.IsAnswered.eq(isShowed))
        return qb.list()
    }

    fun checkIfInSites(location: Location?) {
        val blueGooseSites = blueGooseSitesOperations.allBlueGooseSites
        mNearestSiteDistance = 0.0f
        // A null or empty site list changes nothing and skips checkOutCurrentSite.
        if (blueGooseSites != null && blueGooseSites.size > 0) {
            (0 until blueGooseSites.size).forEach { i ->
                val blueGooseSitesData = blueGooseSites[i]
                // The location must be non-null whenever sites exist, or the !! throws.
                updateVisitedValueInDB(blueGooseSitesData, location!!)
            }
            // Called once, after every site's flag has been written.
            mainActivity.checkOutCurrentSite()
        }
    }

    private fun updateVisitedValueInDB(blueGooseSites: BlueGooseSites, locationForSite: Location) {
        val distanceFromSite = MyApplication.getDistance(locationForSite.latitude, locationForSite.longitude,
                blueGooseSites.latitude.toDouble(), blueGooseSites.longitude.toDouble())
        // For distances 40, 12 and 30 in turn, the nearest value goes 40, then 12, and stays 12.
        if (mNearestSiteDistance == 0.0f) {
            mNearestSiteDistance = distanceFromSite
        } else if (mNearestSiteDistance > distanceFromSite) {
            mNearestSiteDistance = distanceFromSite
        }
        // Distance is compared with the radius after toInt, and equality counts as inside;
        // distance 50.0 with radius 50 is inside.
        if (distanceFromSite <= (blueGooseSites.radius).toInt()) {
            // The flag is a "true"/"false" string, and it is written true only when the site
            // changes from outside to inside.
            if (blueGooseSites.isInSite == "false") {
                val sId = blueGooseSites.siteId
                blueGooseSitesOperations.changeIsInRefugeValue(sId, true, BlueGooseSitesDao.Properties.IsInSite)

            }
        } else if (blueGooseSites.isInSite == "true") {
            val sId = blueGooseSites.siteId
            blueGooseSitesOperations.changeIsInRefugeValue(sId, false, BlueGooseSitesDao.Properties.IsInSite)
        }
        // Every site outside its radius gets false written, whatever the flag held before.
        if (distanceFromSite > (blueGooseSites.radius).toInt()) {
            val sId = blueGooseSites.siteId
            blueGooseSitesOperations.changeIsInRefugeValue(sId, false, BlueGooseSitesDao.Properties.IsInSite)
        }
    }

    /**
     * Without permission nothing is registered. Otherwise this listener receives updates for the
     * given request through the given client.
     */
    fun startLocationUpdates(mGoogleApiClient: GoogleApiClient, mLocationRequest: LocationRequest) {
        if (!hasLocationPermission()) {
            return
        }
        if (ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)

    }

    /**
     * Must be given the same client used in startLocationUpdates for this listener to be removed.
     */
    fun stopLocationUpdates(mGoogleApiClient: GoogleApiClient) {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
    }

}
