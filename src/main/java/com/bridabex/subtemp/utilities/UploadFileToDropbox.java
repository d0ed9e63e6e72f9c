/*
 * Uploads a local file to a Dropbox path on a background thread and hands an integer result code
 * to an optional listener on the UI thread. doInBackground registers a Realm under the worker
 * thread's id and reads the stored access token. It opens the local file, then either uploads
 * straight away or first asks Dropbox whether the remote path already exists. A finally block
 * closes and unregisters the Realm and closes the stream on every exit path. Set the listener
 * before execute so onPostExecute can deliver the code.
 */
package com.bridabex.subtemp.utilities;

import android.content.Context;
import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.GetMetadataErrorException;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.WriteMode;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.services.Diagnostics;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.dropbox.api.DropboxTokenClient;

public class UploadFileToDropbox extends AsyncTask<Void, Void, Integer> {

    private Context context;
    private String path;
    private String fullPath;
    private boolean replace;
    private UploadListener listener;

    /**
     * Result codes returned by doInBackground and passed unchanged to the listener.
     */
    public static final int DROPBOX_FILE_EXIST = 2;
    public static final int DROPBOX_UPLOAD_SUCCESS = 1;
    public static final int DROPBOX_UPLOAD_ERROR = 3;

    public interface UploadListener {
        public void onUploadFinished(int result);
    }

    /**
     * path is the remote Dropbox path used for metadata and upload; fullPath is the local file
     * that is read.
     */
    public UploadFileToDropbox(Context context, String path, String fullPath, boolean replace) {
        this.path = path;
        this.fullPath = fullPath;
        this.context = context;
        this.replace = replace;
    }

    /**
     * Always requests OVERWRITE mode, so when replace is true an existing remote file at path is
     * replaced.
     */
    private void uploadFile(FileInputStream inputStream, DropboxTokenClient dbxClient) throws DbxException, IOException {
        UploadBuilder uploadBuilder = dbxClient.files().uploadBuilder(path);
        uploadBuilder.withMode(WriteMode.OVERWRITE);
        FileMetadata metadata = uploadBuilder.uploadAndFinish(inputStream);
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Realm defaultInstance = null;
        FileInputStream inputStream = null;

        try {
            // Realms are thread specific; register this one under the current thread
            defaultInstance = Realm.getDefaultInstance();
            // Keyed by thread id; the finally block removes this same entry once the Realm is
            // closed.
            SubWayApplication.threadedRealms.put(Thread.currentThread().getId(), defaultInstance);

            File file = new File(fullPath);
            UserDefaultsHelper helper = UserDefaultsHelper.getInstance(context);
            String accessToken = helper.dropboxAccessToken();
            inputStream = new FileInputStream(file);

            // With no stored token the task returns an error code, and the finally block still
            // closes the opened stream.
            if (accessToken != null) {
                DropboxTokenClient client = DropboxClientFactory.Companion.init(accessToken);

                if (replace) {
                    // Directly upload file
                    uploadFile(inputStream, client);
                    return DROPBOX_UPLOAD_SUCCESS;
                } else {
                    // Check if file is already exists
                    try {
                        client.files().getMetadata(path);
                        // A non-null name means the remote path already holds an entry, so nothing
                        // is uploaded.
                        if (client.files().getMetadata(path).getName() != null) {
                            ZYLog.log("File already exists on dropbox");
                            return DROPBOX_FILE_EXIST;
                        }
                    } catch (GetMetadataErrorException e) {
                        // Only a path not-found error leads to an upload; any other metadata error
                        // drops through to the breadcrumb and an error code.
                        if (e.errorValue.isPath()) {
                            if (e.errorValue.getPathValue().isNotFound()) {
                                uploadFile(inputStream, client);
                                ZYLog.log("File uploaded to dropbox");
                                return DROPBOX_UPLOAD_SUCCESS;
                            }
                        }
                    }
                    // Save to breadcrumbs
                    Diagnostics.leaveBreadcrumb("Saved dro: %s", path);
                    return DROPBOX_UPLOAD_ERROR;
                }
            } else {
                return DROPBOX_UPLOAD_ERROR;
            }
        } catch (DbxException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs after every return in the try block, so each result path releases the thread's
            // Realm and its map entry.
            if (defaultInstance != null && !defaultInstance.isClosed()) {
                // Close the realm
                defaultInstance.close();
                // Remove the realm registered for this thread
                SubWayApplication.threadedRealms.remove(Thread.currentThread().getId());
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return DROPBOX_UPLOAD_ERROR;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // onPostExecute runs on the UI thread; when no listener was set, the result is dropped.
        if (listener != null) {
            listener.onUploadFinished(result);
        }
    }
}
