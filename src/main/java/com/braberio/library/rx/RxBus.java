/*
 * Keeps one process-wide event bus with two channels: a plain channel that delivers each posted
 * object only to current subscribers, and a sticky channel that also hands its latest object to
 * late subscribers. Subscribers pick events by class.
 */
package com.braberio.library.rx;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {


    private RxBus() {
    }

    /**
     * Serialized so onNext may be called from several threads.
     */
    private final Subject<Object, Object> rxStandardBus = new SerializedSubject<>(PublishSubject.create());
    private final SerializedSubject<Object, Object> rxStickBus = new SerializedSubject<>(BehaviorSubject.create());

    private static class SingletonHolder {
        private static RxBus Instance = new RxBus();
    }

    public static RxBus get() {
        return SingletonHolder.Instance;
    }


    public <T> Observable<T> register(Class<T> eventType) {
        // ofType filters by class; the buffer holds events a slow subscriber has not yet consumed.
        return rxStandardBus.asObservable().ofType(eventType).onBackpressureBuffer();
    }

    public <T> Observable<T> registerStick(Class<T> eventType) {
        // The replayed event is the latest of any type, so a new subscriber gets it only if it
        // matches eventType.
        return rxStickBus.asObservable().ofType(eventType).onBackpressureBuffer();
    }

    /**
     * 没有订阅者时事件会被丢弃
     */
    public void postEvent(Object object) {
        if (hasObservers()) {
            rxStandardBus.onNext(object);
        }
    }

    public void postStickEvent(Object object) {
        rxStickBus.onNext(object);
    }


    private boolean hasObservers() {
        return rxStandardBus.hasObservers();
    }

    @Deprecated
    public boolean hasStickObservers() {
        return rxStickBus.hasObservers();
    }
}
