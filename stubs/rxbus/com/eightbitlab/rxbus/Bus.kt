// Replacement for RxBus (not served by a registry): own code, called members only.
package com.eightbitlab.rxbus

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.Subject
import rx.subscriptions.CompositeSubscription
import java.util.IdentityHashMap

/**
 * An app-wide event bus. Built on RxJava 1 (rx.*) because callers subscribe with rx.functions.Action1
 * and keep the result as rx.Subscription.
 */
object Bus {
    /** Every sent event; thread-safe, so events may be sent from any thread (subscribers run on the sender's thread). */
    val bus: Subject<Any, Any> = PublishSubject.create<Any>().toSerialized()

    private val subscriptions = IdentityHashMap<Any, CompositeSubscription>()

    fun send(event: Any) = bus.onNext(event)

    /** Events of type [T] (and its subtypes) sent from now on. */
    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    /** Ends every subscription registered for [owner] with registerInBus. */
    fun unregister(owner: Any) {
        synchronized(subscriptions) { subscriptions.remove(owner) }?.unsubscribe()
    }

    internal fun register(owner: Any, subscription: Subscription) {
        synchronized(subscriptions) { subscriptions.getOrPut(owner) { CompositeSubscription() } }.add(subscription)
    }
}

/** Keeps this subscription under [owner] until Bus.unregister(owner). */
fun Subscription.registerInBus(owner: Any) = Bus.register(owner, this)
