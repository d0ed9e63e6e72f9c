package io.realm;

public interface m0_2 {
    /**
     * A cancellable handle whose state can be checked with isCancelled.
     */
    void cancel();

    boolean isCancelled();
}
