// Stand-in for FMLClientSetupEvent (Forge 47): mod-bus client setup event (fired by the host); queued work runs at once.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs the work at once on the calling thread, while Forge queues it until after the
        // event's listeners.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
