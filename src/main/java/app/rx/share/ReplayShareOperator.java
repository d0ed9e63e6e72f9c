/*
 * apply stores each upstream value in a ValueHolder before share() multicasts it, and returns a
 * ShareObservable over that shared stream. Each subscriber is wrapped in a ShareSubscriber that
 * forwards every signal. Right after onSubscribe, it also sends the holder's current value if one
 * has been stored. The holder is made once per apply call, so all subscribers to one returned
 * Observable see the same stored value, while separate apply calls keep separate values.
 */
package app.rx.share;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shares the upstream and hands the latest value seen so far to every new subscriber.
 */
public final class ReplayShareOperator<T> implements ObservableTransformer<T, T> {

    /**
     * One instance serves every element type, since the operator keeps no state of its own and
     * generics are erased at run time.
     */
    private static final ReplayShareOperator<Object> INSTANCE = new ReplayShareOperator<>();

    private ReplayShareOperator() {}

    public static <T> ReplayShareOperator<T> instance() {
        return (ReplayShareOperator<T>)INSTANCE;
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        // A new holder for each apply call keeps the latest value of one stream apart from that of
        // any other.
        final ValueHolder<T> holder = new ValueHolder<>();
        Observable<T> shared = upstream
                .doOnNext(holder)
                .share();

        return new ShareObservable<>(shared, holder);
    }

    static final class ShareObservable<T> extends Observable<T> {

        private final Observable<T> source;
        private final ValueHolder<T> holder;

        ShareObservable(Observable<T> source, ValueHolder<T> holder) {
            this.source = source;
            this.holder = holder;
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            ShareSubscriber<T> parent = new ShareSubscriber<>(observer, holder);
            // Subscribes to the shared stream, so every subscriber joins the same upstream
            // connection instead of opening its own.
            source.subscribe(parent);
        }
    }

    static final class ShareSubscriber<T> implements Observer<T> {

        private final Observer<? super T> downstream;
        private final ValueHolder<T> holder;

        ShareSubscriber(Observer<? super T> downstream, ValueHolder<T> holder) {
            this.downstream = downstream;
            this.holder = holder;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);

            // RxJava does not allow null items, so null here can only mean nothing has been stored
            // yet. The holder keeps its value after the upstream ends, so a later subscriber still
            // gets the last value seen first.
            T value = holder.value;
            if (value != null) {
                downstream.onNext(value);
            }
        }
    }

    static final class ValueHolder<T> implements Consumer<T> {
        /**
         * Volatile, so a value written on the emitting thread is seen by a subscriber on another
         * thread.
         */
        volatile T value;

        @Override
        public void accept(T t) {
            value = t;
        }
    }
}
