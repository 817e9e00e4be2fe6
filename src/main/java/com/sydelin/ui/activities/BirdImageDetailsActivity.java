/*
 * Shows one saved bird record as a picture, a location name and the date and time it was created.
 * onCreate runs three steps in order: it binds the views, reads the intent extras and loads the
 * matching record, then fills the views with setData. The record, the site row and the ids set by
 * getBirdImageDetails are the shared state that setData reads, so setData has to come last. The
 * isBlueGoose flag decides whether the record is found by refuge id or by blue goose site id, each
 * together with the bird name.
 */
package com.sydelin.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.BlueGooseSites;
import com.sydelin.db.dao.MyBirds;
import com.sydelin.db.dao.MyBirdsDao;
import com.sydelin.db.dao.OtherRefuges;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.utils.Constants;
import com.sydelin.utils.FileManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BirdImageDetailsActivity extends AppCompatActivity {

    private ImageView birdImageView;
    private ImageButton closeDetailsImageView;
    private TextView locationTextView, dateTextView, timeTextView;

    /**
     * Both ids stay 0 when their extras are absent.
     */
    private int refugeId, blueGooseId ;
    /**
     * isBlueGoose is expected to be "0" or "1". With any other string no query filter is applied
     * and myBird stays null, so setData fills nothing.
     */
    private String birdName, isBlueGoose;
    /**
     * Holds the first matching row. It stays null when nothing matches, and setData then leaves
     * every view empty.
     */
    private MyBirds myBird;
    private BlueGooseSites blueGooseSites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bird_image_details);
        MyApplication.getInstance().setCurrentActivityContext(this);

        initializeViews();
        getBirdImageDetails();

        // Runs last because it reads myBird, blueGooseSites and the ids set by the call above.
        setData();
    }


    private void initializeViews()
    {
        birdImageView = (ImageView) findViewById(R.id.bird_image_imageView);
        closeDetailsImageView = (ImageButton) findViewById(R.id.bird_image_close_image_button);
        // The close button acts exactly like the back key.
        closeDetailsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        locationTextView = (TextView) findViewById(R.id.bird_image_details_location_textView);
        dateTextView = (TextView) findViewById(R.id.bird_image_details_date_textView);
        timeTextView = (TextView) findViewById(R.id.bird_image_details_time_textView);
    }

    private void getBirdImageDetails()
    {
        if (getIntent() != null)
        {
            Intent intent = getIntent();
            // Each extra is read only when it is present, so a missing extra keeps the field
            // default: 0 for the ids, null for the strings.
            if (intent.hasExtra("refugeId"))
            {
                refugeId = getIntent().getIntExtra("refugeId", 0);
            }

            if (intent.hasExtra("blueGooseSiteId"))
            {
                blueGooseId = getIntent().getIntExtra("blueGooseSiteId", 0);
            }


            if (intent.hasExtra("birdName"))
            {
                birdName = getIntent().getStringExtra("birdName");
            }

            if (intent.hasExtra("isBlueGoose"))
            {
                isBlueGoose = getIntent().getStringExtra("isBlueGoose");
            }

        }

        // Every call opens a fresh DAO session and builds a new query from it.
        QueryBuilder<MyBirds> myBirdsQueryBuilder = MyApplication.getDaoMaster(this).newSession().getMyBirdsDao().queryBuilder();

        if (isBlueGoose.equals("0"))
        {
            // greenDAO joins the conditions of one where call with AND, so both the refuge id and
            // the bird name must match. Only the first row of the result is kept.
            myBirdsQueryBuilder.where(MyBirdsDao.Properties.RefugeId.eq(refugeId), MyBirdsDao.Properties.RefugeBirdName.eq(birdName)) ;
            List<MyBirds> myBirdsList = myBirdsQueryBuilder.list() ;
            if (myBirdsList.size() > 0)
            {
                myBird = myBirdsList.get(0) ;
            }
        }
        else if (isBlueGoose.equals("1"))
        {
            myBirdsQueryBuilder.where(MyBirdsDao.Properties.BlueGooseId.eq(blueGooseId), MyBirdsDao.Properties.RefugeBirdName.eq(birdName)) ;
            List<MyBirds> myBirdsList = myBirdsQueryBuilder.list() ;
            if (myBirdsList.size() > 0)
            {
                myBird = myBirdsList.get(0) ;
            }

            // The site row is loaded only in this branch; setData reads its name as the location.
            BlueGooseSitesOperations blueGooseSitesOperations  = new BlueGooseSitesOperations(this) ;
            blueGooseSites = blueGooseSitesOperations.getInSitesData(blueGooseId) ;
        }

    }


    private void setData()
    {
        if (myBird != null)
        {
            // An icon value starting with "http" is treated as a remote URL and handed to the
            // app's image loader. Any other value is treated as a local URI, turned into a file
            // path and decoded here.
            if (myBird.getRefugeBirdsIcon().startsWith("http"))
            {
                MyApplication.getInstance().loadImage(birdImageView, myBird.getRefugeBirdsIcon());
            }
            else
            {
                Bitmap bitmap = BitmapFactory.decodeFile(FileManager.getPathFromUri(myBird.getRefugeBirdsIcon()));
                birdImageView.setImageBitmap(bitmap);
            }


            OtherRefugesOperations otherRefugesOperations = new OtherRefugesOperations(this) ;
            // The refuge row is fetched under the default project in both branches, but its name
            // is used only when isBlueGoose is "0".
            OtherRefuges otherRefuges = otherRefugesOperations.getRefugeData(refugeId, Constants.DEFAULT_PROJECT_ID) ;

            if (isBlueGoose.equals("0"))
            {
                locationTextView.setText(otherRefuges.getName());
            }
            else
            {
                locationTextView.setText(blueGooseSites.getName()) ;
            }


            // Date formatting
           SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The stored timestamp is read as wall time at GMT+05:30. The formatters below use the
            // device's default zone, so on a device set to UTC a stored 12:00:00 shows as 06.30
            // AM.
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

            Date date = null;
            try {
                date = sdf1.parse(myBird.getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }

           // Uses the LONG date style of the device locale.
           String dateStr1 = DateFormat.getDateInstance(DateFormat.LONG).format(date);
            // The pattern gives a 12-hour clock with a dot separator and an AM/PM marker, so 18:05
            // shows as 06.05 PM.
            String dateStr2 =   new SimpleDateFormat("hh.mm aa").format(date).toString();

            dateTextView.setText(dateStr1);
            timeTextView.setText(dateStr2);
        }
    }
}
