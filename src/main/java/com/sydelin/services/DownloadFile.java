/*
 * Downloads one URL to a file on a background thread and reports the outcome to a listener. A
 * partial wake lock is taken before the work starts and released after the result is delivered, so
 * the CPU keeps running while the screen may be off. doInBackground connects, rejects any reply
 * that is not 200, checks free space, replaces any existing file, then streams the body to disk.
 * It returns null on success and an error text otherwise, and that value reaches DownloadListener
 * on the main thread.
 */
package com.sydelin.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.sydelin.R;
import com.sydelin.utils.FileManager;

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

/**
 * Creates a background thread to download file
 */
public class DownloadFile extends AsyncTask<String, Void, String> {

    // timeouts for connecting to the server and reading the file
    private final int DOWNLOAD_CONNECTION_TIMEOUT = 12000;
    private final int DOWNLOAD_READ_TIMEOUT = 12000;
    private Context context;
    /**
     * One copy buffer is reused for every read, so memory use stays at 8 KB per chunk whatever the
     * file size.
     */
    private byte data[] = new byte[8192];
    private DownloadListener downloadListener;
    private PowerManager.WakeLock mWakeLock;


    public DownloadFile(Context context, DownloadListener downloadListener) {

        this.downloadListener = downloadListener;
        this.context = context;

    }

    @Override
    protected void onPreExecute() {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // PARTIAL_WAKE_LOCK keeps the CPU on but not the screen. The class name is used as the
        // lock's tag.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        // Expects at least three arguments in the order directory, file name, URL. With fewer
        // arguments this throws ArrayIndexOutOfBoundsException before any connection is made.
        String receivedFilePath = params[0];
        String receivedFileName = params[1];
        String receivedFileUrl = params[2];
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        // Stays null unless a step fails, and that null is what tells the listener the download
        // succeeded.
        String response = null;
        URL url;
        String fileName, filePath;
        File newDirectory;

        try {

            url = new URL(receivedFileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(DOWNLOAD_CONNECTION_TIMEOUT);
            connection.setReadTimeout(DOWNLOAD_READ_TIMEOUT);
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

                // A missing file, for example, yields "404 Not Found", and nothing is created on
                // disk.
                response = connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            } else {

                // Before downloading, check available space in device
                if (!FileManager.isSpaceToWriteFileSufficient(connection.getContentLength())) {

                    response = context.getString(R.string.no_sufficient_memory);

                } else {

                    // Create new directory
                    newDirectory = new File(receivedFilePath);

                    if (!newDirectory.isDirectory()) {

                        newDirectory.mkdirs();
                    }

                    fileName = receivedFileName;

                    filePath = newDirectory.toString() + File.separator + fileName;

                    // check whether the file exists or not
                    if (FileManager.checkIfFileExists(context, filePath)) {

                        File file = new File(filePath);
                        file.delete();
                    }

                    // download the file
                    inputStream = new BufferedInputStream(connection.getInputStream());
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath));


                    int count;
                    // read returns -1 at the end of the stream. Only the bytes actually read are
                    // written, because the last chunk usually fills less than the whole buffer.
                    while ((count = inputStream.read(data)) != -1) {

                        bufferedOutputStream.write(data, 0, count);

                    }
                }
            }

        } catch (SocketTimeoutException e) {

            // The three specific catches must come before IOException, which is their superclass.
            // Each one passes the exception message to the listener as the error text.
            response = e.getMessage();
        } catch (FileNotFoundException e) {

            response = e.getMessage();

        } catch (MalformedURLException e) {

            response = e.getMessage();

        } catch (IOException e) {

            response = e.getMessage();

        } finally {

            try {

                // The output stream is closed first so its last buffered bytes are flushed to the
                // file. Errors while closing are ignored and do not change the result.
                if (bufferedOutputStream != null) {

                    bufferedOutputStream.close();

                }

                if (inputStream != null) {

                    inputStream.close();
                }
            } catch (IOException ignored) {

            }

            if (connection != null) {

                // disconnect the connection
                connection.disconnect();

            }
        }

        return response;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Runs on the main thread after doInBackground returns, releasing the lock taken in
        // onPreExecute before the listener is called.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        downloadListener.onDownloadCompleted(result);
    }

    /**
     * Receives null when the file was saved, or a status line or exception message when it was
     * not.
     */
    public interface DownloadListener {

        void onDownloadCompleted(String response);
    }


}
