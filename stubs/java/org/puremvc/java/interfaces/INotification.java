/*
 * Stand-in for PureMVC 1.x (org.puremvc.java.interfaces.INotification), which is not served: the
 * served org.puremvc:puremvc 2.2 has another API (see patterns/facade/Facade.java).
 */
package org.puremvc.java.interfaces;

/**
 * A message sent through the facade: a name that mediators list as an interest, with an optional
 * body and type.
 */
public interface INotification {

    String getName();

    Object getBody();

    String getType();
}
