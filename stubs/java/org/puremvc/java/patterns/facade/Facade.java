/*
 * Stand-in for PureMVC 1.x (org.puremvc.java.patterns.facade.Facade), which is not served. The
 * served org.puremvc:puremvc 2.2 has only getInstance(Supplier), and its observer map rejects the
 * null interest slots that BaseActivity.ActivityMediator lists, so it cannot carry this code.
 * This is the notification bus part of the facade only: mediators and notifications.
 */
package org.puremvc.java.patterns.facade;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;
import org.puremvc.java.patterns.observer.Notification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The process-wide notification bus. A mediator's interests are read once, when it is registered
 * (as PureMVC does); sendNotification delivers, on the calling thread, to every registered
 * mediator that listed the name. Registering a name that is already registered replaces the
 * earlier mediator, so a mediator registered twice still receives each notification once.
 */
public class Facade {

    private static Facade instance;

    /** Mediators by name, in registration order. Guarded by itself. */
    private final Map<String, Mediator> mediators = new LinkedHashMap<>();
    /** The interests each registered mediator listed, by mediator name. Guarded by mediators. */
    private final Map<String, Set<String>> interests = new LinkedHashMap<>();

    protected Facade() {
    }

    public static synchronized Facade getInstance() {
        if (instance == null) {
            instance = new Facade();
        }
        return instance;
    }

    public void registerMediator(Mediator mediator) {
        Set<String> names = new HashSet<>();
        String[] listed = mediator.listNotificationInterests();
        if (listed != null) {
            for (String name : listed) {
                if (name != null) {
                    names.add(name);
                }
            }
        }
        synchronized (mediators) {
            mediators.put(mediator.getMediatorName(), mediator);
            interests.put(mediator.getMediatorName(), names);
        }
    }

    public void removeMediator(String mediatorName) {
        synchronized (mediators) {
            mediators.remove(mediatorName);
            interests.remove(mediatorName);
        }
    }

    public void sendNotification(String notificationName) {
        sendNotification(notificationName, null);
    }

    public void sendNotification(String notificationName, Object body) {
        INotification notification = new Notification(notificationName, body, null);
        // Receivers are collected first, so a mediator may register or remove mediators while it
        // handles the notification.
        List<Mediator> receivers = new ArrayList<>();
        synchronized (mediators) {
            for (Map.Entry<String, Mediator> entry : mediators.entrySet()) {
                if (interests.get(entry.getKey()).contains(notificationName)) {
                    receivers.add(entry.getValue());
                }
            }
        }
        for (Mediator mediator : receivers) {
            mediator.handleNotification(notification);
        }
    }
}
