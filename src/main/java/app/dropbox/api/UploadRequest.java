/*
 * Base for uploads: a subclass opens a DbxUploader in start(), and uploadAndFinish opens one and
 * streams the whole input through it.
 */
package app.dropbox.api;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxUploader;

import java.io.IOException;
import java.io.InputStream;

public abstract class UploadRequest<R, E, X extends DbxApiException> {

    public R uploadAndFinish(InputStream input) throws X, DbxException, IOException {
        DbxUploader<R, E, X> uploader = start();
        // Each call starts a fresh uploader, so one request object can upload several times.
        return uploader.uploadAndFinish(input);
    }

    public abstract DbxUploader<R, E, X> start() throws DbxException;

}
