/*
 * Stand-in for PureMVC 1.x (org.puremvc.java.patterns.observer.Notification), which is not served:
 * the served org.puremvc:puremvc 2.2 has another API (see patterns/facade/Facade.java).
 */
package org.puremvc.java.patterns.observer;

import org.puremvc.java.interfaces.INotification;

/**
 * The notification that Facade.sendNotification builds and hands to each interested mediator.
 */
public class Notification implements INotification {

    private final String name;
    private final Object body;
    private final String type;

    public Notification(String name, Object body, String type) {
        this.name = name;
        this.body = body;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getBody() {
        return body;
    }

    @Override
    public String getType() {
        return type;
    }
}
