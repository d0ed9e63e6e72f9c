package app.dropbox.api;

import com.dropbox.core.v2.auth.DbxUserAuthRequests;
import com.dropbox.core.v2.files.DbxUserFilesRequests;

import sharing.SharingRequests;
import team.TeamRequests;
import users.UsersRequests;

/**
 * Groups the request namespaces. All of them share the single client passed in, so they use the
 * same transport, host and auth headers.
 */
public class DropboxServices {

    protected final RawApiClient client;

    private final DbxUserAuthRequests authRequests;
    private final DbxUserFilesRequests filesRequests;
    private final UsersRequests usersRequests;
    private final SharingRequests sharingRequests;
    private final TeamRequests teamRequests;

    /**
     * Every namespace object is built once, up front. The getters then return the same instance on
     * each call.
     */
    protected DropboxServices(RawApiClient client) {
        this.client = client;

        authRequests = new DbxUserAuthRequests(client);
        filesRequests = new DbxUserFilesRequests(client);
        usersRequests = new UsersRequests(client);
        sharingRequests = new SharingRequests(client);
        teamRequests = new TeamRequests(client);
    }

    public DbxUserAuthRequests auth() {
        return authRequests;
    }

    public DbxUserFilesRequests files() {
        return filesRequests;
    }

}
