/*
 * Builds a Dropbox API client that signs every request with one fixed access token. The public
 * constructors wrap the token in a private transport, a DbxRawClientV2 subclass, and pass it to
 * DropboxServices, which builds the request groups on it. The transport puts the token in each
 * request's auth header and reports that no refresh is possible or needed. When the SDK asks for a
 * copy scoped to another path root, the transport builds a new one with the same config, token and
 * host.
 */
package app.dropbox.api;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.DbxRequestUtil;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.oauth.DbxRefreshResult;
import com.dropbox.core.v2.DbxRawClientV2;
import com.dropbox.core.v2.common.PathRoot;

import java.util.List;

public class DropboxTokenClient extends DropboxServices {

    public DropboxTokenClient(DbxRequestConfig clientConfig, String accessToken) {
        // Uses DbxHost.DEFAULT as the host when the caller gives none.
        this(clientConfig, accessToken, DbxHost.DEFAULT);
    }

    /**
     * Despite its name, the third parameter is the DbxHost the transport sends requests to.
     */
    public DropboxTokenClient(DbxRequestConfig clientConfig, String accessToken, DbxHost requestConfig) {
        super(new TokenTransport(clientConfig, accessToken, requestConfig));
    }

    private static final class TokenTransport extends DbxRawClientV2 {
        private final String accessToken;

        public TokenTransport(DbxRequestConfig clientConfig, String accessToken, DbxHost requestConfig) {
            // Starts with a null path root, so requests carry no path root until withPathRoot
            // makes a scoped copy.
            this(clientConfig, accessToken, requestConfig, null);
        }

        private TokenTransport(DbxRequestConfig clientConfig, String accessToken, DbxHost requestConfig, PathRoot pathRoot) {
            // The check below can only run after super, because Java requires the super call
            // first. A null token still fails here with a NullPointerException named
            // "accessToken", not later on the first request.
            super(clientConfig, requestConfig, null, pathRoot);
            if (accessToken == null) {
                throw new NullPointerException("accessToken");
            }

            this.accessToken = accessToken;
        }

        @Override
        protected void addAuthHeaders(List<HttpRequestor.Header> headers) {
            DbxRequestUtil.addAuthHeader(headers, accessToken);
        }

        /**
         * The token is fixed, so there is nothing to refresh.
         */
        @Override
        public DbxRefreshResult refreshAccessToken() {
            return null;
        }

        @Override
        protected boolean canRefreshAccessToken() {
            // With no refresh token held, this reports that a refresh can never be done.
            return false;
        }

        @Override
        protected boolean needsRefreshAccessToken() {
            return false;
        }

        @Override
        protected DbxRawClientV2 withPathRoot(PathRoot pathRoot) {
            // The copy keeps the same token, config and host, so the scoped client authenticates
            // exactly like this one.
            return new TokenTransport(getRequestConfig(), accessToken, getHost(), pathRoot);
        }
    }
}
