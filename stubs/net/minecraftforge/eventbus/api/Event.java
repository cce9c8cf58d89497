// Stand-in for Event (Forge 47): base of all events, with the cancel flag of @Cancelable events.
package net.minecraftforge.eventbus.api;

/**
 * Has no result or phase, both of which Forge's Event carries.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }
}
