package com.bridabex.subtemp.services;

/**
 * Callback types of the REST service calls: each call reports once, with its result or its error
 * (one of them null).
 */
public class RestServiceClient {

    public abstract static class CompletionHandler {
        public abstract void callback(Object result, Object error);
    }

    /** Typed form: the parsed result, or the error. */
    public abstract static class GCompletionHandler<T> {
        public abstract void callback(T result, Object error);
    }

    /** Reports any number of values (for example a result and then an error). */
    public abstract static class CompletionHandlerDynamicParams {
        public abstract void callback(Object... params);
    }
}
