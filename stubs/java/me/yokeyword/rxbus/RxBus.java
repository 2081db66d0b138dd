// Stand-in for YoKeyword's RxBus (not served): a process-wide event bus on RxJava 1; each posted object reaches the subscribers of its type.
package me.yokeyword.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private static volatile RxBus sDefault;

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    /** Delivers the event to every current subscriber of its type. */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /** The events posted from now on that are instances of the given type. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
