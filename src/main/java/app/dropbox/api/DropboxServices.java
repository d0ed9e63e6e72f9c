/*
 * Wraps one raw Dropbox client and builds the auth, files, users, sharing and team request groups
 * on it once, in the constructor, so all of them send through the same client. The constructor is
 * protected: a subclass picks the transport by handing in its own DbxRawClientV2. auth() and
 * files() return the same instances on every call.
 */
package app.dropbox.api;

import com.dropbox.core.v2.DbxRawClientV2;
import com.dropbox.core.v2.auth.DbxUserAuthRequests;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.sharing.DbxUserSharingRequests;
import com.dropbox.core.v2.team.DbxTeamTeamRequests;
import com.dropbox.core.v2.users.DbxUserUsersRequests;

public class DropboxServices {

    /**
     * Protected so subclasses can reach the raw client that every request group was built on.
     */
    protected final DbxRawClientV2 client;

    private final DbxUserAuthRequests authRequests;
    private final DbxUserFilesRequests filesRequests;
    private final DbxUserUsersRequests usersRequests;
    private final DbxUserSharingRequests sharingRequests;
    private final DbxTeamTeamRequests teamRequests;

    /**
     * The client must be fully set up before this runs, because each request group captures it
     * immediately.
     */
    protected DropboxServices(DbxRawClientV2 client) {
        this.client = client;

        authRequests = new DbxUserAuthRequests(client);
        filesRequests = new DbxUserFilesRequests(client);
        usersRequests = new DbxUserUsersRequests(client);
        sharingRequests = new DbxUserSharingRequests(client);
        teamRequests = new DbxTeamTeamRequests(client);
    }

    public DbxUserAuthRequests auth() {
        return authRequests;
    }

    public DbxUserFilesRequests files() {
        return filesRequests;
    }

}
