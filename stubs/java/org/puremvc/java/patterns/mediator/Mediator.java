/*
 * Stand-in for PureMVC 1.x (org.puremvc.java.patterns.mediator.Mediator), which is not served: the
 * served org.puremvc:puremvc 2.2 has another API (see patterns/facade/Facade.java).
 */
package org.puremvc.java.patterns.mediator;

import org.puremvc.java.interfaces.INotification;

/**
 * Base of a notification receiver. Facade registers it under its name and calls
 * handleNotification for every sent name that listNotificationInterests() holds.
 * The view component of the 1.x constructor is accepted but not kept: nothing reads it.
 */
public class Mediator {

    private final String mediatorName;

    public Mediator(String mediatorName, Object viewComponent) {
        this.mediatorName = mediatorName;
    }

    public String getMediatorName() {
        return mediatorName;
    }

    /**
     * @return the notification names this mediator receives; null slots are allowed and ignored
     */
    public String[] listNotificationInterests() {
        return new String[0];
    }

    public void handleNotification(INotification notification) {
    }
}
